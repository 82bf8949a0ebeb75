/*
 * Stand-in for the remote-control library's StringUtil: bytes to and from hex text.
 */
package com.threeman.android.remote.lib;

public class StringUtil {
    private static final String HEX = "0123456789ABCDEF";

    /** len bytes of buf from off as upper-case hex digits. */
    public static String BinToHex(byte[] buf, int off, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = off; i < off + len; i++) {
            sb.append(HEX.charAt((buf[i] >> 4) & 0x0f)).append(HEX.charAt(buf[i] & 0x0f));
        }
        return sb.toString();
    }

    /** Hex digits (either case) to bytes. */
    public static byte[] HexToBin(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** The byte's unsigned value. */
    public static int UnB(byte b) {
        return b & 0xff;
    }
}
