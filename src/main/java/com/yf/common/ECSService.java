/*
 * Turns app-level requests into calls to named remote web services, using one shared
 * WebServiceCall and one shared Gson held in static fields. Most methods follow the same path:
 * wrap each argument in a Param as a name/value pair, serialize any parameter object to JSON
 * first, then call webservice.POSTSYNC with a service name, an API name and the params, and return
 * its String unchanged. A few methods differ. isRegisted and getContract use GETSYNC with a query
 * string, and getNewSmbPerMinuteRecord uses POSTSYNC_BYTES and returns bytes. The two portrait
 * uploads use upLoadFile and report only through a callback. No method keeps state between calls
 * beyond the two shared instances.
 */
package com.yf.common;

import android.os.Build;

import com.google.gson.Gson;
import com.wf.global.MyApp;
import com.yf.domain.UserDetail;
import com.yf.iaparam.ECSParam.ApiSupportCheck;
import com.yf.iaparam.ECSParam.GetCpAttachedDev;
import com.yf.iaparam.ECSParam.GetDev;
import com.yf.iaparam.ECSParam.SetDeviceToConcernPerson;
import com.yf.iaparam.ECSParam.SetUserConcernPerson;
import com.yf.iaparam.ECSParam.SmsVerify;
import com.yf.iaparam.UserAuthInfo;
import com.yf.iaparam.UserAuthInfo.LoginInfo;
import com.yf.iaparam.UserRegistInfo;
import com.yf.util.JacksonUtil;
import com.yf.util.OkHttpClientManager.Param;
import com.yf.util.OkHttpClientManager.UploadFileCallBack;
import com.yf.util.VersionCode;
import com.yf.util.WebServiceCall;

import java.io.File;
import java.util.HashMap;

/**
 * 备注说明：工程中所有需要调用的通用webservice放于此类，有一些特殊模块的webservice调用建立单独的service
 */
public class ECSService {
	// webservice名称
	private static final String DEV_WEB_SERVICE = "devicewebservice";
	/**
	 * The five service names are always the first argument of a webservice call below, so the
	 * service constant and the API constant together pick the remote operation.
	 */
	private static final String USER_WEB_SERVICE = "userwebservice";
	private static final String CP_WEB_SERVICE = "cpwebservice";
	private static final String SYS_WEB_SERVICE = "syswebservice";
	private static final String PLAYER_WEB_SERVICE = "playerwebservice";
	// 请求参数名
	private static final String SESSION_ID = "sessionId";
	// api 名称
	private static final String GET_ALL_DEVICE_LIST_METHOD = "getAllDevInfoList";
	/**
	 * Only the string value of each API constant is sent, never the constant's name; for example
	 * GET_APK_LATES_INFO sends getApkLatestInfo and SESSDIONID_IS_EXPIRED sends sessionIsExpired.
	 */
	private static final String GET_ALL_GATEWAY_INFO_LIST_METHOD = "getAllGatewayInfoList";
	private static final String GET_CP_ATTACHED_DEV_METHOD = "getCpAttachedDev";
	private static final String GET_CONCERN_PERSON_METHOD = "getConcernPerson";
	private static final String UPDATE_CONCERN_PERSON_METHOD = "updateConcernPerson";
	private static final String UPDATE_CONCERN_PERSON_PARAM_METHOD = "updateConcernPersonParam";
	private static final String UPDATE_DEVICE_METHOD = "updateDevice";
	private static final String GET_MANUFACT_DEVICE_METHOD = "getManufactDev";
	private static final String GET_GATEWAY_ATTACHED_DEVICE_LIST_METHOD = "getGatewayAttachedDevList";
	private static final String GET_SLEEP_SIMPLE_REPORT_METHOD = "getSleepBriefReport";
	private static final String GET_JPUSH_MSG_LIST_METHOD = "getJPushMsgList";
	private static final String GET_UNREAD_JPUSH_MSG_COUNT_METHOD = "getUnreadJPushMsgCount";
	private static final String GET_GATEWAY_BIND_DEV_BY_TYPE_METHOD = "getGatewayBindDevByType";
	private static final String USER_REG_METHOD = "userRegister";
	private static final String AUTH_METHOD = "authenticate";
	private static final String GET_DEVICE_LIST_BY_TYPE_METHOD = "getDevListByType";
	private static final String GET_CP_DEVICE_LIST_METHOD = "getUserCpDevList";
	private static final String GET_STB_LIST_BY_CAMERAID_METHOD = "getSTBListByCameraId";
	private static final String GET_STB_LIST_BY_CPID_METHOD = "getSTBListByCpId";
	private static final String GET_DEV_ALARM_SETTING_METHOD = "getDevAlarmSetting";
	private static final String UPDATE_DEV_ALARM_SETTING_METHOD = "updateDevAlarmSetting";
	private static final String UPDATE_DEVICE_ATTACH_STATE_METHOD = "updateDeviceAttachState";
	private static final String BIND_DEV_TO_GATEWAY_METHOD = "bindDevToGateway";
	private static final String PUT_NEAR_BLE_CP_HEALTH_DATA = "putNearBleCpHealthData";
	private static final String PUT_PLAYER_CP_METHOD = "putPlayerCp";
	private static final String PUT_PLAYER_CAMERA_METHOD = "putPlayerCamera";
	private static final String USER_LOG_OUT_METHOD = "userLogOut";
	private static final String GET_DEV_LATEST_DATA = "getDevLatestData";
	private static final String GET_VG_P2P_KEY = "getVGP2pKey";
	private static final String UPDATE_USER_PASSWORD = "updateUserPassword";
	/**
	 * This value starts with upper-case SMS, unlike the other API names, and is sent exactly as
	 * written.
	 */
	private static final String SMS_UPDATE_USER_PASSWORD = "SMSUpdateUserPassword";
	
