// Stand-in for the InMobi ad SDK (outside code that no registry serves): only the members that com.mj.adapters.InmobiAdapter calls.
package com.inmobi.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class IMAdView extends RelativeLayout {
	private IMAdRequest request;
	private IMAdListener listener;

	public IMAdView(Context context, int adSize, String appId) {
		super(context);
		TextView label = new TextView(context);
		label.setText("InMobi");
		addView(label);
	}

	public void setIMAdRequest(IMAdRequest request) {
		this.request = request;
	}

	public void setIMAdListener(IMAdListener listener) {
		this.listener = listener;
	}

	/** Reports a completed request on the main thread. */
	public void loadNewAd(IMAdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdRequestCompleted(this);
			}
		});
	}
}
