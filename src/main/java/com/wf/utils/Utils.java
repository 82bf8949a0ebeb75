/*
 * Looks up a string resource through the application object, so it needs no Context but works only
 * after MyApp.onCreate has run.
 */
package com.wf.utils;

import com.wf.global.MyApp;

/**
 * Resource helpers.
 */
public class Utils {
    public static String getStringForId(int id) {
        return MyApp.app.getString(id);
    }
}
