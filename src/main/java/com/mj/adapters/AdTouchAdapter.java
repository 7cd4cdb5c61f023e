/*
 * Shows an AdTouch banner. checkInstalled turns on SDK debug output in test mode, creates the view
 * and registers the ad slot on the first call, and adds the view to the layout through addAdView.
 * Callbacks report "0" or "1" to MjLayout only while enabled. A success posts no display task,
 * because checkInstalled has already added the view.
 */
package com.mj.adapters;

import android.app.Activity;

import com.energysource.adtouch.ad.AdHelper;
import com.energysource.adtouch.ad.AdListener;
import com.energysource.adtouch.ad.AdView;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;
import com.mj.util.TestModeUtil;
import com.zhuamob.android.ZhuamobTargeting;

public class AdTouchAdapter extends BaseAdapter implements AdListener {

	/**
	 * Built for this adapter's Activity, so the helper setup runs once per adapter.
	 */
	private AdView adView;

	public AdTouchAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout != null) {
			Activity activity = layout.activityRef.get();
			if (activity != null) {
				// Debug output needs both global targeting and this ration's test-mode key.
				if (TestModeUtil.isTargetingEnabled() && ZhuamobTargeting.getTestMode(this.ration.testModeKey)) {
						AdHelper.openDebug();
				}
				if (adView == null) {
					adView = new AdView(activity, 0);
					AdHelper.initAd(activity, "");
					AdHelper.addAd(103, 1000, 81, 0, 0);
				}
				// The listener is set again on every call, including calls that reuse an existing
				// view.
				AdHelper.setAdListener(this);
				addAdView(adView);
			}
		}
	}

	@Override
	public void failedReceiveAd(AdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "AdTouch failedReceive", this.ration.type);
			}
		}

	}

	@Override
	public void receiveAd(AdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				view.getVisibility();
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
			}
		}
	}
}
