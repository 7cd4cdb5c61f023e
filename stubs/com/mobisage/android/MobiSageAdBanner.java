// Stand-in for the MobiSage ad SDK (outside code that no registry serves): only the members that com.mj.adapters.MobiSageAdapter calls.
package com.mobisage.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MobiSageAdBanner extends RelativeLayout {
	private IMobiSageAdViewListener listener;

	public MobiSageAdBanner(Context context, String publisherId, String keyword, String extra) {
		super(context);
		TextView label = new TextView(context);
		label.setText("MobiSage");
		addView(label);
	}

	public void setMobiSageAdViewListener(IMobiSageAdViewListener listener) {
		this.listener = listener;
	}

	/** Starts the ad: reports the banner shown on the main thread. */
	public void setAdRefreshInterval(int interval) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onMobiSageAdViewShow(this);
			}
		});
	}
}
