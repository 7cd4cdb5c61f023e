/*
 * Shows a local TestAdView in place of a network ad: checkInstalled builds it on the layout's
 * Activity, clears older ad views and adds the new one to the layout's container.
 */
package com.mj.adapters;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bpo.zhuamob.mj.thirdjar.TestAdView;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;

/**
 * 测试广告
 * 
 */
public class TestViewAdapter extends BaseAdapter {

	public TestViewAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	private TestAdView adView;

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout != null && layout.activityRef.get() != null) {
			adView = new TestAdView(layout.activityRef.get(), null);
			removeStaleAdViews(layout, adView);

			// Added full width with content height; no listener is set, so this adapter never
			// reports a result to the layout.
			layout.layoutRef.get().addView(adView,
					new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
