// Stand-in for the AppMedia ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AppMediaAdapter calls.
package cn.appmedia.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerAdView extends RelativeLayout {
	private int adTextColor;
	private AdViewListener listener;

	public BannerAdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("AppMedia");
		addView(label);
	}

	public void setAdTextColor(int color) {
		adTextColor = color;
	}

	public void setAdListener(AdViewListener listener) {
		this.listener = listener;
	}

	/** Reports a received ad on the main thread. */
	public void requestAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onReceiveAdSuccess(this);
			}
		});
	}
}
