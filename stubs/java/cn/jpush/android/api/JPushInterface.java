/*
 * Stand-in for the JPush SDK's JPushInterface (the push service can't be had here). The
 * registration id is issued once per install and kept in the app's preferences.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stub";
    private static final String KEY_REG_ID = "registration_id";

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_REG_ID, null);
        if (id == null) {
            // The id is made here as a random UUID without dashes, unlike JPush, whose id comes
            // from its server after registration and is empty before that.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_REG_ID, id).apply();
        }
        return id;
    }
}
