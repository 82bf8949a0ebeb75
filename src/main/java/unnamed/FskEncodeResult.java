/*
 * Holds one encoded frame; only the first length bytes of data count.
 */
package unnamed;

/**
 * An encoded frame: length bytes of 16-bit PCM, low byte first.
 */
public class FskEncodeResult {
	public byte[] data;
	public int length;
}
