/*
 * Collects the app's fixed values in one holder: Bluetooth characteristic UUIDs, bed-monitoring
 * limits, status and error strings, gateway role bytes, and the one- or two-byte command codes
 * written to a device. Every member is a public static final field that other code reads directly,
 * so the class keeps no state and is never instantiated for use.
 */
package com.yf.iaparam;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量控制类，统一管理
 */

public class AppConstant {
    public static final byte DATA_BACK = 0x77;
    public static final String GWELL_ACOUNT_ID = "YOUR_GWELL_ACCOUNT_ID";

    /**
     * These four UUIDs share the Bluetooth base UUID suffix and differ only in the 16-bit part:
     * fff0 for the service, and fff1, fff3 and fff4 for the characteristics named beside them.
     */
    public static final String WRITE_READ_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_UUID = "0000fff4-0000-1000-8000-00805f9b34fb";
    public static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String CALL_MATCH_NOTIFY_UUID = "0000fff3-0000-1000-8000-00805f9b34fb";
    public static final String ZERO_TIME_VALUE = "- -";

    // smb的wifi标识
    public static final String SMB_WIFI = "A0";

    // smb的SMB_GPRS标识
    public static final String SMB_GPRS = "A1";

    public static final int BT_TYPE_DEFAULT = 10;
    public static final int BT_TYPE_NEAR_FIELD_SCAN = 11;
    public static final String HAMNATODYNAMOMETER = "BT-BPM V125";
    public static final String BLE_SCALE = "YoHealth";
    public static final String LAST_STATE_STILL_SLEEP = "stillSleep";
    public static final String LAST_STATE_WEAK_UP = "weakUp";
    public static final String LAST_STATE_OFF_LINE = "offLine";
    public final static int ENABLE_BT_REQUEST_ID = 1;
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_INSERT ="insert";
    public static final String ACTION_QUERY = "query";
    public static final String ACTION_UPDATE = "update";

    /**
     * Retained only in source, so it is dropped at compile time and has no runtime effect; it
     * declares no members and lists no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION_TYPE {}

    public static final String ACTION_REL_UPDATE_GW = "GW";
    public static final String ACTION_REL_UPDATE_DEV = "DEV";
    public static final String ACTION_REL_UPDATE_DEFAULT = "default";
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION_REL_UPDATE_TYPE {}

    public final static String STR_NULL = "N/A";
    /**
     * Paired bounds: MIN_ON_BED_TIME (20) sits below MAX_ON_BED_TIME (80), and MIN_OFF_BED_EVENT
     * (5) sits below MAX_OFF_BED_EVENT (20); keep each minimum under its maximum when changing
     * either side.
     */
    public final static int MAX_ON_BED_TIME = 80;
    public final static int MIN_ON_BED_TIME = 20;
    public final static int MIN_OFF_BED_EVENT = 5;
    public final static int MAX_OFF_BED_EVENT = 20;

    public final static byte BLE_SUCCEED = 0x00;
    public final static String SET_SUCCEED = "0";
    public final static byte CMD_LENGTH = 0x08;
    /**
     * 0xFF is the int 255, which is outside the byte range, so the cast is needed and the field
     * stores -1 as a signed byte.
     */
    public final static byte CMD_FLAG = (byte) 0xFF;

    /**
     * These error codes are short numeric strings, so compare them with equals rather than ==.
     */
    public final static String OKHTTP_GET_ERROR = "3";
    public final static String ERROR_IP_ADDRESS = "1";
    public final static String PARAMS_LOST = "2";

    public final static String UPGRADEING = "正在更新中";
    public final static String NO_UPGRADE = "暂无更新";
    public final static String NEED_UPGRADE = "可以更新";

    public final static byte GW_ROLE_MASTER = 0x01;
    public final static byte GW_ROLE_SLAVE = 0x02;
    public final static byte GW_ROLE_HANDLED = 0x03;
    public final static byte GW_ROLE_NON = 0x00;

    @Retention(RetentionPolicy.SOURCE)
    public @interface GW_ROLE_TYPE {}

    public final static String DEV_OFFLINE = "设备离线";
    public final static byte STUDY_ALARM_TYPE = 0x43;

    public final static String STUDY_CMD = "cfg_learn_433id_mode";

    /**
     * Single-byte codes for writing device settings. Each array is one shared static instance, so
     * a caller that edits its contents changes it for every later use.
     */
    public final static byte[] BT_DEVICE_NAME = new byte[]{0x01};
    public final static byte[] BT_DEVICE_ID = new byte[]{0x02};
    public final static byte[] WIFI_SSID = new byte[]{0x03};
    public final static byte[] WIFI_PWD = new byte[]{0x04};
    public final static byte[] SERV_IP = new byte[]{0x05};
    public final static byte[] PORT_ID = new byte[]{0x06};
    public final static byte[] SERV_IP2 = new byte[]{0x0E};
    public final static byte[] PORT_ID2 = new byte[]{0x0F};
    public final static byte[] PHONE = new byte[]{0x10};
    public final static byte[] VOLUME = new byte[]{0x11};

    /**
     * Each read code is the matching write code with the high bit set, for example BT_DEVICE_ID
     * 0x02 | 0x80 = 0x82. Values above 0x7F need the (byte) cast, so 0x82 is stored as -126.
     */
    public final static byte[] BT_DEVICE_ID_GET = new byte[]{(byte) 0x82};
    public final static byte[] WIFI_SSID_GET = new byte[]{(byte) 0x83};
    public final static byte[] WIFI_PWD_GET = new byte[]{(byte) 0x84};
    public final static byte[] SERV_IP_GET = new byte[]{(byte) 0x85};
    public final static byte[] PORT_ID_GET = new byte[]{(byte) 0x86};
    public final static byte[] SERV_IP2_GET = new byte[]{(byte) 0x8E};
    public final static byte[] PORT_ID2_GET = new byte[]{(byte) 0x8F};
    public final static byte[] PHONE_GET = new byte[]{(byte) 0x90};
    public final static byte[] VOLUME_GET = new byte[]{(byte) 0x91};

    public final static byte[] CLEAR_CALLER = new byte[]{(byte) 0xA3};
    public final static byte[] READ_CALLER = new byte[]{(byte) 0x23};
    public final static byte[] RESTART_DEV = new byte[]{(byte) 0xB4};
    public final static byte[] TURN_OFF_LIGHT = new byte[]{(byte) 0xB5};
    /**
     * Unlike the other command arrays, this one holds two bytes: 0xB0 followed by 0x00.
     */
    public final static byte[] STUDY_MODE_ENABLE = new byte[]{(byte) 0xB0, 0x00};
    public final static byte[] STUDY_MODE_DISABLE = new byte[]{(byte) 0xB1};
    public final static byte[] CLEAR_ALARM_DEV = new byte[]{(byte) 0xB2};
    public final static byte[] GW_CALLER_MASTER_SLAVE_CODE = new byte[]{(byte) 0xb3};
}
