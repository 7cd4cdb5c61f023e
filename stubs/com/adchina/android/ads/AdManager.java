// Stand-in for the AdChina ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdChinaAdapter calls.
package com.adchina.android.ads;

public class AdManager {
	static boolean logMode;
	static boolean debugMode;
	static String contentTargeting;
	static String birthday;
	static String postalCode;
	static String resolution;
	static int refreshInterval;
	static boolean videoPlayer;

	public static void setLogMode(boolean mode) {
		logMode = mode;
	}

	public static void setDebugMode(boolean mode) {
		debugMode = mode;
	}

	public static void setContentTargeting(String keywords) {
		contentTargeting = keywords;
	}

	public static void setBirthday(String date) {
		birthday = date;
	}

	public static void setPostalCode(String code) {
		postalCode = code;
	}

	public static void setResolution(String size) {
		resolution = size;
	}

	public static void setRefershinterval(int interval) {
		refreshInterval = interval;
	}

	public static void setmVideoPlayer(boolean enabled) {
		videoPlayer = enabled;
	}
}
