/*
 * Carries one user's account data: token, user name, passWd, their encrypted forms, user type and
 * push registration id, all set at once by the seven-argument constructor or one by one through
 * setters.
 */
package com.yf.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the version from the class shape, and adding or
 * removing a field makes earlier serialized forms fail to load.
 */
public class User implements Serializable{

	private String token;
	private String userName;
	private String passWd;
	private String encryptedName;
	private String encryptedPasswd;
	private String userType;
	private String jpushRegId;

	public static final String KEY_WX_UNION_ID = "unionid";
	/**
	 * Public and outside the constructor, so it stays 0 unless a caller assigns it.
	 */
	public long currentTime;

	public User() {

	}

	public User(String token, String userName, String passWd,
			String encryptedName, String encryptedPasswd, String userType,
			String jpushRegId) {
		super();
		this.token = token;
		this.userName = userName;
		this.passWd = passWd;
		this.encryptedName = encryptedName;
		this.encryptedPasswd = encryptedPasswd;
		this.userType = userType;
		this.jpushRegId = jpushRegId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWd() {
		return passWd;
	}

	public void setPassWd(String passWd) {
		this.passWd = passWd;
	}

	public String getEncryptedName() {
		return encryptedName;
	}

	public void setEncryptedName(String encryptedName) {
		this.encryptedName = encryptedName;
	}

	public String getEncryptedPasswd() {
		return encryptedPasswd;
	}

	public void setEncryptedPasswd(String encryptedPasswd) {
		this.encryptedPasswd = encryptedPasswd;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getJpushRegId() {
		return jpushRegId;
	}

	public void setJpushRegId(String jpushRegId) {
		this.jpushRegId = jpushRegId;
	}

}
