// Stand-in for the Wooboo ad SDK (outside code that no registry serves): only the members that com.mj.adapters.WoobooAdapter calls.
package com.wooboo.adlib_android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WoobooAdView extends RelativeLayout {
	private AdListener listener;

	public WoobooAdView(Context context, String pid, int textColor, int backgroundColor, int refreshInterval) {
		super(context);
		setBackgroundColor(backgroundColor);
		TextView label = new TextView(context);
		label.setText("Wooboo");
		label.setTextColor(textColor);
		addView(label);
	}

	/** Stores the listener and reports a received ad on the main thread. */
	public void setAdListener(AdListener listener) {
		this.listener = listener;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.listener != null) {
				this.listener.onReceiveAd(this);
			}
		});
	}
}
