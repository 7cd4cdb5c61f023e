// Stand-in for the AdChina ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdChinaAdapter calls.
package com.adchina.android.ads.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adchina.android.ads.AdEngine;

public class AdView extends RelativeLayout {
	private String adSpaceId;

	public AdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("AdChina");
		addView(label);
	}

	public void setAdSpaceId(String id) {
		adSpaceId = id;
	}

	/** Reports a received ad on the main thread to the listener registered on AdEngine by then. */
	public void start() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (AdEngine.listener != null) {
				AdEngine.listener.onReceiveAd(this);
			}
		});
	}
}
