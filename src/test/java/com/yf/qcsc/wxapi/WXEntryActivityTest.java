/*
 * Starts WXEntryActivity under Robolectric with a WeChat handler command in its intent and checks
 * the result. A get-message command must start the app's own launcher activity, and a show-message
 * command must show a toast only when extra info is given.
 */
package com.yf.qcsc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * The ext-info extra is added only when given, so a null argument tests an intent with no
     * extra at all. create() runs onCreate, and both tests check the effects right after it.
     */
    private static WXEntryActivity start(String command, String extInfo) {
        Intent intent = new Intent().putExtra(WechatHandlerActivity.EXTRA_COMMAND, command);
        if (extInfo != null) {
            intent.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, extInfo);
        }
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    @Test
    public void getMessageBringsLauncherForward() {
        WXEntryActivity activity = start(WechatHandlerActivity.COMMAND_GET_MESSAGE, null);
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent(),
                launch.getComponent());
    }

    @Test
    public void showMessageToastsOnlyAppExtendInfo() {
        start(WechatHandlerActivity.COMMAND_SHOW_MESSAGE, null);
        // No toast may exist after the start without extra info, because ShadowToast keeps the
        // latest toast across both starts in this test.
        assertNull(ShadowToast.getLatestToast());
        start(WechatHandlerActivity.COMMAND_SHOW_MESSAGE, "bed 12 calls");
        assertEquals("bed 12 calls", ShadowToast.getTextOfLatestToast());
    }
}
