/*
 * Connects the exchange webview to the layout. checkInstalled creates one MjExchangeWebview per
 * adapter, passing both ration keys and the test flag, and registers this adapter as its listener.
 * Both the load callback and the failure callback disable the adapter, so only the first outcome
 * is reported. That outcome goes through onAdResponse, with the time and md5 values the webview
 * supplies.
 */
package com.mj.adapters;

import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.ad.AdExchangeListener;
import com.mj.ad.MjExchangeWebview;
import com.mj.tasks.AdDisplayTask;
import com.mj.util.TestModeUtil;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

public class MjExchangeAdapter extends BaseAdapter implements AdExchangeListener {
	private MjExchangeWebview webview;

	public MjExchangeAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() throws PackageManager.NameNotFoundException {
		MjLayout layout = layoutRef.get();
		if (layout == null)
			return;
		
		boolean isTestMode = false;
		
		if(TestModeUtil.isTargetingEnabled()) isTestMode = ZhuamobTargeting.getTestMode(ration.testModeKey);
		
		if (webview == null) {
			webview = new MjExchangeWebview(layoutRef, layout.activityRef.get(),ration.key, ration.secondKey,isTestMode);
		}
		webview.setListener(this);
	}

	@Override
	public final void onExchangeAdLoaded(ViewGroup adLayout,String adViewTime,String md5) {
		if (enabled) {
			// Cleared before any reporting, so a second callback from the same webview is ignored.
			enabled = false;
			MjLayout layout = layoutRef.get();

			if (layout != null) {
				layout.handler.post(new AdDisplayTask(layout, adLayout,1));
				layout.onAdRequested("1", "");
				layout.onAdResponse(adViewTime, md5, "1", "", 1);
			}
		}

	}
	
	@Override
	public final void onExchangeAdFailed(String adViewTime,String md5) {
		if (enabled) {
			enabled = false;
			MjLayout layout = layoutRef.get();

			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onAdResponse(adViewTime, md5, "0", "ReceiveAdError or ConncetFail", 1);
			}
		}

	}
}
