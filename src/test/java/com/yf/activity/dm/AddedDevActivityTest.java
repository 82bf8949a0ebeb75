/*
 * Drives the device-detail activity under Robolectric against a local call-system server. It
 * covers the rename, Wi-Fi setup, matching, master/slave role and delete options of the single
 * device row. Each test seeds the local database, and usually the server, then builds the activity
 * from an intent that carries the device type, the id and the gateway MAC. It idles before
 * asserting so that server calls and the UI updates that follow them have run. Dialogs are always
 * taken as the latest one shown, so the steps must follow the order a user would take.
 */
package com.yf.activity.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yf.ServerBackedTest;
import com.yf.activity.bluetooth.FakeGateway;
import com.yf.activity.callSystem.device.AlarmMatchRelActivity;
import com.yf.activity.callSystem.device.GwBleConfigActivity;
import com.yf.common.ECSService2;
import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.qcsc.R;
import com.yf.util.DBManagerUtil;
import com.yf.view.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddedDevActivityTest extends ServerBackedTest {
    /**
     * Gateway MAC used both in the intent extra and in the saved gateway. The row is expected to
     * show it as A4C138001234, and Bluetooth setup to receive it as A4:C1:38:00:12:34.
     */
    private static final byte[] MAC = {(byte) 0xA4, (byte) 0xC1, 0x38, 0x00, 0x12, 0x34};

    /**
     * Saves gateway 1234 "Ward 3" locally, and on the server too when onServer is true. Passing
     * false leaves the server without it, so server-side updates are refused. Returns the activity
     * once it is set up and idle.
     */
    private AddedDevActivity openGateway(boolean onServer) throws Exception {
        if (onServer) {
            ECSService2.updateWLAlarmGw("1234", "Ward 3", "", "", "", "", "WLAlarmGw", "insert");
        }
        WLAlarmGw gw = new WLAlarmGw();
        gw.setUid("1234");
        gw.setDevName("Ward 3");
        gw.setMac(MAC);
        // Saved before the activity is built, so the local record exists at start-up. The rename
        // test later checks that this same record changes.
        DBManagerUtil.getDBInstance().saveOrUpdate(gw);
        Intent intent = new Intent()
                .putExtra("device_type", "WLAlarmGw")
                .putExtra("simple_added_dev_id", "1234")
                .putExtra("gw_mac", MAC);
        AddedDevActivity activity = Robolectric.buildActivity(AddedDevActivity.class, intent).setup().get();
        // Idles before returning so callers see the state after start-up work, not a half-loaded
        // row.
        idle();
        return activity;
    }

    /**
     * Forces a measure and a 720x1280 layout so the RecyclerView has child views, then returns the
     * first child, which is the only device row. Call it again after any change rather than
     * reusing an older row view, since the row may have been rebound.
     */
    private static View row(AddedDevActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_added_dev);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        return rv.getChildAt(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the option selector on the row and picks an option. */
    private static void pickOption(View row, int position) {
        row.findViewById(R.id.imgV_edit).performClick();
        // The selector is always the latest dialog. In these tests position 0 is rename, 1 is
        // Wi-Fi setup for a gateway or the role choice for an alarm device, and 2 is matching.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        // No item view is passed; the position doubles as the id.
        options.performItemClick(null, position, position);
    }

    @Test
    public void showsGatewayAndRenamesItOnServerAndLocally() throws Exception {
        AddedDevActivity activity = openGateway(true);
        View row = row(activity);
        assertEquals("Ward 3", text(row, R.id.tv_dev_name));
        assertEquals("报警网关", text(row, R.id.tv_dev_type));
        assertEquals("1234", text(row, R.id.tv_dev_id));
        assertEquals("A4C138001234", text(row, R.id.tv_dev_mac));

        // A name of only a space is rejected with a prompt toast before anything is sent.
        pickOption(row, 0);
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = nameDialog.findViewById(R.id.edit_alarm_name);
        name.setText(" ");
        nameDialog.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        // Opens a fresh selector on a newly laid-out row for the real rename.
        pickOption(row(activity), 0);
        nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edit_alarm_name)).setText("Ward 4");
        nameDialog.findViewById(R.id.btn_save).performClick();
        // Lets the server update and its callbacks run before the toast, the database and the row
        // are checked.
        idle();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The new name must appear in three places: the local record, the server's device data and
        // the visible row.
        assertEquals("Ward 4", DBManagerUtil.getDBInstance().selector(WLAlarmGw.class)
                .where("uid", "=", "1234").findFirst().getDevName());
        assertTrue(ECSService2.getCallDevice("1234", "WLAlarmGw").contains("Ward 4"));
        assertEquals("Ward 4", text(row(activity), R.id.tv_dev_name));
    }

    @Test
    public void renameRefusedByServerShowsItsCode() throws Exception {
        // The gateway exists only locally, so the server refuses the update and the toast shows
        // the server's code verbatim, here -1003.
        AddedDevActivity activity = openGateway(false);
        pickOption(row(activity), 0);
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edit_alarm_name)).setText("Ward 4");
        nameDialog.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("-1003", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiSetupAndMatchingOpenWithTheGatewayMac() throws Exception {
        AddedDevActivity activity = openGateway(true);
        pickOption(row(activity), 1);
        // getNextStartedActivity takes intents off in order, so the matching intent read later is
        // not mixed up with this one.
        Intent wifi = shadowOf(activity).getNextStartedActivity();
        assertEquals(GwBleConfigActivity.class.getName(), wifi.getComponent().getClassName());
        // The MAC bytes from the intent are passed on as colon-separated upper-case hex.
        assertEquals("A4:C1:38:00:12:34", wifi.getStringExtra("bluetooth_mac"));
        pickOption(row(activity), 2);
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmMatchRelActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("1234", match.getStringExtra("device_id"));
    }

    @Test
    public void masterSlaveRoleChangesOverBle() throws Exception {
        FakeGateway gateway = new FakeGateway();
        // The alarm device is saved only locally. Its parent gateway id 1234 and the MAC come from
        // the intent.
        WLAlarmDev dev = new WLAlarmDev();
        dev.setUid("0A0B0C0D");
        dev.setDevName("Bed 7");
        DBManagerUtil.getDBInstance().saveOrUpdate(dev);
        Intent intent = new Intent()
                .putExtra("device_type", "WLAlarmDev")
                .putExtra("simple_added_dev_id", "0A0B0C0D")
                .putExtra("simple_added_parent_alarm_dev_id", "1234")
                .putExtra("gw_mac", MAC);
        AddedDevActivity activity = Robolectric.buildActivity(AddedDevActivity.class, intent).setup().get();
        idle();
        assertEquals("报警设备", text(row(activity), R.id.tv_dev_type));

        pickOption(row(activity), 1);
        // The gateway connects after the role option is picked and before the dialog's confirm
        // button is pressed.
        gateway.connect();
        AlertDialog roleDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        roleDialog.findViewById(R.id.btn_sure).performClick();
        // Confirming with neither role checked only shows the prompt toast.
        assertEquals("请选择主机或从机", ShadowToast.getTextOfLatestToast());

        ((RadioButton) roleDialog.findViewById(R.id.radioButton_child_device)).setChecked(true);
        roleDialog.findViewById(R.id.btn_sure).performClick();
        // After the child role is chosen, the frame written to the gateway must match this array
        // byte for byte.
        assertArrayEquals(new byte[]{(byte) 0xB3, 4, 0x0A, 0x0B, 0x0C, 0x0D, 2}, gateway.written());
        gateway.send(gateway.reply, 0);
        // showedToast matches any toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("成功"));
        idle();
        // After idling, the row label switches to the slave alarm-device text.
        assertEquals("从机报警设备", text(row(activity), R.id.tv_dev_type));

        pickOption(row(activity), 1);
        gateway.connect();
        roleDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dropping the connection before confirming makes the role change end in the Bluetooth
        // failure toast.
        gateway.drop();
        roleDialog.findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals("蓝牙连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesOnServerAndLocallyThenCloses() throws Exception {
        AddedDevActivity activity = openGateway(true);
        row(activity).findViewById(R.id.iv_del).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful delete removes the local record, drops the name from the server's device
        // data and finishes the activity.
        assertNull(DBManagerUtil.getDBInstance().selector(WLAlarmGw.class).where("uid", "=", "1234").findFirst());
        assertFalse(ECSService2.getCallDevice("1234", "WLAlarmGw").contains("Ward 3"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingAlarmDeviceFromAllAddedListAlsoDropsItsRelation() throws Exception {
        // Opens the all-added list with device 0A0B0C0D under gateway 1234 and clicks flat
        // position 1, its child row. The detail intent therefore comes from the real list instead
        // of being built here.
        AllAddedQksDevActivity list = AllAddedQksDevActivityTest.openWithOneDevice();
        ExpandableListView groups = list.findViewById(R.id.expLisV_all_added_dev);
        groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
        Intent intent = shadowOf(list).getNextStartedActivity();

        AddedDevActivity activity = Robolectric.buildActivity(AddedDevActivity.class, intent).setup().get();
        idle();
        row(activity).findViewById(R.id.iv_del).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server no longer finds the device (-1001). Deleting the relation again is refused
        // with -1003, which shows the first delete dropped the relation too.
        assertTrue(ECSService2.getCallDevice("0A0B0C0D", "WLAlarmDev").contains("-1001"));
        assertTrue(ECSService2.updateGwDevRel("1234", "0A0B0C0D", 1, "default", "delete").contains("-1003"));
        assertNull(DBManagerUtil.getDBInstance().selector(WLAlarmDev.class).where("uid", "=", "0A0B0C0D").findFirst());
        assertTrue(activity.isFinishing());
    }
}
