// Stand-in for the AdTouch ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdTouchAdapter calls.
package com.energysource.adtouch.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdHelper {
	static boolean debug;
	static String appKey;
	static int[] adSlot;
	/** The last AdView built; its constructor registers it here. */
	static AdView adView;
	static AdListener listener;

	public static void openDebug() {
		debug = true;
	}

	public static void initAd(Context context, String key) {
		appKey = key;
	}

	public static void addAd(int adId, int interval, int gravity, int x, int y) {
		adSlot = new int[] { adId, interval, gravity, x, y };
	}

	/** Stores the listener and reports a received ad for the registered view on the main thread. */
	public static void setAdListener(AdListener listener) {
		AdHelper.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (AdHelper.listener != null && adView != null) {
				AdHelper.listener.receiveAd(adView);
			}
		});
	}
}
