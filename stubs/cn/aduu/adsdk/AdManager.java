// Stand-in for the Aduu ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AduuAdapter calls.
package cn.aduu.adsdk;

import android.content.Context;

public class AdManager {
	static String appId;

	public static void init(Context context, String appId, String appSecret, int interval, int option1, int option2, int option3, boolean testMode) {
		AdManager.appId = appId;
	}
}
