/*
 * Requests an AdMob banner for one ration. checkInstalled builds the view once, sets this adapter
 * as its listener, and loads a request that can carry test mode, gender, birthday, keywords and
 * the layout's location. Results reach MjLayout only while enabled. A received AdView is reported
 * as "1" and posted to the layout's handler with display type 14. A failure is reported as "0"
 * with its error code.
 */
package com.mj.adapters;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.Ration;
import com.mj.util.TestModeUtil;
import com.zhuamob.android.ZhuamobTargeting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;

public class AdMobAdapter extends BaseAdapter implements AdListener {

	/**
	 * Built with this adapter's ration key as unit id; a later ration gets its own adapter and
	 * view.
	 */
	private AdView adView;

	public AdMobAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout == null) {
			return;
		} else {
			Activity activity = layout.activityRef.get();
			if (activity != null) {
				if (adView == null) {
					adView = new AdView(activity, AdSize.BANNER, ration.key);
				}
				adView.setAdListener(this);
				AdRequest adRequest = new AdRequest();
				if (TestModeUtil.isTargetingEnabled()) {
					adRequest.setTesting(ZhuamobTargeting.getTestMode(ration.testModeKey));
					AdRequest.Gender tempGender = null;
					// Only ordinals 2 and 3 map to a gender; any other value leaves the gender
					// unset as null.
					switch (ZhuamobTargeting.getGender().ordinal()) {
					case 2:
						tempGender = AdRequest.Gender.MALE;
						break;
					case 3:
						tempGender = AdRequest.Gender.FEMALE;
						break;
					default:
						tempGender = null;
						break;
					}
					adRequest.setGender(tempGender);
					String birthDate = null;
					Calendar birthday = ZhuamobTargeting.getBirthDate();
					if (birthday != null) {
						SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
						birthDate = format.format(birthday.getTime());
					}
					// birthDate stays null when no birthday is known, and that null is passed on
					// to the request.
					adRequest.setBirthday(birthDate);
					Set<String> keywordSet = ZhuamobTargeting.getKeywordSet();
					adRequest.setKeywords(keywordSet);
				}
				// The location is added only in location mode 1, whether or not targeting is
				// enabled.
				if (layout.adConfig.locationMode == 1) {
					adRequest.setLocation(layout.location);
				}
				adView.loadAd(adRequest);
			}
		}
	}

	@Override
	public void onDismissScreen(Ad ad) {
		//什么都做不了，应用程序的回调而已
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode code) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				// A null error code is written as the text "null".
				layout.onServerResponse("0", "Admob AdRequest ErrorCode:" + (code == null ? "null" : code.toString()), ration.type);
			}
		}
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		//什么都做不了，应用程序的回调而已
	}

	@Override
	public void onPresentScreen(Ad ad) {
		//什么都做不了，应用程序的回调而已
	}

	@Override
	public void onReceiveAd(Ad ad) {
		if (enabled) {
			if (ad == null)
				return;
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				// Only AdView instances are shown; any other Ad is dropped without a report.
				if (ad instanceof AdView) {
					AdView adView = (AdView) ad;
					layout.onAdRequested("1", "");
					layout.onServerResponse("1", "AdMobAdapter onReceiveAd", ration.type);
					layout.handler.post(new AdDisplayTask(layout, adView, 14));
				}
			}
		}
	}
}
