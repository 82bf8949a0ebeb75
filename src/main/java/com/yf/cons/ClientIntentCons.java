/*
 * Groups string keys and int codes into nested classes: broadcast actions, add-device types,
 * intent extra keys, map keys and tunnel message codes. The nested classes are inner classes but
 * hold only static final constants, so code uses them as ClientIntentCons.IntentKey.NAME without
 * any instance. These are compile-time constants, so their values are copied into the classes that
 * use them. Changing a value therefore needs every user recompiled, and a sender and receiver
 * built against different values will not match.
 */
package com.yf.cons;

public class ClientIntentCons {
	/**
	 * IntentFilters match these action strings exactly; every value in this group is distinct.
	 */
	public class BroadcastAction {
		public static final String RECV_SCREENSHOT_COMPLETE = "recv_screenshot_complete";
		public static final String UPDATE_MEDIA_SHOW = "update_media_show"; // 更新多媒体ui
		/**
		 * Receivers match on the string value, so it must stay exactly as written even where it
		 * differs from the constant name.
		 */
		public static final String REMOTE_DEV_REJECT_RECV = "remote_dev_deject_recv";
		public static final String REGISTER_COMPLETE = "register_complete";
		public static final String PHOTOGALLERY = "photo_gallery"; // 照片图库
		public static final String IOTC_IS_READY = "iotc_is_ready"; // ioTC
																	// 管道建立连接成功
		public static final String IOTC_IS_FAIL = "iotc_is_fail"; // ioTC
																	// 管道连接失败
		public static final String REMOTE_DEV_FILE_EXIST = "remote_dev_file_exist";
		public static final String SEND_FILE_FAIL = "send_file_fail";
		public static final String SEND_ALL_FILE_FINISH = "send_all_file_finish";
	}

	public class AddDeviceTypeParams {
		/**
		 * The three add-device types have distinct values, so a receiver can switch on them.
		 */
		public static final int ADD_DEVICE_TYPE_QR = 1;
		public static final int ADD_DEVICE_TYPE_BT = 2;
		public static final int ADD_DEVICE_TYPE_NONE = 3;
	}

