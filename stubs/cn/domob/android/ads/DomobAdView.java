// Stand-in for the Domob ad SDK (outside code that no registry serves): only the members that com.mj.adapters.DomobAdapter calls.
package cn.domob.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DomobAdView extends RelativeLayout {
	private String postcode;
	private String gender;
	private String birthday;
	private String keyword;
	private DomobAdListener listener;

	public DomobAdView(Context context, String publisherId, String size) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Domob");
		addView(label);
	}

	public void setUserPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setUserGender(String gender) {
		this.gender = gender;
	}

	public void setUserBirthdayStr(String birthday) {
		this.birthday = birthday;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setOnAdListener(DomobAdListener listener) {
		this.listener = listener;
	}

	/** Reports a received ad on the main thread. */
	public void requestRefreshAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onReceivedFreshAd(this);
			}
		});
	}
}
