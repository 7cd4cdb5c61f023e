// Stand-in for the Wiyun ad SDK (outside code that no registry serves): only the members that com.mj.adapters.WiyunAdapter calls or implements.
package com.wiyun.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
	public interface AdListener {
		void onAdClicked();

		void onAdLoadFailed();

		void onAdLoaded();

		void onAppDownloadFailed();

		void onAppDownloaded();

		void onExitButtonClicked();

		void onMiniSiteClosed();
	}

	private AdListener listener;
	private String resId;
	private boolean goneIfFail;

	public AdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Wiyun");
		addView(label);
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void setGoneIfFail(boolean goneIfFail) {
		this.goneIfFail = goneIfFail;
	}

	/** Reports a loaded ad on the main thread. */
	public void requestAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}
}
