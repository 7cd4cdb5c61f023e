/*
 * Connects the MobiSage banner SDK. checkInstalled builds one banner per adapter, sets its
 * background from the layout style, registers this adapter and passes 0 as the refresh interval. A
 * show event while enabled counts as success and posts the stored banner for display. An error
 * event reports failure, and the other events do nothing.
 */
package com.mj.adapters;

import android.app.Activity;
import android.graphics.Color;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.mobisage.android.IMobiSageAdViewListener;
import com.mobisage.android.MobiSageAdBanner;

public class MobiSageAdapter extends BaseAdapter implements
		IMobiSageAdViewListener {
	private MobiSageAdBanner banner;

	public MobiSageAdapter(MjLayout layout, Ration ration) {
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
		int background = Color.rgb(style.backgroundRed, style.backgroundGreen, style.backgroundBlue);
		// Built only once, so later calls just restyle the existing banner and register the
		// listener again.
		if (banner == null) {
			banner = new MobiSageAdBanner(activity, ration.key, null, null);
		}
		banner.setBackgroundColor(background);
		banner.setMobiSageAdViewListener(this);
		banner.setAdRefreshInterval(0);
	}

	@Override
	public void onMobiSageAdViewClick(Object adView) {

	}

	@Override
	public void onMobiSageAdViewError(Object adView) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0",
						"Mobisage onReceiveFailed errorId", ration.type);
			}
		}

	}

	@Override
	public void onMobiSageAdViewHide(Object adView) {

	}

	@Override
	public void onMobiSageAdViewShow(Object adView) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
				// Posts the banner field rather than the adView argument.
				layout.handler.post(new AdDisplayTask(layout, banner,ration.type));
			}

		}

	}

	@Override
	public void onMobiSageAdViewUpdate(Object adView) {

	}

}
