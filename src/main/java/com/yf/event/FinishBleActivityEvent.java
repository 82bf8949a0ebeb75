package com.yf.event;

/**
 * Closes the screens of the BLE gateway flow.
 */
public class FinishBleActivityEvent {
}
