package com.mj.adapters;

import android.app.Activity;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;
import com.wqmobile.sdk.WQAdEventListener;
import com.wqmobile.sdk.WQAdView;

/**
 * wq广告
 *
 */
public class WqAdapter extends BaseAdapter implements WQAdEventListener {
	public WqAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	/**
	 * Built for this adapter's Activity; the platform id is set only when it is first created.
	 */
	private WQAdView adView;

	@Override
	public final void checkInstalled() {

		MjLayout layout = layoutRef.get();
		if (layout == null) {
			return;
		}

		Activity activity = layout.activityRef.get();
		if (activity == null) {
			return;
		}

		if (null == adView) {
			adView = new WQAdView(activity);
			adView.setAdPlatform("YOUR_WQ_AD_PLATFORM_ID");
		}
		// Keys and listener are applied on every call, so the view carries the latest ration.
		adView.init(ration.key, ration.secondKey);
		adView.setAdEventListener(this);
		addAdView(adView);


	}



	@Override
	public void onWQAdDismiss(WQAdView view) {

	}

	@Override
	public void onWQAdFailed(WQAdView view) {
		if(enabled){
			// Clearing enabled makes this adapter report at most one result, whichever callback
			// fires first.
			enabled = false;
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Wqmobile onFailedToRefreshAd", ration.id);
			}
		}
	}

	@Override
	public void onWQAdLoadTimeout(WQAdView view) {

	}

	@Override
	public void onWQAdReceived(WQAdView view) {

		if(enabled){
			enabled = false;
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "Wqmobile onReceiveAd", ration.id);
			}
		}
	}

}
