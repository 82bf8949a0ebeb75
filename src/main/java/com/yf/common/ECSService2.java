/*
 * Wraps each backend endpoint in one static method that packs its arguments into named form fields
 * or a query string and hands them to a single shared WebServiceCall. Each request pairs a service
 * name such as userws, cpws, devicesrv or deviceQCSService with an endpoint name taken from the
 * constants or written inline. The reply is returned unchanged: as a String from most methods, as
 * a byte array from getNewSmbPerMinuteRecord, and only through a callback from the two portrait
 * uploads. Object arguments are turned into JSON first, by the shared Gson or, for version checks,
 * by JacksonUtil. Most requests carry a sessionId that the caller supplies on every call, since
 * the class keeps no session of its own.
 */
package com.yf.common;

import android.os.Build;

import com.google.gson.Gson;
import com.wf.global.MyApp;
import com.yf.domain.UserDetail;
import com.yf.iaparam.ECSParam;
import com.yf.iaparam.UserAuthInfo;
import com.yf.util.JacksonUtil;
import com.yf.util.OkHttpClientManager;
import com.yf.util.VersionCode;
import com.yf.util.WebServiceCall;

import java.io.File;
import java.util.HashMap;

/**
 * All members are static and the class is used without instances; the only state it keeps is the
 * shared webservice and Gson objects, which every method reads and none replaces.
 */
public class ECSService2 {

	/**
	 * Form field name of the session, sent by almost every request in this class.
	 */
	private static final String SESSION_ID = "sessionId";

	/**
	 * Endpoint names are passed verbatim as the second argument of GET, GETSYNC, POSTSYNC or
	 * upLoadFile, so a .json suffix, where present, is part of the name sent and has to match the
	 * server side exactly; getToken and getUserDetail, for example, include it, while authenticate
	 * does not.
	 */
	private static final String GET_TOKEN = "getToken.json"; // 获取token
	private static final String AUTH_METHOD = "authenticate"; // 用户认证
	private static final String USER_REG_METHOD = "userRegister.json"; // 用户注册
	private static final String IS_REGISTERED = "isRegistered.json"; // 判断用户是否已注册
	private static final String GET_CONCERN_PERSON_METHOD = "getConcernPerson.json"; // 取关注人列表
	private static final String GET_CP_ATTACHED_DEV_METHOD = "getCpAttachedDev.json"; // 取关注人已关联设备
	private static final String UPDATE_CONCERN_PERSON_METHOD = "updateConcernPerson.json"; // 管理关注人
	private static final String UPDATE_CONCERN_PERSON_PARAM_METHOD = "updateConcernPersonParam.json"; // 管理关注人参数
	private static final String GET_APK_LATES_INFO = "getApkLatestInfo"; // 获取APK最新版本信息
	private static final String GET_CONTRACT = "getContract";
	private static final String SESSION_ID_IS_EXPIRED = "sessionIsExpired.json"; // SESSION_ID过期判断
	private static final String IS_SUPPORTAPI = "isSupportedAPI"; // 判断当前版本是否过期
	private static final String BIND_DEV_TO_GATEWAY_METHOD = "bindDevToGateway";
	private static final String GET_GATEWAY_BIND_DEV_BY_TYPE_METHOD = "getGatewayBindDevByType";
	private static final String GET_VOICE_GATAWAY_P2PKEY = "getVoiceGatawayP2PKey";
	private static final String GET_ALL_GATEWAY_INFO_LIST_METHOD = "getAllGatewayInfoList";
	private static final String GET_DEV_UPGRADE_INFO_LIST = "getDevUpgradeInfoList";
	private static final String LOGIN = "login";

	// 获取所有设备列表(包括网关和挂接设备)
	private static final String GET_ALL_DEVICE_LIST_METHOD = "getAllDevInfoList";

	private static final String GET_GATEWAY_ATTACHED_DEVICE_LIST_METHOD = "getGatewayAttachedDevList"; // 查询网关的所有挂接设备
	private static final String GET_STB_LIST_BY_CPID_METHOD = "getSTBListByCpId"; // 根据关注人ID查询绑定的所有STB信息
	private static final String GET_STB_LIST_BY_CAMERAID_METHOD = "getSTBListByCameraId"; // 根据摄像头ID查询绑定的所有STB信息
	private static final String PUT_NEAR_BLE_CP_HEALTH_DATA = "putNearBleCpHealthData"; // put关注人血氧仪数据
	private static final String GET_SLEEP_SIMPLE_REPORT_METHOD = "getSleepBriefReport"; // get睡眠仪概要统计报告

	/**
	 * These public constants can be read from other classes, and several repeat the value of a
	 * private one further down, for example GET_DEV_LIST_BY_TYPE and
	 * GET_DEVICE_LIST_BY_TYPE_METHOD are both getDevListByType, so editing one of a pair leaves
	 * the other and its callers unchanged.
	 */
	public static final String GET_MANUFACT_DEV = "getManufactDev";
	public static final String UPLOAD_DEVICE_LOCATION_INFO = "uploadDeviceLocationInfo";
	public static final String OBTAIN_DEVICE_LOC_INFOS = "obtainDeviceLocInfos";
	public static final String GET_DEV_ALARM_SETTING = "getDevAlarmSetting"; // 获取设备报警相关设置
	public static final String UPDATE_DEV_ALARM_SETTING = "updateDevAlarmSetting"; // 更新设备报警相关设置
	public static final String UPDATE_DEVICE = "updateDevice"; // 新增,修改或删除设备接口
	public static final String GET_DEV_LIST_BY_TYPE = "getDevListByType"; // 根据用户和设备类型获取设备列表
	/**
	 * Same value as GET_ALL_DEVICE_LIST_METHOD, which is the constant getAllDevInfoList actually
	 * sends; a rename here alone would not change that request.
	 */
	public static final String GET_ALL_DEV_INFO_LIST = "getAllDevInfoList"; // 获取所有设备列表包括,网关、挂接设备和转发器
	public static final String UPDATE_DEVICE_ATTACH_STATE = "updateDeviceAttachState";// 更新用户的挂接设备状态
	public static final String GET_USER_CP_DEV_LIST = "getUserCpDevList.json";// 获取用户的关注人和设备列表
	/**
	 * Carries the .json suffix and is used by the four-argument getSleepBriefReport on devicesrv,
	 * while the two-argument overload sends GET_SLEEP_SIMPLE_REPORT_METHOD without the suffix to
	 * devicewebservice, so the two overloads reach different endpoints.
	 */
	public static final String GET_SLEEP_BRIEF_REPORT = "getSleepBriefReport.json";// 睡眠简单统计
	public static final String GET_STATISTICS_REPORT_BY_DEV_ID = "getStatisticsReportByDevId.json";// 睡眠分钟数据统计
	public static final String GET_DATAUSAGEINFO = "getDatausageInfo.json";

