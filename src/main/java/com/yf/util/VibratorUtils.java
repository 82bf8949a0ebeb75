/*
 * Static helpers that get the system vibrator from the application context in MyApp.app, then
 * start a vibration pattern or cancel it.
 */
package com.yf.util;

import android.app.Service;
import android.os.Vibrator;

import com.wf.global.MyApp;

public class VibratorUtils {
	/***
	 * @param pattern
	 *            设置震动的时长
	 * @param isRepeat
	 *            是否重复震动
	 * */
	public static void startVibrate(long[] pattern, boolean isRepeat) {
		Vibrator vibrator = (Vibrator) MyApp.app
				.getSystemService(Service.VIBRATOR_SERVICE);
		// A repeat index of 0 loops the pattern from its first element; -1 plays it once.
		vibrator.vibrate(pattern, isRepeat ? 0 : -1);
	}

	public static void stopVibrate() {
		Vibrator vibrator = (Vibrator) MyApp.app
				.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.cancel();
	}
}
