/*
 * Checks the device-management entry screen without a server. It covers the title and gateway
 * tile, the guard that blocks the tile and the added-devices button until a server address is
 * saved, and the address dialog. Saving an address writes the port to shared preferences and the
 * IP to MyApp's static field. After that the tile opens Bluetooth scanning for gateways, and the
 * right title button opens the added-device list.
 */
package com.yf.activity.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wf.global.MyApp;
import com.yf.activity.bluetooth.BluetoothActivity;
import com.yf.qcsc.R;
import com.yf.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

    /**
     * Lays out the grid at 1080x400 and returns its first tile, the alarm gateway.
     */
    private static View tile(DeviceManagerActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.rv_intelli_gateway_dev);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        return grid.getChildAt(0);
    }

    @Test
    public void startsThroughManifestAndShowsTitleAndGatewayTile() {
        // Robolectric must create the manifest's application class so that MyApp.app is set before
        // any activity runs.
        assertSame(RuntimeEnvironment.getApplication(), MyApp.app);
        DeviceManagerActivity activity = Robolectric.setupActivity(DeviceManagerActivity.class);

        TextView title = activity.findViewById(R.id.tv_mid_title);
        assertEquals("设备管理", title.getText().toString());
        TextView label = tile(activity).findViewById(R.id.group_title);
        assertEquals("报警网关", label.getText().toString());
    }

    @Test
    public void withoutAddressTileAndAddedShowError() {
        DeviceManagerActivity activity = Robolectric.setupActivity(DeviceManagerActivity.class);
        tile(activity).performClick();
        assertEquals("请先设置服务器IP和端口", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_right).performClick();
        // Without an address, the right button starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedAddressOpensScanAndAddedList() {
        DeviceManagerActivity activity = Robolectric.setupActivity(DeviceManagerActivity.class);
        activity.findViewById(R.id.tv_left).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText ip = dialog.findViewById(R.id.edit_ip);
        EditText port = dialog.findViewById(R.id.edit_port);
        // Saving with both fields empty is refused with a toast.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

        ip.setText("127.0.0.1");
        port.setText("8080");
        dialog.findViewById(R.id.btn_save).performClick();
        // The test checks the port in preferences and the IP in MyApp's static field.
        assertEquals("8080", SharedPreUtil.getInstance(activity).getString("port"));
        assertEquals("127.0.0.1", MyApp.CALL_SYSTEM_IP_ADDRESS);

        tile(activity).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothActivity.class.getName(), scan.getComponent().getClassName());
        // The scan is told to look for WLAlarmGw devices.
        assertEquals("WLAlarmGw", scan.getStringExtra("device_type"));
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(AllAddedQksDevActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
