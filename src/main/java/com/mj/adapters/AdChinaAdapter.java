/*
 * Drives the AdChina SDK for one ration. checkInstalled sets the SDK's static options, optional
 * targeting and the screen resolution, creates the engine and the view once, and then starts the
 * view with the ration key as its ad space id. Banner callbacks report to MjLayout only while
 * enabled. Receiving or refreshing an ad reports "1" and posts an AdDisplayTask to the layout's
 * handler, and either failure reports "0". The full-screen, video and click callbacks do nothing.
 */
package com.mj.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.adchina.android.ads.AdEngine;
import com.adchina.android.ads.AdListener;
import com.adchina.android.ads.AdManager;
import com.adchina.android.ads.views.AdView;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.Ration;
import com.mj.util.TestModeUtil;
import com.zhuamob.android.ZhuamobTargeting;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AdChinaAdapter extends BaseAdapter implements AdListener {

	/**
	 * Built for this adapter's Activity, so the SDK is initialised once per adapter.
	 */
	private AdView adView;

	public AdChinaAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout == null) {
			return;
		}
		else {
			Activity activity = layout.activityRef.get();
			if (activity != null) {
				// These static settings are applied again on every call, before the view starts.
				AdManager.setLogMode(false);
				AdManager.setDebugMode(false);
				// Targeting is sent only when it is enabled globally, and each value is set only
				// when it is present and not empty.
				if (TestModeUtil.isTargetingEnabled()) {
					String keywords = ZhuamobTargeting.getKeywords();
					if (!TextUtils.isEmpty(keywords)) {
						AdManager.setContentTargeting(keywords);
					}
					Calendar birthday = ZhuamobTargeting.getBirthDate();
					String birthDate = null;
					if (birthday != null) {
						// For example, a birthday of 5 March 1990 becomes "19900305".
						SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
						birthDate = format.format(birthday.getTime());
					}
					if (!TextUtils.isEmpty(birthDate)) {
						AdManager.setBirthday(birthDate);
					}
					String postalCode = ZhuamobTargeting.getPostalCode();
					if (!TextUtils.isEmpty(postalCode)) {
						AdManager.setPostalCode(postalCode);
					}
				}
				WindowManager wm = activity.getWindowManager();
				@SuppressWarnings("deprecation")
				Display display  = wm.getDefaultDisplay();
				// The resolution is sent as "widthxheight" in pixels, such as "480x800".
				AdManager.setResolution(new StringBuilder(
						String.valueOf(display.getWidth())).append("x")
						.append(display.getHeight()).toString());
				AdManager.setRefershinterval(-1);
				AdManager.setmVideoPlayer(true);
				// The engine is initialised and the view built only on the first call; later calls
				// reuse them.
				if (adView == null) {
					AdEngine.initAdEngine(activity);
					adView = new AdView(layout.getContext());
				}
				adView.setAdSpaceId(ration.key);
				adView.start();
				// The engine listener is registered on every call, after start.
				AdEngine.setAdListener(this);
			}
		}
	}

	@Override
	public void onClickBanner(AdView view) {
		//什么都做不了
	}

	@Override
	public void onDisplayFullScreenAd() {
		//什么都做不了
	}

	@Override
	public void onEndFullScreenLandpage() {
		//什么都做不了
	}

	@Override
	public void onFailedToPlayVideoAd() {
		//什么都做不了
	}

	@Override
	public void onFailedToReceiveAd(AdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "AdChina onFailedToReceiveAd", ration.type);
			}
		}
	}

	@Override
	public void onFailedToReceiveFullScreenAd() {
		//什么都做不了
	}

	@Override
	public void onFailedToReceiveVideoAd() {
		//什么都做不了
	}

	@Override
	public void onFailedToRefreshAd(AdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "AdChina onFailedToRefreshAd", ration.type);
			}
		}
	}

	@Override
	public void onPlayVideoAd() {
		//什么都做不了
	}

	@Override
	public boolean OnRecvSms(AdView view, String message) {
		//什么都做不了
		return true;
	}

	@Override
	public void onReceiveAd(AdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "AdChina onReceiveAd", ration.type);
				// A received ad is posted with the ration's type as its display type.
				layout.handler.post(new AdDisplayTask(layout, view, ration.type));
			}
		}
	}

	@Override
	public void onReceiveFullScreenAd() {
		//什么都做不了
	}

	@Override
	public void onReceiveVideoAd() {
		//什么都做不了
	}

	@Override
	public void onRefreshAd(AdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
				// A refreshed view is posted with the fixed display type 8 rather than
				// ration.type.
				layout.handler.post(new AdDisplayTask(layout, view, 8));
			}
		}
	}

	@Override
	public void onStartFullScreenLandPage() {
		//什么都做不了
	}
}
