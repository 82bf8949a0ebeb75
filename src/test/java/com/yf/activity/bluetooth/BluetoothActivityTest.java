/*
 * Checks the Bluetooth scan screen by feeding fake advertisements through the app's LE scan
 * callback. It then asserts which devices are listed, the messages shown for no pick and for an
 * unknown pick, and the intent that opens gateway configuration. FakeGateway is created first so
 * the adapter is enabled before the activity starts scanning.
 */
package com.yf.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.yf.activity.callSystem.device.GwBleConfigActivity;
import com.yf.qcsc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BluetoothActivityTest {

    private static void advertise(String mac, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        // Uses the single LE scan callback registered with the shadow adapter, so the activity
        // must already be scanning; the signal strength and the empty scan record are fixed.
        shadowOf(FakeGateway.adapter()).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
    }

    private static void pick(ListView list, int position) {
        // Measuring and laying out the list gives it child views; without this, getChildAt returns
        // null and no click lands.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void listsGatewaysAndOpensConfigurationWithTheirId() {
        new FakeGateway();
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class,
                new Intent().putExtra("device_type", "WLAlarmGw")).setup().get();
        advertise("A4:C1:38:00:00:02", "yfid:0002");
        advertise("A4:C1:38:00:12:34", "yfid:1234");
        advertise("11:22:33:44:55:66", "headset");
        advertise("A4:C1:38:00:00:09", "yfid");

        ListView list = activity.findViewById(R.id.listv_bluetooth);
        // Four advertisements give three rows, and the 1234 gateway comes first although it was
        // advertised second, so the list is filtered and not kept in arrival order.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("发现3个设备", ((TextView) activity.findViewById(R.id.tv_bt_num)).getText().toString());
        assertEquals("yfid:1234", ((BluetoothDevice) list.getAdapter().getItem(0)).getName());

        activity.findViewById(R.id.btn_bt_next_step_call).performClick();
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());

        // Picking row 2 shows the unknown-device message and starts no activity.
        pick(list, 2);
        activity.findViewById(R.id.btn_bt_next_step_call).performClick();
        assertEquals("未知设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick(list, 0);
        assertEquals("yfid:1234 : A4:C1:38:00:12:34", ((TextView) activity.findViewById(R.id.tv_bt_info)).getText().toString());
        activity.findViewById(R.id.btn_bt_next_step_call).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GwBleConfigActivity.class.getName(), next.getComponent().getClassName());
        // The id is the part of the name after "yfid:", and the MAC loses its colons, so
        // A4:C1:38:00:12:34 becomes A4C138001234.
        assertEquals("1234", next.getStringExtra("device_id"));
        assertEquals("A4C138001234", next.getStringExtra("bluetooth_mac"));
    }

    @Test
    public void relayModeGoesOnWithThePickedGateway() {
        new FakeGateway();
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class,
                new Intent().putExtra("device_type", "WLAlarmGw").putExtra("bt_type", 11)).setup().get();
        advertise("A4:C1:38:00:12:34", "yfid:1234");
        pick(activity.findViewById(R.id.listv_bluetooth), 0);
        activity.findViewById(R.id.btn_bt_next_step_relay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GwBleConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("isRelay", false));
    }
}
