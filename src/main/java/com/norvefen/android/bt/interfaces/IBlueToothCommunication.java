/*
 * Contract for running meter discovery: set the context, handler, mode and filter, then start;
 * results come as messages to the handler.
 */
package com.norvefen.android.bt.interfaces;

import android.content.Context;
import android.os.Handler;

import java.util.Vector;

/**
 * Finds meters over classic Bluetooth and reports them to a handler: message 1004 with the list
 * "ONLINE_DEVICE_LIST" of the meters found, 1007 when none was, 1006 when Bluetooth is off,
 * 10001 and 10002 when communication starts and stops.
 */
public interface IBlueToothCommunication {
    void setContext(Context context);

    void setHandler(Handler handler);

    /** 1001: report the meters once a discovery has finished. */
    void setDiscoveryMode(int mode);

    /** Only meters whose name starts with one of these are reported. */
    void setBlueToothDeviceNameFilter(Vector<String> filter);

    boolean isRunning();

    /**
     * Registers on the context set before, so setContext and setHandler must come first.
     */
    void startCommunication() throws Exception;

    void stopCommunication();

    void doDiscovery();

    void cancelDiscovery();
}
