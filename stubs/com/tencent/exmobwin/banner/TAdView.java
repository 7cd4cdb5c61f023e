// Stand-in for the Tencent MobWIN ad SDK (outside code that no registry serves): only the members that com.mj.adapters.MobwinAdListener calls.
package com.tencent.exmobwin.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class TAdView extends RelativeLayout {
	private AdListener listener;

	/** May be called off the main thread, so the view gets only a background colour. */
	public TAdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	/** Stores the listener and reports a received ad on the main thread. */
	public void setAdListener(AdListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.listener != null) {
				this.listener.onReceiveAd();
			}
		});
	}
}
