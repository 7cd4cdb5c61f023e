/*
 * Connects the Suizong SDK. checkInstalled builds one AdView per adapter, registers this adapter,
 * queues the view for display and then starts a load whose request carries the test flag. Receipts
 * and failures are reported to the layout while the adapter is enabled, and they can repeat
 * because nothing here clears enabled. The screen callbacks are empty.
 */
package com.mj.adapters;

import android.app.Activity;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.Ration;
import com.suizong.mobplate.ads.Ad;
import com.suizong.mobplate.ads.AdListener;
import com.suizong.mobplate.ads.AdRequest;
import com.suizong.mobplate.ads.AdRequestError;
import com.suizong.mobplate.ads.AdSize;
import com.suizong.mobplate.ads.AdView;
import com.zhuamob.android.ZhuamobTargeting;

public class SuizongAdapter extends BaseAdapter implements AdListener {
	private AdView suizongAdView = null;

	public SuizongAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout == null)
			return;

		Activity activity = layout.activityRef.get();

		// Built only once, so each later call registers the listener again, queues another display
		// of the same view and starts a new load.
		if (suizongAdView == null) {
			suizongAdView = new AdView(activity, AdSize.BANNER,ration.key);
		}
		suizongAdView.setAdListener(this);

		// Display is queued on the handler before the ad load is started.
		layout.handler.post(new AdDisplayTask(layout, suizongAdView, 38));

		AdRequest adRequest = new AdRequest();
		// Test mode is read without the isTargetingEnabled check used elsewhere.
		adRequest.setTesting(ZhuamobTargeting.getTestMode(ration.testModeKey));
		suizongAdView.loadAd(adRequest);
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequestError error) {

		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Suizong onFailedToReceiveAd",
						ration.type);
			}
		}

	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
			}
		}

	}

}
