/*
 * Runs classic Bluetooth discovery for meters through one shared instance. setContext and
 * setHandler must be called before startCommunication, which checks the adapter, registers the
 * receiver on the given context, sends 10001 and starts a discovery. The receiver collects named
 * devices that pass the name filter into found, keeping one entry per address. When a discovery
 * finishes in mode 1001, it reports them as 1004 or sends 1007. stopCommunication cancels the
 * discovery, unregisters the receiver from the same context and sends 10002.
 */
package com.norvefen.android.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norvefen.android.bt.interfaces.IBlueToothCommunication;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The one discovery of meters the library runs at a time (see IBlueToothCommunication).
 */
public class BlueToothCommunication implements IBlueToothCommunication {
    /**
     * Created on the first getInstance under the class lock; every caller shares its state.
     */
    private static BlueToothCommunication instance;

    private Context context;
    /**
     * The context the receiver was registered on, kept so stopCommunication unregisters from that
     * one even if setContext has changed since.
     */
    private Context registeredOn;
    private Handler handler;
    private int discoveryMode;
    private Vector<String> nameFilter;
    /**
     * Lets stopCommunication return early when nothing was started, since unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    private boolean running;
    /**
     * Meters seen in the current discovery; doDiscovery clears it.
     */
    private final ArrayList<BTInfo> found = new ArrayList<BTInfo>();

    private BlueToothCommunication() {
    }

    public static synchronized BlueToothCommunication getInstance() {
        if (instance == null) {
            instance = new BlueToothCommunication();
        }
        return instance;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setDiscoveryMode(int mode) {
        this.discoveryMode = mode;
    }

    @Override
    public void setBlueToothDeviceNameFilter(Vector<String> filter) {
        this.nameFilter = filter;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void startCommunication() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter, or Bluetooth off: sends 1006, registers nothing, and running stays false.
        if (adapter == null || !adapter.isEnabled()) {
            handler.sendEmptyMessage(1006);
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The finish action is what lets the receiver report the list once the scan ends.
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registeredOn = context;
        registeredOn.registerReceiver(receiver, filter);
        running = true;
        handler.sendEmptyMessage(10001);
        doDiscovery();
    }

    @Override
    public void stopCommunication() {
        if (!running) {
            return;
        }
        running = false;
        cancelDiscovery();
        registeredOn.unregisterReceiver(receiver);
        handler.sendEmptyMessage(10002);
    }

    @Override
    public void doDiscovery() {
        found.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Cancelling first ends any scan in progress, so the new one starts over with the cleared
        // list.
        adapter.cancelDiscovery();
        adapter.startDiscovery();
    }

    @Override
    public void cancelDiscovery() {
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }

    /**
     * A named device passes when the filter is null or empty, or when its name starts with a
     * filter entry, ignoring case: the filter "bp" accepts "BP-01".
     */
    private boolean wanted(String name) {
        if (name == null) {
            return false;
        }
        if (nameFilter == null || nameFilter.isEmpty()) {
            return true;
        }
        for (String prefix : nameFilter) {
            if (name.toUpperCase().startsWith(prefix.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null || !wanted(device.getName())) {
                    return;
                }
                // Discovery can report the same device more than once; only its first sighting is
                // kept.
                for (BTInfo info : found) {
                    if (info.getDeviceAddress().equals(device.getAddress())) {
                        return;
                    }
                }
                found.add(new BTInfo(device.getName(), device.getAddress()));
            } else if (discoveryMode == 1001) {
                if (found.isEmpty()) {
                    handler.sendEmptyMessage(1007);
                } else {
                    Message msg = handler.obtainMessage(1004);
                    Bundle bundle = new Bundle();
                    // A copy, so the next doDiscovery's clear does not empty the list already
                    // sent.
                    bundle.putParcelableArrayList("ONLINE_DEVICE_LIST", new ArrayList<BTInfo>(found));
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }
    };
}
