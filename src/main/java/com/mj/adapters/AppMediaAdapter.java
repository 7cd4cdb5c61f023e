/*
 * Bridges the AppMedia banner SDK. checkInstalled sets the ad id and builds a new BannerAdView
 * coloured from the layout's configured text and background. It then requests an ad with this
 * adapter as the listener. On success the view is handed to the layout's handler for display, and
 * on failure only the failure is reported.
 */
package com.mj.adapters;

import android.app.Activity;
import android.graphics.Color;

import cn.appmedia.ad.AdManager;
import cn.appmedia.ad.AdViewListener;
import cn.appmedia.ad.BannerAdView;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;

public class AppMediaAdapter extends BaseAdapter implements AdViewListener {

	public AppMediaAdapter(MjLayout layout, Ration ration) {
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

		AdStyle style = layout.adConfig;
		// Both colours are built from the RGB parts of the layout's AdStyle.
		int background = Color.rgb(style.backgroundRed,style.backgroundGreen,style.backgroundBlue);
		int adTextColor = Color.rgb(style.textRed,style.textGreen,style.textBlue);
		AdManager.setAid(ration.key);
		BannerAdView view = new BannerAdView(activity);
		view.setAdTextColor(adTextColor);
		view.setBackgroundColor(background);
		view.setAdListener(this);
		view.requestAd();
	}

	@Override
	public void onReceiveAdSuccess(BannerAdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			// The listener is detached first, so later callbacks from this view no longer reach
			// the adapter, even when the layout is gone.
			view.setAdListener(null);
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
				layout.handler.post(new AdDisplayTask(layout, view, ration.type));
			}
		}

	}

	@Override
	public void onReceiveAdFailure(BannerAdView view) {
		if (enabled) {

			view.setAdListener(null);
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "AppMedia onReceiveAdFailure", ration.type);
			}

		}

	}
}
