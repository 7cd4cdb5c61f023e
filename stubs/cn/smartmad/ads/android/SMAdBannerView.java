// Stand-in for the SmartMad ad SDK (outside code that no registry serves): only the members that com.mj.adapters.SmartAdAdapter calls.
package cn.smartmad.ads.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SMAdBannerView extends RelativeLayout {
	private SMAdBannerListener listener;

	public SMAdBannerView(Context context, String adSpaceId, int adType) {
		super(context);
		TextView label = new TextView(context);
		label.setText("SmartMad");
		addView(label);
	}

	/** Stores the listener and reports a received ad on the main thread. */
	public void setSMAdBannerListener(SMAdBannerListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.listener != null) {
				this.listener.onReceivedAd(this);
			}
		});
	}
}
