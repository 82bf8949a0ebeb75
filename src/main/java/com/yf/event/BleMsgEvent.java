package com.yf.event;

/**
 * Bluetooth state messages.
 */
public class BleMsgEvent {
    /** Bluetooth was switched off. */
    public static class BtCloseEvent {
    }
}