	private static final String GET_TOKEN = "getToken";
	
	private static final String IS_REGIST = "isRegisted";

	private static final String GET_CONTRACT = "getContract";

	private static final String IS_SUPPORTAPI = "isSupportedAPI";

	private static final String SESSDIONID_IS_EXPIRED = "sessionIsExpired";

	private static final String GET_LATEST_SMB_PER_MINUTE_RECORD = "getLatestSmbPerMinuteRecord";
	
	private static final String GET_SMB_PER_MINUTE_RECORD = "getSmbPerMinuteRecord";
	
	private static final String LOGIN = "login";
	private static final String PUT_JPUSH_REGID = "putJpushRegId";

	private static final String LOGIN_WO_JPUSH_REGID = "loginWOJpushRegId";

	private static final String GET_PLAYER_IOTC_KEY = "getPlayerIotcKey";

	private static final String GET_APK_LATES_INFO = "getApkLatestInfo";
	
	private static final String GET_SMB_DEV_CONNECT_STATE = "getSmbDevConnectStatus";

	private static final String GET_DEV_UPGRADE_INFO_LIST = "getDevUpgradeInfoList";

	private static final String SYNC_USER_DATA = "syncUserData";

	private static final String MARK_JPUSH_MSG_READ_TAG_METHOD = "markJPushMsgReadTag";
	
	private static final String UPDATE_USER_DETAIL="updateUserDetail"; //完善用户信息
	
	private static final String GET_USERDETAIL="getUserDetail"; //获取用户信息
	
	private static final String UPLOAD_THUMB="uploadThumb"; //上传头像

	private static final String GET_CP_DEV_HISTORY_DATA = "getCpDevHistoryData";

	private static final String SUBMIT_FEEDBACK = "submitFeedback";

	/**
	 * Every method that turns a parameter object into JSON uses this one Gson, read once from
	 * ObjPools when the class is initialized. The exceptions are isSupportCheckAPI and
	 * getVersionInfo, which use JacksonUtil.
	 */
	static Gson _gson=ObjPools.getGson();

	/**
	 * Created once at class initialization with the MyApp.app context as it is at that moment,
	 * then shared by every static method, so all requests go through this single instance.
	 */
	static WebServiceCall webservice = new WebServiceCall(MyApp.app);

	/**
	 * Declared after the two shared instances but still a constant, and only getDevDataList uses
	 * it.
	 */
	private static final String GET_DEV_DATA_LIST = "getDevDataList";

	//  webservice开始--------------------------------------------------------------------------------------------------

