/*
 * Groups the request bodies as nested static classes that Jackson writes to JSON. Most carry no
 * fields here. ApiSupportCheck holds four strings, with getters and setters that give its JSON
 * properties.
 */
package com.yf.iaparam;

/**
 * Request bodies the server client sends as JSON.
 */
public class ECSParam {
	/** An SMS verification sent with registration and password changes. */
	public static class SmsVerify {
	}

	/** A user's concern person to set. */
	public static class SetUserConcernPerson {
	}

	/** A device to attach to a concern person. */
	public static class SetDeviceToConcernPerson {
	}

	/** A manufactured device to look up. */
	public static class GetDev {
	}

	/** A concern person whose attached devices are asked for. */
	public static class GetCpAttachedDev {
	}

	/** The client's platform and version, for the server's API support check. */
	public static class ApiSupportCheck {
		/**
		 * Jackson names the JSON properties after the getters, so renaming a getter renames what
		 * the server receives. A field left null is written as null.
		 */
		private String platform;
		private String platformVer;
		private String clientType;
		private String clientVer;

		public String getPlatform() {
			return platform;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public String getPlatformVer() {
			return platformVer;
		}

		public void setPlatformVer(String platformVer) {
			this.platformVer = platformVer;
		}

		public String getClientType() {
			return clientType;
		}

		public void setClientType(String clientType) {
			this.clientType = clientType;
		}

		public String getClientVer() {
			return clientVer;
		}

		public void setClientVer(String clientVer) {
			this.clientVer = clientVer;
		}
	}
}
