/*
 * Shows an Aduu banner. The first checkInstalled initialises the SDK with the ration's two keys
 * and test mode, then builds the view. Every call sets the listener and posts the view to the
 * layout's handler with display type 38, before any result arrives. Callbacks report "0" or "1" to
 * MjLayout while enabled.
 */
package com.mj.adapters;

import cn.aduu.adsdk.AdManager;
import cn.aduu.adsdk.AdView;
import cn.aduu.adsdk.AdViewListener;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

public class AduuAdapter extends BaseAdapter implements AdViewListener {
	private AdView adView = null;

	public AduuAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);

	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout != null) {
			if (adView == null) {
				// Test mode comes straight from the ration's key here, without the global
				// targeting check that the other adapters apply.
				AdManager.init(
						layout.activityRef.get(), ration.key,
						ration.secondKey,
						30,
						0,
						2,
						61,
						ZhuamobTargeting.getTestMode(ration.testModeKey));
				adView = new AdView(
						layout.activityRef.get(), null);
			}
			adView.setAdViewListener(this);
			layout.handler.post(new AdDisplayTask(layout, adView, 38));
		}
	}

	@Override
	public void onAdSwitch() {
	}

	@Override
	public void onReceiveFail(int errorCode) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0","aduu onFailedToReceiveAd",this.ration.type);
			}
		}
	}

	@Override
	public void onReceiveSuccess() {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
			}
		}
	}
}
