/*
 * Copies a slice of a byte array, clamping the requested end to the array's length so an end past
 * the array yields fewer bytes.
 */
package com.galvevo.android.tools;

/**
 * Byte helpers for meter data.
 */
public class ByteUtils {
    /**
     * The bytes of b from beginIndex up to, not including, endIndex, or up to the end of b when b
     * is shorter: a short reply is then refused by its parser's length check.
     */
    public static byte[] subbytes(byte[] b, int beginIndex, int endIndex) {
        // Example: a 30-byte b asked for 0 to 40 gives its 30 bytes.
        endIndex = Math.min(endIndex, b.length);
        byte[] sub = new byte[endIndex - beginIndex];
        System.arraycopy(b, beginIndex, sub, 0, endIndex - beginIndex);
        return sub;
    }
}
