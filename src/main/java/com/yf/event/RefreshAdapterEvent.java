package com.yf.event;

/**
 * Asks the screens showing devices to reload their list.
 */
public class RefreshAdapterEvent {
}