	private static final String PUT_JPUSH_REGID = "putJpushRegId";
	private static final String GET_USER_DETAIL = "getUserDetail.json"; // 查询用户帐户信息
	private static final String GET_PLAYER_IOTC_KEY = "getPlayerIotcKey"; // 获取IOTC视频播放密钥
	private static final String UPDATE_USER_DETAIL = "updateUserDetail.json";// 修改用户信息
	private static final String UPDATE_DEVICE_METHOD = "updateDevice";// 添加,删除,修改设备
	private static final String PUT_PLAYER_CP_METHOD = "putPlayerCp";
	private static final String PUT_PLAYER_CAMERA_METHOD = "putPlayerCamera";
	private static final String GET_CP_DEV_HISTORY_DATA = "getCpDevHistoryData";// 关注人设备的历史数据
	private static final String GET_DEV_DATA_LIST = "getDevDataList";// 测量设备历史数据
	private static final String GET_DEV_LATEST_DATA = "getDevLatestData";// 指定时间段内的最新数据
	private static final String UPLOAD_USER_PORTRAIT = "uploadUserPortrait.json";// 上传用户头像
	private static final String UPLOAD_CP_PORTRAIT = "uploadCpPortrait.json";
	private static final String SUBMIT_FEEDBACK = "submitFeedback.json";// 提意见反馈
	private static final String SYNC_USER_DATA = "syncUserData";// 同步用户数据
	private static final String USER_AUTHENTICATE = "userAuthenticate.json";// 用户认证接口
	private static final String UPDATE_USER_PASSWORD = "updateUserPassword.json";// 用户密碼修改接口
	private static final String SMS_UPDATE_USER_PASSWORD = "SMSUpdateUserPassword.json";
	private static final String UPDATE_DEVICE_ATTACH_STATE_METHOD = "updateDeviceAttachState";// 为关注人增加或解绑设备
	private static final String GET_DEVICE_LIST_BY_TYPE_METHOD = "getDevListByType"; // 根据用户ID和设备类型获取设备列表
	private static final String GET_MANUFACT_DEVICE_METHOD = "getManufactDev"; // 获取指定设备ID的制造商设备信息
	private static final String GET_LATEST_SMB_PER_MINUTE_RECORD = "getLatestSmbPerMinuteRecord.json"; // 获取指定设备ID的最新的睡眠记录
	private static final String GET_DEV_ALARM_SETTING_METHOD = "getDevAlarmSetting"; // 获取报警设备参数
	private static final String UPDATE_DEV_ALARM_SETTING_METHOD = "updateDevAlarmSetting";// 更新报警设备参数
	private static final String GET_CP_DEVICE_LIST_METHOD = "getUserCpDevList";
	private static final String GET_SMB_DEV_CONNECT_STATE = "getSmbDevConnectStatus"; // 获取睡眠仪设备连接状态
	private static final String GET_SMB_PER_MINUTE_RECORD = "getSmbPerMinuteRecord";// 获取睡眠仪每分钟数据
	private static final String GET_JPUSH_MSG_LIST_METHOD = "getJPushMsgList";

	private static final String SEARCH_JPUSH_MSG_LIST_METHOD = "searchJPushMsgList.json";
	private static final String GET_UNREAD_JPUSH_MSG_COUNT_METHOD = "getUnreadJPushMsgCount";
	private static final String MARK_JPUSH_MSG_READ_TAG_METHOD = "markJPushMsgReadTag";
	private static final String USER_LOG_OUT_METHOD = "userLogOut.json";
	/**
	 * Service names form the first argument of every request and choose which backend module
	 * receives the endpoint name; cpws, userws, syswebservice, playerwebservice and
	 * devicewebservice stay private to this class.
	 */
	private static final String CPWS = "cpws";
	private static final String SYS_WEB_SERVICE = "syswebservice";
	private static final String USER_WEB_SERVICE = "userws";
	/**
	 * Unlike the other service names these are public, so code outside this class can address
	 * devicesrv and the two QCS modules directly through webservice-style calls of its own.
	 */
	public static final String DEVICE_SERVICE = "devicesrv";
	public static final String QCS_DEVICE_SERVICE_NAME = "deviceQCSService";
	public static final String QCS_REL_SERVICE_NAME = "relQCSService";
	private static final String PLAYER_WEB_SERVICE = "playerwebservice";
	private static final String DEV_WEB_SERVICE = "devicewebservice";

	/**
	 * QCS endpoint names are used with deviceQCSService or relQCSService, and none of the methods
	 * that send them adds a sessionId field.
	 */
	public static final String QCS_UPDATE_WL_ALARM_DEVICES = "updateWLAlarmDevices";
	public static final String QCS_GET_WL_ALAEM_DEVICES = "getWLAlarmDevices";
	public static final String QCS_UPDATE_GW_DEV_REL = "updateGwDevRel";

	public static final String QCS_GET_CALL_GW = "getCallGw";
	public static final String QCS_GET_CALL_DEVICE = "getCallDevice";

	/**
	 * Created once during class initialization with whatever MyApp.app holds at that moment, so
	 * the application object needs to be assigned before anything first touches this class.
	 */
	static WebServiceCall webservice = new WebServiceCall(MyApp.app);
	/**
	 * Shared serializer taken from ObjPools; register, authenticate, login, updateConcernPerson,
	 * updateUserDetail, SMSUpdateUserPassword and the one-argument updateDeviceAttachState all
	 * render their objects with it, so its configuration decides the field names the server sees.
	 */
	static Gson _gson = ObjPools.getGson();

