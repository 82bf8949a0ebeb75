package com.yf.activity.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wf.global.MyApp;
import com.yf.qcsc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

    @Test
    public void startsThroughManifestAndShowsTitleAndGatewayTile() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp.app);
        DeviceManagerActivity activity = Robolectric.setupActivity(DeviceManagerActivity.class);

        TextView title = activity.findViewById(R.id.tv_mid_title);
        assertEquals("设备管理", title.getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_intelli_gateway_dev);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        assertEquals(1, grid.getAdapter().getItemCount());
        TextView tile = grid.getChildAt(0).findViewById(R.id.group_title);
        assertEquals("报警网关", tile.getText().toString());
    }
}
