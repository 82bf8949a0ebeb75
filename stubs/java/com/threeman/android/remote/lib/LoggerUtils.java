/*
 * Stand-in for the remote-control library's LoggerUtils (no registry serves it): a logger per
 * class, writing to the Android log.
 */
package com.threeman.android.remote.lib;

import android.util.Log;

public class LoggerUtils {
    private final String tag;

    private LoggerUtils(String tag) {
        this.tag = tag;
    }

    public static LoggerUtils getInstance(Class<?> cls) {
        return new LoggerUtils(cls.getSimpleName());
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }
}
