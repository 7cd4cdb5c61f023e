// Stand-in for the Casee ad SDK (outside code that no registry serves): only the members that com.mj.adapters.CaseeAdapter calls or implements.
package cn.casee.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CaseeAdView extends RelativeLayout {
	public interface AdListener {
		void onReceiveAd(CaseeAdView view);

		void onFailedToReceiveAd(CaseeAdView view);

		void onReceiveRefreshAd(CaseeAdView view);

		void onFailedToReceiveRefreshAd(CaseeAdView view);
	}

	private AdListener listener;

	public CaseeAdView(Context context, String siteId, boolean testMode, int refreshInterval, int backgroundColor, int textColor, boolean option) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Casee");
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
