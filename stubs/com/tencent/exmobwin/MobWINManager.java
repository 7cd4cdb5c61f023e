// Stand-in for the Tencent MobWIN ad SDK (outside code that no registry serves): only the members that com.mj.adapters.MobwinAdapter calls.
package com.tencent.exmobwin;

import android.content.Context;

public class MobWINManager {
	static Context context;
	static String appId;
	static String channelId;
	static String version;
	static int[] adTypes;

	public static void init(Context context, String appId, String channelId, String version, int[] adTypes) {
		MobWINManager.context = context;
		MobWINManager.appId = appId;
		MobWINManager.channelId = channelId;
		MobWINManager.version = version;
		MobWINManager.adTypes = adTypes;
	}
}
