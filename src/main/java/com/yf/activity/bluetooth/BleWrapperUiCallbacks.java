/*
 * Events that BleWrapper passes to its screen, invoked from Android's Bluetooth callbacks and not
 * from the main thread, so implementations that touch views must switch threads. The Null class
 * lets BleWrapper call every method without null checks.
 */
package com.yf.activity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * What BleWrapper reports to its screen: scan results, the link's state, the services found and
 * each notified value.
 */
public interface BleWrapperUiCallbacks {

    /**
     * Called once for each advertisement received, so the same device can arrive repeatedly.
     */
    void uiDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    /**
     * Sent just before service discovery starts on the same link.
     */
    void uiDeviceConnected(BluetoothGatt gatt, BluetoothDevice device);

    /**
     * The GATT object stays open until BleWrapper.close is called.
     */
    void uiDeviceDisconnected(BluetoothGatt gatt, BluetoothDevice device);

    /**
     * Called only after discovery succeeds.
     */
    void uiAvailableServices(BluetoothGatt gatt, BluetoothDevice device, List<BluetoothGattService> services);

    /**
     * strValue decodes the raw bytes with the platform charset, intValue comes from at most the
     * first four bytes, and rawValue is the full value.
     */
    void uiNewValueForCharacteristic(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
                                     BluetoothGattCharacteristic ch, String strValue, int intValue,
                                     byte[] rawValue, String timestamp);

    /** Does nothing; screens override what they need. */
    class Null implements BleWrapperUiCallbacks {
        @Override
        public void uiDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }

        @Override
        public void uiDeviceConnected(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void uiDeviceDisconnected(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void uiAvailableServices(BluetoothGatt gatt, BluetoothDevice device, List<BluetoothGattService> services) {
        }

        @Override
        public void uiNewValueForCharacteristic(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
                                                BluetoothGattCharacteristic ch, String strValue, int intValue,
                                                byte[] rawValue, String timestamp) {
        }
    }
}
