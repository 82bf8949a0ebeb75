/*
 * Reads app and device facts from system services. It returns a fallback instead of throwing when
 * an answer is missing.
 */
package com.yf.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * App and device facts for the screens.
 */
public class AppUtils {
    /** The version name, or the version code when isCode is set; "" when unknown. */
    public static String getVersion(Context context, boolean isCode) {
        // A missing package gives "" rather than an exception, so callers can show the result
        // directly.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return isCode ? String.valueOf(info.versionCode) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The SSID of the Wi-Fi network the phone is on, as the system gives it (maybe quoted). */
    public static String getConnectWifiSsid(Context context) {
        // Either a missing service or missing connection info yields null, so callers must check
        // for null first. The SSID may be wrapped in double quotes, so strip them before comparing
        // it with a plain name.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? null : info.getSSID();
    }
}
