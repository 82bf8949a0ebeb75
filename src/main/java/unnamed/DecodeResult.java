/*
 * Holds one decoder result; the constructor sets nothing, so status starts at 0 and data at null.
 */
package unnamed;

/**
 * A frame the decoder found: status 2 with the whole frame in data, or 3 (checksum error) with
 * no data.
 */
public class DecodeResult {
	public int status;
	public byte[] data;

	public DecodeResult(FskDecoder decoder) {
	}
}
