/*
 * Uploads the push registration id to the server on a background thread. It stops when getNetState
 * returns 0. It takes the id from shared preferences, or, if that is blank, from JPushInterface,
 * and then stores it. A "fail" reply whose retValue is not "0x8005" waits 2 seconds and starts a
 * new thread. Exceptions are printed and end the thread.
 */
package com.yf.common;

import cn.jpush.android.api.JPushInterface;

import com.wf.global.MyApp;
import com.yf.activity.um.LoginActivity;
import com.yf.iaparam.BgsRetCode;
import com.yf.util.EcsStringUtils;
import com.yf.util.InternetHelper;
import com.yf.util.SharedPreUtil;

/**
 * 上传极光推送注册ID,失败时重试
 */
public class PutJPushRegIdThread extends Thread {

	@Override
	public void run() {
		super.run();
		try {
			int netType = InternetHelper.getNetState(MyApp.app);
			if (netType == 0) {
				return;
			}

			String mJpushId = SharedPreUtil.getInstance(MyApp.app).getJpushId();
			if (EcsStringUtils.isNullorWhiteSpace(mJpushId)) {
				mJpushId = JPushInterface.getRegistrationID(MyApp.app);
				if (EcsStringUtils.isNullorWhiteSpace(mJpushId)) {
					return;
				}
				SharedPreUtil.getInstance(MyApp.app).putJpushId(mJpushId);
			}
			
			String str = ECSService.putJpushRegId(LoginActivity.getSessionId(), mJpushId);
			BgsRetCode bgsRetCode = BgsRetCode.toBgsRetCode(str);
			if (bgsRetCode == null) {
				return;
			}
			if ("fail".equals(bgsRetCode.getRetCode()) && !"0x8005".equals(bgsRetCode.getRetValue())) {
				Thread.sleep(2000);
				new PutJPushRegIdThread().start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
