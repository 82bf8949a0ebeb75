/*
 * Handles requests that reach the app from WeChat through ShareSDK's handler activity. A
 * get-message request relaunches this app's own launch activity. A show-message request shows the
 * extInfo text of an app-extend payload as a short toast.
 */
package com.yf.qcsc.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity{
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage mediaMessage) {
		Intent iLaunchMyself = this.getPackageManager()  
	            .getLaunchIntentForPackage(getPackageName());  
		startActivity(iLaunchMyself);
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage mediaMessage) {
		// A null message, a missing media object or any other media kind shows nothing.
		if (mediaMessage != null
				&& mediaMessage.mediaObject != null
				&& (mediaMessage.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) mediaMessage.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		} 
	}
}
