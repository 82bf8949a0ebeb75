/*
 * Stand-in for the remote-control library's TypeConversion: a 16-bit sample from two bytes, low
 * byte first (the order FskEncoder writes).
 */
package com.threeman.android.remote.lib;

public class TypeConversion {
    public static short bytesToShort(byte[] buf, int off) {
        return (short) ((buf[off] & 0xff) | (buf[off + 1] << 8));
    }
}
