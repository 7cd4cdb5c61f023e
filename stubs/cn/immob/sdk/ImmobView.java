// Stand-in for the Immob (LmMob) ad SDK (outside code that no registry serves): only the members that com.mj.adapters.LmMobAdapter calls.
package cn.immob.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ImmobView extends RelativeLayout {
	private LMAdListener listener;

	public ImmobView(Context context, String adUnitId) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Immob");
		addView(label);
		// Hidden until display() is called for a received ad.
		setVisibility(GONE);
	}

	/** Stores the listener and reports a received ad on the main thread. */
	public void setAdListener(LMAdListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.listener != null) {
				this.listener.onAdReceived(this);
			}
		});
	}

	public void display() {
		setVisibility(VISIBLE);
	}
}
