/*
 * Carries the reply bytes as given; the array is held, not copied, so all readers share it.
 */
package com.yf.event;

/**
 * The value bytes of the gateway's reply to a read command.
 */
public class GetSettingEvent {
    private byte[] value;

    public GetSettingEvent(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
