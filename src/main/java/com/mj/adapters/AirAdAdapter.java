/*
 * Adapts the AirAD banner SDK to the MjLayout. checkInstalled sets the SDK's static app id, GPS
 * flag and debug flag, adds one AirAD view to the layout through addAdView, and asks that view to
 * refresh. The SDK reports back through the AirADListener callbacks, and only the receipt and
 * failure callbacks do anything. While the adapter is enabled, each of them reports a request and
 * then a success or failure to the layout.
 */
package com.mj.adapters;

import android.app.Activity;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;
import com.mj.util.TestModeUtil;
import com.mt.airad.AirAD;
import com.mt.airad.AirADListener;
import com.zhuamob.android.ZhuamobTargeting;

public class AirAdAdapter extends BaseAdapter implements AirADListener {
	/**
	 * Built for this adapter's Activity; a later adapter instance builds its own.
	 */
	private AirAD airAd;

	public AirAdAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {// 启动 网络请求
		MjLayout layout = layoutRef.get();
		if (layout == null)
			return;

		Activity activity = layout.activityRef.get();
		if (activity == null)
			return;

		AirAD.setAppID(ration.key);
		AirAD.setGPSMode(1);
		AirAD.setDebugMode(TestModeUtil.isTargetingEnabled() && ZhuamobTargeting.getTestMode(ration.testModeKey) ? 1 : 0); // 测试模式时开启调试模式
		if (airAd == null) {
			airAd = new AirAD(activity);
		}
		addAdView(airAd);
		airAd.setRefreshMode(2);
		airAd.setBannerBGMode(2);
		airAd.refreshAD();
		// The listener is set after refreshAD, so a callback from that refresh that comes sooner
		// finds no listener.
		airAd.setAirADListener(this);

	}

	@Override
	public void onAdReceived() {

		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				// Each outcome reports the request before the response, and the response uses "1"
				// for success and "0" for failure.
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "AirAdAdapter onAdReceived", ration.type);
				// Stale views are removed only after a success, not after a failure.
				removeStaleViews(layout);
			}

		}

	}

	@Override
	public void onAdReceivedFailed(int reason) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "AirAdAdapter onAdReceivedFailed", ration.type);
			}
		}

	}

	@Override
	public void onAdContentShow() {

	}

	@Override
	public void onAdContentClose() {

	}

	@Override
	public void onAdContentLoadFinished() {

	}

	@Override
	public void onAdBannerShown() {

	}

}
