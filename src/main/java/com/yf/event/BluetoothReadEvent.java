/*
 * Carries the result byte as a string, together with the time it arrived. Both are fixed at
 * construction and only read afterwards.
 */
package com.yf.event;

/**
 * The gateway's one-byte result for a write: "0" success, "1" failure, with the time it came.
 */
public class BluetoothReadEvent {
    private String value;
    private String timesTamp;

    public BluetoothReadEvent(String value, String timesTamp) {
        this.value = value;
        this.timesTamp = timesTamp;
    }

    public String getValue() {
        return value;
    }

    public String getTimesTamp() {
        return timesTamp;
    }
}
