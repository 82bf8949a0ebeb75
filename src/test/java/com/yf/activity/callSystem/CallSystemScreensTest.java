/*
 * Checks the call-system setting and call-info screens without a server: a switch toggles, rows
 * open the expected activities, server input is checked before being echoed, and lists show their
 * rows. opened() clicks a view and returns the class of the intent the activity started. It takes
 * that intent off the queue, so each later call sees the next start.
 */
package com.yf.activity.callSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yf.activity.callSystem.setting.CallSettingActivity;
import com.yf.activity.callSystem.setting.IdentitySettingActivity;
import com.yf.activity.callSystem.setting.NursingTargetActivity;
import com.yf.activity.callSystem.setting.ServerSettingActivity;
import com.yf.qcsc.R;
import com.yf.view.UISwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallSystemScreensTest {

    private static Class<?> opened(Activity from, int clickedId) throws Exception {
        from.findViewById(clickedId).performClick();
        // Class.forName turns the component name into a Class so it can be compared with a class
        // literal; this throws NullPointerException if the click started nothing.
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static int rows(Activity activity) {
        // Reads the adapter count of the l_device_list view, which both NursingTargetActivity and
        // CallRecordsActivity have.
        ListView list = activity.findViewById(R.id.l_device_list);
        return list.getAdapter().getCount();
    }

    @Test
    public void callSettingTogglesSwitchAndOpensItsScreens() throws Exception {
        CallSettingActivity activity = Robolectric.setupActivity(CallSettingActivity.class);
        UISwitchButton receive = activity.findViewById(R.id.chkbtn_receive_alarm_info);
        // The starting state is not fixed, so the switch is checked against it: one click flips it
        // and a second restores it.
        boolean before = receive.isChecked();
        receive.performClick();
        assertEquals(!before, receive.isChecked());
        receive.performClick();
        assertEquals(before, receive.isChecked());

        assertEquals(ServerSettingActivity.class, opened(activity, R.id.ll_server_setting));
        assertEquals(IdentitySettingActivity.class, opened(activity, R.id.ll_identity_setting));
        assertEquals(NursingTargetActivity.class, opened(activity, R.id.ll_nursing_target));
        assertEquals(2, rows(Robolectric.setupActivity(NursingTargetActivity.class)));
    }

    @Test
    public void serverSettingChecksBlankInputAndEchoesAddress() {
        ServerSettingActivity activity = Robolectric.setupActivity(ServerSettingActivity.class);
        ((EditText) activity.findViewById(R.id.edit_server_ip)).setText("10.0.0.8");
        activity.findViewById(R.id.btn_setting).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_server_port)).setText("8080");
        activity.findViewById(R.id.btn_setting).performClick();
        assertEquals("10.0.0.8 | 8080", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void identitySettingShowsItsRowsAndBackCloses() {
        IdentitySettingActivity activity = Robolectric.setupActivity(IdentitySettingActivity.class);
        assertEquals("身份设置", ((TextView) activity.findViewById(R.id.tv_mid_title)).getText().toString());
        assertEquals("用户名", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        assertFalse(activity.isFinishing());
        // The left title icon finishes the activity.
        activity.findViewById(R.id.iv_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callInfoShowsCallerAndRecordOpensCallRecords() throws Exception {
        CallInfoActivity activity = Robolectric.setupActivity(CallInfoActivity.class);
        assertEquals("来自床位的呼叫", ((TextView) activity.findViewById(R.id.tv_caller)).getText().toString());
        // The right title view opens call records, whose own list then shows two rows.
        assertEquals(CallRecordsActivity.class, opened(activity, R.id.tv_right));
        assertEquals(2, rows(Robolectric.setupActivity(CallRecordsActivity.class)));
    }
}
