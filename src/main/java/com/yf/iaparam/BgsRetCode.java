/*
 * Carries a result code and an optional value between layers, and defines the string and numeric
 * codes that callers compare against. An instance starts with a null code and an empty value. It
 * is filled through the setters or setRet, or rebuilt from JSON text by toBgsRetCode, which
 * returns null instead of throwing.
 */
package com.yf.iaparam;

import com.yf.util.EcsStringUtils;
import com.yf.util.JacksonUtil;

public class BgsRetCode {
    public final static String SUCCESS                  = "success";
    public final static String FAIL                     = "fail";
    public final static String BAD_PARAM                = "bad param";
    /**
     * 0x8005 is 32773 as an int. SSO_KICKOUT_STR holds the same code as hex text, so use the int
     * when comparing numbers and the string when comparing text.
     */
    public final static int SSO_KICKOUT_NUM             = 0x8005;
    public final static String SSO_KICKOUT_STR          = "0x8005";
    public final static String NET_FILE_NOT_FOUND       = "404";
    public final static String NET_INTERNAL_SERVER_ERROR= "500";
    public final static String NET_SERVICE_UNAVAILABLE  = "503";
    public final static String NET_TIME_OUT             = "504";
    public final static String NO_APK_FILE_TO_UPDATE    = "no apk file";
    public final static String DEVICE_ATTACHED          = "device_attched_gateway";
    public final static String DEV_BIND_NO_NEED         = "dev_bind_no_need";
    public final static String DEV_BIND_SEND_SUCCESS    = "dev_bind_send_success";
    public final static String UNKNOWN_DEV              = "unknown_device";
    public final static String NO_DEV_ATTACHED               = "no_device_attached";
    public final static String GATEWAY_OFF_LINE         = "gateway_off_line";
    public final static String EXISTED_DEV              = "existed_device";
    public final static String VG_OFF_LINE              = "vg_off_line";
    public final static String VG_IN_CALLING            = "vg_in_calling";
    public final static String EXISTED_CAMERA           = "existed_camera";
    public final static String UNSPUPPORT_PLAT          = "unsupoort_plat";
    public final static String UNSPUPPORT_PLAT_VER      = "unsupoort_plat_ver";
    public final static String UNSPUPPORT_APP           = "unsupoort_app";
    public final static String UNSPUPPORT_APP_VER       = "unsupoort_app_ver";
    /**
     * These registration and user-update codes are hex-looking strings, not numbers, so "0x8001"
     * only matches that exact text.
     */
    public final static String REG_USER_EXISTED         = "0x8001";
    public final static String REG_DB_FAULT             = "0x8002";
    public final static String REG_SERVER_UNCONN        = "0x8003";
    public final static String VG_P2P_PREPARE           = "vg_p2p_prepare";
    public final static String ERROR_VERIFY_CODE        = "error_verify_code";
    public final static String INVALID_VERIFY_CODE      = "invalid_verify_code";
    public final static String UPDATA_USERINFO_SUCCESS  = "0x8010";
    public final static String UPDATA_USERINFO_FAIL     = "0x8011";
    public final static String UPDATE_USERINFO_PWD_FAIL     = "0x8012";

    public final static String SMS_VERIFY_PLATFORM_ANDROID     = "android";
    public final static String SMS_VERIFY_PLATFORM_IOS         = "iOS";

    public final static String AUTH_SUCCESS = "0";//success
    public final static String AUTH_USER_NOEXISTED = "1";//user
    public final static String AUTH_PASSWD_WRONG = "2";//user
    public final static String AUTH_SERVER_UNCONN = "3";//server
    public final static String AUTH_SERVER_FAULT = "4";//server
    public final static String AUTH_UNKOWN = "5";
    public final static String AUTH_EXPIRED = "6";//Session expired

    public final static String SESSION_VALID            = "0x0021";
    public final static String SESSION_EXPIRED          = "0x0020";

    /**
     * Counted in seconds: 24 × 3600 = 86400.
     */
    public final static int TOKEN_EFFECTIVE_DURATION    = 86400;          //有效期24小时86400。
    /**
     * Two 0/1 flag pairs: real-time versus history requests, and plain versus gzip-compressed
     * responses.
     */
    public final static int REQ_REAL_TIME_DATA_FLAG     = 0;
    public final static int REQ_HIST_DATA_FLAG          = 1;
    public final static int RES_DATA_UNGZIP             = 0;
    public final static int RES_DATA_GZIP               = 1;
    /**
     * retCode has no initialiser, so getRetCode returns null until a setter runs, while retValue
     * starts as an empty string.
     */
    private String retCode;
    private String retValue                             = "";

    public BgsRetCode(){}

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetCode() {
        return this.retCode;
    }

    public void setRetValue(String retValue) {
        this.retValue = retValue;
    }

    public String getRetValue() {
        return this.retValue;
    }

    /**
     * Sets both fields together. Neither argument is checked, so either may be null.
     */
    public void setRet(String retCode, String retValue) {
        this.retCode = retCode;
        this.retValue = retValue;
    }

    /**
     * The argument is the whole JSON text, not a single code.
     */
    public static BgsRetCode toBgsRetCode(String retCode) {
        BgsRetCode ret = null;
        // Blank input short-circuits to null before the parser is called.
        if (EcsStringUtils.isNullorWhiteSpace(retCode))
            return ret;
        try {
            // Any parse failure is caught and also gives null, so callers must null-check the
            // result rather than expect an exception.
            ret = JacksonUtil.json2Obj(retCode, BgsRetCode.class);
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

}
