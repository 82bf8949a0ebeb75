/*
 * Converts between hexadecimal text and bytes. Bytes become uppercase two-digit pairs through the
 * HEXES lookup. Pair strings become either raw bytes or an ISO-8859-1 string. All methods are
 * static and share only the constant digit table.
 */
package com.galvevo.android.tools;

public class HexToInteger
{
    static final String HEXES = "0123456789ABCDEF";
    
    /**
     * Parses the whole string as one base-16 number, so "1F" gives 31. Integer.valueOf throws
     * NumberFormatException on a non-hex character or on a value beyond int range.
     */
    public static int convert(String hex) throws Exception{
        return Integer.valueOf(hex,16);
    }
    
    public static String getHexToString(byte[] raw) {
        if (raw == null) {
            return null;
        }
        // Each byte yields two characters, high nibble first: 0xA5 gives "A5". Masking removes the
        // sign, so -1 gives "FF".
        final StringBuilder hex = new StringBuilder(2 * raw.length);
        for (final byte b : raw) {
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        return hex.toString();
    }
    
    public static String getHexToString(byte raw) {
        final StringBuilder hex = new StringBuilder(2);
        hex.append(HEXES.charAt((raw & 0xF0) >> 4)).append(HEXES.charAt((raw & 0x0F)));
        return hex.toString();
    }
    
    /**
     * Reads two digits at a time and ignores an odd trailing digit. Each byte maps straight to one
     * char through ISO-8859-1, so "4142" becomes "AB". A bad digit is printed and the result is an
     * empty string. A null input throws before the try.
     */
    public static String getHexToString(String raw) {
        final int totalSize = raw.length();
        byte[] buf = new byte[totalSize/2];
        try {
            for(int i = 0; i < buf.length; i++) {
                String str = raw.substring(0, 2);
                raw = raw.substring(2);

                int value = Integer.parseInt(str, 16);
                // Values above 127 are shifted into the signed byte range, so 200 becomes -56. 128
                // takes the plain cast, which also gives -128.
                if(value > 128) {
                    buf[i] = (byte) (value - 256);
                } else
                    buf[i] = (byte) value;
            }
            return new String(buf, "ISO8859-1");
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
    
    /**
     * Unlike the String overload, this returns the raw bytes and expects an even number of hex
     * digits; "0AFF" gives {10, -1}.
     */
    public static byte[] getStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len/2];
        for(int i=0; i< len; i+=2) {
        data[i/2] =(byte) ((Character.digit(s.charAt(i), 16) << 4)+ Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }
}
