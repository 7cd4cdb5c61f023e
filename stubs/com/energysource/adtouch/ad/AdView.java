// Stand-in for the AdTouch ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdTouchAdapter calls.
package com.energysource.adtouch.ad;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
	public AdView(Context context, int style) {
		super(context);
		TextView label = new TextView(context);
		label.setText("AdTouch");
		addView(label);
		AdHelper.adView = this;
	}
}
