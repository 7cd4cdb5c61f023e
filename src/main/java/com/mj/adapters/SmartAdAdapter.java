/*
 * Connects the SmartMAD SDK. checkInstalled sets its static application id, refresh interval and
 * debug flag, builds a banner for the second ration key, and posts it for display at once, before
 * any ad arrives. The first receipt or failure disables the adapter and is the only outcome
 * reported. The other lifecycle callbacks are empty.
 */
package com.mj.adapters;

import android.app.Activity;

import cn.smartmad.ads.android.SMAdBannerListener;
import cn.smartmad.ads.android.SMAdBannerView;
import cn.smartmad.ads.android.SMAdManager;
import cn.smartmad.ads.android.SMRequestErrorCode;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.util.TestModeUtil;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

public class SmartAdAdapter extends BaseAdapter implements SMAdBannerListener {

	public SmartAdAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {

		MjLayout layout = layoutRef.get();
		if (layout == null)
			return;

		Activity activity = layout.activityRef.get();
		if (activity == null)
			return;

		boolean isTestMode = false;
		// Debug stays off unless targeting is enabled and the ration's test-mode key is set.
		if(TestModeUtil.isTargetingEnabled()) isTestMode = ZhuamobTargeting.getTestMode(ration.testModeKey);
		
		SMAdManager.setApplicationId(activity, ration.key);
		SMAdManager.setAdRefreshInterval(30);
		SMAdManager.setDebuMode(isTestMode);

		// The view is built with secondKey, while the application id above uses key.
		final SMAdBannerView view = new SMAdBannerView(activity, ration.secondKey,
				0);
		view.setSMAdBannerListener(this);

		// Display is queued straight away rather than after a success callback.
		layout.handler.post(new AdDisplayTask(layout, view, 2));

	}

	@Override
	public void onReceivedAd(SMAdBannerView view) {
		if (enabled) {
			// Clearing enabled first lets only one outcome through per adapter instance, whether
			// it is a success or a failure.
			enabled = false;
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
			}
		}
	}

	@Override
	public void onFailedToReceiveAd(SMAdBannerView view, SMRequestErrorCode code) {
		if (enabled) {
			enabled = false;
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "SmartAd no AD", ration.type);
			}
		}

	}

	@Override
	public void onLeaveApplication(SMAdBannerView view) {

	}

	@Override
	public void onExpandedAd(SMAdBannerView view) {

	}

	@Override
	public void onClosedAdExpand(SMAdBannerView view) {

	}

	@Override
	public void onAppSuspendForAd(SMAdBannerView view) {

	}

	@Override
	public void onAppResumeFromAd(SMAdBannerView view) {

	}

	@Override
	public void onAttachedToScreen(SMAdBannerView view) {

	}

	@Override
	public void onDetachedFromScreen(SMAdBannerView view) {

	}

	@Override
	public void onClickedAd() {

	}

}
