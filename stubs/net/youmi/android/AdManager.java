// Stand-in for the Youmi ad SDK (outside code that no registry serves): only the members that com.mj.adapters.YoumiAdapter calls.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	static Context context;
	static String appId;
	static String appSecret;
	static int requestInterval;
	static boolean testMode;

	public static void init(Context context, String appId, String appSecret, int requestInterval, boolean testMode) {
		AdManager.context = context;
		AdManager.appId = appId;
		AdManager.appSecret = appSecret;
		AdManager.requestInterval = requestInterval;
		AdManager.testMode = testMode;
	}
}
