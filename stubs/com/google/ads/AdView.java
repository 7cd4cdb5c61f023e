// Stand-in for the AdMob ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdMobAdapter calls.
package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
	private AdListener listener;

	public AdView(Context context, AdSize size, String adUnitId) {
		super(context);
		TextView label = new TextView(context);
		label.setText("AdMob");
		addView(label);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Reports a received ad on the main thread. */
	public void loadAd(AdRequest request) {
		// Always reports a received ad and ignores the request, unlike the AdMob SDK, which
		// fetches an ad and can report failure.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onReceiveAd(this);
			}
		});
	}
}
