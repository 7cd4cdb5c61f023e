// Stand-in for the Diandong ad SDK (outside code that no registry serves): only the members that com.mj.adapters.DiandongAdapter calls.
package com.nd.diandong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
	private AdListener listener;

	public AdView(Context context, String appId) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Diandong");
		addView(label);
	}

	/** Stores the listener and reports a received ad on the main thread. */
	public void setOnAdListener(AdListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.listener != null) {
				this.listener.onReceiveSucceed();
			}
		});
	}
}
