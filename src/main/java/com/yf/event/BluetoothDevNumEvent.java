/*
 * Carries one count, the number of gateways found, set after construction.
 */
package com.yf.event;

/**
 * How many gateways the BLE scan has found.
 */
public class BluetoothDevNumEvent {
    private int devNum;

    public int getDevNum() {
        return devNum;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }
}
