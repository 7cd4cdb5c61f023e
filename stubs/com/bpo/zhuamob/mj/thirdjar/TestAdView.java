// Stand-in for the test ad view library (outside code that no registry serves): only the members that com.mj.adapters.TestViewAdapter calls.
package com.bpo.zhuamob.mj.thirdjar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TestAdView extends RelativeLayout {
	public TestAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView label = new TextView(context);
		label.setText("Test Ad");
		addView(label);
	}
}
