/*
 * Configures an alarm gateway over Bluetooth Low Energy: it connects to the MAC passed in the
 * intent, finds the gateway's write characteristic and turns on notifications, then lets the user
 * write or read settings one at a time or push them all at once. Clicks go through input checks
 * into writeBleValue, writeGetBleValue or controlDevByBle, and all three write to the same
 * characteristic through BleWrapper. Notifications that start with 119 go to the main-thread
 * handler, which parses them into the input fields, and single-byte notifications become success
 * or failure toasts. Values that arrive as GetSettingEvent are placed into the field picked by the
 * code last stored under GET_CURRENT_SETTING. Writes need service discovery to have set the write
 * characteristic first, and a 10-second timeout message guards the connection attempt.
 */
package com.yf.activity.callSystem.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wf.global.MyApp;
import com.wf.utils.T;
import com.wf.widget.NormalDialog;
import com.yf.activity.BaseActivity;
import com.yf.activity.bluetooth.BleWrapper;
import com.yf.activity.bluetooth.BleWrapperUiCallbacks;
import com.yf.activity.dm.AddedDevActivity;
import com.yf.common.DeviceManager;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.event.FinishBleActivityEvent;
import com.yf.event.GetSettingEvent;
import com.yf.iaparam.AppConstant;
import com.yf.qcsc.R;
import com.yf.util.AppUtils;
import com.yf.util.ByteUtils;
import com.yf.util.EcsStringUtils;
import com.yf.util.FindView;
import com.yf.util.SharedPreUtil;
import com.yf.util.TitleBuilderUtil;
import com.yf.view.CustomDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each view field below is bound by the FindView annotation to the layout id it names, so the
 * field name and the id must stay in step with activity_alarm_gw_setting.
 */
public class GwBleConfigActivity extends BaseActivity {
	@FindView(R.id.edit_alarm_gw_wifi_ssid)
	private EditText edit_alarm_gw_wifi_ssid;
	@FindView(R.id.edit_alarm_gw_wifi_pwd)
	private EditText edit_alarm_gw_wifi_pwd;
	@FindView(R.id.edit_alarm_gw_server_ip)
	private EditText edit_alarm_gw_server_ip;
	@FindView(R.id.edit_alarm_gw_server_ip2)
	private EditText edit_alarm_gw_server_ip2;
	@FindView(R.id.edit_alarm_gw_id)
	private EditText edit_alarm_gw_id;
	@FindView(R.id.edit_alarm_gw_phone1)
	private EditText edit_alarm_gw_phone1;
	@FindView(R.id.edit_alarm_gw_phone2)
	private EditText edit_alarm_gw_phone2;
	@FindView(R.id.edit_alarm_gw_phone3)
	private EditText edit_alarm_gw_phone3;
	@FindView(R.id.edit_alarm_gw_port)
	private EditText edit_alarm_gw_port;
	@FindView(R.id.edit_alarm_gw_port2)
	private EditText edit_alarm_gw_port2;
	@FindView(R.id.edit_alarm_gw_volume)
	private EditText edit_alarm_gw_volume;
	@FindView(R.id.edit_bind_caller)
	private EditText edit_bind_caller;

	@FindView(R.id.tv_alarm_gw_wifi_ssid)
	private TextView tv_alarm_gw_wifi_ssid;
	@FindView(R.id.tv_alarm_gw_wifi_pwd)
	private TextView tv_alarm_gw_wifi_pwd;
	@FindView(R.id.tv_alarm_gw_server_ip)
	private TextView tv_alarm_gw_server_ip;
	@FindView(R.id.tv_alarm_gw_server_ip2)
	private TextView tv_alarm_gw_server_ip2;
	@FindView(R.id.tv_alarm_gw_id)
	private TextView tv_alarm_gw_id;
	@FindView(R.id.tv_alarm_gw_phone1)
	private TextView tv_alarm_gw_phone1;
	@FindView(R.id.tv_alarm_gw_phone2)
	private TextView tv_alarm_gw_phone2;
	@FindView(R.id.tv_alarm_gw_phone3)
	private TextView tv_alarm_gw_phone3;
	@FindView(R.id.tv_alarm_gw_port)
	private TextView tv_alarm_gw_port;
	@FindView(R.id.tv_alarm_gw_port2)
	private TextView tv_alarm_gw_port2;
	@FindView(R.id.tv_alarm_gw_volume)
	private TextView tv_alarm_gw_volume;

	@FindView(R.id.tv_alarm_gw_wifi_ssid_get)
	private TextView tv_alarm_gw_wifi_ssid_get;
	@FindView(R.id.tv_alarm_gw_wifi_pwd_get)
	private TextView tv_alarm_gw_wifi_pwd_get;
	@FindView(R.id.tv_alarm_gw_server_ip_get)
	private TextView tv_alarm_gw_server_ip_get;
	@FindView(R.id.tv_alarm_gw_server_ip2_get)
	private TextView tv_alarm_gw_server_ip2_get;
	@FindView(R.id.tv_alarm_gw_port_get)
	private TextView tv_alarm_gw_port_get;
	@FindView(R.id.tv_alarm_gw_port2_get)
	private TextView tv_alarm_gw_port2_get;
	@FindView(R.id.tv_alarm_gw_phone1_get)
	private TextView tv_alarm_gw_phone1_get;
	@FindView(R.id.tv_alarm_gw_phone2_get)
	private TextView tv_alarm_gw_phone2_get;
	@FindView(R.id.tv_alarm_gw_phone3_get)
	private TextView tv_alarm_gw_phone3_get;
	@FindView(R.id.tv_alarm_gw_volume_get)
	private TextView tv_alarm_gw_volume_get;

	@FindView(R.id.btn_no_config)
	private Button btn_no_config;
	@FindView(R.id.btn_bt_no_mac)
	private Button btn_bt_no_mac;
	@FindView(R.id.btn_bt_back)
	private Button btn_bt_back;
	@FindView(R.id.btn_ble_config)
	private Button btn_ble_config;
	@FindView(R.id.btn_restart_dev)
	private Button btn_restart_dev;
	@FindView(R.id.btn_turn_off_light)
	private Button btn_turn_off_light;

