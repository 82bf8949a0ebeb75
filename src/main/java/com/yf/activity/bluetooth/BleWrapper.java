/*
 * Wraps the Android Bluetooth LE API for one screen. initialize must succeed before scanning or
 * connecting. connect opens a GATT link whose events arrive in mBleCallback, and each stage is
 * passed on to the screen's callbacks. After a connect, service discovery starts by itself; the
 * screen then picks characteristics, enables notifications and writes commands. Values on the
 * notify characteristic are also sorted into EventBus events by postReply. mConnected is written
 * on the Bluetooth callback thread and read through isConnected.
 */
package com.yf.activity.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.yf.event.BluetoothReadEvent;
import com.yf.event.GetSettingEvent;
import com.yf.iaparam.AppConstant;
import com.yf.util.ByteUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * The link to one BLE device (the alarm gateway): scanning, connecting, service discovery,
 * notifications and writes, each reported to the screen's BleWrapperUiCallbacks.
 * <p>
 * The gateway's replies on fff4 are also posted on EventBus: a one-byte result as
 * BluetoothReadEvent ("0" success, "1" failure), and the reply to a read command, framed as
 * [read code, value length, value...], as GetSettingEvent with the value bytes. The refresh reply
 * (first byte AppConstant.DATA_BACK) is left to the screen.
 */
public class BleWrapper {
    /**
     * The standard Client Characteristic Configuration descriptor; writing it is what makes the
     * device itself send notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private Activity mParent;
    private BleWrapperUiCallbacks mUiCallback;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice mBluetoothDevice;
    private BluetoothGatt mBluetoothGatt;
    /**
     * True only between a connected and a disconnected state callback; close also clears it.
     */
    private boolean mConnected = false;

    public BleWrapper(Activity parent, BleWrapperUiCallbacks callback) {
        this.mParent = parent;
        // A null callback becomes the do-nothing Null implementation, so the GATT callbacks never
        // need a null check.
        this.mUiCallback = callback == null ? new BleWrapperUiCallbacks.Null() : callback;
    }

    public boolean isBtEnabled() {
        // Asks the system service directly rather than using the cached adapter, so it works
        // before initialize.
        BluetoothManager manager = (BluetoothManager) mParent.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean initialize() {
        // Caches the manager and adapter on the first call and reuses them later; returns false
        // when the device has no Bluetooth adapter.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mParent.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (mBluetoothManager != null && mBluetoothAdapter == null) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        }
        return mBluetoothAdapter != null;
    }

    public void startScanning() {
        // Requires a successful initialize first, since mBluetoothAdapter is used here without a
        // check.
        mBluetoothAdapter.startLeScan(mDeviceFoundCallback);
    }

    public void stopScanning() {
        mBluetoothAdapter.stopLeScan(mDeviceFoundCallback);
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** Connects to the device with this MAC ("AA:BB:CC:DD:EE:FF"). */
    public boolean connect(String deviceAddress) {
        if (mBluetoothAdapter == null || deviceAddress == null) {
            return false;
        }
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(deviceAddress);
        // autoConnect is false, so this is a direct attempt. A true return only means the attempt
        // started; the link is up once onConnectionStateChange reports STATE_CONNECTED.
        mBluetoothGatt = mBluetoothDevice.connectGatt(mParent, false, mBleCallback);
        return mBluetoothGatt != null;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // Only requests the disconnect; the GATT object remains until close releases it and
            // resets the state.
            mBluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        mBluetoothGatt = null;
        mConnected = false;
    }

    public List<BluetoothGattCharacteristic> getCharacteristicsForService(BluetoothGattService service) {
        return service.getCharacteristics();
    }

    /** Turns the characteristic's notifications on or off, on the phone and on the device. */
    public void setNotificationForCharacteristic(BluetoothGattCharacteristic ch, boolean enabled) {
        if (mBluetoothGatt == null) {
            return;
        }
        // Enables delivery on the phone only; the descriptor write below tells the device.
        mBluetoothGatt.setCharacteristicNotification(ch, enabled);
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            // Queued as an asynchronous GATT operation; its outcome is not checked here.
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public void writeDataToCharacteristic(BluetoothGattCharacteristic ch, byte[] dataToWrite) {
        if (mBluetoothGatt == null || ch == null) {
            return;
        }
        // The value is set on the characteristic object, which writeCharacteristic then sends.
        ch.setValue(dataToWrite);
        mBluetoothGatt.writeCharacteristic(ch);
    }

    private BluetoothAdapter.LeScanCallback mDeviceFoundCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Called for every advertisement received, so the same device can be reported many
            // times.
            mUiCallback.uiDeviceFound(device, rssi, scanRecord);
        }
    };

    private final BluetoothGattCallback mBleCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Intermediate states such as connecting are ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                mUiCallback.uiDeviceConnected(gatt, gatt.getDevice());
                // Discovery starts after every connect, and its results arrive in
                // onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnected = false;
                mUiCallback.uiDeviceDisconnected(gatt, gatt.getDevice());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // When discovery fails, the screen hears nothing about services.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mUiCallback.uiAvailableServices(gatt, gatt.getDevice(), gatt.getServices());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
            byte[] rawValue = ch.getValue();
            // The time of arrival on the phone, not a time from the device.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            // At most the first four bytes are turned into an int through ByteUtils; an empty
            // value gives 0.
            int intValue = rawValue.length == 0 ? 0 : ByteUtils.byteArrayToInt(ByteUtils.getSubBytes(rawValue, 0, Math.min(4, rawValue.length)));
            mUiCallback.uiNewValueForCharacteristic(gatt, gatt.getDevice(), ch.getService(), ch,
                    new String(rawValue), intValue, rawValue, timestamp);
            // Only values from the notify characteristic are read as gateway replies; other
            // characteristics go to the screen alone.
            if (AppConstant.NOTIFY_UUID.equalsIgnoreCase(ch.getUuid().toString())) {
                postReply(rawValue, timestamp);
            }
        }
    };

    private void postReply(byte[] rawValue, String timestamp) {
        if (rawValue.length == 1) {
            // Example: a single byte equal to BLE_SUCCEED posts "0", and any other single byte
            // posts "1".
            EventBus.getDefault().post(new BluetoothReadEvent(rawValue[0] == AppConstant.BLE_SUCCEED ? "0" : "1", timestamp));
        } else if (rawValue.length >= 2 && rawValue[0] != AppConstant.DATA_BACK
                && (rawValue[1] & 0xff) == rawValue.length - 2) {
            // Reached only when the second byte equals the number of bytes after it: [code, 3, a,
            // b, c] has length 5 and 3 == 5 - 2, so [a, b, c] is posted. Frames that start with
            // DATA_BACK, or whose length byte disagrees, post nothing.
            EventBus.getDefault().post(new GetSettingEvent(ByteUtils.getSubBytes(rawValue, 2)));
        }
    }
}
