/*
 * Holds one block of samples; the constructor sets nothing, so samples starts null and count 0.
 */
package unnamed;

/**
 * One block of 16-bit samples pushed into a decoder: the first count entries of samples.
 */
public class SampleBuffer {
	public short[] samples;
	public int count;

	public SampleBuffer(FskDecoder decoder) {
	}
}
