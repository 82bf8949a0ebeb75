/*
 * Small helpers that slice tag bytes and render them as uppercase hex.
 */
package com.norvefen.android.nfc;

import java.util.Arrays;

/**
 * Helpers for the bytes read from an NFC tag.
 */
public class NfcValue {
    static final String HEXES = "0123456789ABCDEF";

    /** The bytes of src from index from up to, not including, index to. */
    public static byte[] copy(byte[] src, int from, int to) {
        return Arrays.copyOfRange(src, from, to);
    }

    public static String getHexToString(byte[] raw) {
        if (raw == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder(2 * raw.length);
        for (byte b : raw) {
            // High nibble first, two characters per byte: 0x3A gives "3A" and -1 gives "FF"; an
            // empty array gives an empty string.
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt(b & 0x0F));
        }
        return hex.toString();
    }
}
