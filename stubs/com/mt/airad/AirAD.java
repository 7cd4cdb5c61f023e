// Stand-in for the AirAD ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AirAdAdapter calls.
package com.mt.airad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AirAD extends RelativeLayout {
	static String appId;
	static int gpsMode;
	static int debugMode;
	private int refreshMode;
	private int bannerBGMode;
	private AirADListener listener;

	public AirAD(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("AirAD");
		addView(label);
	}

	public static void setAppID(String id) {
		appId = id;
	}

	public static void setGPSMode(int mode) {
		gpsMode = mode;
	}

	public static void setDebugMode(int mode) {
		debugMode = mode;
	}

	public void setRefreshMode(int mode) {
		refreshMode = mode;
	}

	public void setBannerBGMode(int mode) {
		bannerBGMode = mode;
	}

	public void setAirADListener(AirADListener listener) {
		this.listener = listener;
	}

	/** Reports a received ad on the main thread to the listener set by then. */
	public void refreshAD() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdReceived();
			}
		});
	}
}
