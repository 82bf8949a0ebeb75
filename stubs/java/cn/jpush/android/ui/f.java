/*
 * Stand-in for the push SDK's PushActivity handler: message 1 shows the push message it carries.
 */
package cn.jpush.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.data.c;

public class f extends Handler {
    private final PushActivity activity;

    public f(PushActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            PushActivity.showPushContent(activity, (c) msg.obj);
        }
    }
}
