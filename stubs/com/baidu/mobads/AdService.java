// Stand-in for the Baidu ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdBaiduAdapter calls.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class AdService {
	/** Adds a new ad view to the layout and reports it ready and shown on the main thread. */
	public AdService(Context context, RelativeLayout layout, RelativeLayout.LayoutParams params, AdViewListener listener) {
		AdView view = new AdView(context);
		layout.addView(view, params);
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onAdReady(view);
			listener.onAdShow(new JSONObject());
		});
	}
}
