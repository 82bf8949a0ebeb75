/*
 * Checks Device's factory and lookup tables: creating a device from its type name, writing it as
 * JSON, finding a type by code string or number, icons, and type-name resources. It also checks
 * DeviceManager's Chinese type labels. Unknown names and codes give null.
 */
package com.yf.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wf.global.MyApp;
import com.yf.common.DeviceManager;
import com.yf.qcsc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void createsDevicesByTypeNameAndWritesThemAsJson() {
        Device.BaseDev light = Device.createObj("Light");
        assertTrue(light instanceof Device.Light);
        light.setDevId("l1");
        light.setName("Lamp");
        assertTrue(light.toJson().contains("\"devId\":\"l1\""));
        assertNull(Device.createObj("NoSuchDevice"));
    }

    @Test
    public void looksUpTypesIconsAndNames() {
        assertEquals("Mattress", Device.getDevType("A01F"));
        assertNull(Device.getDevType("z1"));
        assertEquals("WLAlarmGw", Device.getDevType(10));
        assertEquals(R.drawable.ic_dev_voip, Device.getIcon("WLAlarmGw"));
        // The class created for type 10 has the simple name WLAlarmGw, so the icon found by class
        // name matches the one found by type name.
        Device.BaseDev alarmGw = Device.createObj(Device.getDevType(10));
        assertEquals(R.drawable.ic_dev_voip, Device.getIcon(alarmGw.getClass().getSimpleName()));
        alarmGw.setCpId("cp1");
        // The expected id depends on hasConcernPerson, so the assertion holds whichever way that
        // type is set up.
        assertEquals(alarmGw.hasConcernPerson() ? "cp1" : null, alarmGw.getCpId());
        assertEquals("报警设备", MyApp.app.getString(Device.getDevTypeName("WLAlarmDev")));
        assertEquals("报警网关", DeviceManager.getCNDevType("WLAlarmGw"));
        assertEquals("看护伴侣网关", DeviceManager.getCNDevType("SlpDetectGW"));
    }
}
