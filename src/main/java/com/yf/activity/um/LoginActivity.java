/*
 * Caches the session id in a static field and reloads it from shared preferences through the app
 * instance whenever the cached value is blank.
 */
package com.yf.activity.um;

import com.wf.global.MyApp;
import com.yf.util.EcsStringUtils;
import com.yf.util.SharedPreUtil;

public class LoginActivity {
	
	
	private static String _session_id;

	public static String getSessionId(){
		if(EcsStringUtils.isNullorWhiteSpace(_session_id)){
			_session_id = SharedPreUtil.getInstance(MyApp.app).getSessionId();
		}
		
		return _session_id;
	}
	
	public static void setSessionId(String session_id){
		_session_id = session_id;
	}
	
}
