package unnamed;

/**
 * The FSK line settings shared by the encoder and the decoder.
 */
public class FskCodeParams {
	/** Samples per second of the PCM audio. */
	public int sampleRate;
	/** The tone of a 0 bit, in Hz. */
	public int f0;
	/** The tone of a 1 bit, in Hz. */
	public int f1;
	/** Bits per second. */
	public int baudRate;
	/** The most bytes of 16-bit PCM one pushSamples call takes. */
	public int bufferSize;
}
