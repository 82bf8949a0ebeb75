/*
 * Decodes the three-byte reservation reply.
 */
package com.norvefen.android.bt.command.bpm;

import com.norvefen.tools.bp.ReservationInfo;

/**
 * A BP monitor's reserved measurement: the reply is 1 when it is on, then its hour and minute.
 */
public class CommandGetReservationInfo {
    public static ReservationInfo parseValuesHexData(byte[] data) {
        // Only 1 means on; hour and minute are read unsigned, from 0 to 255.
        return new ReservationInfo(data[0] == 1, data[1] & 0xff, data[2] & 0xff);
    }
}
