/*
 * Stand-in for the push SDK's URL helper: whether a rich message's URL can be loaded.
 */
package cn.jpush.android.helpers;

public class h {
    public static boolean a(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }
}