	public class IntentKey {
		/**
		 * Extras keys are matched exactly and case-sensitively; two constants sharing one value
		 * would overwrite each other in the same Intent.
		 */
		public static final String INTENT_SCAN_QR = "scan_qr";
		public static final String INTENT_DEVICE_TYPE = "device_type";
		public static final String INTENT_DEVICE_ID = "device_id";
		public static final String INTENT_BT_MAC = "bluetooth_mac";
		public static final String INTENT_BT_NAME = "bluetooth_name";
		public static final String INTENT_BT_TYPE = "bt_type";
		public static final String INTENT_ADD_DEVICE_TYPE = "add_device_type";
		public static final String INTENT_ADDED_DEVICE_ID = "simple_added_dev_id";
		public static final String INTENT_ALARM_PARENT_ID = "simple_added_parent_alarm_dev_id";
		public static final String INTENT_IR_CTRL = "ir_ctrl";
		public static final String INTENT_SETTING_CTRL = "setting_ctrl";
		public static final String INTENT_SELECT_All_GATEWAY = "select_all_gateway";
		public static final String INTENT_KEY_USERDETAIL = "userdetail";
		public static final String INTENT_QR_DEV_ID = "qr_dev_id";
		public static final String INTENT_ADD_DEV_BY_QR = "add_dev_by_qr";
		public static final String INTENT_ACCOUNT = "account";
		public static final String INTENT_ACCOUNT_PWD = "account_pwd";
		public static final String INTENT_ACCOUNT_NAME = "account_name";
		public static final String INTENT_BLUETOOTH_DEVICE = "bluetooth_device";
		public static final String INTENT_DEVICE_OPT = "device_opt"; // 设备操作
		public static final String INTENT_DEVICE_OPT_SELECT = "device_opt_select"; // 设备操作
		public static final String INTENT_DEVICE_ADD_MODE = "device_add_mode";
		public static final String ADD_MODE_AUTO = "auto";
		public static final String ADD_MODE_MANUAL = "manual";
		public static final String INTENT_USERID = "UserId";
		public static final String INTENT_USER_NAME = "username";
		/**
		 * "userDetail" differs only in case from INTENT_KEY_USERDETAIL ("userdetail"), so the two
		 * are separate extras that cannot be used interchangeably.
		 */
		public static final String INTENT_USERDETAIL = "userDetail";
		public static final String INTENT_QUICK_ADD_DEVICE = "quick_add_device";
		public static final String INTENT_USER_ENTER_OLD_QKS = "user_enter_old_qks";
		public static final String INTENT_DEV_ID = "dev_id";
		public static final String INTENT_REMOTE_FILELIST = "remote_resp_list";
		public static final String INTENT_PHOTOLIST = "photo_list";
		public static final String INTENT_MEDIAFILE_LIST = "mediaFile_list";
		public static final String INTENT_CURRENT_MEDIA = "current_media"; // 当前设备的媒体
		public static final String INTENT_RECV_SCREENSHOT = "recv_screenshot";
		public static final String INTENT_RECV_SCREENSHOT_LEN = "recv_screenshot_len";
		public static final String INTENT_VG_CALL_BUNDLE = "vgcall";
		public static final String INTENT_VG_P2PKEY = "voicegataway_p2p_key";
		public static final String INTENT_VG_CALL_INFO = "vg_call_info";
		public static final String INTENT_VG_CALL_MSG_CONTENT = "vg_call_msg_content";
		public static final String INTENT_IS_VG_CALL_OUT = "is_vg_call_out";
		public static final String IS_ADD_DEV_PROCESS = "is_add_dev_process";
		public static final String KEY_FILE_ALBUM_INDEX = "file_album_index"; // 进入到图册列表界面
		public static final String INTENT_LAST_ACT = "last_act";
		public static final String INTENT_CP = "concern_person";
		public static final String INTENT_CP_ID_LIST = "cpIdList";
		public static final String INTENT_JUMP_FROM_PLAYFRAG = "jump_from_playfrag";
		public static final String INTENT_CP_ICON_RESID = "cpIconResId";
		public final static String INTENT_CP_ATTACHED_DEV_TYPE = "cp_attached_dev_type";
		public static final String INTENT_CP_HEALTH_DATA = "cp_health_data";
		public static final String INTENT_CONCERN_PERSON = "cp";
		public static final String INTENT_CONCERN_PERSON_ID = "cpId";
		public static final String INTENT_CONCERN_PERSON_NAME = "cpName";
		public static final String INTENT_CONCERN_PERSON_AGE = "cpAge";
		public static final String INTENT_CONCERN_PERSON_GENDER = "cpGender";
		public static final String INTENT_CONCERN_PERSON_HEIGHT = "cpHeight";
		public static final String INTENT_DEV_NO_BOUND = "dev_no_bound_cp"; // 该设备未绑定任何关注人
		public static final String INTENT_KEY_JUMP_GW_NAME = "jump_to_gw_name"; // 点击设备跳转到网关详情界面
		public static final String INTENT_GW_IS_RELAY = "isRelay";
		/**
		 * "BtMac" is a separate key from INTENT_BT_MAC ("bluetooth_mac"); a value put under one is
		 * not found under the other.
		 */
		public static final String INTENT_BTMAC = "BtMac";
		public static final String INTENT_KEY_STBID = "AlreadyPushSTBList";
		public static final String INTENT_HAMNATODYNAMOMETER_ID = "hamnatodynamometer_id";
		public static final String KEY_IS_VIEW_ALARM_MSG = "is_view_alarm_msg"; // 切换到推送界面
																				// 浏览某一条报警消息
		public static final String INTENT_KEY_GW_MAC = "gw_mac"; // 网关mac
		public static final String INTENT_BLE_SCALE_ID = "ble_scale_id";
		public static final String INTENT_KEY_GW_ROLE = "gw_role"; // 网关角色
		public static final String INTENT_KEY_BLE_ALIVE = "ble_alive";
		public static final String INTENT_KEY_HAS_CLAIM = "has_claim";
		public static final String INTENT_KEY_MODIFT_TYPE = "account_modify_type"; // 区分是手机还是邮箱的账户修改
		public static final String INTENT_KEY_PUSH_TO_PLAYER = "push_to_player"; // 是否是从推送界面跳转到播放界面
		public static final String INTENT_JUMP_TO_PUSHMSG_ACT = "jump_to_pushmsg_act"; // 是否是从关注人界面跳转到推送消息界面
		public static final String INTENT_KEY_PUSH_CP = "push_cp"; // 点击推送消息， 跳转到对应的CP关注人
		public static final String INTENT_KEY_PUSH_CAMERA = "push_camera"; // 点击推送消息，展开对应摄像头进行播放
		public static final String SCANNER_FUNCTION_TYPE = "function_type";
		/**
		 * This generic key is overwritten by any other extra named "result" in the same Intent.
		 */
		public static final String SCANNER_RESULT = "result";
	}

	public class MapIntent {
		/**
		 * "devId" is a different key from IntentKey's "dev_id", so a value must be read with the
		 * same constant that wrote it.
		 */
		public static final String MAP_DEV_ID = "devId";
		public static final String ONLY_SHOW_MAP = "OnlyShow";
	}

	public class IOTCTunnelReadyMessage {
		/**
		 * These message codes are 34 times 1 to 4, so all four are distinct from one another.
		 */
		public static final int MSG_IOTC_CONNECT_SUCCESS = 34;
		public static final int MSG_IOTC_FAIL = 68;
		public static final int MSG_IOTC_CONNECT_FAIL = 102;
		public static final int MSG_IOTC_OK = 136;
	}

}
