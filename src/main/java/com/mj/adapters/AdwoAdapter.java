/*
 * Shows an Adwo banner. Each checkInstalled builds a new view with the ration key and test mode,
 * sets this adapter as its listener, and adds the view through addAdView. While enabled, a
 * received ad reports "1" and posts the view with display type 11, and a failure reports "0" with
 * the SDK's error code.
 */
package com.mj.adapters;

import android.app.Activity;

import com.adwo.adsdk.AdListener;
import com.adwo.adsdk.AdwoAdView;
import com.adwo.adsdk.ErrorCode;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.Ration;
import com.mj.util.TestModeUtil;
import com.zhuamob.android.ZhuamobTargeting;

public class AdwoAdapter extends BaseAdapter implements AdListener {

	private AdwoAdView adView;

	public AdwoAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout != null) {
			Activity activity = layout.activityRef.get();
			if (activity != null) {
				// Test mode stays off unless targeting is enabled globally, and then it follows
				// the ration's test-mode key.
				boolean adwoTestMode = false;
				if (TestModeUtil.isTargetingEnabled()) {
					adwoTestMode = ZhuamobTargeting.getTestMode(ration.testModeKey);
				}
				// A new view is created on every call, replacing the previous one; getContext must
				// be an Activity.
				adView = new AdwoAdView((Activity) layout.getContext(), ration.key, adwoTestMode, 0);
				adView.setListener(this);
				addAdView(adView);
			}
		}
	}

	@Override
	public void onFailedToReceiveAd(AdwoAdView view, ErrorCode code) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Adwo onFailedToReceiveAd ErrorCode:" + code.toString(), ration.type);
			}
		}
	}

	@Override
	public void onReceiveAd(AdwoAdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "Adwo onReceiveAd", ration.type);
				layout.handler.post(new AdDisplayTask(layout, view, 11));
			}
		}
	}
}
