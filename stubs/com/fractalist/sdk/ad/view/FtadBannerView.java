// Stand-in for the Fractalist ad SDK (outside code that no registry serves): only the members that com.mj.adapters.FractalAdapter calls.
package com.fractalist.sdk.ad.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FtadBannerView extends RelativeLayout {
	public FtadBannerView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Fractalist");
		addView(label);
	}
}
