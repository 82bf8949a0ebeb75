/*
 * Checks the gateway configuration screen over a FakeGateway link. Each field's set view writes a
 * frame and each get view writes a read request, and replies on fff4 fill in the fields. Input is
 * checked before anything is written, and saved configurations load back. A set frame is one
 * command byte followed by the field's UTF-8 text.
 */
package com.yf.activity.callSystem.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.yf.ServerBackedTest;
import com.yf.activity.bluetooth.FakeGateway;
import com.yf.qcsc.R;
import com.yf.view.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GwBleConfigActivityTest {
    private final FakeGateway gateway = new FakeGateway();

    /**
     * With connect false the link is left unaccepted, for the disconnected and timeout cases.
     */
    private GwBleConfigActivity open(boolean connect) {
        Intent intent = new Intent()
                .putExtra("bluetooth_mac", "A4C138001234")
                .putExtra("device_id", "1234")
                .putExtra("device_type", "WLAlarmGw");
        // connect() answers the newest link to the gateway, which lets the second activity in the
        // last test get its own connection.
        GwBleConfigActivity activity = Robolectric.buildActivity(GwBleConfigActivity.class, intent).setup().get();
        if (connect) {
            gateway.connect();
        }
        return activity;
    }

    private static byte[] frame(int command, String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        byte[] f = new byte[t.length + 1];
        f[0] = (byte) command;
        System.arraycopy(t, 0, f, 1, t.length);
        return f;
    }

    private static EditText field(GwBleConfigActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void setsAndReadsBackFieldsOverBle() {
        GwBleConfigActivity activity = open(true);
        assertEquals("蓝牙连接成功", ShadowToast.getTextOfLatestToast());

        field(activity, R.id.edit_alarm_gw_wifi_ssid).setText("HomeNet");
        activity.findViewById(R.id.tv_alarm_gw_wifi_ssid).performClick();
        // Setting the SSID writes 0x03 followed by "HomeNet"; a one-byte reply of 0 gives a
        // success message followed by the change time, which varies, so only the start is
        // compared.
        assertArrayEquals(frame(0x03, "HomeNet"), gateway.written());
        gateway.send(gateway.reply, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功\n修改时间:"));

        activity.findViewById(R.id.tv_alarm_gw_wifi_ssid_get).performClick();
        // The read request is the set command with the top bit on, so 0x03 becomes 0x83; the reply
        // is 0x83, the byte count 5, then "Ward3".
        assertArrayEquals(new byte[]{(byte) 0x83}, gateway.written());
        gateway.send(gateway.reply, 0x83, 5, 'W', 'a', 'r', 'd', '3');
        assertEquals("Ward3", field(activity, R.id.edit_alarm_gw_wifi_ssid).getText().toString());

        activity.findViewById(R.id.tv_alarm_gw_port_get).performClick();
        // A port comes as two bytes, low byte first: 0x54 + 0xCB * 256 = 84 + 51968 = 52052.
        gateway.send(gateway.reply, 0x86, 2, 0x54, 0xCB);
        assertEquals("52052", field(activity, R.id.edit_alarm_gw_port).getText().toString());

        activity.findViewById(R.id.tv_alarm_gw_id_get).performClick();
        assertArrayEquals(new byte[]{(byte) 0x82}, gateway.written());
    }

    @Test
    public void refreshReadsTheWholeConfiguration() {
        GwBleConfigActivity activity = open(true);
        activity.findViewById(R.id.btn_refresh_dev_config).performClick();
        assertArrayEquals(new byte[]{119}, gateway.written());
        gateway.send(gateway.reply, 119, 3, 12, 10, 0, 0, 8, 0x54, 0xCB, 192, 168, 1, 9, 0x55, 0xCB);
        ShadowLooper.idleMainLooper();
        assertEquals("10.0.0.8", field(activity, R.id.edit_alarm_gw_server_ip).getText().toString());
        assertEquals("52052", field(activity, R.id.edit_alarm_gw_port).getText().toString());
        assertEquals("192.168.1.9", field(activity, R.id.edit_alarm_gw_server_ip2).getText().toString());
        assertEquals("52053", field(activity, R.id.edit_alarm_gw_port2).getText().toString());
    }

    @Test
    public void checksInputAndConnectionBeforeWriting() {
        GwBleConfigActivity activity = open(false);
        // Writing before the link is accepted only shows the disconnected message.
        activity.findViewById(R.id.tv_alarm_gw_wifi_ssid).performClick();
        assertEquals("蓝牙已断开", ShadowToast.getTextOfLatestToast());

        gateway.connect();
        field(activity, R.id.edit_alarm_gw_phone1).setText("2380000000");
        activity.findViewById(R.id.tv_alarm_gw_phone1).performClick();
        // A ten-digit number starting with 2 is rejected, while an eleven-digit one is written as
        // 0x10 with "1" in front of the number.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        field(activity, R.id.edit_alarm_gw_phone1).setText("13800000000");
        activity.findViewById(R.id.tv_alarm_gw_phone1).performClick();
        assertArrayEquals(frame(0x10, "113800000000"), gateway.written());

        field(activity, R.id.edit_alarm_gw_wifi_pwd).setText("0123456789012345678901234567890123");
        activity.findViewById(R.id.tv_alarm_gw_wifi_pwd).performClick();
        // A 34-character password is refused as too long, and the last write is still the phone
        // frame, which shows nothing was sent.
        assertEquals("输入过长", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(frame(0x10, "113800000000"), gateway.written());

        field(activity, R.id.edit_alarm_gw_volume).setText("101");
        activity.findViewById(R.id.tv_alarm_gw_volume).performClick();
        assertEquals("音量错误", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(frame(0x10, "113800000000"), gateway.written());

        // The whole-configuration button refuses a volume of 5.5 just as the single set view
        // refused 101.
        field(activity, R.id.edit_alarm_gw_volume).setText("5.5");
        activity.findViewById(R.id.btn_ble_config).performClick();
        assertEquals("音量错误", ShadowToast.getTextOfLatestToast());

        // Pressed again with AsyncTasks on their own thread, the button's too-long message for a
        // 34-character SSID appears only once the main looper has run.
        ServerBackedTest.runTasksInBackground();
        field(activity, R.id.edit_alarm_gw_volume).setText("");
        field(activity, R.id.edit_alarm_gw_wifi_ssid).setText("0123456789012345678901234567890123");
        activity.findViewById(R.id.btn_ble_config).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("输入过长", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectTimeoutOffersReconnect() {
        GwBleConfigActivity activity = open(false);
        // Ten seconds pass without an accepted connection, then the link is reported lost; the
        // reconnect dialog's negative button finishes the activity.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        gateway.drop();
        CustomDialog reconnect = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(reconnect.isShowing());
        reconnect.getNegativeButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedConfigurationLoadsBackAndButtonsLeave() {
        GwBleConfigActivity activity = open(true);
        field(activity, R.id.edit_alarm_gw_server_ip2).setText("10.1.1.1");
        // Saving keeps the second server IP, and loading restores it after the field has been
        // cleared.
        activity.findViewById(R.id.btn_save_config).performClick();
        field(activity, R.id.edit_alarm_gw_server_ip2).setText("");
        activity.findViewById(R.id.btn_load_config).performClick();
        assertEquals("10.1.1.1", field(activity, R.id.edit_alarm_gw_server_ip2).getText().toString());

        activity.findViewById(R.id.btn_no_config).performClick();
        // The no-config button opens the add-gateway screen with the device id and finishes this
        // screen.
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAlarmGwActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1234", add.getStringExtra("device_id"));
        assertTrue(activity.isFinishing());

        GwBleConfigActivity other = open(true);
        other.findViewById(R.id.btn_bt_back).performClick();
        assertTrue(other.isFinishing());
    }
}