	/**
	 * 获取设备升级信息列表
	 *
	 * @return
	 */
	public static String getDevUpgradeInfoList(String sessionId) {
		// Only the session id is sent, and the upgrade list comes back as the raw String from
		// POSTSYNC with no parsing here; most methods below follow this same pattern.
		Param p1 = new Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_DEV_UPGRADE_INFO_LIST, p1);
	}

	/**
	 * 获取用户未读极光消息数量
	 */
	public static String getUnreadJPushMsgCount(String sessionId) {
		// The count is returned as the server's response text, not as a number, so the caller has
		// to parse it.
		Param p1 = new Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_UNREAD_JPUSH_MSG_COUNT_METHOD, p1);
	}

	/**
	 * 获取用户极光消息列表
	 */
	public static String getJPushMsgList(String sessionId) {
		// Without a starting id the request carries only sessionId; the two-argument overload
		// below uses the same API name.
		Param p1 = new Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_JPUSH_MSG_LIST_METHOD, p1);
	}

	/**
	 * 分批次获取极光通知（包括系统消息和健康通知）
	 * 
	 * @param sessionId
	 * @param jpushMsgId
	 *            （启始id)
	 * @return
	 */
	public static String getJPushMsgList(String sessionId, String jpushMsgId) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// Only this extra jpushMsgId parameter tells the request apart from the one-argument
		// overload, so the server can return a batch starting at that id.
		Param p2 = new Param("jpushMsgId", jpushMsgId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_JPUSH_MSG_LIST_METHOD, p1, p2);
	}

	/**
	 * 标记一组极光消息已读
	 *
	 * @param sessionId
	 * @param markStr
	 * @return
	 */
	public static String markJPushMsgHaveRead(String sessionId, String markStr) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// markStr is forwarded as given under markJPushMsgJson, so the caller builds the JSON
		// describing which messages to mark.
		Param p2 = new Param("markJPushMsgJson", markStr);
		return webservice.POSTSYNC(USER_WEB_SERVICE, MARK_JPUSH_MSG_READ_TAG_METHOD, p1, p2);
	}

	/**
	 * 为设备分配被看护人
	 */
	public static String updateDeviceAttachState(SetDeviceToConcernPerson sDevice) {
		// The whole SetDeviceToConcernPerson object is serialized with Gson into one JSON string
		// and sent as the only parameter; no separate sessionId is added.
		String json = _gson.toJson(sDevice);
		Param p1 = new Param("setDeviceToConcernPerson", json);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, UPDATE_DEVICE_ATTACH_STATE_METHOD, p1);
	}

	/**
	 *  用户通过账号密码进行身份认证，获取会话id
	 *
	 * @param authInfo
	 * @return 用户会话id
	 */
	public static String authenticate(UserAuthInfo authInfo) {
		// The Gson JSON of UserAuthInfo goes out as userJson, and the session id the doc mentions
		// is whatever raw String the server answers with.
		String json = _gson.toJson(authInfo);
		Param p1 = new Param("userJson", json);
		return webservice.POSTSYNC(USER_WEB_SERVICE, AUTH_METHOD, p1);
	}

	/**
	 * 用户注册用户
	 * 
	 * @param userInfo
	 * @return 注册用户信息
	 */
	public static String register(UserRegistInfo userInfo, SmsVerify smsVerify) {
		// The user info and the SMS verification are serialized separately and sent as two
		// parameters rather than as one combined JSON document.
		String userJson = _gson.toJson(userInfo);
		String smsJson = _gson.toJson(smsVerify);
		Param p1 = new Param("userJosn", userJson); // 注意接口的参数名就是userJosn
		Param p2 = new Param("smsVerifyJson", smsJson);
		return webservice.POSTSYNC(USER_WEB_SERVICE, USER_REG_METHOD, p1, p2);
	}

	/**
	 * 用户获取绑定过的被看护人
	 */
	public static String getConcernPerson(String sessionId) {
		// Only the session id is sent; the service works out the user from it.
		Param p1 = new Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_CONCERN_PERSON_METHOD, p1);
	}

	/**
	 * 被看护人获取自己绑定过的设备
	 */
	public static String getCpAttachedDev(GetCpAttachedDev cpAttachedDev) {
		// Goes to the cp service, not the user service, and carries only the serialized
		// GetCpAttachedDev.
		String json = _gson.toJson(cpAttachedDev);
		Param p1 = new Param("getCpAttachedDev", json);
		return webservice.POSTSYNC(CP_WEB_SERVICE, GET_CP_ATTACHED_DEV_METHOD, p1);
	}

	/**
	 * 被看护人对设备绑定的人进行更新
	 * 
	 * @param concernPerson
	 * @return
	 */
	public static String updateConcernPerson(SetUserConcernPerson concernPerson) {
		// The serialized SetUserConcernPerson is the single parameter, sent to the cp service.
		String json = _gson.toJson(concernPerson);
		Param p1 = new Param("setUserConcernPersonJson", json);
		return webservice.POSTSYNC(CP_WEB_SERVICE, UPDATE_CONCERN_PERSON_METHOD, p1);
	}

	/**
	 * 更新被看护人参数信息
	 */
	public static String updateConcernPersonParam(String sessionId, String cpId, String paramName, String param) {
		// All four values are sent side by side as plain strings, so any non-string setting has to
		// be converted to text by the caller before this call.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("cpId", cpId);
		Param p3 = new Param("paramName", paramName);
		Param p4 = new Param("param", param);
		return webservice.POSTSYNC(CP_WEB_SERVICE, UPDATE_CONCERN_PERSON_PARAM_METHOD, p1, p2, p3, p4);
	}

	/**
	 * 获取最新版本信息
	 * 
	 * @return
	 */
	public static String getLaestVerion(String proName) {
		// No session id is needed; the product name goes out under the key appName to the sys
		// service.
		Param p1 = new Param("appName", proName);
		return webservice.POSTSYNC(SYS_WEB_SERVICE, GET_APK_LATES_INFO, p1);
	}

	/**
	 * 获取iotc参数
	 * 
	 * @return
	 */
	public static String getPlayerIotcKey(String playerId, String password) {
		// playerId and password are sent to the player service with no session id.
		Param p1 = new Param("playerId", playerId);
		Param p2 = new Param("password", password);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, GET_PLAYER_IOTC_KEY, p1, p2);
	}
	
	public static String updateUserDetail(UserDetail userDetail,String sessionId){
		// The JSON parameter is built and passed before sessionId here, the reverse of most
		// methods in this class.
		String userDetailJson=_gson.toJson(userDetail);
		Param userDetailJsonParam=new Param("userDetailJson",userDetailJson);
		Param sessionIdParam=new Param(SESSION_ID,sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, UPDATE_USER_DETAIL, userDetailJsonParam,sessionIdParam);
	}
	
	public static String updateDevice(String sessionId,String devJson){
		// devJson must already be a JSON string, unlike updateDeviceAttachState, which serializes
		// an object itself.
		Param sessionIdParam=new Param(SESSION_ID,sessionId);
		Param devJsonParam=new Param("devJson",devJson);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, UPDATE_DEVICE_METHOD, sessionIdParam,devJsonParam);
	}
	
	public static String getUserDetail(String sessionId){
		// Only the session id is sent, and the user's detail comes back as the raw response text.
		Param sessionIdParam=new Param(SESSION_ID,sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_USERDETAIL,sessionIdParam);
	}

	/**
	 * 获取所有设备
	 */
	public static String getAllDevInfoList(String sessionId) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// The result is held in a local only so it can be returned; no checking or parsing is
		// added.
		String result = webservice.POSTSYNC(DEV_WEB_SERVICE, GET_ALL_DEVICE_LIST_METHOD, p1);
		return result;
	}

	/**
	 * 获取所有ipc设备
	 */
	public static String getAllGatewayInfoList(String sessionId) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// Same pattern as getAllDevInfoList, with only the API name changed.
		String result = webservice.POSTSYNC(DEV_WEB_SERVICE, GET_ALL_GATEWAY_INFO_LIST_METHOD, p1);
		return result;
	}

	/**
	 * 获取能够分配的设备
	 * 
	 * @param devType
	 * @return
	 */
	public static String getDevListByType(String devType) {
		// devType is sent under the key getListByType, and no session id is included.
		Param p1 = new Param("getListByType", devType);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_DEVICE_LIST_BY_TYPE_METHOD, p1);
	}

	/**
	 * 获取用户的被看护人设备列表
	 * 
	 * @param sessionId
	 * @return
	 */
	public static String getUserCpDevList(String sessionId) {
		// Only the session id is sent; the list is for whichever user the session belongs to.
		Param p1 = new Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_CP_DEVICE_LIST_METHOD, p1);
	}

	/**
	 * 提交录像机与被看护人的操作
	 */
	public static String putPlayerCp(String sessionId, String playerCpOperJson) {
		// playerCpOperJson is passed through as given, so the caller builds the operation JSON.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("playerCpOperJson", playerCpOperJson);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, PUT_PLAYER_CP_METHOD, p1, p2);
	}

	/**
	 * 提交录像机与摄像机的操作
	 */
	public static String putPlayerCamera(String sessionId, String playerCameraOperJson) {
		// Same shape as putPlayerCp, with the camera operation JSON under playerCameraOperJson.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("playerCameraOperJson", playerCameraOperJson);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, PUT_PLAYER_CAMERA_METHOD, p1, p2);
	}

	/**
	 * 根据cpId获取录像机列表
	 * 
	 * @param sessionId
	 * @param cpId
	 * @return
	 */
	public static String getSTBListByCpId(String sessionId, String cpId) {
		// cpId travels as a plain string next to the session id.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("cpId", cpId);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, GET_STB_LIST_BY_CPID_METHOD, p1, p2);
	}

	/**
	 * 根据摄像机id获取录像机列表
	 */
	public static String getSTBListByCameraId(String sessionId, String cameraId) {
		// Same API family as getSTBListByCpId, but the filter key is cameraId.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("cameraId", cameraId);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, GET_STB_LIST_BY_CAMERAID_METHOD, p1, p2);
	}

	/**
	 * 获取VGP2p 代理对象
	 */
	public static String getVGP2pKey(String sessionId, String playerId) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// playerId is sent under the key devId on the device service, not on the player service.
		Param p2 = new Param("devId", playerId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_VG_P2P_KEY, p1, p2);
	}

	/**
	 * 获取厂商信息
	 */
	public static String getManufactDev(GetDev getDev) {
		// The GetDev object is serialized with Gson and sent as getDev, with no session id.
		String json = _gson.toJson(getDev);
		Param p1 = new Param("getDev", json);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_MANUFACT_DEVICE_METHOD, p1);
	}

	/**
	 * 获取网关所绑设备
	 * 
	 * @param deviceId
	 * @return
	 */
	public static String getGatewayAttachedDevList(String deviceId) {
		// The device id is sent under the key getGatewayAttachedDevList, the same text as the API
		// name, with no session id.
		Param p1 = new Param("getGatewayAttachedDevList", deviceId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_GATEWAY_ATTACHED_DEVICE_LIST_METHOD, p1);
	}

	/**
	 * 获取网关可绑定设备
	 * 
	 * @param sessionId
	 * @param gatewayId
	 * @param attachDevType
	 * @return
	 */
	public static String getGatewayBindDevByType(String sessionId, String gatewayId, String attachDevType) {
		// Three parameters are sent; gatewayId goes out under the key ipcId and attachDevType
		// under devType.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("ipcId", gatewayId);
		Param p3 = new Param("devType", attachDevType);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_GATEWAY_BIND_DEV_BY_TYPE_METHOD, p1, p2, p3);
	}

	/**
	 * 绑定设备到网关
	 */
	public static String bindDevToGateway(String sessionId, String bindDevToGateway) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// bindDevToGateway is already JSON and is forwarded as bindDevToGatewayJson.
		Param p2 = new Param("bindDevToGatewayJson", bindDevToGateway);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, BIND_DEV_TO_GATEWAY_METHOD, p1, p2);
	}

	/**
	 * 上报血压计，血糖仪等测量数据到服务器
	 * 
	 * @param sessionId
	 * @param data
	 * @return
	 */
	public static String putNearBleCpHealthData(String sessionId, String data) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// data is sent unchanged as dataJson; this method does no serialization or checking of the
		// measurement.
		Param param2 = new Param("dataJson", data);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, PUT_NEAR_BLE_CP_HEALTH_DATA, p1, param2);
	}

	/**
	 * 获取报警参数
	 * 
	 * @param sessionId
	 * @param devType
	 * @param devId
	 * @return
	 */
	public static String getDevAlarmSetting(String sessionId, String devType, String devId) {
		// devType and devId are sent together, so the query names both the kind of device and the
		// specific device.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("devType", devType);
		Param p3 = new Param("devId", devId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_DEV_ALARM_SETTING_METHOD, p1, p2, p3);
	}

	/**
	 * 设置报警参数
	 * 
	 * @param sessionId
	 * @param jsonParam
	 * @return
	 */
	public static String updateDevAlarmSetting(String sessionId, String jsonParam) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// jsonParam is forwarded unchanged, so the alarm settings JSON is built by the caller.
		Param p2 = new Param("updateDevAlarmSettingJson", jsonParam);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, UPDATE_DEV_ALARM_SETTING_METHOD, p1, p2);
	}

	/**
	 * 获取睡眠简易报告
	 */
	public static String getSleepBriefReport(String sessionId, String sleepReportParam) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// sleepReportParam is sent as getSleepBriefReportJson without changes.
		Param p2 = new Param("getSleepBriefReportJson", sleepReportParam);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_SLEEP_SIMPLE_REPORT_METHOD, p1, p2);
	}

	/**
	 * 获取最近测量数据
	 */
	public static String getDevLatestData(String sessionId, String devId, String startTime, String endTime) {
		// startTime and endTime are sent as strings exactly as given; their format and their order
		// are not checked here.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("cpId", devId);
		Param p3 = new Param("startTime", startTime);
		Param p4 = new Param("endTime", endTime);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_DEV_LATEST_DATA, p1, p2, p3, p4);
	}

	/**
	 * 获取设备数据列表
	 */
	public static String getDevDataList(String sessionId, String devId) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// Only the session id and devId are sent, and the result is whatever data list the server
		// returns.
		Param p2 = new Param("devId", devId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_DEV_DATA_LIST, p1, p2);
	}

	/**
	 * 获取历史测量数据
	 * 
	 * @param sessionId
	 * @param historyDataReq
	 * @return
	 */
	public static String getCpDevHistoryData(String sessionId, String historyDataReq) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// historyDataReq is already a JSON request string and is forwarded as
		// getCpDevHistoryDataReq.
		Param p2 = new Param("getCpDevHistoryDataReq", historyDataReq);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_CP_DEV_HISTORY_DATA, p1, p2);
	}

	/**
	 * 用户修改旧密码webservice
	 * @param oldUserAuthInfo
	 * @param newUserAuthInfo
	 * @param sessionId
	 * @return
	 */
	public static String updateUserPassword(UserAuthInfo oldUserAuthInfo, UserAuthInfo newUserAuthInfo, String sessionId) {
		// The old and new credentials are each serialized to their own JSON: the old ones go out
		// as userAuthInfoJson and the new ones as newUserAuthInfoJson, with the session id sent
		// last.
		String oldUserAuthInfoJson = _gson.toJson(oldUserAuthInfo);
		String newUserAuthInfoJson = _gson.toJson(newUserAuthInfo);
		Param p1 = new Param("userAuthInfoJson", oldUserAuthInfoJson);
		Param p2 = new Param("newUserAuthInfoJson", newUserAuthInfoJson);
		Param p3 = new Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, UPDATE_USER_PASSWORD, p1, p2, p3);
	}

	/**
	 * 短信修改密码
	 * @param newUserAuthInfo
	 * @param smsVerify 验证码信息
	 * @return
	 */
	public static String SMSUpdateUserPassword(UserAuthInfo newUserAuthInfo, SmsVerify smsVerify) {
		// No session id is sent here, only the new credentials and the SMS verification JSON. The
		// new credentials use the key userAuthInfoJson, which updateUserPassword uses for the old
		// ones.
		String newUserAuthInfoJson = _gson.toJson(newUserAuthInfo);
		String smsVerifyJson = _gson.toJson(smsVerify);
		Param p1 = new Param("userAuthInfoJson", newUserAuthInfoJson);
		Param p2 = new Param("smsVerifyJson", smsVerifyJson);
		return webservice.POSTSYNC(USER_WEB_SERVICE, SMS_UPDATE_USER_PASSWORD, p1, p2);
	}
	
	/**
	 * 获取token
	 * @param proMacAddr
	 * @return
	 */
	public static String getToken(String proMacAddr) {
		// Only proMacAddr is sent to the user service; no session id is involved.
		Param p1 = new Param("proMacAddr", proMacAddr);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_TOKEN, p1);
	}
	/**
	 * 判断用户名是否已被注册
	 * @param userName
	 * @return
	 */
	public static String isRegisted(String userName) {
		// This request is a GET, so the user name is appended to a query string starting with ?;
		// for a name abc the string is ?userName=abc, built by plain concatenation.
		String url="?userName="+userName;
		return webservice.GETSYNC(USER_WEB_SERVICE, IS_REGIST, url);
	}
	/**
	 * 获取协议webservice
	 * @return
	 */
	public static String getContract() {
		// The query is fixed as ?language=CN&platform=Android, so every call asks for the same
		// contract.
		String url="?language="+"CN"+"&platform="+"Android";
		return webservice.GETSYNC(SYS_WEB_SERVICE, GET_CONTRACT, url);
	}
	
	/**
	 * 检查手机是否支持优化的API
	 * @param apiSupportCheck
	 * @return
	 */
	public static String isSupportCheckAPI(ApiSupportCheck apiSupportCheck){
		// The object is serialized with JacksonUtil rather than the shared Gson, the same way
		// getVersionInfo serializes its ApiSupportCheck.
		String json = JacksonUtil.obj2Json(apiSupportCheck);
		Param p1 = new Param("apiSupportCheckJson", json);
		return webservice.POSTSYNC(SYS_WEB_SERVICE, IS_SUPPORTAPI, p1);
	}

	/**
	 * check account session is expired or not
	 * @param sessionId
	 * @return
	 */
	public static String sessionIsExpired(String sessionId) {
		// Only the session id is sent; the answer about expiry is the raw response String.
		Param p1=new Param(SESSION_ID,sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, SESSDIONID_IS_EXPIRED, p1);
	}
	/**
	 * user log out of application
	 * @param sessionId
	 * @return
	 */
	public static String userLogOut(String sessionId,String jpushRegistId) {
		// Both the session id and the push registration id go with the logout request.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("jpushRegId", jpushRegistId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, USER_LOG_OUT_METHOD, p1, p2);
	}
	/**
	 * 获取智能手环设备连接状态
	 * @param sessionId
	 * @param devId
	 * @return
	 */
	public static String getSmbDevConnectStatus(String sessionId,String devId){
		// The session id and devId go to the device service; the connection state is returned as
		// raw text.
		Param p1=new Param(SESSION_ID,sessionId);
		Param p2=new Param("devId",devId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_SMB_DEV_CONNECT_STATE, p1,p2);
	}
	/**
	 * 获取最近一条记步数据
	 * @param sessionId
	 * @param devId
	 * @return
	 */
	public static String getLatestSmbPerMinuteRecord(String sessionId,String devId){
		// Takes the same two parameters as getSmbDevConnectStatus, with only the API name changed.
		Param p1=new Param(SESSION_ID,sessionId);
		Param p2=new Param("devId",devId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_LATEST_SMB_PER_MINUTE_RECORD, p1,p2);
	}
	
	/**
	 * 获取记步数据集合
	 * @param sessionId
	 * @param devId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static String getSmbPerMinuteRecord(String sessionId,String devId,String startTime,String endTime){
		// This text variant and getNewSmbPerMinuteRecord send the same four parameters.
		Param p1=new Param(SESSION_ID,sessionId);
		Param p2=new Param("devId",devId);
		Param p3=new Param("startTime",startTime);
		Param p4=new Param("endTime",endTime);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_SMB_PER_MINUTE_RECORD, p1,p2,p3,p4);
	}

	/**
	 * 获取记步数据集合（接口二进制流）
	 * @param sessionId
	 * @param devId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static byte[] getNewSmbPerMinuteRecord(String sessionId,String devId,String startTime,String endTime){
		Param p1=new Param(SESSION_ID,sessionId);
		Param p2=new Param("devId",devId);
		Param p3=new Param("startTime",startTime);
		Param p4=new Param("endTime",endTime);
		// The client description JSON from getVersionInfo is added as apiSupportCheckJson, the one
		// parameter the text variant does not send.
		Param versionInfoParam=new Param("apiSupportCheckJson",getVersionInfo());
		// POSTSYNC_BYTES returns the response as a byte array instead of a String, and the API
		// name here is an inline literal rather than a constant.
		return webservice.POSTSYNC_BYTES(DEV_WEB_SERVICE, "getNewSmbPerMinuteRecord", p1,p2,p3,p4,versionInfoParam);
	}

	/**
	 * 同步用户数据(数据库)
	 * @param sessionId
	 * @param userName
	 */
	public static String syncUserData(String sessionId, String userName) {
		Param sessionIdParam = new Param(SESSION_ID, sessionId);
		Param userNameParam = new Param("userName", userName);
		// Both the session id and the user name are sent together.
		return webservice.POSTSYNC(USER_WEB_SERVICE, SYNC_USER_DATA, sessionIdParam,userNameParam);
	}

	/**
	 * 用户登录（客户端极光id是必需注册）
	 * @param loginInfo
	 * @return
	 */
	public static String login(LoginInfo loginInfo) {
		// login and loginWOJpushRegId send identical authInfoJson payloads; only the API name
		// differs, which tells the server whether a push id was registered.
		String json = _gson.toJson(loginInfo);
		Param p1 = new Param("authInfoJson", json);
		return webservice.POSTSYNC(USER_WEB_SERVICE, LOGIN, p1);
	}

	/**
	 * 用户注册极光推送ID
	 * @param sessionId
	 * @param jpushRegId
	 */
	public static String putJpushRegId(String sessionId,String jpushRegId) {
		Param p1 = new Param(SESSION_ID, sessionId);
		// The push registration id is tied to the session sent alongside it.
		Param p2 = new Param("jpushRegId", jpushRegId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, PUT_JPUSH_REGID, p1,p2);
	}

	/**
	 * 用户登录（客户端极光id注册失败跳过登录注册、消息接收）
	 * @param loginInfo
	 * @return
	 */
	public static String loginWOJpushRegId(LoginInfo loginInfo) {
		String json = _gson.toJson(loginInfo);
		Param p1 = new Param("authInfoJson", json);
		// Uses the same payload key as login, with the LOGIN_WO_JPUSH_REGID API name.
		return webservice.POSTSYNC(USER_WEB_SERVICE, LOGIN_WO_JPUSH_REGID, p1);
	}

	/**
	 * upload user account's portrait
	 * @param sessionId
	 * @param file
	 * @param uploadFileCallBack
	 */
	public static void uploadUserPortrait(String sessionId, File file, UploadFileCallBack uploadFileCallBack) {
		// Uploads use a HashMap of mixed values, with the session id as a String and the image as
		// a File under fileUpload, instead of a list of Param.
		HashMap<String, Object> params = new HashMap<>();
		params.put(SESSION_ID, sessionId);
		params.put("fileUpload", file);
		// Returns nothing, so the caller learns the outcome only through uploadFileCallBack.
		webservice.upLoadFile(USER_WEB_SERVICE, UPLOAD_THUMB, params, uploadFileCallBack);
	}

	/**
	 * upload care people's portrait
	 * @param sessionId
	 * @param cpId
	 * @param file
	 * @param uploadFileCallBack
	 */
	public static void uploadCpPortrait(String sessionId, String cpId, File file, UploadFileCallBack uploadFileCallBack) {
		// Uses the same UPLOAD_THUMB API as uploadUserPortrait; here the cp service and the extra
		// cpId key select the care person's portrait.
		HashMap<String, Object> params = new HashMap<>();
		params.put(SESSION_ID, sessionId);
		params.put("cpId", cpId);
		params.put("fileUpload", file);
		webservice.upLoadFile(CP_WEB_SERVICE, UPLOAD_THUMB, params, uploadFileCallBack);
	}

	/**
	 * 用户提交反馈消息
	 * @param sessionId
	 * @param contentType
	 * @param suggestion
	 * @param pngPath
	 */
	public static String submitFeedback(String sessionId, String contentType, String suggestion, String pngPath) {
		// All four values are sent as plain strings to the user service, with pngPath sent under
		// the key feedbackId.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("contentType", contentType);
		Param p3 = new Param("suggestion", suggestion);
		Param p4 = new Param("feedbackId", pngPath);
		return webservice.POSTSYNC(USER_WEB_SERVICE, SUBMIT_FEEDBACK, p1, p2, p3, p4);
	}

	/**
	 * Builds the client description that getNewSmbPerMinuteRecord sends: platform android, the SDK
	 * level, the client type qinkeshi_pro and the app's version name, turned into JSON with
	 * JacksonUtil.
	 */
	public static String getVersionInfo(){
		ApiSupportCheck apiSupportCheck=new ApiSupportCheck();
		apiSupportCheck.setPlatform("android");
		// SDK_INT is an int, so String.valueOf turns, for example, 29 into the text 29.
		apiSupportCheck.setPlatformVer(String.valueOf(Build.VERSION.SDK_INT));
		apiSupportCheck.setClientType("qinkeshi_pro");
		// The version name is read from MyApp.app on each call, so the JSON reflects the installed
		// app at call time.
		apiSupportCheck.setClientVer(VersionCode.getVerName(MyApp.app));
		return JacksonUtil.obj2Json(apiSupportCheck);
	}

	/**
	 * 根据设备id和指定日期获取设备当天数据报表
	 * @param sessionId
	 * @param devId
	 * @param date
	 * @return
	 */
	public static String getDayReportByDevIdDate(String sessionId,String devId,String date){
		// The date is passed through as a string, so its format is decided by the caller.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("devId", devId);
		Param p3 = new Param("date", date);
		// This API name is an inline literal rather than one of the constants above.
		return webservice.POSTSYNC(DEV_WEB_SERVICE, "getDayReportByDevIdDate", p1, p2,p3);
	}

	/**
	 * 根据设备id，按开始和结束时间查询设备历史数据统计结果
	 * @param sessionId
	 * @param devId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static String getStatisticsReportByDevId(String sessionId, String devId, String startTime, String endTime) {
		// The same four parameters as getSmbPerMinuteRecord, sent under a different inline API
		// name.
		Param p1 = new Param(SESSION_ID, sessionId);
		Param p2 = new Param("devId", devId);
		Param p3 = new Param("startTime", startTime);
		Param p4 = new Param("endTime", endTime);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, "getStatisticsReportByDevId", p1, p2,p3,p4);
	}

}
