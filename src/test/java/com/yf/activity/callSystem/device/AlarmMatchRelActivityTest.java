/*
 * Checks alarm learning and removal on the match screen, with FakeGateway as the gateway and the
 * local server behind it. open() registers gateway 1234 on the server, starts the activity and
 * then accepts its GATT link, so the activity must have opened that link during setup. Learned ids
 * arrive on fff3 and naming goes through two dialogs. Clearing writes a frame to the gateway and
 * deletes the relation on the server.
 */
package com.yf.activity.callSystem.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yf.ServerBackedTest;
import com.yf.activity.bluetooth.FakeGateway;
import com.yf.common.ECSService2;
import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.qcsc.R;
import com.yf.util.DBManagerUtil;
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
public class AlarmMatchRelActivityTest extends ServerBackedTest {
    /**
     * Built per test before the activity, so the adapter is already enabled when the activity
     * starts.
     */
    private final FakeGateway gateway = new FakeGateway();

    private AlarmMatchRelActivity open() {
        ECSService2.updateWLAlarmGw("1234", "Ward 3", "", "", "", "", "WLAlarmGw", "insert");
        Intent intent = new Intent().putExtra("device_id", "1234").putExtra("bluetooth_mac", "A4C138001234");
        AlarmMatchRelActivity activity = Robolectric.buildActivity(AlarmMatchRelActivity.class, intent).setup().get();
        gateway.connect();
        idle();
        return activity;
    }

    /**
     * The frame is the byte 0xB0, then the role byte, then the ASCII text, so its length is the
     * text length plus 2.
     */
    private static byte[] studyCommand(int role) {
        byte[] text = "cfg_learn_433id_mode".getBytes(StandardCharsets.US_ASCII);
        byte[] cmd = new byte[2 + text.length];
        cmd[0] = (byte) 0xB0;
        cmd[1] = (byte) role;
        System.arraycopy(text, 0, cmd, 2, text.length);
        return cmd;
    }

    @Test
    public void learnedAlarmIsNamedAndSavedOnServer() throws Exception {
        AlarmMatchRelActivity activity = open();
        activity.findViewById(R.id.btn_match_slave).performClick();
        assertArrayEquals(studyCommand(2), gateway.written());

        // The last four bytes become the id, each written as two uppercase hex digits, so 0x0A
        // 0x0B 0x0C 0x0D gives "0A0B0C0D".
        gateway.send(gateway.learned, 67, 0, 0x0A, 0x0B, 0x0C, 0x0D);
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0A0B0C0D", ((TextView) success.findViewById(R.id.tv_alarm_id)).getText().toString());
        success.findViewById(R.id.btn_set_name).performClick();

        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // Saving with no name only shows the enter-name message; a fresh name dialog is then
        // opened from the success dialog, which is why the reference is read again.
        name.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        success.findViewById(R.id.btn_set_name).performClick();
        name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_alarm_name)).setText("Bed 7");
        ((EditText) name.findViewById(R.id.edit_alarm_building)).setText("A");
        name.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ECSService2.getCallDevice("0A0B0C0D", "WLAlarmDev").contains("Bed 7"));
        assertNotNull(DBManagerUtil.getDBInstance().selector(WLAlarmDev.class).where("uid", "=", "0A0B0C0D").findFirst());
    }

    @Test
    public void learningTimesOutAfterFiveSeconds() {
        AlarmMatchRelActivity activity = open();
        activity.findViewById(R.id.btn_match_master).performClick();
        // Five seconds of looper time with no learned id ends in the learning-failed message, and
        // the frame written for master starts with 0xB1 and "cfg".
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("学习失败", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{(byte) 0xB1, 'c', 'f', 'g'}, java.util.Arrays.copyOf(gateway.written(), 4));
    }

    @Test
    public void listsMatchedDevicesAndClearsOneOnTheGateway() {
        ECSService2.updateWLAlarmGw("1234", "Ward 3", "", "", "", "", "WLAlarmGw", "insert");
        ECSService2.updateWLAlarmGw("0A0B0C0D", "Bed 7", "A", "", "", "", "WLAlarmDev", "insert");
        // Gateway, device and a relation with role 1 are put on the server before the screen
        // opens, so the list loads one row.
        ECSService2.updateGwDevRel("1234", "0A0B0C0D", 1, "default", "insert");
        AlarmMatchRelActivity activity = open();
        ListView list = activity.findViewById(R.id.list_match_alarm);
        assertEquals(1, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        // The row shows building and name joined by a space ("A Bed 7") together with the text for
        // role 1.
        assertEquals("A Bed 7", ((TextView) list.getChildAt(0).findViewById(R.id.tv_alarm_gw_name)).getText().toString());
        assertEquals("主机", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gw_role)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_clear).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The clear frame is 0xB2, then the id length 4, then the four id bytes.
        assertArrayEquals(new byte[]{(byte) 0xB2, 4, 0x0A, 0x0B, 0x0C, 0x0D}, gateway.written());
        idle();
        assertEquals(0, list.getAdapter().getCount());
        // After idling, the row is gone, and deleting the relation again returns -1003 instead of
        // succeeding.
        assertTrue(ECSService2.updateGwDevRel("1234", "0A0B0C0D", 1, "default", "delete").contains("-1003"));
    }
}
