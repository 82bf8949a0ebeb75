/*
 * Stand-in for the share SDK's WechatHandlerActivity (WeChat can't be had here). It reads the
 * WeChat request from its starting intent and hands it to the app, then closes:
 *   EXTRA_COMMAND  COMMAND_GET_MESSAGE or COMMAND_SHOW_MESSAGE
 *   EXTRA_EXT_INFO when present, the message carries a WXAppExtendObject with this extInfo;
 *                  otherwise it carries no media object.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_COMMAND = "wx_command";
    public static final String EXTRA_EXT_INFO = "wx_ext_info";
    public static final String COMMAND_GET_MESSAGE = "get_message";
    public static final String COMMAND_SHOW_MESSAGE = "show_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage message = new WXMediaMessage();
        if (intent.hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject appExtend = new WXAppExtendObject();
            appExtend.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            message.mediaObject = appExtend;
        }
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (COMMAND_GET_MESSAGE.equals(command)) {
            onGetMessageFromWXReq(message);
        } else if (COMMAND_SHOW_MESSAGE.equals(command)) {
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
