/*
 * Stand-in for the push SDK's status reporter, which tells the push server what became of a
 * message. There is no push server here, so the report is only logged.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.util.Log;

public class k {
    public static void a(String msgId, int status, Context context) {
        Log.d("JPushStub", "message " + msgId + " status " + status);
    }
}
