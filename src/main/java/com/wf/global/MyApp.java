/*
 * Stores itself in a static field at startup, initialises xUtils and loads the saved call-system
 * address and port from preferences into static fields that the screens read directly.
 */
package com.wf.global;

import android.app.Application;

import com.yf.util.SharedPreUtil;

import org.xutils.x;

/**
 * The application. It holds the call-system server address the user saved on the device
 * management screen (empty until one is saved) and the device-adding state the screens share.
 */
public class MyApp extends Application {
    public static MyApp app;

    public static String CALL_SYSTEM_IP_ADDRESS = "";

    public static String CALL_SYSTEM_PORT = "";

    public static int _addDevType;

    public static boolean _isOnlyOneDev;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that helpers such as Utils.getStringForId can reach resources through
        // MyApp.app; any use before onCreate sees null.
        app = this;
        x.Ext.init(this);
        CALL_SYSTEM_IP_ADDRESS = SharedPreUtil.getInstance(this).getString("ip");
        CALL_SYSTEM_PORT = SharedPreUtil.getInstance(this).getString("port");
    }
}
