/*
 * Checks the add-gateway screen against the local call-system server. Matching is refused until
 * the gateway is uploaded, uploading stores it both on the server and in the local database, and a
 * gateway already on the server fills in its name. open() idles the main looper after setup so the
 * results of start-up tasks are delivered.
 */
package com.yf.activity.callSystem.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.yf.ServerBackedTest;
import com.yf.common.ECSService2;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.qcsc.R;
import com.yf.util.DBManagerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAlarmGwActivityTest extends ServerBackedTest {

    private AddAlarmGwActivity open(String devId, String mac) {
        Intent intent = new Intent()
                .putExtra("device_id", devId)
                .putExtra("device_type", "WLAlarmGw")
                .putExtra("bluetooth_mac", mac);
        AddAlarmGwActivity activity = Robolectric.buildActivity(AddAlarmGwActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void uploadAddsGatewayThenMatchOpensMatching() throws Exception {
        AddAlarmGwActivity activity = open("1234", "A4C138001234");
        EditText name = activity.findViewById(R.id.edit_alarm_gw_name);
        // Before the upload, the match button only shows the add-first message.
        activity.findViewById(R.id.btn_match_alarm).performClick();
        idle();
        assertEquals("请先添加该网关", ShadowToast.getTextOfLatestToast());

        // With an empty name the upload still succeeds, and the stored name falls back to the
        // device id, "1234".
        name.setText("");
        activity.findViewById(R.id.btn_upload_service).performClick();
        idle();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", DBManagerUtil.getDBInstance().selector(WLAlarmGw.class)
                .where("uid", "=", "1234").findFirst().getDevName());

        activity.findViewById(R.id.btn_match_alarm).performClick();
        idle();
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmMatchRelActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("A4C138001234", match.getStringExtra("bluetooth_mac"));
    }

    @Test
    public void prefillsNameOfAddedGatewayAndRejectsUnknownMac() throws Exception {
        // Inserted through the service before the activity opens, so the name field is filled from
        // it.
        ECSService2.updateWLAlarmGw("1234", "Ward 3", "", "", "", "", "WLAlarmGw", "insert");
        // The MAC 001122334455 differs from the A4:C1:38:00:12:34 the server holds for gateway
        // 1234, so match reports an unknown device and starts nothing.
        AddAlarmGwActivity activity = open("1234", "001122334455");
        assertEquals("Ward 3", ((EditText) activity.findViewById(R.id.edit_alarm_gw_name)).getText().toString());
        activity.findViewById(R.id.btn_match_alarm).performClick();
        idle();
        assertEquals("未知设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
