/*
 * Shows Youmi banners and reports their results. The constructor initialises Youmi's AdManager
 * once per ration selector, and checkInstalled builds a new AdView coloured from the layout's ad
 * style. The listener callbacks report to the layout, and when the ad switches, stale views are
 * removed after the success report.
 */
package com.mj.adapters;

import android.app.Activity;
import android.graphics.Color;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.util.TestModeUtil;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;
import net.youmi.android.AdViewListener;

public class YoumiAdapter extends BaseAdapter implements AdViewListener {

	private AdView adView;

	public YoumiAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
		String publishId = new String(ration.key);
		String password = new String(ration.secondKey);

		boolean testDevice = false;
		// Test mode needs both targeting enabled and run mode TEST; otherwise init is passed
		// false.
		if(TestModeUtil.isTargetingEnabled()){
			if(ZhuamobTargeting.getRunMode() == ZhuamobTargeting.RunMode.TEST)
				testDevice = true;
		}
		Activity activity = layout.activityRef.get();
		if (testDevice) {
			// The selector's pending flag makes init run once. The first adapter built while the
			// flag is true calls init and clears it, and later ones skip the call. The layout must
			// be non-null here because it is used without a check.
			if (layout.rationSelector.isInitPending()) {
				AdManager.init(activity, publishId, password, 30, true);
				layout.rationSelector.setInitPending(false);
			}
		}else {
			if (layout.rationSelector.isInitPending()) {
				AdManager.init(activity, publishId, password, 30, false);
				layout.rationSelector.setInitPending(false);
			}
		}
	}

	@Override
	public final void checkInstalled() {

		MjLayout layout =  layoutRef.get();
		if (layout == null) {
			return;
		}
		AdStyle adConfig = layout.adConfig;
		int textColor = Color.rgb(adConfig.textRed, adConfig.textGreen, adConfig.textBlue);
		int backgroundColor = Color.rgb(adConfig.backgroundRed, adConfig.backgroundGreen, adConfig.backgroundBlue);

		Activity activity = layout.activityRef.get();
		if (activity==null) {
			return;
		}

		// A new view replaces the previous one each call; the colours come from the layout's ad
		// style.
		adView = new AdView(activity, textColor, backgroundColor, 255);
		adView.setAdViewListener(this);
		addAdView(adView);


	}

	@Override
	public void onAdViewSwitchedAd(AdView view) {
		if(enabled){
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.id);

				removeStaleAdViews(layout, view);
			}
		}

	}

	@Override
	public void onConnectFailed(AdView view) {
		if(enabled){
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Youmi onConnectFailed", ration.id);
			}
		}
	}
}
