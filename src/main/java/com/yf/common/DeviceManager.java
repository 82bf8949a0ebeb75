/*
 * Maps a device type string to a string resource through Device.getDevTypeName and resolves it
 * with the application object, so it needs MyApp.onCreate to have run.
 */
package com.yf.common;

import com.wf.global.MyApp;
import com.yf.domain.Device;

/**
 * Device type names for the screens.
 */
public class DeviceManager {
    /** The shown name of a device type (a simple class name such as "WLAlarmGw"). */
    public static String getCNDevType(String devType) {
        return MyApp.app.getString(Device.getDevTypeName(devType));
    }
}
