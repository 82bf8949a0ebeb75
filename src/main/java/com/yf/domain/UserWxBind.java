/*
 * Links a uid to a wxUnionid, with a nickname and an isReceiptMsg flag, all kept through plain
 * accessors.
 */
package com.yf.domain;

public class UserWxBind {
	
	private String uid;
	private String wxUnionid;
	private String nickname;
	private boolean isReceiptMsg;

	/**
	 * Leaves both ids and nickname null and the flag false.
	 */
	public UserWxBind(){} 
	
	/**
	 * Leaves nickname null; only setNickname fills it.
	 */
	public UserWxBind(String uid, String wxUnionid, boolean isReceiptMsg) {
		super();
		this.uid = uid;
		this.wxUnionid = wxUnionid;
		this.isReceiptMsg = isReceiptMsg;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getWxUnionid() {
		return wxUnionid;
	}

	public void setWxUnionid(String wxUnionid) {
		this.wxUnionid = wxUnionid;
	}

	
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public boolean isReceiptMsg() {
		return isReceiptMsg;
	}

	public void setReceiptMsg(boolean isReceiptMsg) {
		this.isReceiptMsg = isReceiptMsg;
	}
}
