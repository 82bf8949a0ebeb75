/*
 * Carries a user's login state and credentials as a Serializable bean with getters and setters: a
 * token, a user name, an encrypted name and password, a user type and a push registration id. The
 * nested LoginInfo holds the same text fields as public members, plus a byte-array user name. It
 * is a separate, non-serializable type with no link to any outer instance.
 */
package com.yf.iaparam;

import java.io.Serializable;

public class UserAuthInfo implements Serializable {
	private String token;
	private String userName;
	private String encryptedName;
	private String encryptedPasswd;

	private String userType;
	private String jpushRegId;

	/**
	 * The encryptorClearUserName argument is what ends up in userName. All seven parameters are
	 * Strings, so a call that swaps two arguments still compiles.
	 */
	public UserAuthInfo(String token, String encryptorClearUserName, String encryptorClearPasswd,
			String encryptedName, String encryptedPasswd, String userType, String jpushRegId) {
		this.token = token;
		this.userName = encryptorClearUserName;

		this.encryptedName = encryptedName;
		this.encryptedPasswd = encryptedPasswd;
		this.userType = userType;
		this.jpushRegId = jpushRegId;
	}
	
	public UserAuthInfo(){}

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
	
	/**
	 * Static, so it can be created without a UserAuthInfo. Its public fields can be written
	 * directly, bypassing the setters.
	 */
	public static class LoginInfo{
		public String token;
		public String userName;
		public String encryptedName;
		public String encryptedPasswd;
		public String userType;
		public String jpushRegId;
		
		public byte[] encryptorClearUserName;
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
		/**
		 * Returns and stores the array itself, not a copy, so later changes by either side show
		 * through.
		 */
		public byte[] getEncryptorClearUserName() {
			return encryptorClearUserName;
		}
		public void setEncryptorClearUserName(byte[] encryptorClearUserName) {
			this.encryptorClearUserName = encryptorClearUserName;
		}
	}
}
