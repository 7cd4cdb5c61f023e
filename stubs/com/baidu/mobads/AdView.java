// Stand-in for the Baidu ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdBaiduAdapter calls.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
	static String appSid;
	static String appSec;

	AdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Baidu");
		addView(label);
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}
}
