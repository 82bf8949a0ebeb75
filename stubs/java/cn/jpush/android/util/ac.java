/*
 * Stand-in for the push SDK's logger.
 */
package cn.jpush.android.util;

import android.util.Log;

public class ac {
    private static final String TAG = "JPushStub";

    public static void b() {
    }

    public static void c() {
    }

    public static void d() {
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
