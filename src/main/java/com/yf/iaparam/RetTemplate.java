/*
 * Wraps a reply as a string result code plus a typed payload, and gathers the code values that
 * callers compare retCode against. An instance is built directly through the constructors, the
 * setters or the chaining setRet, or from JSON text through jacksonToRetTemplate or
 * gsonToRetTemplate. Both parsers return null for null or empty input. Every code is a String
 * except SSO_KICKOUT_NUM and EXPERI_USER_EXPIRED_TIME, so a match needs the exact text: "0x8005"
 * and the int 0x8005 are different values.
 */
package com.yf.iaparam;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.yf.common.ObjPools;
import com.yf.util.JacksonUtil;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import org.codehaus.jackson.type.TypeReference;

public class RetTemplate<T> implements Serializable{

	public static final String FAIL = "fail";
	public static final String SUCCESS = "success";
	
	public static final String REG_USER_EXISTED = "0x8001";
	public static final String REG_DB_FAULT = "0x8002";
	public static final String REG_SERVER_UNCONN = "0x8003";
	public static final String REG_SERVER_FORMAT_ERRO = "0x8004";
	public static final String SESSION_EXPIRED = "0x0020";
	public static final String SESSION_VALID = "0x0021";
	//手机验证平台
	public static final String SMS_VERIFY_PLATFORM_ANDROID = "android";
	public static final String SMS_VERIFY_PLATFORM_IOS = "iOS";
	//sso 踢人
	public static final String SSO_KICKOUT_STR = "0x8005";
	/**
	 * Numeric twin of SSO_KICKOUT_STR: 0x8005 is 32773 as an int.
	 */
	public static final int SSO_KICKOUT_NUM = 0x8005;
	
	public static final String UPDATA_USERINFO_SUCCESS = "0x8010";
	public static final String UPDATA_USERINFO_FAIL = "0x8011";
	public static final String UPDATE_USERINFO_PWD_FAIL = "0x8012";
	
	public static final String UPLOAD_SUSS = "0x001";
	public static final String UPLOAD_FAIL = "0x002";
	
	public static final String SYNC_SUCC = "0x0030";
	public static final String SYNC_FAIL = "0x0031";
	
	/**
	 * AUTH_SUCCESS and NO_ERROR share the value "0", so a retCode of "0" matches both; the AUTH_
	 * codes run from "0" to "8".
	 */
	public static final String AUTH_SUCCESS = "0";
	public static final String AUTH_USER_NOEXISTED = "1";
	public static final String AUTH_PASSWD_WRONG = "2";
	public static final String AUTH_SERVER_UNCONN = "3";
	public static final String AUTH_SERVER_FAULT = "4"; 
	public static final String AUTH_UNKOWN = "5";
	public static final String AUTH_EXPIRED = "6";
	public static final String AUTH_ILLEGAL_USER = "7";
	public static final String AUTH_NON_APP_LOGIN = "8";
	
	public static final String ERROR_LOCAL_SQLITE = "-999";
	public static final String ERROR_DEV_UNKNOWN = "-1001";
	public static final String ERROR_EXISTED = "-1002";
	public static final String ERROR_NO_EXISTED = "-1003";
	public static final String ERROR_DEV_NOT_ADDED = "-1004";
	public static final String ERROR_DB_ACTION = "-1000";
	/**
	 * These two differ only in spelling, so each matches only its own exact text, never the other.
	 */
	public static final String ERROR_DATE_INVALID = "err_date_invalid";
	public static final String ERROR_DATE_INVAILD = "err_date_invaild";
	public static final String ERROR_DAY_PARAMS = "err_day_params";
	public static final String ERROR_VERIFY_CODE = "error_verify_code";
	public static final String INVALID_VERIFY_CODE = "invalid_verify_code";
	
	
	/* success */
	public static final String NO_ERROR = "0";
	public static final String SUBMIT_INFO_DEFECT = "submit_info_defect";
	public static final String EXISTED_DEV = "existed_device";
	public static final String EXISTED_CAMERA = "existed_camera";
	public static final String UNKNOWN_DEV = "unknown_device";
	public static final String NOT_ADMIN = "not_admin";
	public static final String UNKOWN_USER = "unknown_user";
	public static final String BAD_PARAM = "bad param";
	public static final String INVAILD_FIELD = "invaild_field";
	public static final String QUERY_NULL = "query_null_document";
	public static final String NO_DEV_ATTACHED = "no_device_attached";
	/**
	 * 864000000 ms is ten days: 10 × 24 h × 3 600 000 ms per hour.
	 */
	public static final long EXPERI_USER_EXPIRED_TIME = 864000000;//24 * 10 * 60 * 60 * 1000;
	//在体验账号 下 添加line时 出现 已经被别的用户绑定的状态码。
	public static final String DEVICE_ATTACHED="device_attched_gateway";
	public static final String NO_TRAFFIC_INFO="no_traffic_info";
	public static final String DEV_BIND_NO_NEED = "dev_bind_no_need";

