// Stand-in for the Vpon ad SDK (outside code that no registry serves): only the members that com.mj.adapters.VponAdapter calls.
package com.vpon.adon.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
	private AdListener listener;

	public AdView(Context context, int width, int height) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Vpon");
		addView(label);
	}

	/** Starts the ad: reports it received on the main thread, to the listener set by then. */
	public void setLicenseKey(String licenseKey, AdOnPlatform platform, boolean autoRefresh) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onRecevieAd(this);
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
