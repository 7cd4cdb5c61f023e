// Stand-in for the Aduu ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AduuAdapter calls.
package cn.aduu.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
	private AdViewListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView label = new TextView(context);
		label.setText("Aduu");
		addView(label);
	}

	/** Stores the listener and reports a received ad on the main thread. */
	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.listener != null) {
				this.listener.onReceiveSuccess();
			}
		});
	}
}
