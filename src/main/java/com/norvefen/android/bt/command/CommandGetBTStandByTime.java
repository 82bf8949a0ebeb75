/*
 * Decodes the Bluetooth stand-by time reply.
 */
package com.norvefen.android.bt.command;

/**
 * How long the meter's Bluetooth stays on when idle: the reply is the minutes in two bytes, high
 * byte first.
 */
public class CommandGetBTStandByTime {
    public static int getBTStandByTime(byte[] data) {
        // Example: 0x01 and 0x2C give 300 minutes.
        return (data[0] & 0xff) << 8 | (data[1] & 0xff);
    }
}
