/*
 * Stand-in for the push SDK's message dispatcher. The push service and its notification UI
 * can't be had here, so a message handed on is dropped.
 */
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.c;

public class n {
    public static void a(Context context, c message, int flags) {
    }
}
