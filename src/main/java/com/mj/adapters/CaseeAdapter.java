/*
 * Bridges the Casee SDK. checkInstalled builds a new CaseeAdView with the ration key, the test
 * flag and the layout colours, sets this adapter as its listener and adds the view. While the
 * adapter is enabled, every received ad is reported, but only the first is posted for display,
 * which receiveCount tracks. The refresh callbacks do nothing.
 */
package com.mj.adapters;

import android.graphics.Color;

import cn.casee.adsdk.CaseeAdView;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.util.TestModeUtil;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

public class CaseeAdapter extends BaseAdapter implements CaseeAdView.AdListener {
	/**
	 * Counts receipts that arrive while enabled; it is never reset, so after the first ad it stays
	 * above 1 for the life of this instance.
	 */
	private int receiveCount;
	private CaseeAdView caseeAdView;

	public CaseeAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout == null)
			return;
		
		AdStyle style = layout.adConfig;
		int background = Color.rgb(style.backgroundRed,style.backgroundGreen,style.backgroundBlue);
		int adTextColor = Color.rgb(style.textRed,style.textGreen,style.textBlue);
		
		boolean isTestMode = false;
		// Test mode stays false unless targeting is enabled, in which case the ration's test-mode
		// key decides it.
		if(TestModeUtil.isTargetingEnabled()) isTestMode = ZhuamobTargeting.getTestMode(ration.testModeKey);

		// A new view replaces the previous one each call; 30000 is passed as a refresh argument.
		caseeAdView = new CaseeAdView(layout.getContext(), ration.key, isTestMode, 30000, background, adTextColor, false); 
		caseeAdView.setListener(this);
		addAdView(caseeAdView);
	}

	@Override
	public void onReceiveAd(CaseeAdView view) {
		if (enabled) {
			++receiveCount;
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "CaseeAdapter onReceiveAd", ration.type);
				// Only the first receipt posts a display task, while later receipts still report
				// success and leave the shown view as it is.
				if (receiveCount == 1) {
					layout.handler.post(new AdDisplayTask(layout, view, 5));
				}
			}

		}
	}

	@Override
	public void onFailedToReceiveAd(CaseeAdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Casee onFailedToReceiveAd", ration.type);
			}
		}

	}

	@Override
	public void onReceiveRefreshAd(CaseeAdView view) {

	}

	@Override
	public void onFailedToReceiveRefreshAd(CaseeAdView view) {
	}

}
