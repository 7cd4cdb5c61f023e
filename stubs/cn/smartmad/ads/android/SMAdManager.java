// Stand-in for the SmartMad ad SDK (outside code that no registry serves): only the members that com.mj.adapters.SmartAdAdapter calls.
package cn.smartmad.ads.android;

import android.content.Context;

public class SMAdManager {
	static Context context;
	static String applicationId;
	static int adRefreshInterval;
	static boolean debugMode;

	public static void setApplicationId(Context context, String applicationId) {
		SMAdManager.context = context;
		SMAdManager.applicationId = applicationId;
	}

	public static void setAdRefreshInterval(int seconds) {
		adRefreshInterval = seconds;
	}

	public static void setDebuMode(boolean debug) {
		debugMode = debug;
	}
}
