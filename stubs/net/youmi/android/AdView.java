// Stand-in for the Youmi ad SDK (outside code that no registry serves): only the members that com.mj.adapters.YoumiAdapter calls.
package net.youmi.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
	private AdViewListener listener;

	public AdView(Context context, int textColor, int backgroundColor, int alpha) {
		super(context);
		setBackgroundColor(backgroundColor);
		TextView label = new TextView(context);
		label.setText("Youmi");
		label.setTextColor(textColor);
		addView(label);
	}

	/** Stores the listener and reports a switched-in ad on the main thread. */
	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.listener != null) {
				this.listener.onAdViewSwitchedAd(this);
			}
		});
	}
}
