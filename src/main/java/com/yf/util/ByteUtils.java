/*
 * Builds and takes apart byte frames. It merges and slices arrays, converts between bytes and
 * ints, and turns bytes into hex, MAC, IP and device id text. getSubBytes and bytesToHex are the
 * base that the other helpers call.
 */
package com.yf.util;

/**
 * Byte helpers for the gateway's BLE frames and the P2P commands. Multi-byte integers are big
 * endian unless the caller reverses them first.
 */
public class ByteUtils {
    private static final String HEX = "0123456789ABCDEF";

    /** All arrays, one after the other. */
    public static byte[] getMergeBytes(byte[]... parts) {
        // The first pass sizes the result, so the second pass can copy each part with one
        // arraycopy. For example, {1,2} and {3} give {1,2,3}.
        int len = 0;
        for (byte[] part : parts) {
            len += part.length;
        }
        byte[] merged = new byte[len];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, merged, pos, part.length);
            pos += part.length;
        }
        return merged;
    }

    /** length bytes from start. */
    public static byte[] getSubBytes(byte[] bytes, int start, int length) {
        // A start or length that runs past the array's end makes arraycopy throw an
        // IndexOutOfBoundsException.
        byte[] sub = new byte[length];
        System.arraycopy(bytes, start, sub, 0, length);
        return sub;
    }

    /** The bytes from start to the end. */
    public static byte[] getSubBytes(byte[] bytes, int start) {
        return getSubBytes(bytes, start, bytes.length - start);
    }

    public static byte[] reverse(byte[] bytes) {
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - 1 - i];
        }
        return reversed;
    }

    /** The unsigned big-endian value of the bytes. */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Each byte shifts the sum left by 8 bits and is masked to 0..255, so {0x01, 0x02}
            // gives 258. Beyond four bytes, the leading bytes shift out of the int.
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    public static byte[] int2byte(int value) {
        // Big endian, so 258 gives {0, 0, 1, 2}, and byte2int turns that back into 258.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** The int in the first four bytes. */
    public static int byte2int(byte[] bytes) {
        return byteArrayToInt(getSubBytes(bytes, 0, 4));
    }

    /** Four bytes as "a.b.c.d". */
    public static String bytesToIp(byte[] bytes) {
        return (bytes[0] & 0xff) + "." + (bytes[1] & 0xff) + "." + (bytes[2] & 0xff) + "." + (bytes[3] & 0xff);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first, so 0x0A, 0xFF give "0AFF": always upper case and always two
            // digits per byte.
            sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
        }
        return sb.toString();
    }

    /** A MAC as "AA:BB:CC:DD:EE:FF". */
    public static String bytes2Mac(byte[] mac) {
        return EcsStringUtils.getRealMacByMacStr(bytesToHex(mac));
    }

    /** A MAC as 12 hex digits; "" for a device without one. */
    public static String bytes2Len12Mac(byte[] mac) {
        return mac == null ? "" : bytesToHex(mac);
    }

    /** An alarm device id (hex digits, as bytes2CallDevId gives it) to its bytes. */
    public static byte[] callerId2Bytes(String callerId) {
        // Two hex digits make each byte, so "0AFF" gives {0x0A, (byte) 0xFF}. An odd trailing
        // digit is dropped, and a non-hex digit throws NumberFormatException.
        byte[] bytes = new byte[callerId.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(callerId.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** The id bytes an alarm device sends, as hex digits. */
    public static String bytes2CallDevId(byte[] bytes) {
        return bytesToHex(bytes);
    }
}