	public static final String GATEWAY_OFF_LINE="gateway_off_line";
	public static final String DEV_OFFLINE="device_offline";

	public static final String NO_DAY_REPORT="no_day_report";
	//当前app在当前手机平台的应用更新版本不存在
	public static final String UNSPUPPORT_APP_VER = "unsupoort_app_ver";
	//当前app在其他手机平台的应用更新版本不存在
	public static final String UNSPUPPORT_APP = "unsupoort_app";
	//当前app在当前手机平台的应用更新版本存在，但是与当前版本不具备兼容性
	public static final String UNSPUPPORT_PLAT_VER= "unsupoort_plat_ver";
	//手机号码已经绑定
	public static final String SIM_ID_EXIST = "sim_id_exist";
	public static final String DEV_ID_EXIST = "dev_id_exist";
	//MAC已经绑定
	public static final String MAC_EXIST= "mac_exist";
	public static final String DEV_BIND_SEND_SUCCESS = "dev_bind_send_success";
	public static final String DEV_NOT_ADDED = "dev_not_added";
	
	//微信关注状态码
	public static final String WX_MP_UNSUBSCRIBE = "wx_mp_unsubscribe";
	
	//当前手机平台的版本不存在 不具备兼容性
	public static final String UNSPUPPORT_PLAT = "unsupoort_plat";
	
	/***** upgrade start ******/
	public static final String NO_APK_FILE_TO_UPDATE = "no apk file";
	public static final String ERR_CHECK_UPGRRADE = "err check upgrade";
	public static final String ERR_UPGRADE_FM = "err_upgrade_fm"; 
	/***** upgrade end  *******/
	
	private String retCode;
	/**
	 * For Java serialization of the whole object to succeed, the runtime payload must itself be
	 * serializable.
	 */
	private T retValue;
    
    public RetTemplate(){}

	public RetTemplate(String retCode, T retValue) {
		super();
		this.retCode = retCode;
		this.retValue = retValue;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetValue(T retValue) {
		this.retValue = retValue;
	}
	
	/**
	 * Sets both fields at once and returns this same object, so a reply can be built and returned
	 * in one expression, e.g. new RetTemplate<String>().setRet(SUCCESS, "ok").
	 */
	public RetTemplate<T> setRet(String retCode, T retValue){
		this.retCode = retCode;
		this.retValue = retValue;
		
		return this;
	}
	/**
	 * Reads JSON with the shared Jackson mapper. It returns null for null or empty text, and also
	 * after an IOException, whose trace is printed, so the result alone does not tell bad JSON
	 * from no JSON. T is only a method type variable, so the type reference names no concrete
	 * class for retValue.
	 */
	@SuppressWarnings("unchecked")
	public static <T> RetTemplate<T> jacksonToRetTemplate(String json){
		if(TextUtils.isEmpty(json)){
			return null;
		}
		
		RetTemplate<T> result = null;
		try {
			result = JacksonUtil.getObjMapperInst().readValue(
					json,
					new TypeReference<RetTemplate<T>>() {
					});
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return result;
	}
	
	/**
	 * Same null-on-empty rule as the Jackson parser, but through the shared Gson instance. Parse
	 * errors are not caught here and reach the caller as Gson's unchecked exceptions.
	 */
	public static <T> RetTemplate<T> gsonToRetTemplate(String json){
		if(TextUtils.isEmpty(json)){
			return null;
		}
		
		// The anonymous subclass captures RetTemplate<T> as a Type; as in the Jackson parser, T
		// names no concrete class at runtime.
		final Type type = new TypeToken<RetTemplate<T>>(){
		}.getType();
		
		RetTemplate<T> result =  ObjPools.getGson().fromJson(json, type);
		
		return result;
	}

	public String getRetCode() {
		return retCode;
	}

	public T getRetValue() {
		return retValue;
	}
}
