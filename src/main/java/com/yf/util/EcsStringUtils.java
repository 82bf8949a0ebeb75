/*
 * Checks strings for blankness and normalises MAC text. getRealMacByMacStr uses the blank check to
 * pass empty input through unchanged.
 */
package com.yf.util;

/**
 * String checks and MAC formatting used across the screens.
 */
public class EcsStringUtils {
    /** True when any of the strings is null, empty or only white space. */
    public static boolean isNullorWhiteSpace(String... strs) {
        // Returns on the first blank string; called with no arguments, it gives false.
        for (String s : strs) {
            if (s == null || s.trim().length() == 0) {
                return true;
            }
        }
        return false;
    }

    /** "AABBCCDDEEFF" or "aa:bb:cc:dd:ee:ff" to "AA:BB:CC:DD:EE:FF"; anything else as it was. */
    public static String getRealMacByMacStr(String macStr) {
        if (isNullorWhiteSpace(macStr)) {
            return macStr;
        }
        String hex = macStr.replace(":", "").toUpperCase();
        // Only exactly twelve hex digits are formatted, after colons are dropped and letters
        // upper-cased. For example, "a1b2c3d4e5f6" gives "A1:B2:C3:D4:E5:F6".
        if (!hex.matches("[0-9A-F]{12}")) {
            return macStr;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }
}
