/*
 * Stand-in for the push SDK's full-screen page view: a WebView showing the message's page.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import cn.jpush.android.data.c;

public class FullScreenView extends WebView {
    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule(Activity activity, c message) {
    }

    public void showTitleBar() {
    }

    public boolean webviewCanGoBack() {
        return canGoBack();
    }

    public void webviewGoBack() {
        goBack();
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void destory() {
        destroy();
    }
}
