/*
 * Hosts a Wooboo banner styled from the layout's AdStyle. checkInstalled builds the view with the
 * configured text colour, background colour and refresh interval, then adds it. This adapter, as
 * listener, reports the first result back to the layout.
 */
package com.mj.adapters;

import android.graphics.Color;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.WoobooAdView;

/**
 * wooboo广告
 *
 */
public class WoobooAdapter extends BaseAdapter implements AdListener {

	public WoobooAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}
	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout != null) {
			AdStyle adConfig = layout.adConfig;
			int textColor = Color.rgb(adConfig.textRed, adConfig.textGreen, adConfig.textBlue);
			int backgroundColor = Color.rgb(adConfig.backgroundRed, adConfig.backgroundGreen, adConfig.backgroundBlue);
			// The interval has a floor of 40: a configured 30 becomes 40, while 60 is used as is.
			int refreshInterval = 40;
			if (layout.adConfig.refreshInterval >= 40)
				refreshInterval = layout.adConfig.refreshInterval;

			WoobooAdView adView = new WoobooAdView(layout.activityRef.get(), ration.key, textColor,
					backgroundColor, refreshInterval);
			adView.setHorizontalScrollBarEnabled(false);
			adView.setVerticalScrollBarEnabled(false);
			adView.setAdListener(this);
			addAdView(adView);
		}

	}

	@Override
	public void onFailedToReceiveAd(Object view) {
		if(enabled){
			// Each callback casts the view that fired and removes itself as that view's listener,
			// so later results from the same view are not reported again.
			WoobooAdView adView = (WoobooAdView) view;
			adView.setAdListener(null);
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Woboo onFailedToReceiveAd", ration.id);
			}
		}
	}

	@Override
	public void onPlayFinish() {

	}

	@Override
	public void onReceiveAd(Object view) {
		if(enabled){
			WoobooAdView adView = (WoobooAdView) view;
			adView.setAdListener(null);
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.id);
			}
		}
	}
}