	@FindView(R.id.btn_save_config)
	private Button btn_save_config;
	@FindView(R.id.btn_load_config)
	private Button btn_load_config;

	@FindView(R.id.btn_refresh_dev_config)
	private Button btn_refresh_dev_config;
	@FindView(R.id.btn_reset_bind)
	private Button btn_reset_bind;
	@FindView(R.id.btn_get_bind)
	private Button btn_get_bind;

	/**
	 * Reconnect prompt, shown only after a disconnect caused by the connect timeout. It is kept so
	 * that onPause can dismiss it and so that showReconnectBle does not stack a second copy.
	 */
	private CustomDialog reconnectBleDialog;

	/**
	 * Shared loading dialog. It is shown by connectBle and by the one-click config, and dismissed
	 * once services are found, when an input check fails, or when AutoConfigBleTask ends.
	 */
	private NormalDialog loadingDialog;

	/**
	 * Default server port written into the first port box by initWidget.
	 */
	private static final int PORT = 52020;
	/**
	 * Device id, type and MAC come from the intent extras in onCreate and are passed on unchanged
	 * when another screen is opened.
	 */
	private String _devId = null;
	private String _devType;
	private String _macAddress;
	/**
	 * True for a relay gateway. It hides the "added" title action and the no-config button, and
	 * picks the relay title text.
	 */
	private boolean _isRelayGw = false;// 是否是中转网关

	/**
	 * Created once in configBle with the callbacks below. Every write, connect and disconnect goes
	 * through it.
	 */
	private BleWrapper _bleWrapper = null;
	/**
	 * Stays null until uiAvailableServices finds the write/read characteristic, so any write
	 * before discovery passes null to BleWrapper.
	 */
	private BluetoothGattCharacteristic _BTGattCharacteristicWrite = null;

	/**
	 * Connection timeout in milliseconds; the MSG_ constants are the handler message kinds.
	 */
	private static final int BLE_CONNECT_TIMEOUT = 10 * 1000;
	private static final int MSG_BLE_CONNECT_TIMEOUT = 0x01;
	private static final int MSG_DATA_BACK = 0x02;
	// 标志位，如果连接超时则为true
	private boolean _isConnectTimeout = false;

