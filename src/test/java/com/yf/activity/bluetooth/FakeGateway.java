/*
 * Plays the gateway side of a GATT link in Robolectric tests: the app scans and connects through
 * the real Bluetooth APIs, and the test answers through the shadow of the last BluetoothGatt
 * opened to MAC. A test creates a FakeGateway before the activity so the adapter is on, calls
 * connect() once the activity has opened its link, and then uses send(), drop() and written() to
 * exchange bytes. Each callback runs on a worker thread and is followed by draining the main
 * looper, so any UI work it posted is done when the call returns.
 */
package com.yf.activity.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.yf.ServerBackedTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.UUID;

/**
 * Plays the alarm gateway through Robolectric's Bluetooth shadows: service fff0 with the write
 * characteristic fff1 and the notify characteristics fff4 (replies) and fff3 (learned alarm ids).
 */
public class FakeGateway {
    public static final String MAC = "A4:C1:38:00:12:34";

    public final BluetoothGattCharacteristic write = characteristic("fff1", BluetoothGattCharacteristic.PROPERTY_WRITE);
    public final BluetoothGattCharacteristic reply = characteristic("fff4", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    public final BluetoothGattCharacteristic learned = characteristic("fff3", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);

    public FakeGateway() {
        service.addCharacteristic(write);
        service.addCharacteristic(reply);
        service.addCharacteristic(learned);
        shadowOf(adapter()).setEnabled(true);
    }

    /**
     * Expands a 16-bit id on the Bluetooth base UUID; for example, fff0 becomes
     * 0000fff0-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    private static BluetoothGattCharacteristic characteristic(String shortId, int property) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid(shortId), property, 0);
        // Every characteristic gets the standard 2902 client configuration descriptor, which the
        // app can write to switch notifications on.
        ch.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        return ch;
    }

    public static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** The link the app opened to the gateway last. */
    public BluetoothGatt gatt() {
        List<BluetoothGatt> gatts = shadowOf(adapter().getRemoteDevice(MAC)).getBluetoothGatts();
        // Throws IndexOutOfBoundsException if the app has not yet opened a link to MAC; when there
        // are several links, such as two activities in one test, the newest one is used.
        return gatts.get(gatts.size() - 1);
    }

    /** Accepts the app's connection and offers its service for discovery. */
    public void connect() {
        ShadowBluetoothGatt gatt = shadowOf(gatt());
        // The service is registered before the connection is reported so that discovery started in
        // response finds fff0.
        gatt.addDiscoverableService(service);
        gatt.notifyConnection(MAC);
    }

    /** Notifies the app of a value (bytes given as ints) on one of the notify characteristics. */
    public void send(BluetoothGattCharacteristic ch, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low eight bits, so 0xCB becomes the byte -53 and values above 127
            // can be passed as ints.
            value[i] = (byte) bytes[i];
        }
        ch.setValue(value);
        BluetoothGatt gatt = gatt();
        fromStack(() -> shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch));
    }

    /** Reports the link as lost. */
    public void drop() {
        BluetoothGatt gatt = gatt();
        fromStack(() -> shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED));
    }

    /** Runs a callback on another thread, as the Bluetooth stack does, then what it posted to the main thread. */
    private static void fromStack(Runnable callback) {
        ServerBackedTest.onItsOwnThread(callback);
        ShadowLooper.idleMainLooper();
    }

    /** The bytes the app wrote last. */
    public byte[] written() {
        return shadowOf(gatt()).getLatestWrittenBytes();
    }
}
