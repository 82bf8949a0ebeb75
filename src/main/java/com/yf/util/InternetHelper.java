/*
 * Asks ConnectivityManager for the active network and turns the answer into a small code.
 */
package com.yf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state: 0 for none, otherwise the active network's type plus one.
 */
public class InternetHelper {
    public static int getNetState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Adding one keeps 0 free for "no connection". A mobile network (type 0) gives 1, and
        // Wi-Fi (type 1) gives 2.
        return info.getType() + 1;
    }
}
