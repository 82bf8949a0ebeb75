/*
 * Maps one push message record to the xUtils table PushMsgRecord. Each @Column field is stored
 * under the name held in the matching string constant, so queries can reuse those constants
 * instead of literal column names. The priority and viewer constants name int values for the
 * priority and wayView columns.
 */
package com.yf.domain;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "PushMsgRecord")
public class PushMsgRecord {
	public static final String TIME = "time";
	public static final String USER_ID = "uid";
	public static final String CONTENT = "content";
	public static final String DEV_ID = "devId";
	public static final String DEV_TYPE = "devType";
	public static final String USER_NAME = "userName";
	public static final String PRIORITY = "priority";
	public static final String JPUSH_REGID = "jpushRegId";
	public static final String JPUSH_MSGID = "jpushMsgId";
	/**
	 * None of these four names has an annotated field in this class, so no column is declared
	 * under them here.
	 */
	public static final String IS_PUSH_SUCCESS = "isPushSuccess";
	public static final String USER_TYPE = "userType";
	public static final String VIEWER_TYPE = "wayView";
	public static final String PUSH_CONDITION = "pushCondition";
	public static final String NEED_PUSH = "needPush";
	public static final int VIEWER_TYPE_PRO_APP = 1;
	
	public static final String EXTRA = "extra";
	
	/**
	 * DEFAULT_PRIORITY is -1, while an unset priority field holds Java's default 0, which equals
	 * PRIORITY_ALARM; a record saved without setPriority therefore carries the alarm value.
	 */
	public static final int DEFAULT_PRIORITY = -1;
	public static final int PRIORITY_ALARM = 0;
	public static final int PRIORITY_NOTIFICATION = 1;
	public static final int PRIORITY_IPC_BIND_CHANGE_NOTIFICATION = 2;
	public static final int PRIORITY_FM_UPGRADE = 3;
	public static final int PRIORITY_VG_CALL = 4;

	public static final String EXTRA_VG_CALL = "VGCall";

	@Column(name = USER_NAME)
	String userName;

	/**
	 * Primary key, and autoGen = false means the database does not assign it, so jpushMsgId must
	 * be set before saving; two records with the same id share one key.
	 */
	@Column(name = JPUSH_MSGID, isId = true, autoGen = false)
	String jpushMsgId;

	@Column(name = DEV_TYPE)
	String devType;

	@Column(name = DEV_ID)
	String devId;

	@Column(name = TIME)
	long time;

	@Column(name = PRIORITY)
	int priority;

	@Column(name = JPUSH_REGID)
	String jpushRegId;

	@Column(name = USER_ID)
	String uid;

	@Column(name = CONTENT)
	String content;
	
	@Column(name = EXTRA)
	String extra;

	/**
	 * Stored under the column name wayView via VIEWER_TYPE; an unset value is 0, not
	 * VIEWER_TYPE_PRO_APP (1).
	 */
	@Column(name = VIEWER_TYPE)
	int wayView;

	public int isDeleted = 0;
	public int isDisabled = 0;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getJpushMsgId() {
		return jpushMsgId;
	}

	public void setJpushMsgId(String jpushMsgId) {
		this.jpushMsgId = jpushMsgId;
	}

	public String getDevType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public String getDevId() {
		return devId;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getJpushRegId() {
		return jpushRegId;
	}

	public void setJpushRegId(String jpushRegId) {
		this.jpushRegId = jpushRegId;
	}

	public int getWayView() {
		return wayView;
	}

	public void setWayView(int wayView) {
		this.wayView = wayView;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