	/**
	 * One listener serves every clickable view and the title bar, dispatching on view id. Most
	 * device actions first check judgeBleState and return quietly after a toast when the link is
	 * down.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The back button and the title's left arrow both just close the screen.
			case R.id.btn_bt_back:
			case R.id.iv_left:
				finish();
				break;
			case R.id.tv_right:
				// Title right text, only wired for non-relay gateways, opens the added-devices
				// list for this type and id.
				Intent intent = new Intent(GwBleConfigActivity.this, AddedDevActivity.class);
				intent.putExtra("device_type", _devType);
				intent.putExtra("simple_added_dev_id", _devId);
				startActivity(intent);
				break;
			case R.id.btn_bt_no_mac:
				finish();
				break;
			// One-click config: inputs are checked here on the UI thread, then written in the
			// background by AutoConfigBleTask.
			case R.id.btn_ble_config:
				if (!judgeBleState()) {
					return;
				}
				loadingDialog.showLoadingDialog2();
				// 读取输入框里的信息
				String inputWifiSsid = edit_alarm_gw_wifi_ssid.getText().toString();
				// Raw text is passed as typed; AutoConfigBleTask skips blank values and
				// writeBleValue does not trim.
				String inputWifiPwd = edit_alarm_gw_wifi_pwd.getText().toString();
				String inputServerIp1 = edit_alarm_gw_server_ip.getText().toString();
				String inputServerIp1Port = edit_alarm_gw_port.getText().toString();
				String inputServerIp2 = edit_alarm_gw_server_ip2.getText().toString();
				String inputServerIp2Port = edit_alarm_gw_port2.getText().toString();
				String inputPhone1 = edit_alarm_gw_phone1.getText().toString();
				String inputPhone2 = edit_alarm_gw_phone2.getText().toString();
				String inputPhone3 = edit_alarm_gw_phone3.getText().toString();
				String inputVolume = edit_alarm_gw_volume.getText().toString();

				// Empty volume is allowed and simply not sent. Otherwise it must be 1 to 3 digits
				// and at most 100, so "100" passes while "101" and "1000" fail. The regex is
				// checked first, so Integer.valueOf never sees non-digits.
				if (!inputVolume.equals("")) {
					if (!inputVolume.matches("\\d{1,3}") || Integer.valueOf(inputVolume) > 100) {
						T.showShort(getApplicationContext(), "音量错误");
						loadingDialog.dismiss();
						return;
					}
				}
				// 判断手机号格式
				if ((!inputPhone1.equals("") && !verifyPhone(inputPhone1))
						|| (!inputPhone2.equals("") && !verifyPhone(inputPhone2))
						|| (!inputPhone3.equals("") && !verifyPhone(inputPhone3))) {
					// Each phone is checked only when it is non-empty; a single bad number stops
					// the whole batch and hides the loading dialog.
					T.showShort(getApplicationContext(), "手机号格式错误");
					loadingDialog.dismiss();
					return;
				}
				// Argument order is a contract with AutoConfigBleTask.doInBackground, which maps
				// index 0 to 9 to fixed commands; reordering here sends values under the wrong
				// command.
				new AutoConfigBleTask().execute(inputWifiSsid, inputWifiPwd, inputServerIp1, inputServerIp1Port,
						inputServerIp2, inputServerIp2Port, inputPhone1, inputPhone2, inputPhone3, inputVolume);
				break;
			// Skips Bluetooth setup and hands MAC, id and type to AddAlarmGwActivity, then closes
			// this screen.
			case R.id.btn_no_config:
				Intent toBindMobileIntent = new Intent(GwBleConfigActivity.this, AddAlarmGwActivity.class);
				toBindMobileIntent.putExtra("bluetooth_mac", _macAddress);
				toBindMobileIntent.putExtra("device_id", _devId);
				toBindMobileIntent.putExtra("device_type", _devType);
				toBindMobileIntent.putExtra("jump_to_gw_name", true);
				startActivity(toBindMobileIntent);
				finish();
				break;
			// Per-field set/get pairs follow. A set writes the box's trimmed text with its
			// command. A get stores a code that onEventMainThread(GetSettingEvent) later uses to
			// pick the target box: "1" id, "2" SSID, "3" password, "4" IP, "5" port, "6" IP2, "7"
			// port2, "8" to "10" phones, "11" volume, "12" bound callers.
			case R.id.tv_alarm_gw_wifi_ssid:
				if (judgeBleState()) {
					setBTDevInfo(edit_alarm_gw_wifi_ssid, AppConstant.WIFI_SSID);
				}
				break;
			case R.id.tv_alarm_gw_wifi_ssid_get:
				if (judgeBleState()) {
					getBTDevInfo("2", AppConstant.WIFI_SSID_GET);
				}
				break;
			case R.id.tv_alarm_gw_wifi_pwd:
				if (judgeBleState()) {
					// A non-blank Wi-Fi password is also saved under "wifi_pwd" so initWidget can
					// prefill it next time; a blank one is neither saved nor sent.
					String writePwd = edit_alarm_gw_wifi_pwd.getText().toString();
					if (!EcsStringUtils.isNullorWhiteSpace(writePwd)) {
						SharedPreUtil.getInstance(GwBleConfigActivity.this).putString("wifi_pwd", writePwd.trim());
						setBTDevInfo(edit_alarm_gw_wifi_pwd, AppConstant.WIFI_PWD);
					}
				}
				break;
			case R.id.tv_alarm_gw_wifi_pwd_get:
				if (judgeBleState()) {
					getBTDevInfo("3", AppConstant.WIFI_PWD_GET);
				}
				break;
			case R.id.tv_alarm_gw_server_ip:
				if (judgeBleState()) {
					setBTDevInfo(edit_alarm_gw_server_ip, AppConstant.SERV_IP);
				}
				break;
			case R.id.tv_alarm_gw_server_ip_get:
				if (judgeBleState()) {
					getBTDevInfo("4", AppConstant.SERV_IP_GET);
				}
				break;
			case R.id.tv_alarm_gw_port:
				if (judgeBleState()) {
					setBTDevInfo(edit_alarm_gw_port, AppConstant.PORT_ID);
				}
				break;
			case R.id.tv_alarm_gw_port_get:
				if (judgeBleState()) {
					getBTDevInfo("5", AppConstant.PORT_ID_GET);
				}
				break;
			case R.id.tv_alarm_gw_server_ip2:
				if (judgeBleState()) {
					setBTDevInfo(edit_alarm_gw_server_ip2, AppConstant.SERV_IP2);
				}
				break;
			case R.id.tv_alarm_gw_server_ip2_get:
				if (judgeBleState()) {
					getBTDevInfo("6", AppConstant.SERV_IP2_GET);
				}
				break;
			case R.id.tv_alarm_gw_port2:
				if (judgeBleState()) {
					setBTDevInfo(edit_alarm_gw_port2, AppConstant.PORT_ID2);
				}
				break;
			case R.id.tv_alarm_gw_port2_get:
				if (judgeBleState()) {
					getBTDevInfo("7", AppConstant.PORT_ID2_GET);
				}
				break;
			// Phone writes prefix the slot digit "1", "2" or "3" to the number inside
			// setBTDevInfo_Phone.
			case R.id.tv_alarm_gw_phone1:
				if (judgeBleState()) {
					setBTDevInfo_Phone(edit_alarm_gw_phone1, AppConstant.PHONE, "1");
				}
				break;
			case R.id.tv_alarm_gw_phone1_get:
				if (judgeBleState()) {
					getBTDevInfo_Phone("8", AppConstant.PHONE_GET, "1");
				}
				break;
			case R.id.tv_alarm_gw_phone2:
				if (judgeBleState()) {
					setBTDevInfo_Phone(edit_alarm_gw_phone2, AppConstant.PHONE, "2");
				}
				break;
			case R.id.tv_alarm_gw_phone2_get:
				if (judgeBleState()) {
					getBTDevInfo_Phone("9", AppConstant.PHONE_GET, "2");
				}
				break;
			case R.id.tv_alarm_gw_phone3:
				if (judgeBleState()) {
					setBTDevInfo_Phone(edit_alarm_gw_phone3, AppConstant.PHONE, "3");
				}
				break;
			case R.id.tv_alarm_gw_phone3_get:
				if (judgeBleState()) {
					getBTDevInfo_Phone("10", AppConstant.PHONE_GET, "3");
				}
				break;
			case R.id.tv_alarm_gw_volume:
				// 对输入框进行限制
				try {
					// An empty or non-numeric box throws NumberFormatException and falls into the
					// catch below, which shows the same volume error. A number in 0 to 100 is
					// sent.
					int volume = Integer
							.valueOf(edit_alarm_gw_volume.getText().toString());
					if (volume < 0 || volume > 100) {
						T.showShort(getApplicationContext(), "音量错误");
					} else if (judgeBleState()) {
						setBTDevInfo(edit_alarm_gw_volume, AppConstant.VOLUME);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					T.showShort(getApplicationContext(), "音量错误");
				}
				break;
			case R.id.tv_alarm_gw_volume_get:
				// This read is sent without the judgeBleState check the other reads use.
				getBTDevInfo("11", AppConstant.VOLUME_GET);
				break;
			case R.id.tv_alarm_gw_id:
				if (judgeBleState()) {
					setBTDevInfo(edit_alarm_gw_id, AppConstant.BT_DEVICE_ID);
				}
				break;
			case R.id.tv_alarm_gw_id_get:
				if (judgeBleState()) {
					getBTDevInfo("1", AppConstant.BT_DEVICE_ID_GET);
				}
				break;
			case R.id.btn_turn_off_light:
				if (judgeBleState()) {
					controlDevByBle(AppConstant.TURN_OFF_LIGHT);
				}
				break;
			case R.id.btn_restart_dev:
				if (judgeBleState()) {
					controlDevByBle(AppConstant.RESTART_DEV);
				}
				break;
			case R.id.btn_reset_bind:
				// Clear-bound-callers passes a null code, so GET_CURRENT_SETTING keeps whatever
				// code the last read stored.
				getBTDevInfo(null, AppConstant.CLEAR_CALLER);
				break;
			// Code "12" makes the GetSettingEvent reply go through getBindCaller into
			// edit_bind_caller.
			case R.id.btn_get_bind:
				getBTDevInfo("12", AppConstant.READ_CALLER);
				break;
			case R.id.btn_refresh_dev_config:
				// 读取设备配置指令
				byte[] refreshDevConfig = {119};
				// The single byte 119 asks for the device configuration. Replies whose first byte
				// is 119 are routed to the handler by uiNewValueForCharacteristic.
				controlDevByBle(refreshDevConfig);
				break;
			case R.id.btn_save_config:
				saveDevConfig();
				break;
			case R.id.btn_load_config:
				loadDevConfig();
				break;
			default:
				break;
			}
		}
	};

	/** 蓝牙连接回调 */
	private BleWrapperUiCallbacks.Null callbacks = new BleWrapperUiCallbacks.Null() {

		// Connected: the pending timeout is cancelled so the handler will not force a disconnect.
		@Override
		public void uiDeviceConnected(BluetoothGatt gatt, BluetoothDevice device) {
			super.uiDeviceConnected(gatt, device);
			handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
		}

		// 当连接断开时
		@Override
		public void uiDeviceDisconnected(BluetoothGatt gatt, BluetoothDevice device) {
			// Any disconnect also cancels the timeout and closes the wrapper. connectBle calls
			// initialize again before the next connect.
			super.uiDeviceDisconnected(gatt, device);
			handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
			_bleWrapper.close();
			// 如果是连接超时造成的断连，显示是否重连弹框
			if (_isConnectTimeout) {
				// The reconnect prompt appears only when the handler set _isConnectTimeout. A
				// disconnect after a failed service lookup, or one started from onPause, leaves
				// the flag false and shows nothing.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showReconnectBle();
					}
				});
			}
		}

		// 这里只添加监听蓝牙上传的参数
		@Override
		public void uiNewValueForCharacteristic(BluetoothGatt gatt, BluetoothDevice device,
												BluetoothGattService service, BluetoothGattCharacteristic ch, String strValue,
												int intValue, byte[] rawValue, String timestamp) {
			// 判断回传的特征值，筛选手机发送的指令回复或蓝牙自己上传的信息
			if (AppConstant.NOTIFY_UUID.equalsIgnoreCase(ch.getUuid().toString())) {
				// Only notifications from NOTIFY_UUID are handled. A configuration reply is handed
				// as raw bytes to the handler, which updates the views on the main thread.
				if (rawValue[0] == 119) {// 读取设备配置的回复
					// 交给主线程显示到UI
					Message msgToMain = new Message();
					// The notification's own byte array is passed, so the handler reads it later
					// on the main thread.
					msgToMain.obj = rawValue;
					msgToMain.what = MSG_DATA_BACK;
					handler.sendMessage(msgToMain);
				}
				// 单字节为设置结果
				if (rawValue.length == 1) {
					// Any one-byte notification is a write result: 0 means success and any other
					// value failure, shown with the callback's timestamp.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							T.showShort(getApplicationContext(), (rawValue[0] == 0 ? getResources().getString(
									R.string.success) : getResources().getString(R.string.failed))
									+ "\n"
									+ getResources().getString(R.string.modify_time)
									+ ":"
									+ timestamp);
						}
					});
				}
			}
		}

		/**
		 * 查找所需服务，获取写特征并打开通知特征
		 */
		@Override
		public void uiAvailableServices(BluetoothGatt gatt, BluetoothDevice device,
										List<BluetoothGattService> services) {
			// Scans for SERVICE_UUID and counts matches: +1 for the write/read characteristic,
			// which is stored, and +1 for the notify characteristic, which gets notifications
			// turned on.
			super.uiAvailableServices(gatt, device, services);

			// The count is compared on the UI thread below, so it is copied into a final local
			// first.
			int hitCounter = 0;
			for (BluetoothGattService service : services) {
				// 判断是否是该服务
				if (AppConstant.SERVICE_UUID.equalsIgnoreCase(service.getUuid().toString())) {
					_bleWrapper.getCharacteristicsForService(service);
					for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
						String characteristicUUID = ch.getUuid().toString();
						if (AppConstant.WRITE_READ_UUID.equalsIgnoreCase(characteristicUUID)) {
							_BTGattCharacteristicWrite = ch;
							hitCounter++;
						}
						if (AppConstant.NOTIFY_UUID.equalsIgnoreCase(characteristicUUID)) {
							_bleWrapper.setNotificationForCharacteristic(ch, true);
							hitCounter++;
						}
					}
				}
			}

			final int finalHitCounter = hitCounter;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 关闭等待框
					loadingDialog.dismiss();

					// Exactly 2 hits counts as a usable connection. Any other count hides the
					// config button, shows the back button, reports the failure and disconnects.
					if (finalHitCounter == 2) {
						T.showShort(getApplicationContext(), R.string.success_connect_ble);
					} else {
						// 连接不成功
						btn_ble_config.setVisibility(View.GONE);
						btn_bt_back.setVisibility(View.VISIBLE);
						T.showShort(getApplicationContext(), R.string.fail_obtain_ble_service);
						_bleWrapper.disconnect();
					}
				}
			});

		}

	};

	// 处理主线程的handler
	Handler handler = new Handler() {
		// Created as a field on the main thread, so messages are handled there. BLE callbacks post
		// here rather than touching views from their own thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Timeout fired before connection: the flag is set first so that the disconnect
				// callback which follows knows to offer a reconnect.
				case MSG_BLE_CONNECT_TIMEOUT:
					// 设置连接超时标志为真，并断开连接
					_isConnectTimeout = true;
					_bleWrapper.disconnect();
					break;
				// Reply layout: byte 0 is 119, byte 1 the property code, byte 2 the payload
				// length, and the payload starts at byte 3.
				case MSG_DATA_BACK:
					// Any parse error, such as a reply shorter than its length byte claims, is
					// caught and shown as a single toast; fields already set stay set.
					try {
						// 解析返回数据
						byte[] devSettings = (byte[]) msg.obj;
						// 判断回传的是哪条属性
						int proCode = devSettings[1];
						// Text payloads are decoded with the platform default charset.
						byte[] rawInfo;
						String proData;
						switch (proCode) {
							// Cases 1, 2 and 4 to 6 copy devSettings[2] bytes from index 3 into
							// the matching box as text.
							case 1:// 读到的是ssid
								// 获取长度为 devSettings[2]的字符串
								rawInfo = ByteUtils.getSubBytes(devSettings, 3, devSettings[2]);
								proData = new String(rawInfo);
								edit_alarm_gw_wifi_ssid.setText(proData);
								break;
							case 2:// 读到的是wifi密码
								// 获取长度为 devSettings[2]的字符串
								rawInfo = ByteUtils.getSubBytes(devSettings, 3, devSettings[2]);
								proData = new String(rawInfo);
								edit_alarm_gw_wifi_pwd.setText(proData);
								break;
							// Case 3 holds a 4-byte IP at 3..6 and a 2-byte port at 7..8, low byte
							// first. For example, bytes 0x34, 0xCB give 0x34 | 0xCB << 8 = 52 +
							// 51968 = 52020.
							case 3:// 读到的是服务器地址和端口
								String gotServerIp = ByteUtils.bytesToIp(ByteUtils
										.getSubBytes(devSettings, 3, 4));
								// 端口号，高字节在后，低字节在前；需要转化
								int gotPort = ByteUtils.getSubBytes(devSettings, 7, 2)[0] & 0xff
										| ((ByteUtils.getSubBytes(devSettings, 7, 2)[1] & 0xff) << 8);
								// A length byte of 12 means a second IP and port follow at 9..12
								// and 13..14, decoded the same way. With any other length only the
								// first pair is shown.
								if (devSettings[2] == 12) {
									String gotServerIp2 = ByteUtils.bytesToIp(ByteUtils
											.getSubBytes(devSettings, 9, 4));
									// 端口号，高字节在后，低字节在前；需要转化
									int gotPort2 = ByteUtils.getSubBytes(devSettings, 13, 2)[0]
											& 0xff
											| ((ByteUtils.getSubBytes(devSettings, 13, 2)[1] & 0xff) << 8);
									edit_alarm_gw_server_ip2.setText(gotServerIp2);
									edit_alarm_gw_port2.setText(String.valueOf(gotPort2));
								}
								edit_alarm_gw_server_ip.setText(gotServerIp);
								edit_alarm_gw_port.setText(String.valueOf(gotPort));
								T.showShort(getApplicationContext(), "刷新成功");
								break;
							case 4:// 读到的是手机号1
								rawInfo = ByteUtils.getSubBytes(devSettings, 3, devSettings[2]);
								proData = new String(rawInfo);
								edit_alarm_gw_phone1.setText(proData);
								break;
							case 5:// 读到的是手机号2
								rawInfo = ByteUtils.getSubBytes(devSettings, 3, devSettings[2]);
								proData = new String(rawInfo);
								edit_alarm_gw_phone2.setText(proData);
								break;
							case 6:// 读到的是手机号3
								rawInfo = ByteUtils.getSubBytes(devSettings, 3, devSettings[2]);
								proData = new String(rawInfo);
								edit_alarm_gw_phone3.setText(proData);
								break;
							case 7:// 读到的是音量
								// The volume byte is read as unsigned: 0x64 shows 100, and a byte
								// stored as -56 shows 200.
								int volume = devSettings[3];
								edit_alarm_gw_volume.setText(String.valueOf(volume & 0xff));
								break;
							default:
								break;
						}
					} catch (Exception e) {
						T.showShort(getApplicationContext(), "数据回传,解析错误");
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before configBle, initWidget and widgetEvent, because they use the
		// bound views and loadingDialog.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_gw_setting);
		// Extras read: device_id, device_type, bluetooth_mac and isRelay (false by default).
		_devId = getIntent().getStringExtra("device_id");
		_devType = getIntent().getStringExtra("device_type");
		_macAddress = getIntent().getStringExtra("bluetooth_mac");
		_isRelayGw = getIntent().getBooleanExtra("isRelay", false);
		loadingDialog = new NormalDialog(this);

		// Connection starts before the views are filled. A missing MAC hides btn_ble_config at
		// once inside connectBle.
		configBle();
		initWidget();
		widgetEvent();
	}

	/**
	 * BLE cleanup runs only when the activity is finishing, so a pause for the enable-Bluetooth
	 * prompt or the reconnect dialog keeps the link.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (this.isFinishing()) {
			// 退出界面时断开连接
			handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
			if (_bleWrapper != null) {
				_bleWrapper.disconnect();
			}
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (reconnectBleDialog != null) {
				reconnectBleDialog.dismiss();
			}
		}
	}

	/** 进行蓝牙连接设置 */
	private void configBle() {
		// If Bluetooth is off, the system enable prompt is shown and connecting waits for
		// onActivityResult; otherwise it connects at once.
		_bleWrapper = new BleWrapper(this, callbacks);
		if (!_bleWrapper.isBtEnabled()) {
			// 如果不可用，显示开启蓝牙
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, AppConstant.ENABLE_BT_REQUEST_ID);
		} else {
			connectBle();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Connects once the enable prompt returns, whatever its result code.
		if (requestCode == AppConstant.ENABLE_BT_REQUEST_ID) {
			connectBle();
		}
	}

	/** 蓝牙连接 */
	private void connectBle() {
		// Reinitialises the wrapper each time, which matters after uiDeviceDisconnected has closed
		// it, and shows the loading dialog that uiAvailableServices dismisses.
		_bleWrapper.initialize();
		loadingDialog.showLoadingDialog2();
		// The MAC extra is normalised by EcsStringUtils; a blank result means there is nothing to
		// connect to.
		String macStr = EcsStringUtils.getRealMacByMacStr(this._macAddress);
		if (!EcsStringUtils.isNullorWhiteSpace(macStr)) {
			// The flag is cleared before the timeout is armed, so only a timeout from this attempt
			// triggers the reconnect prompt.
			this._isConnectTimeout = false;
			// 设置超时时间为10s
			handler.sendEmptyMessageDelayed(MSG_BLE_CONNECT_TIMEOUT, BLE_CONNECT_TIMEOUT);
			// The timeout message is already queued, and uiDeviceConnected removes it when the
			// link comes up.
			_bleWrapper.connect(macStr.toUpperCase());
		} else {
			// No usable MAC: the config button is swapped for the no-MAC button, which just closes
			// the screen.
			btn_ble_config.setVisibility(View.GONE);
			btn_bt_no_mac.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills the title and default inputs. Relay gateways get their own title text and no "added"
	 * action.
	 */
	private void initWidget() {
		// 显示标题消息
		String deviceType = WLAlarmGw.class.getSimpleName().equals(_devType) ? (this._isRelayGw ? this
				.getResources().getString(R.string.dev_alarm_gateway_relay) : this.getResources()
				.getString(R.string.dev_alarm_gateway)) : DeviceManager.getCNDevType(_devType);
		TitleBuilderUtil titleBuilder = new TitleBuilderUtil(this, R.id.add_device_title_bar);
		titleBuilder.setLeftImageView(R.drawable.b_left)
				.setMidTitle(this.getResources().getString(R.string.config) + " " + deviceType)
				.setTitleColor(Color.BLACK).setTitleRes(R.color.actionbar_res_color)
				.setLeftOnclickListener(clickListener);

		if (!_isRelayGw) {
			// 非中转网关时，最右侧显示已添加
			titleBuilder.setRightText(this.getResources().getString(R.string.added))
					.setRightOnclickListener(clickListener);
		}

		// Prefills the phone's current Wi-Fi name, or "<unknown ssid>" when none is reported.
		String wifiSsid = AppUtils.getConnectWifiSsid(getApplicationContext());
		if (EcsStringUtils.isNullorWhiteSpace(wifiSsid)) {
			wifiSsid = "<unknown ssid>";
		} else {
			// A name that starts with a quote has its first and last characters removed, so
			// "\"home\"" becomes "home".
			if (wifiSsid.charAt(0) == '"') {
				wifiSsid = wifiSsid.substring(1, wifiSsid.length() - 1);
			}
		}
		// 填充输入框默认值
		edit_alarm_gw_wifi_ssid.setText(wifiSsid);
		// Defaults are the app's call-system IP, the device id from the intent, a previously saved
		// Wi-Fi password if any, and port 52020.
		edit_alarm_gw_server_ip.setText(MyApp.CALL_SYSTEM_IP_ADDRESS);
		edit_alarm_gw_id.setText(_devId);
		if (_isRelayGw) {
			btn_no_config.setVisibility(View.GONE);
		} else {
			btn_no_config.setVisibility(View.VISIBLE);
		}
		String wifiPwd = SharedPreUtil.getInstance(this).getString("wifi_pwd");
		if (!EcsStringUtils.isNullorWhiteSpace(wifiPwd)) {
			edit_alarm_gw_wifi_pwd.setText(wifiPwd);
		}
		edit_alarm_gw_port.setText(String.valueOf(PORT));
	}

	private void widgetEvent() {
		btn_ble_config.setOnClickListener(clickListener);
		btn_bt_back.setOnClickListener(clickListener);
		btn_bt_no_mac.setOnClickListener(clickListener);
		// The id-get view has no field, so it is looked up here. Title bar views get the listener
		// through TitleBuilderUtil instead.
		findViewById(R.id.tv_alarm_gw_id_get).setOnClickListener(clickListener);
		tv_alarm_gw_id.setOnClickListener(clickListener);
		tv_alarm_gw_wifi_ssid.setOnClickListener(clickListener);
		tv_alarm_gw_wifi_ssid_get.setOnClickListener(clickListener);
		tv_alarm_gw_wifi_pwd.setOnClickListener(clickListener);
		tv_alarm_gw_wifi_pwd_get.setOnClickListener(clickListener);
		tv_alarm_gw_server_ip.setOnClickListener(clickListener);
		tv_alarm_gw_server_ip_get.setOnClickListener(clickListener);
		tv_alarm_gw_port.setOnClickListener(clickListener);
		tv_alarm_gw_port_get.setOnClickListener(clickListener);
		tv_alarm_gw_server_ip2.setOnClickListener(clickListener);
		tv_alarm_gw_server_ip2_get.setOnClickListener(clickListener);
		tv_alarm_gw_port2.setOnClickListener(clickListener);
		tv_alarm_gw_port2_get.setOnClickListener(clickListener);
		tv_alarm_gw_phone1.setOnClickListener(clickListener);
		tv_alarm_gw_phone1_get.setOnClickListener(clickListener);
		tv_alarm_gw_phone2.setOnClickListener(clickListener);
		tv_alarm_gw_phone2_get.setOnClickListener(clickListener);
		tv_alarm_gw_phone3.setOnClickListener(clickListener);
		tv_alarm_gw_phone3_get.setOnClickListener(clickListener);
		tv_alarm_gw_volume.setOnClickListener(clickListener);
		tv_alarm_gw_volume_get.setOnClickListener(clickListener);
		btn_no_config.setOnClickListener(clickListener);
		btn_restart_dev.setOnClickListener(clickListener);
		btn_turn_off_light.setOnClickListener(clickListener);
		btn_save_config.setOnClickListener(clickListener);
		btn_load_config.setOnClickListener(clickListener);
		btn_refresh_dev_config.setOnClickListener(clickListener);
		btn_reset_bind.setOnClickListener(clickListener);
		btn_get_bind.setOnClickListener(clickListener);
	}

	// 进行配置保存
	private void saveDevConfig() {
		// Saves the ten config boxes under fixed keys that loadDevConfig reads back. The gateway
		// id and bound callers are not saved.
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_NAME",
				edit_alarm_gw_wifi_ssid.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_PWD",
				edit_alarm_gw_wifi_pwd.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_IP_1",
				edit_alarm_gw_server_ip.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_PORT_1",
				edit_alarm_gw_port.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_IP_2",
				edit_alarm_gw_server_ip2.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_PORT_2",
				edit_alarm_gw_port2.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_PHONE_1",
				edit_alarm_gw_phone1.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_PHONE_2",
				edit_alarm_gw_phone2.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_PHONE_3",
				edit_alarm_gw_phone3.getText().toString());
		SharedPreUtil.getInstance(getApplicationContext()).putString("SAVE_CONFIG_WIFI_VOLUME",
				edit_alarm_gw_volume.getText().toString());
	}

	private void loadDevConfig() {
		// 读取上次保存的配置
		edit_alarm_gw_wifi_ssid.setText(SharedPreUtil.getInstance(getApplicationContext())
				.getString("SAVE_CONFIG_WIFI_NAME"));
		// Each box gets whatever SharedPreUtil returns for its key; the keys must match those
		// written in saveDevConfig.
		edit_alarm_gw_wifi_pwd.setText(SharedPreUtil.getInstance(getApplicationContext())
				.getString("SAVE_CONFIG_WIFI_PWD"));
		edit_alarm_gw_server_ip.setText(SharedPreUtil.getInstance(getApplicationContext())
				.getString("SAVE_CONFIG_WIFI_IP_1"));
		edit_alarm_gw_port.setText(SharedPreUtil.getInstance(getApplicationContext()).getString(
				"SAVE_CONFIG_WIFI_PORT_1"));
		edit_alarm_gw_server_ip2.setText(SharedPreUtil.getInstance(getApplicationContext())
				.getString("SAVE_CONFIG_WIFI_IP_2"));
		edit_alarm_gw_port2.setText(SharedPreUtil.getInstance(getApplicationContext()).getString(
				"SAVE_CONFIG_WIFI_PORT_2"));
		edit_alarm_gw_phone1.setText(SharedPreUtil.getInstance(getApplicationContext())
				.getString("SAVE_CONFIG_WIFI_PHONE_1"));
		edit_alarm_gw_phone2.setText(SharedPreUtil.getInstance(getApplicationContext())
				.getString("SAVE_CONFIG_WIFI_PHONE_2"));
		edit_alarm_gw_phone3.setText(SharedPreUtil.getInstance(getApplicationContext())
				.getString("SAVE_CONFIG_WIFI_PHONE_3"));
		edit_alarm_gw_volume.setText(SharedPreUtil.getInstance(getApplicationContext()).getString(
				"SAVE_CONFIG_WIFI_VOLUME"));
	}

	/** 显示是否重连蓝牙对话框 */
	private void showReconnectBle() {
		// 如果重连对话框未建立或不显示，则重建
		if (null == reconnectBleDialog || !reconnectBleDialog.isShowing()) {
			// A new dialog is built only when none is showing, so repeated timeouts do not stack
			// prompts.
			reconnectBleDialog = new CustomDialog.Builder(this).getDialog();
			reconnectBleDialog.setTitle(this.getResources().getString(R.string.connect_ble));
			reconnectBleDialog.setMessage(this.getResources().getString(R.string.reconnect_ble));
			reconnectBleDialog.setPositiveButton(
					this.getResources().getString(R.string.OK), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// OK starts a fresh attempt, which rearms the timeout and clears the
							// flag.
							connectBle();
							reconnectBleDialog.dismiss();
						}
					});
			reconnectBleDialog.setNegativeButton(
					this.getResources().getString(R.string.Cancel), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Cancel gives up on the device and closes the screen.
							reconnectBleDialog.dismiss();
							GwBleConfigActivity.this.finish();
						}
					});

			reconnectBleDialog.getNegativeButton().setTextColor(
					this.getResources().getColor(R.color.actionbar_res_color));
			reconnectBleDialog.show();
		}
	}

	// 设置设备参数【输入框内的参数，保存command】
	private void setBTDevInfo(EditText editText, byte[] command) {
		// 置空时不允许发信息
		if (TextUtils.isEmpty(editText.getText().toString().trim())) {
			// A blank or all-space box is refused with a toast; otherwise the trimmed text goes to
			// writeBleValue, which enforces the 32-byte limit.
			T.showShort(getApplicationContext(), R.string.err_input_null);
		} else {
			// 发送
			writeBleValue(command, editText.getText().toString().trim());
		}
	}

	// 获取设备参数[命令不绑定特定文本框]
	private void getBTDevInfo(String commandCode, byte[] command) {
		// 保存当前设置信息
		if (commandCode != null && !commandCode.equals(""))
			SharedPreUtil.getInstance(getApplicationContext()).putString("GET_CURRENT_SETTING",
					commandCode);
		// 发送
		writeGetBleValue(command);
	}

	// 手机号设置
	private void setBTDevInfo_Phone(EditText editText, byte[] command, String PhoneNum) {
		// 要对电话号码的格式进行判断
		String enterPhone = editText.getText().toString().trim();
		// The trimmed number must be 11 digits starting with 1 (see verifyPhone) before the slot
		// digit is prefixed, so "13800000000" in slot 2 is sent as "213800000000".
		if (!verifyPhone(enterPhone)) {
			T.showShort(getApplicationContext(), "手机号格式错误");
			return;
		}
		enterPhone = PhoneNum + enterPhone;

		// 置空时不允许发信息
		if (TextUtils.isEmpty(enterPhone)) {
			T.showShort(getApplicationContext(), R.string.err_input_null);
		} else {
			// 发送
			writeBleValue(command, enterPhone);
		}
	}

	// 获取手机号信息
	private void getBTDevInfo_Phone(String commandCode, byte[] command, String PhoneNum) {
		// 保存当前设置信息
		SharedPreUtil.getInstance(getApplicationContext()).putString("GET_CURRENT_SETTING",
				commandCode);
		// 发送
		writeBleValue(command, PhoneNum);
	}

	// 校验手机号
	private boolean verifyPhone(String phoneNum) {
		// Accepts exactly 11 digits with a leading 1; an empty string fails, which is why callers
		// check for empty first when a phone is optional.
		Pattern pattern = Pattern.compile("^[1]\\d{10}$");
		Matcher matcher = pattern.matcher(phoneNum);
		return matcher.matches();
	}

	/** 合并命令与内容后发送，超过32字节时提示输入过长 */
	private void writeBleValue(byte[] command, String info) {
		// Command bytes come first, then the text in the default charset. The total must fit in 32
		// bytes, so with an n-byte command at most 32 − n text bytes are sent; longer input is
		// dropped with a toast.
		byte[] infoBytes = info.getBytes();
		byte[] value = ByteUtils.getMergeBytes(command, infoBytes);
		if (value.length <= 32) {
			// Writes without waiting for a reply; results come back as one-byte notifications.
			_bleWrapper.writeDataToCharacteristic(_BTGattCharacteristicWrite, value);
		} else {
			// The one-click config writes from its background task.
			runOnUiThread(new Runnable() {
				// The toast is posted to the UI thread because this method also runs on
				// AutoConfigBleTask's worker thread.
				@Override
				public void run() {
					T.showShort(getApplicationContext(), R.string.too_long_input);
				}
			});
		}
	}

	// 发送读取值给蓝牙，等待回传值
	private void writeGetBleValue(byte[] command) {
		// Sends a bare read command; the reply reaches the UI either through the notification
		// handler or through GetSettingEvent.
		_bleWrapper.writeDataToCharacteristic(_BTGattCharacteristicWrite, command);
	}

	// 实行控制命令，不需要自定义格式
	private void controlDevByBle(byte[] command) {
		// Sends control commands such as restart, light off or refresh exactly as given, with no
		// length check.
		_bleWrapper.writeDataToCharacteristic(_BTGattCharacteristicWrite, command);
	}

	// 判断蓝牙是否连接
	private boolean judgeBleState() {
		// Shows the disconnected toast and returns false when the wrapper reports no connection.
		// Callers use this as their guard before writing.
		if (!_bleWrapper.isConnected()) {
			T.showShort(getApplicationContext(), R.string.disconnect_ble);
			return false;
		}
		return true;
	}

	/**
	 * Closes this screen when a FinishBleActivityEvent is received.
	 */
	public void onEventMainThread(FinishBleActivityEvent event) {
		this.finish();
	}

	public void onEventMainThread(GetSettingEvent event) {
		// The payload is routed by the last code stored under GET_CURRENT_SETTING, so a reply
		// matches whichever get the user tapped most recently.
		byte[] value = event.getValue();

		// Text values are decoded with the default charset. Ports and volume are reversed before
		// byteArrayToInt, and code "12" goes through getBindCaller.
		switch (SharedPreUtil.getInstance(getApplicationContext()).getString("GET_CURRENT_SETTING")) {
			case "1":
				edit_alarm_gw_id.setText(new String(value));
				break;
			case "2":
				edit_alarm_gw_wifi_ssid.setText(new String(value));
				break;
			case "3":
				edit_alarm_gw_wifi_pwd.setText(new String(value));
				break;
			case "4":
				edit_alarm_gw_server_ip.setText(new String(value));
				break;
			case "5":
				edit_alarm_gw_port.setText(String.valueOf(ByteUtils
						.byteArrayToInt(ByteUtils.reverse(value))));
				break;
			case "6":
				edit_alarm_gw_server_ip2.setText(new String(value));
				break;
			case "7":
				edit_alarm_gw_port2.setText(String.valueOf(ByteUtils.byteArrayToInt(ByteUtils.reverse(value))));
				break;
			case "8":
				edit_alarm_gw_phone1.setText(new String(value));
				break;
			case "9":
				edit_alarm_gw_phone2.setText(new String(value));
				break;
			case "10":
				edit_alarm_gw_phone3.setText(new String(value));
				break;
			case "11":
				edit_alarm_gw_volume.setText(String.valueOf(ByteUtils.byteArrayToInt(ByteUtils.reverse(value))));
				break;
			case "12":
				edit_bind_caller.setText(getBindCaller(value));
				break;
		}
	}

	// 对读取的呼叫者信息进行处理
	public String getBindCaller(byte[] bindDev) {
		// Reverses the payload, then reads it in 5-byte records: byte 0 as a signed decimal, "_",
		// then bytesToHex of the next 4 bytes. Records are joined with "、" and any leftover bytes
		// (length not a multiple of 5) are ignored.
		String bindCallerStr = "";
		// 反转
		bindDev = ByteUtils.reverse(bindDev);
		// Under 5 bytes yields no records, and an empty string is returned as is.
		if (bindDev.length >= 5) {
			for (int i = 0; i < bindDev.length / 5; i++) {
				// For example, a record 3, 0x0A, 0x0B, 0x0C, 0x0D becomes "3_" followed by the hex
				// of those four bytes; a second record adds "、" and its own text.
				String bindMac = bindDev[i * 5] + "_" + ByteUtils.bytesToHex(ByteUtils.getSubBytes(bindDev, i * 5 + 1, 4));
				bindCallerStr += bindMac + "、";
			}
		}
		// Otherwise the last separator is removed from the end.
		if (bindCallerStr.isEmpty()) {
			return bindCallerStr;
		}
		// 去掉尾部的、
		return bindCallerStr.substring(0, bindCallerStr.length() - 1);

	}

	/** 异步自动配置 */
	private class AutoConfigBleTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Runs off the UI thread and walks the ten inputs in the order the click handler passed
		 * them, skipping blank ones.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			// 每次发送之间加时间间隔
			for (int index = 0; index < 10; index++) {
				// Blank values skip both the write and the pause, so only sent values are spaced
				// apart.
				if (EcsStringUtils.isNullorWhiteSpace(params[index])) {
					continue;
				}
				// Indexes 0 to 5 map to SSID, password, IP, port, IP2 and port2; 6 to 8 send the
				// phones with slot prefixes "1", "2" and "3"; 9 sends volume.
				switch (index) {
					case 0:
						writeBleValue(AppConstant.WIFI_SSID, params[index]);
						break;
					case 1:
						writeBleValue(AppConstant.WIFI_PWD, params[index]);
						break;
					case 2:
						writeBleValue(AppConstant.SERV_IP, params[index]);
						break;
					case 3:
						writeBleValue(AppConstant.PORT_ID, params[index]);
						break;
					case 4:
						writeBleValue(AppConstant.SERV_IP2, params[index]);
						break;
					case 5:
						writeBleValue(AppConstant.PORT_ID2, params[index]);
						break;
					case 6:
						writeBleValue(AppConstant.PHONE, "1" + params[index]);
						break;
					case 7:
						writeBleValue(AppConstant.PHONE, "2" + params[index]);
						break;
					case 8:
						writeBleValue(AppConstant.PHONE, "3" + params[index]);
						break;
					case 9:
						writeBleValue(AppConstant.VOLUME, params[index]);
						break;
					default:
						break;
				}
				// A 300 ms pause follows each write before the next value is sent.
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The result is not read; onPostExecute only hides the loading dialog.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the UI thread once every value has been tried, whether or not each write
			// succeeded.
			loadingDialog.dismiss();
		}

	}

}
