package com.galvevo.android.tools;

/**
 * Byte helpers for meter data.
 */
public class ByteUtils {
    /** The bytes of b from beginIndex up to, not including, endIndex. */
    public static byte[] subbytes(byte[] b, int beginIndex, int endIndex) {
        byte[] sub = new byte[endIndex - beginIndex];
        System.arraycopy(b, beginIndex, sub, 0, endIndex - beginIndex);
        return sub;
    }
}
