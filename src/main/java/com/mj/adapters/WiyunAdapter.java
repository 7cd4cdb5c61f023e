/*
 * Requests a Wiyun ad and reports its result. checkInstalled builds a fresh AdView, starts the
 * request and posts the view for display. The load callbacks then report success or failure to the
 * layout.
 */
package com.mj.adapters;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.Ration;
import com.wiyun.ad.AdView;

/**
 * 微云广告
 *
 */
public class WiyunAdapter extends BaseAdapter implements AdView.AdListener {

	private AdView adView = null;

	public WiyunAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout != null) {
			adView = new AdView(layout.activityRef.get());
			adView.setResId(ration.key);
			adView.setListener(this);
			adView.setGoneIfFail(true);
			adView.requestAd();
			// Posted right after requestAd, so the view is queued for display before its load
			// result is known.
			layout.handler.post(new AdDisplayTask(layout, adView, 4));

		}
	}

	@Override
	public void onAdClicked() {

	}

	@Override
	public void onAdLoadFailed() {
		if(enabled){
			// Detaching the listener means only the first result of each view is reported. These
			// callbacks read the adView field, so checkInstalled must have run first.
			adView.setListener(null);
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Wiyun onAdLoadFailed", ration.id);
			}
		}
	}

	@Override
	public void onAdLoaded() {
		if(enabled){
			adView.setListener(null);
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.id);
			}
		}
	}

	@Override
	public void onAppDownloadFailed() {

	}

	@Override
	public void onAppDownloaded() {

	}

	@Override
	public void onExitButtonClicked() {

	}

	@Override
	public void onMiniSiteClosed() {

	}

}
