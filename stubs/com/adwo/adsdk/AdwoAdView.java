// Stand-in for the Adwo ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdwoAdapter calls.
package com.adwo.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdwoAdView extends RelativeLayout {
	private AdListener listener;

	public AdwoAdView(Context context, String pid, boolean testMode, int interval) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Adwo");
		addView(label);
	}

	/** Stores the listener and reports a received ad on the main thread. */
	public void setListener(AdListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.listener != null) {
				this.listener.onReceiveAd(this);
			}
		});
	}
}
