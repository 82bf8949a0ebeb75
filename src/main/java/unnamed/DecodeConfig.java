/*
 * A plain holder for one public, mutable decoder setting.
 */
package unnamed;

/**
 * Decoder settings: decodeMode "0" selects the crossing detector that ignores small samples.
 */
public class DecodeConfig {
	public String decodeMode;
}
