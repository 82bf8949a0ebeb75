/*
 * Wraps one private SharedPreferences file in a singleton tied to the application context. The
 * session id and push id are string settings stored under fixed keys.
 */
package com.yf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: string settings, the session id and the JPush registration id.
 */
public class SharedPreUtil {
    private static final String PREF_NAME = "qcsc_config";

    private static final String KEY_SESSION_ID = "session_id";

    private static final String KEY_JPUSH_ID = "jpush_id";

    private static SharedPreUtil _instance;

    private Context _context;

    private SharedPreferences _sp;

    private SharedPreUtil(Context context) {
        _context = context;
        _sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Only the application context is stored, so the singleton keeps no screen alive. A
        // different application context replaces the instance.
        if (_instance == null || _instance._context != appContext) {
            _instance = new SharedPreUtil(appContext);
        }
        return _instance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background and returns at once; a read straight afterwards
        // already sees the new value.
        _sp.edit().putString(key, value).apply();
    }

    /** The stored value, or "" when none is stored. */
    public String getString(String key) {
        // Missing keys give "" rather than null, so callers should test for empty.
        return _sp.getString(key, "");
    }

    public String getSessionId() {
        return getString(KEY_SESSION_ID);
    }

    public String getJpushId() {
        return getString(KEY_JPUSH_ID);
    }

    public void putJpushId(String jpushId) {
        putString(KEY_JPUSH_ID, jpushId);
    }
}
