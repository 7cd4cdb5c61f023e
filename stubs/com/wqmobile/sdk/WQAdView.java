// Stand-in for the WQ Mobile ad SDK (outside code that no registry serves): only the members that com.mj.adapters.WqAdapter calls.
package com.wqmobile.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WQAdView extends RelativeLayout {
	private WQAdEventListener listener;
	private String platform;
	private String appId;
	private String secret;

	public WQAdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("WQ Mobile");
		addView(label);
	}

	public void setAdPlatform(String platform) {
		this.platform = platform;
	}

	/** Starts the ad: reports it received on the main thread, to the listener set by then. */
	public void init(String appId, String secret) {
		this.appId = appId;
		this.secret = secret;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onWQAdReceived(this);
			}
		});
	}

	public void setAdEventListener(WQAdEventListener listener) {
		this.listener = listener;
	}
}
