/*
 * Holds server ports and URLs built from MyApp's address and port when this class first loads, so
 * later changes to the MyApp fields are not reflected in these strings.
 */
package com.yf.config;

import com.wf.global.MyApp;

public class SysConfig {
	public static final int CARDIO_SERVER_PORT = 52025;

	public static final int FM_UPGRADE_LISTEN_PORT = 52026;

	/**
	 * 连接的服务器地址
	 */
	public static String CONNECT_SERVER_PRIMARY_IP = MyApp.CALL_SYSTEM_IP_ADDRESS;

	/**
	 * 备用服务器地址
	 */
	public static String CONNECT_SERVER_BACK_UP_IP = CONNECT_SERVER_PRIMARY_IP;

	/**
	 * 连接的服务器端口号
	 */
	public static String CONNECT_SERVER_PORT = ":" + MyApp.CALL_SYSTEM_PORT;

	/**
	 * ecs服务地址
	 */
	private static String ECS_RESTFUL_PRIMARY_URL = "http://" + CONNECT_SERVER_PRIMARY_IP + CONNECT_SERVER_PORT
			+ "/call-ws";

	private static String ECS_DOWNLOAD_APK_PRIMARY_URL = "http://" + CONNECT_SERVER_PRIMARY_IP + CONNECT_SERVER_PORT
			+ "/call-ws/download/Qinkeshi";

	public static String CARDIO_SERVER_IP = CONNECT_SERVER_PRIMARY_IP;

	/**
	 * ecs服务地址
	 */
	public static String serverAddress(String IP, String port) {
		return "http://" + IP + ":" + port + "/call-ws";
	}
}