	public static String getDevUpgradeInfoList(String sessionId) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Only the session is sent, to devicewebservice; the reply string goes back untouched, so
		// parsing it and detecting an error reply are left to the caller, as in every String
		// method here.
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_DEV_UPGRADE_INFO_LIST, param0);
	}

	public static String getUnreadJPushMsgCount(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Session-only form like getJPushMsgList, but aimed at a different endpoint on userws.
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_UNREAD_JPUSH_MSG_COUNT_METHOD, param);
	}

	/**
	 * 获取所有推送消息
	 * 
	 * @param sessionId
	 * @return
	 */
	public static String getJPushMsgList(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// With no cursor field the server receives only the session; the overload below adds
		// jpushMsgId to request the next batch.
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_JPUSH_MSG_LIST_METHOD, param);
	}

	/**
	 * 分批获取所有推送消息
	 * 
	 * @param sessionId
	 * @param jpushMsgId
	 *            游标,消息ID
	 * @return
	 */
	public static String getJPushMsgList(String sessionId, String jpushMsgId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// jpushMsgId is passed on exactly as given; no null check is made here, unlike
		// searchJPushMsgList, which substitutes empty strings.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("jpushMsgId", jpushMsgId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_JPUSH_MSG_LIST_METHOD, param, param1);
	}

	/**
	 * 搜索推送消息
	 * 
	 * @param sessionId
	 * @param lastMsgTimeStamp
	 * @param searchToken
	 * @param searchPrioritys
	 * @return
	 */
	public static String searchJPushMsgList(String sessionId, String lastMsgTimeStamp, String searchToken,
			String searchPrioritys) {
		// A null timestamp or search token becomes an empty string so both fields are always
		// present in the form; a first search with no cursor therefore sends lastMsgTimeStamp as
		// an empty value.
		lastMsgTimeStamp = lastMsgTimeStamp == null ? "" : lastMsgTimeStamp;
		searchToken = searchToken == null ? "" : searchToken;
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("lastMsgTimeStamp", lastMsgTimeStamp);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("searchToken", searchToken);

		// searchPrioritys is optional in a different way: when null the field is left out
		// altogether rather than sent empty, so the request carries three fields instead of four.
		if (searchPrioritys == null) {
			return webservice.POSTSYNC(USER_WEB_SERVICE, SEARCH_JPUSH_MSG_LIST_METHOD, param, param1, param2);
		} else {
			OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("searchPrioritys", searchPrioritys);
			return webservice.POSTSYNC(USER_WEB_SERVICE, SEARCH_JPUSH_MSG_LIST_METHOD, param, param1, param2, param3);
		}

	}

	public static String markJPushMsgHaveRead(String sessionId, String markJPushMsgJson) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// The read marks arrive already serialized as JSON text and are forwarded untouched in a
		// single field next to the session.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("markJPushMsgJson", markJPushMsgJson);
		return webservice.POSTSYNC(USER_WEB_SERVICE, MARK_JPUSH_MSG_READ_TAG_METHOD, param, param1);
	}

	public static String updateDeviceAttachState(ECSParam.SetDeviceToConcernPerson param) {
		// The whole request object is rendered with Gson into one field, and no separate sessionId
		// field is added, unlike the five-argument overload further down, which posts its values
		// field by field to devicesrv instead of devicewebservice.
		String setDeviceToConcernPerson = _gson.toJson(param);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("setDeviceToConcernPerson",
				setDeviceToConcernPerson);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, UPDATE_DEVICE_ATTACH_STATE, param1);
	}

	public static String authenticate(UserAuthInfo param) {
		// Gson renders the UserAuthInfo object into the single userJson field, and nothing else is
		// sent with it.
		String userJson = _gson.toJson(param);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("userJson", userJson);
		return webservice.POSTSYNC(USER_WEB_SERVICE, AUTH_METHOD, param1);
	}

	// 用户注册
	public static String register(String userName, String encryptedName, String encryptedPwd, String userType,
			ECSParam.SmsVerify smsVerify) {

		// Only smsVerify is serialized, and Gson turns a null object into the text null; the other
		// four values go out as separate plain fields. No encryption happens in this method, so
		// encryptedName and encryptedPwd are sent exactly as passed.
		String smsVerifyJson = _gson.toJson(smsVerify);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("userName", userName);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("encryptedName", encryptedName);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("encryptedPwd", encryptedPwd);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("userType", userType);
		OkHttpClientManager.Param param5 = new OkHttpClientManager.Param("smsVerifyJson", smsVerifyJson);

		return webservice.POSTSYNC(USER_WEB_SERVICE, USER_REG_METHOD, param1, param2, param3, param4, param5);
	}

	// 取关注人列表
	public static String getConcernPerson(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_CONCERN_PERSON_METHOD, param);
	}

	// 管理关注人
	public static String updateConcernPerson(ECSParam.SetUserConcernPerson setUserConcernPerson) {
		String setUserConcernPersonJson = _gson.toJson(setUserConcernPerson);
		// Posts to cpws rather than userws, with the serialized object as the only field and no
		// separate session field.
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("setUserConcernPersonJson",
				setUserConcernPersonJson);
		return webservice.POSTSYNC(CPWS, UPDATE_CONCERN_PERSON_METHOD, param);
	}

	// 管理关注人参数
	public static String updateConcernPersonParam(String sessionId, String cpId, String name, String param) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("cpId", cpId);
		// The name argument goes out as paramName and param as param, so each call sets one named
		// parameter for the given cpId; changing two parameters takes two calls.
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("paramName", name);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("param", param);
		return webservice.POSTSYNC(CPWS, UPDATE_CONCERN_PERSON_PARAM_METHOD, param0, param1, param2, param3);
	}

	// 取关注人已关联设备
	public static String getCpAttachedDev(String sessionId, String cpId) {
		// Sent through GET rather than GETSYNC, with the query built by plain concatenation:
		// sessionId abc and cpId 7 yield ?sessionId=abc&cpId=7, and a null value appears as the
		// text null.
		return webservice.GET(CPWS, GET_CP_ATTACHED_DEV_METHOD, "?sessionId=" + sessionId + "&cpId=" + cpId);
	}

	// 获取APK Latest Version From Remote
	public static String getLaestVerion(String appName) {
		// Needs no session: appName alone is posted to syswebservice.
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("appName", appName);
		return webservice.POSTSYNC(SYS_WEB_SERVICE, GET_APK_LATES_INFO, param);
	}

	// 获取IOTC视频播放密钥
	public static String getPlayerIotcKey(String playerId, String password) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("playerId", playerId);
		// The player password is posted as a plain form field beside playerId; no session is
		// attached to this request.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("password", password);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, GET_PLAYER_IOTC_KEY, param, param1);
	}

	// 修改/设置用户信息(updateUserDetail.json)
	public static String updateUserDetail(UserDetail userDetail, String sessionId) {
		// The full UserDetail object is serialized with Gson and sent before the session field in
		// the same form.
		String userDetailJson = _gson.toJson(userDetail);
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param("userDetailJson", userDetailJson);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, UPDATE_USER_DETAIL, param0, param1);
	}

	// 添加,删除,修改设备(updateDevice)
	public static String updateDevice(String sessionId, String updateDeviceJson) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// The caller builds the device JSON; it is sent as devJson to devicewebservice, whereas
		// the seven-argument overload further down posts separate fields to devicesrv.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devJson", updateDeviceJson);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, UPDATE_DEVICE_METHOD, param0, param1);
	}

	// 返回用户信息
	public static String getUserDetail(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_USER_DETAIL, param);
	}

	// 获取所有网关列表
	public static String getAllGatewayInfoList(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_ALL_GATEWAY_INFO_LIST_METHOD, param);
	}

	// 获取局域网网关P2P key
	public static String getVoiceGatawayP2PKey(String devId, String password) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("devId", devId);
		// The password argument travels under the field name devPwd; no session is attached, so
		// the device id and password make up the whole request.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devPwd", password);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_VOICE_GATAWAY_P2PKEY, param, param1);
	}

	// 查询网关的所有挂接设备
	public static String getGatewayAttachedDevList(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_GATEWAY_ATTACHED_DEVICE_LIST_METHOD, param);
	}

	public static String getGatewayBindDevByType(String sessionId, String ipcId, String devType) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("ipcId", ipcId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("devType", devType);
		// Three fields with no defaulting, so ipcId and devType are forwarded as given, null
		// included.
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_GATEWAY_BIND_DEV_BY_TYPE_METHOD, param, param1, param2);
	}

	// 网关(包括摄像头)绑定/解绑/关联设备
	public static String bindDevToGateway(String sessionId, String bindDevToGatewayJson) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// The bind, unbind or link instruction is prepared by the caller as JSON and forwarded as
		// one field with the session.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("bindDevToGatewayJson", bindDevToGatewayJson);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, BIND_DEV_TO_GATEWAY_METHOD, param, param1);
	}

	// put血氧仪测量值
	public static String putNearBleCpHealthData(String sessionId, String dataJson) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Measurement values arrive already encoded as JSON text and are posted unchanged with the
		// session.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("dataJson", dataJson);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, PUT_NEAR_BLE_CP_HEALTH_DATA, param, param1);
	}

	// Get睡眠仪报告概要
	public static String getSleepBriefReport(String sessionId, String sleepSimpleReportReq) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// This overload posts a prebuilt JSON request to devicewebservice; the four-argument
		// overload below sends separate devId, startTime and endTime fields to devicesrv instead.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("getSleepBriefReportJson",
				sleepSimpleReportReq);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_SLEEP_SIMPLE_REPORT_METHOD, param, param1);
	}

	// Put关注人的设备
	public static String putPlayerCp(String sessionId, String playerCpOperJson) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// The operation is described by caller-built JSON and posted to playerwebservice with the
		// session.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("playerCpOperJson", playerCpOperJson);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, PUT_PLAYER_CP_METHOD, param, param1);
	}

	// put摄像头
	public static String putPlayerCamera(String sessionId, String playerCameraOperJson) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Same pattern as putPlayerCp, but carrying camera operations under playerCameraOperJson.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("playerCameraOperJson", playerCameraOperJson);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, PUT_PLAYER_CAMERA_METHOD, param, param1);
	}

	// 查询所有绑定本关注人的STB
	public static String getSTBListByCpId(String sessionId, String cpId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Filters the set-top box list by cpId on playerwebservice; getSTBListByCameraId below
		// does the same by camera id.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("cpId", cpId);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, GET_STB_LIST_BY_CPID_METHOD, param, param1);
	}

	// 查询摄像头绑定的所有STB信息
	public static String getSTBListByCameraId(String sessionId, String cameraId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("cameraId", cameraId);
		return webservice.POSTSYNC(PLAYER_WEB_SERVICE, GET_STB_LIST_BY_CAMERAID_METHOD, param, param1);
	}

	// 获取指定关注人的指定时间段内的最新数据(getDevLatestData)
	public static String getDevLatestData(String sessionId, String devId, String startTime, String endTime) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("cpId", devId);
		// Time bounds are passed as strings with no parsing or format conversion here, so the
		// caller's text has to be in whatever format the server reads.
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("startTime", startTime);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("endTime", endTime);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_DEV_LATEST_DATA, param, param1, param2, param3);
	}

	// 测量设备历史数据
	public static String getDevDataList(String sessionId, String getDevDataListJson) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", getDevDataListJson);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_DEV_DATA_LIST, param, param1);
	}

	// 获取关注人设备历史设备数据信息(getCpDevHistoryData)
	public static String getCpDevHistoryData(String sessionId, String getCpDevHistoryDataReq) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// The history query is already serialized by the caller and sent as
		// getCpDevHistoryDataReq.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("getCpDevHistoryDataReq",
				getCpDevHistoryDataReq);
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_CP_DEV_HISTORY_DATA, param, param1);
	}

	// 修改密码(updateUserPassword)
	public static String updateUserPassword(String orginalEncryptedUserName, String orginalEncryptedPwd,
			String newEncryptedUserName, String newEncryptedPwd, String sessionId) {
		// Both old and new encrypted credentials are required. The session goes last.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("encryptedName", orginalEncryptedUserName);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("encryptedPwd", orginalEncryptedPwd);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("newEncryptedName", newEncryptedUserName);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("newEncryptedPwd", newEncryptedPwd);
		OkHttpClientManager.Param param5 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// All five values are forwarded as passed; this method neither validates nor encrypts the
		// old or new credentials.
		return webservice.POSTSYNC(USER_WEB_SERVICE, UPDATE_USER_PASSWORD, param1, param2, param3, param4, param5);
	}

	// 通过短信验证码修改密码(SMSUpdateUserPassword)
	public static String SMSUpdateUserPassword(String userName, String encryptedName, String encryptedPwd,
			String userType, ECSParam.SmsVerify smsVerify) {
		// Builds the same five fields in the same order as register, differing only in the
		// endpoint they are posted to.
		String smsVerifyJson = _gson.toJson(smsVerify);
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param("userName", userName);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("encryptedName", encryptedName);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("encryptedPwd", encryptedPwd);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("userType", userType);
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("smsVerifyJson", smsVerifyJson);
		return webservice.POSTSYNC(USER_WEB_SERVICE, SMS_UPDATE_USER_PASSWORD, param0, param1, param2, param3, param);
	}

	// 获取Token(getToken.json)
	public static String getToken(String sessionId) {
		// The argument is sent in the query string under the name uniqueId rather than sessionId,
		// through GETSYNC.
		return webservice.GETSYNC(USER_WEB_SERVICE, GET_TOKEN, "?uniqueId=" + sessionId);
	}

	// 获取用户是否已注册(isRegistered.json)
	public static String isRegistered(String userName) {
		// The user name is appended as given, so a user name u1 produces ?userName=u1 without
		// further encoding.
		return webservice.GETSYNC(USER_WEB_SERVICE, IS_REGISTERED, "?userName=" + userName);
	}

	// 获取合同(getContract())
	public static String getContract() {
		// Takes no arguments; language CN and platform Android are fixed in the query, so every
		// caller receives the same contract text.
		return webservice.GETSYNC(SYS_WEB_SERVICE, GET_CONTRACT, "?language=CN&platform=Android");
	}

	// 判断该接口是否适用于新旧App
	public static String isSupportCheckAPI(ECSParam.ApiSupportCheck apiSupportCheck) {
		// Serialized with JacksonUtil instead of the shared Gson, the same serializer
		// getVersionInfo uses for this ApiSupportCheck type.
		String apiSupportCheckJson = JacksonUtil.obj2Json(apiSupportCheck);
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param("apiSupportCheckJson", apiSupportCheckJson);
		return webservice.POSTSYNC(SYS_WEB_SERVICE, IS_SUPPORTAPI, param0);
	}

	// 判断SESSION_ID是否过期
	public static String sessionIsExpired(String sessionId) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Returns the raw server reply; deciding whether the session has expired from that text is
		// up to the caller.
		return webservice.POSTSYNC(USER_WEB_SERVICE, SESSION_ID_IS_EXPIRED, param0);
	}

	// 用户登出(userLogOut.json)
	public static String userLogOut(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Only the session is posted; nothing in this class is cleared afterwards, because the
		// class holds no session.
		return webservice.POSTSYNC(USER_WEB_SERVICE, USER_LOG_OUT_METHOD, param);
	}

	// 获取睡眠仪设备连接状态
	public static String getSmbDevConnectStatus(String sessionId, String devId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		// Asks devicesrv's sibling devicewebservice for one device's connection state, keyed by
		// devId and the session.
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_SMB_DEV_CONNECT_STATE, param, param1);
	}

	// 获取睡眠仪每分钟数据
	public static String getSmbPerMinuteRecord(String sessionId, String devId, String startTime, String endTime) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("startTime", startTime);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("endTime", endTime);
		// Text version of the per-minute query; getNewSmbPerMinuteRecord below takes the same four
		// values but returns bytes.
		return webservice.POSTSYNC(DEV_WEB_SERVICE, GET_SMB_PER_MINUTE_RECORD, param, param1, param2, param3);
	}

	// 获取睡眠仪每分钟数据(字节形式)
	public static byte[] getNewSmbPerMinuteRecord(String sessionId, String devId, String startTime, String endTime) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("startTime", startTime);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("endTime", endTime);
		// Adds a fifth field holding the JSON from getVersionInfo, which is rebuilt on every call
		// from the current SDK level and app version name.
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("apiSupportCheckJson", getVersionInfo());

		// POSTSYNC_BYTES hands back the body as a byte array, so decoding it is up to the caller.
		return webservice.POSTSYNC_BYTES(DEV_WEB_SERVICE, "getNewSmbPerMinuteRecord", param0, param1, param2, param3,
				param4);
	}

	// 同步用户数据(syncUserData),新旧版本同步数据接口
	public static String syncUserData(String sessionId, String oldUserName, String cpInfoArrayJson,
			String deviceArrayJson) {
		// Null arrays become empty strings so both fields are always sent; syncing devices only,
		// for example, posts cpInfo as an empty value and devInfo with the device JSON.
		cpInfoArrayJson = cpInfoArrayJson == null ? "" : cpInfoArrayJson;
		deviceArrayJson = deviceArrayJson == null ? "" : deviceArrayJson;

		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// The oldUserName argument is sent under the field name destUserName.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("destUserName", oldUserName);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("cpInfo", cpInfoArrayJson);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("devInfo", deviceArrayJson);
		return webservice.POSTSYNC(USER_WEB_SERVICE, SYNC_USER_DATA, param0, param1, param2, param3);
	}

	// 登录(login)
	public static String login(UserAuthInfo.LoginInfo authInfo) {
		String authInfoJson = _gson.toJson(authInfo);
		// LoginInfo is rendered with Gson into authInfoJson, the only field of this request, so no
		// session is attached.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("authInfoJson", authInfoJson);
		return webservice.POSTSYNC(USER_WEB_SERVICE, LOGIN, param1);
	}

	// 用户认证接口(userAuthenticate.json)
	public static String userAuthenticate(String token, String userName, String encryptedName, String encryptedPwd,
			String userType) {
		// token is sent in its own field before the same name and encrypted credential fields that
		// register uses, all forwarded as passed.
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param("token", token);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("userName", userName);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("encryptedName", encryptedName);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("encryptedPwd", encryptedPwd);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("userType", userType);
		return webservice.POSTSYNC(USER_WEB_SERVICE, USER_AUTHENTICATE, param0, param1, param2, param3, param4);
	}

	// 更新用户微信认证信息(updateWeixinAuthStatus.json)
	public static String updateWeixinAuthStatus(String token, String operation, String userWeixinUnionid) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, token);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("operation", operation);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("wxUnionid", userWeixinUnionid);
		// The endpoint name is written inline instead of as a constant, so it will not turn up
		// when searching the constants above.
		return webservice.POSTSYNC(USER_WEB_SERVICE, "updateWeixinAuthStatus.json", param0, param1, param2);
	}

	// 获取已授权的微信信息
	public static String getAuthorizedWxInfo(String token) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, token);
		// Inline endpoint name again; the token argument is the only field sent.
		return webservice.POSTSYNC(USER_WEB_SERVICE, "getAuthorizedWxInfo.json", param0);
	}

	public static String putJpushRegId(String sessionId, String jpushRegId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Registers the push id with the server under the jpushRegId field for the given session.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("jpushRegId", jpushRegId);
		return webservice.POSTSYNC(USER_WEB_SERVICE, PUT_JPUSH_REGID, param, param1);
	}

	/**
	 * 上传用户头像
	 * 
	 * @param sessionId
	 *            用户身份标识符 (必要)
	 * @param fileUpload
	 *            上传的文件 (必要)
	 * @param callBack
	 *            上传回调
	 */
	public static void uploadUserPortrait(String sessionId, File fileUpload,
			OkHttpClientManager.UploadFileCallBack callBack) {
		// Map values are typed Object so the File can sit beside the session string; the method
		// returns void, so the outcome reaches the caller only through callBack.
		HashMap<String, Object> maps = new HashMap<>();
		maps.put(SESSION_ID, sessionId);// sessionId
		maps.put("fileUpload", fileUpload); // (必要)

		webservice.upLoadFile(USER_WEB_SERVICE, UPLOAD_USER_PORTRAIT, maps, callBack);
	}

	public static void uploadCpPortrait(String sessionId, String cpId, File fileUpload,
			OkHttpClientManager.UploadFileCallBack callBack) {
		// HashMap iteration order is unspecified, so the order in which the three entries reach
		// upLoadFile is not fixed by this code; the upload goes to cpws, not userws.
		HashMap<String, Object> maps = new HashMap<>();
		maps.put(SESSION_ID, sessionId);// sessionId
		maps.put("cpId", cpId);
		maps.put("fileUpload", fileUpload); // (必要)
		webservice.upLoadFile(CPWS, UPLOAD_CP_PORTRAIT, maps, callBack);
	}

	// 用户提意见反馈接口(submitFeedback.json)
	public static String submitFeedback(String sessionId, String suggestionTitle, String suggestionContent,
			String userName) {
		// Four plain fields posted to userws; none is defaulted, so nulls are forwarded as they
		// are.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("contentType", suggestionTitle);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("suggestion", suggestionContent);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("feedbackId", userName);
		return webservice.POSTSYNC(USER_WEB_SERVICE, SUBMIT_FEEDBACK, param1, param2, param3, param4);
	}

	// 生成当前平台和App版本信息的Json
	public static String getVersionInfo() {
		// A fresh ApiSupportCheck is filled on every call, so the JSON always reflects the running
		// device and app.
		ECSParam.ApiSupportCheck apiSupportCheck = new ECSParam.ApiSupportCheck();
		apiSupportCheck.setPlatform("android"); // android .ios
		// SDK_INT is an int and is turned into text, so an SDK level of 30 is sent as "30".
		apiSupportCheck.setPlatformVer(String.valueOf(Build.VERSION.SDK_INT)); // 当前系统版本号
		apiSupportCheck.setClientType("qinkeshi_pro"); // qinkeshi(旧版本),qinkeshi_pro(新版本);
		// Reads the version name through the application object, so MyApp.app must already be set.
		apiSupportCheck.setClientVer(VersionCode.getVerName(MyApp.app)); // 当前App版本号
		// Serialized with JacksonUtil, matching isSupportCheckAPI; getNewSmbPerMinuteRecord embeds
		// this string as a form field.
		return JacksonUtil.obj2Json(apiSupportCheck);
	}

	// 获取设备指定日期的日报告
	public static String getDayReportByDevIdDate(String sessionId, String devId, String date) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("date", date);
		// The date is passed as a string with no checking; endpoint name and service are written
		// inline.
		return webservice.POSTSYNC(DEV_WEB_SERVICE, "getDayReportByDevIdDate", param0, param1, param2);
	}

	public static String setSmbDevParamConfig(String devId, String agcFlag, String ampNum, String keepAlivePktNum,
			String onBedThreshold, String bodyMoveThreshold, String turnOverThreshold) {
		// The five tuning values are optional: a null becomes an empty string so every field is
		// still sent, while devId and agcFlag are not defaulted; changing only agcFlag therefore
		// posts the other five as empty values.
		ampNum = (ampNum == null ? "" : ampNum);
		keepAlivePktNum = (keepAlivePktNum == null ? "" : keepAlivePktNum);
		onBedThreshold = (onBedThreshold == null ? "" : onBedThreshold);
		bodyMoveThreshold = (bodyMoveThreshold == null ? "" : bodyMoveThreshold);
		turnOverThreshold = (turnOverThreshold == null ? "" : turnOverThreshold);
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("agcFlag", agcFlag);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("ampNum", ampNum);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("keepAlivePktNum", keepAlivePktNum);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("onBedThreshold", onBedThreshold);
		OkHttpClientManager.Param param5 = new OkHttpClientManager.Param("bodyMoveThreshold", bodyMoveThreshold);
		OkHttpClientManager.Param param6 = new OkHttpClientManager.Param("turnOverThreshold", turnOverThreshold);
		// No session field is included; devId identifies the device on devicesrv.
		return webservice.POSTSYNC(DEVICE_SERVICE, "setSmbDevParamConfig", param0, param1, param2, param3, param4,
				param5, param6);
	}

	public static String getSmbDevParamConfig(String devId) {
		// A null devId still yields a query, ?devId=null, because Java string concatenation
		// renders null as text; the call uses GET, not GETSYNC.
		String _devId = "?devId=" + devId;
		return webservice.GET(DEVICE_SERVICE, "getSmbDevParamConfig", _devId);
	}

	// 为关注人关联挂接设备
	public static String updateDeviceAttachState(String sessionId, String cpId, String cpName, String devId,
			String modifyPerson) {
		// Posts separate fields to devicesrv, unlike the one-argument overload above, which sends
		// a single Gson object to devicewebservice; modifyPerson goes out under the name operator.
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("cpId", cpId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("cpName", cpName);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("devIdTypeMapJson", devId);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("operator", modifyPerson);
		return webservice.POSTSYNC(DEVICE_SERVICE, UPDATE_DEVICE_ATTACH_STATE_METHOD, param0, param1, param2, param3,
				param4);
	}

	/**
	 * 新增,更改,删除设备
	 * 
	 * @param sessionId
	 * @param type
	 *            0:新增1:修改2：删除
	 * @param operator
	 *            UID
	 * @param devId
	 *            设备号
	 * @param device
	 *            Json的对象
	 * @param gatewayId
	 *            网关的Id
	 * @param gatewayType
	 *            网关的类型
	 * @return
	 */
	public static String updateDevice(String sessionId, String type, String operator, String devId, String device,
			String gatewayId, String gatewayType) {
		// Only the four trailing values are defaulted, so a delete such as updateDevice(s, "2",
		// uid, "d1", null, null, null) sends device, gatewayId and gatewayType as empty strings;
		// sessionId, type and operator pass through unchanged.
		devId = (devId == null ? "" : devId);
		device = (device == null ? "" : device);
		gatewayId = (gatewayId == null ? "" : gatewayId);
		gatewayType = (gatewayType == null ? "" : gatewayType);

		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("type", type);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("operator", operator);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("device", device);
		OkHttpClientManager.Param param5 = new OkHttpClientManager.Param("gatewayId", gatewayId);
		OkHttpClientManager.Param param6 = new OkHttpClientManager.Param("gatewayType", gatewayType);
		// Posts the seven fields to devicesrv under updateDevice, the same endpoint name the
		// two-argument overload sends to devicewebservice.
		return webservice.POSTSYNC(DEVICE_SERVICE, UPDATE_DEVICE, param0, param1, param2, param3, param4, param5,
				param6);

	}

	public static String getManufactDev(String sessionId, String devId) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		// Looks up manufacturer data for one devId on devicesrv, with the session attached.
		return webservice.POSTSYNC(DEVICE_SERVICE, GET_MANUFACT_DEV, param0, param1);
	}

	// 根据用户ID和设备类型获取设备列表
	public static String getDevListByType(String sessionId, String type) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("type", type);
		// Sent to devicesrv; the type string is forwarded as given, with no check against known
		// device types.
		return webservice.POSTSYNC(DEVICE_SERVICE, GET_DEVICE_LIST_BY_TYPE_METHOD, param, param1);
	}

	// 获取所有设备列表(包括网关和挂接设备)
	public static String getAllDevInfoList(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Uses the private GET_ALL_DEVICE_LIST_METHOD, whose value equals the public
		// GET_ALL_DEV_INFO_LIST.
		return webservice.POSTSYNC(DEVICE_SERVICE, GET_ALL_DEVICE_LIST_METHOD, param);
	}

	/**
	 * 获取用户的关注人和设备列表
	 * @param sessionId
	 * @return
	 */
	public static String getUserCpDevList(String sessionId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// Posts to userws using the public .json constant GET_USER_CP_DEV_LIST rather than a
		// devicesrv endpoint.
		return webservice.POSTSYNC(USER_WEB_SERVICE, GET_USER_CP_DEV_LIST, param);
	}

	// GET报警设备参数
	public static String getDevAlarmSetting(String sessionId, String devType, String devId) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devType", devType);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("devId", devId);
		// devType and devId together select one device's alarm settings; both are forwarded as
		// given.
		return webservice.POSTSYNC(DEVICE_SERVICE, GET_DEV_ALARM_SETTING_METHOD, param0, param1, param2);
	}

	// 更新报警设备参数
	public static String updateDevAlarmSetting(String sessionId, String devType, String devId, String updateKey,
			String updateValue) {
		// Each call changes one setting: updateKey is sent as alarmKey and updateValue as
		// alarmValue, so updating two settings takes two calls.
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devType", devType);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("alarmKey", updateKey);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("alarmValue", updateValue);
		return webservice.POSTSYNC(DEVICE_SERVICE, UPDATE_DEV_ALARM_SETTING_METHOD, param0, param1, param2, param3,
				param4);
	}

	// 获取设备对讲信息
	public static String getDevKeySetting(String devId) {
		// No session is attached; devId alone forms the query string.
		return webservice.GETSYNC(DEVICE_SERVICE, "getDevKeySetting", "?devId=" + devId);
	}

	// update设备对讲信息
	public static String updateDevKeySetting(String sessionId, String operation, String devId, String keyCode,
			String userType, String calleeId, String calleeName) {
		// Only userType, calleeId and calleeName are defaulted to empty strings, so a null in
		// sessionId, operation, devId or keyCode is forwarded unchanged.
		userType = (userType == null ? "" : userType);
		calleeId = (calleeId == null ? "" : calleeId);
		calleeName = (calleeName == null ? "" : calleeName);

		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("operation", operation);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("keyCode", keyCode);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("userType", userType);
		OkHttpClientManager.Param param5 = new OkHttpClientManager.Param("calleeId", calleeId);

		OkHttpClientManager.Param param6 = new OkHttpClientManager.Param("calleeName", calleeName);
		return webservice.POSTSYNC(DEVICE_SERVICE, "updateDevKeySetting", param0, param1, param2, param3, param4,
				param5, param6);
	}

	// 判断用户是否有权限修改语音网关配置,sessionId和VId
	public static String hasModifyVgCfgPrivilege(String sessionId, String vId) {
		// Both values are concatenated into the query, e.g. sessionId s and vId v give
		// ?sessionId=s&vId=v.
		return webservice.GETSYNC(DEVICE_SERVICE, "hasModifyVgCfgPrivilege", "?sessionId=" + sessionId + "&vId=" + vId);
	}

	// Get睡眠仪报告概要
	public static String getSleepBriefReport(String sessionId, String devId, String startTime, String endTime) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("startTime", startTime);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("endTime", endTime);

		// Separate time-range fields to devicesrv with the .json endpoint, in contrast to the
		// JSON-request overload above.
		return webservice.POSTSYNC(DEVICE_SERVICE, GET_SLEEP_BRIEF_REPORT, param0, param1, param2, param3);
	}

	// 获取睡眠仪最新的每分钟数据
	public static String getLatestSmbPerMinuteRecord(String sessionId, String devId) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		// Takes only the session and devId; there is no time range, unlike getSmbPerMinuteRecord.
		return webservice.POSTSYNC(DEVICE_SERVICE, GET_LATEST_SMB_PER_MINUTE_RECORD, param, param1);
	}

	// 获取设备指定时间段的统计报告
	public static String getStatisticsReportByDevId(String sessionId, String devId, String startTime, String endTime) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("startTime", startTime);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("endTime", endTime);
		// Same four-field shape as the sleep brief report, aimed at the statistics endpoint on
		// devicesrv.
		return webservice.POSTSYNC(DEVICE_SERVICE, GET_STATISTICS_REPORT_BY_DEV_ID, param0, param1, param2, param3);
	}

	/**
	 * post : devicesrv/getDatausageInfo.json
	 * 
	 * @param sessionId
	 * @param devId
	 * @param method
	 * @return
	 */

	public static String getDeviceDatausage(String sessionId, String devId, String method) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("method", method);
		// Here method is an ordinary form field value sent to the server, not the endpoint name,
		// which is fixed as getDatausageInfo.json.
		return webservice.POSTSYNC(DEVICE_SERVICE, GET_DATAUSAGEINFO, param0, param1, param2);
	}

	/**
	 * get : devicesrv/getSmbAllEnv?sessionId=
	 * 
	 * @param sessionId
	 * @return
	 */
	public static String getSmbAllEnv(String sessionId) {
		// The session travels in the query string through GETSYNC rather than as a form field.
		return webservice.GETSYNC(DEVICE_SERVICE, "getSmbAllEnv", "?sessionId=" + sessionId);
	}

	// get : devicesrv/findSmbEnv?sessionId=&devId=
	public static String findSmbEnv(String sessionId, String devId) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		// The request is sent as a query string through GETSYNC, e.g. ?sessionId=s&devId=d, with
		// both values concatenated as given.
		return webservice.GETSYNC(DEVICE_SERVICE, "findSmbEnv", "?sessionId=" + sessionId + "&devId=" + devId);
	}

	/**
	 * post : devicesrv/updateSmbEnv
	 * 
	 * @param sessionId
	 * @param devId
	 * @param mattressMaterialType
	 * @param thicknessCm
	 * @param mattressSize
	 * @return
	 */
	public static String updateSmbEnv(String sessionId, String devId, String mattressMaterialType, String thicknessCm,
			String mattressSize) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("mattressMaterialType", mattressMaterialType);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("thicknessCm", thicknessCm);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("mattressSize", mattressSize);
		// Mattress values stay strings, so thicknessCm is neither converted nor range-checked
		// before posting.
		return webservice.POSTSYNC(DEVICE_SERVICE, "updateSmbEnv", param0, param1, param2, param3, param4);
	}

	/**
	 * post : devicesrv/deleteSmbEvn
	 * 
	 * @param sessionId
	 * @param datasouceId
	 * @return
	 */
	public static String deleteSmbEvn(String sessionId, String datasouceId) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// The datasouceId argument is posted under the field name smbEvnId.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("smbEvnId", datasouceId);
		return webservice.POSTSYNC(DEVICE_SERVICE, "deleteSmbEvn", param0, param1);
	}

	/**
	 * post : devicesrv/uploadDeviceLocationInfo
	 * 
	 * @param sessionId
	 * @param devId
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	public static String uploadDeviceLocationInfo(String sessionId, String devId, String latitude, String longitude) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("latitude", latitude);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("longitude", longitude);
		// Latitude and longitude are posted as the caller's strings, with no numeric parsing or
		// range check here.
		return webservice.POSTSYNC(DEVICE_SERVICE, UPLOAD_DEVICE_LOCATION_INFO, param0, param1, param2, param3);
	}

	/**
	 * post : devicesrv/obtainDeviceLocInfos
	 * 
	 * @param sessionId
	 * @param devIds
	 *            JsonArray
	 * @return
	 */
	public static String obtainDeviceLocInfos(String sessionId, String devIds) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param(SESSION_ID, sessionId);
		// devIds is expected as JSON array text and is forwarded unchanged.
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devIds", devIds);
		return webservice.POSTSYNC(DEVICE_SERVICE, OBTAIN_DEVICE_LOC_INFOS, param0, param1);
	}

	// 获取睡眠仪设备事件记录
	public static String getSmbDevEventRecord(String devIds) {
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("devIds", devIds);
		// No session is attached; devIds is the only field.
		return webservice.POSTSYNC(DEVICE_SERVICE, "getSmbDevEventRecord", param);
	}

	// POST /deviceQCSService/updateWLAlarmDevices
	public static String updateWLAlarmGw(String devId, String devName, String building, String floor, String room,
			String place, String devType, String action) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param("devId", devId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devName", devName);
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("building", building);
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("floor", floor);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("rooms",room);
		OkHttpClientManager.Param param5 = new OkHttpClientManager.Param("place", place);
		OkHttpClientManager.Param param6 = new OkHttpClientManager.Param("devType", devType);
		OkHttpClientManager.Param param7 = new OkHttpClientManager.Param("action", action);

		// Eight fields go to deviceQCSService with no session, all forwarded as passed.
		return webservice.POSTSYNC(QCS_DEVICE_SERVICE_NAME, QCS_UPDATE_WL_ALARM_DEVICES, param0, param1, param2, param3,
				param4, param5, param6, param7);
	}
	/**
	 * 
	 * @param devId 设备Id
	 * @param isAdded 是:1, 否:0
	 * @return
	 */
	public static String getWLAlarmGw(String devId, String isAdded) {
		// isAdded comes first in the query, so getWLAlarmGw("d1", "1") requests
		// ?isAdded=1&devId=d1.
		String _net = "?isAdded=" + isAdded + "&devId=" + devId;
		return webservice.GETSYNC(QCS_DEVICE_SERVICE_NAME, QCS_GET_WL_ALAEM_DEVICES, _net);

	}
	/**
	 * 修改关联或者子信息
	 * 
	 * @param gwId 网关Id
	 * @param devId  子设备Id
	 * @param gwRole  网关类型
	 * @param updateType  修改类型
	 * @param action  操作
	 * @return
	 */
	public static String updateGwDevRel(String gwId, String devId, int gwRole, String updateType,
			String action) {
		OkHttpClientManager.Param param0 = new OkHttpClientManager.Param("gwId", gwId);
		OkHttpClientManager.Param param1 = new OkHttpClientManager.Param("devId", devId);
		// gwRole is the only int parameter in the class and is turned into text, so 2 is sent as
		// "2"; the request goes to relQCSService.
		OkHttpClientManager.Param param2 = new OkHttpClientManager.Param("gwRole", String.valueOf(gwRole));
		OkHttpClientManager.Param param3 = new OkHttpClientManager.Param("updateType", updateType);
		OkHttpClientManager.Param param4 = new OkHttpClientManager.Param("action", action);
		return webservice.POSTSYNC(QCS_REL_SERVICE_NAME, QCS_UPDATE_GW_DEV_REL, param0, param1, param2, param3, param4);
	}
	/**
	 * 通过子的MAC地址获取网关的信息
	 * @param devMac
	 * @return
	 */
	public static String getCallGw(String devMac) {
		// The MAC is concatenated as given, so any separators in it are sent unchanged.
		String _net = "?devMac=" + devMac;
		return webservice.GETSYNC(QCS_DEVICE_SERVICE_NAME, QCS_GET_CALL_GW, _net);
	}
	/**
	 * 通过设备Id和设备类型获取呼叫设备信息
	 * @param devId
	 * @param devType
	 * @return
	 */
	public static String getCallDevice(String devId, String devType) {
		// devId and devType are joined into one query string, e.g. ?devId=d1&devType=t.
		String _net = "?devId=" + devId + "&devType=" + devType;
		return webservice.GETSYNC(QCS_DEVICE_SERVICE_NAME, QCS_GET_CALL_DEVICE, _net);
	}
	
	
}
