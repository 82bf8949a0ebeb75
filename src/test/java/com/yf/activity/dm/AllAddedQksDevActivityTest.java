/*
 * Checks the list of all added devices. Gateways and their alarm devices come from the server and
 * are shown as groups with child rows, gateways are saved to the local database, and clicking
 * either kind of row opens the detail activity. openWithOneDevice is shared with
 * AddedDevActivityTest so that test can reach the detail screen through a real list click. A
 * failed load must leave gateways saved earlier untouched.
 */
package com.yf.activity.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.yf.ServerBackedTest;
import com.yf.common.ECSService2;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.qcsc.R;
import com.yf.util.DBManagerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllAddedQksDevActivityTest extends ServerBackedTest {

    /** Gateway 1234 with master alarm device 0A0B0C0D on the server, and the list opened and laid out. */
    static AllAddedQksDevActivity openWithOneDevice() {
        ECSService2.updateWLAlarmGw("1234", "Ward 3", "", "", "", "", "WLAlarmGw", "insert");
        ECSService2.updateWLAlarmGw("0A0B0C0D", "Bed1", "A", "3", "", "", "WLAlarmDev", "insert");
        // Links the device to the gateway with role 1, which the child row then shows with the
        // master suffix.
        ECSService2.updateGwDevRel("1234", "0A0B0C0D", 1, "default", "insert");
        AllAddedQksDevActivity activity = Robolectric.setupActivity(AllAddedQksDevActivity.class);
        idle();
        ExpandableListView list = activity.findViewById(R.id.expLisV_all_added_dev);
        // Laid out at 720x1280 so the flat child views exist: index 0 is the gateway group and
        // index 1 its first device.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return activity;
    }

    @Test
    public void groupsDevicesUnderGatewaysAndSavesThemLocally() throws Exception {
        AllAddedQksDevActivity activity = openWithOneDevice();
        ExpandableListView list = activity.findViewById(R.id.expLisV_all_added_dev);

        View group = list.getChildAt(0);
        assertEquals("Ward 3", ((TextView) group.findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals("在线", ((TextView) group.findViewById(R.id.tv_state)).getText().toString());
        View child = list.getChildAt(1);
        // The child label joins the two location fields, the name and the role marker: "A", "3",
        // "Bed1" and then the master suffix.
        assertEquals("A 3 Bed1    (主机)", ((TextView) child.findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals("0A0B0C0D", ((TextView) child.findViewById(R.id.tv_dev_macId)).getText().toString());
        assertNotNull(DBManagerUtil.getDBInstance().selector(WLAlarmGw.class).where("uid", "=", "1234").findFirst());

        list.performItemClick(child, 1, list.getItemIdAtPosition(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddedDevActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("0A0B0C0D", detail.getStringExtra("simple_added_dev_id"));
        // Role 1 from the relation reaches the detail screen as gw_role.
        assertEquals(1, detail.getIntExtra("gw_role", 0));

        // The group's setting area opens the detail screen for the gateway itself, with type
        // WLAlarmGw.
        group.findViewById(R.id.ll_setting).performClick();
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("WLAlarmGw", detail.getStringExtra("device_type"));
        assertEquals("1234", detail.getStringExtra("simple_added_dev_id"));
    }

    @Test
    public void failedLoadKeepsTheSavedGateways() throws Exception {
        WLAlarmGw gw = new WLAlarmGw();
        gw.setUid("1234");
        DBManagerUtil.getDBInstance().saveOrUpdate(gw);
        // With the server stopped the list load fails, and the gateway saved beforehand must still
        // be in the database.
        server.stop();
        Robolectric.setupActivity(AllAddedQksDevActivity.class);
        idle();
        assertNotNull(DBManagerUtil.getDBInstance().selector(WLAlarmGw.class).where("uid", "=", "1234").findFirst());
    }
}
