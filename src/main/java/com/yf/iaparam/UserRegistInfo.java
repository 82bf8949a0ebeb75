/*
 * Holds registration input: a user name, an encrypted name and password, a user type and a push
 * registration id, and optionally a phone number and a verification code. Its fields are public
 * and are also exposed through getters and setters. Unlike UserAuthInfo, the class is not
 * Serializable.
 */
package com.yf.iaparam;

public class UserRegistInfo {
	public String userName;
	public String encryptedName;
	public String encryptedPasswd;
	public String userType;
	public String jpushRegId;
	public String verifyCode;
	public String phoneNum;
	
	/**
	 * Leaves every field null until it is set.
	 */
	public UserRegistInfo(){}

	/**
	 * Leaves phoneNum and verifyCode null; the encryptorClearUserName argument is stored in
	 * userName.
	 */
	public UserRegistInfo(String encryptorClearUserName,
			String encryptedName, String encryptedPasswd, String userType,
			String jpushRegId) {
		super();
		this.userName = encryptorClearUserName;
		this.encryptedName = encryptedName;
		this.encryptedPasswd = encryptedPasswd;
		this.userType = userType;
		this.jpushRegId = jpushRegId;
	}
	
	/**
	 * Takes phoneNum before verifyCode, the reverse of the field order; both are Strings, so a
	 * call that swaps them compiles without error.
	 */
	public UserRegistInfo(String encryptorClearUserName,
			String encryptedName, String encryptedPasswd, String userType,
			String jpushRegId, String phoneNum, String verifyCode) {
		super();
		this.userName = encryptorClearUserName;
		this.encryptedName = encryptedName;
		this.encryptedPasswd = encryptedPasswd;
		this.userType = userType;
		this.jpushRegId = jpushRegId;
		this.phoneNum = phoneNum;
		this.verifyCode = verifyCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

}
