// Stand-in for the AdChina ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdChinaAdapter calls.
package com.adchina.android.ads;

import android.content.Context;

public class AdEngine {
	static Context context;
	/** Public so that views.AdView can read it when its request completes. */
	public static AdListener listener;

	public static void initAdEngine(Context context) {
		AdEngine.context = context;
	}

	public static void setAdListener(AdListener listener) {
		AdEngine.listener = listener;
	}
}
