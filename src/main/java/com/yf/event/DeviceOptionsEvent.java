/*
 * Carries one result code. The tens digit is the operation (2 delete, 3 host change); the units
 * digit is 1 for success and 0 for failure.
 */
package com.yf.event;

/**
 * The result of a device option: 21 delete succeeded, 20 delete failed, 31 host change
 * succeeded, 30 host change failed.
 */
public class DeviceOptionsEvent {
    private int opt;

    public DeviceOptionsEvent(int opt) {
        this.opt = opt;
    }

    public int getOpt() {
        return opt;
    }
}
