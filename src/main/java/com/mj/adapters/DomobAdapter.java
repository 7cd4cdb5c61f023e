/*
 * Passes targeting data to the Domob SDK and relays its results. checkInstalled sets the
 * background colour and, when targeting is enabled, the postcode, gender, birthday and keywords.
 * It then registers this adapter and asks the view for a fresh ad. Receipts are reported while the
 * adapter is enabled, and only the very first receipt posts the view for display. Failures are
 * only reported.
 */
package com.mj.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import cn.domob.android.ads.DomobAdListener;
import cn.domob.android.ads.DomobAdView;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.util.TestModeUtil;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;
import com.zhuamob.android.ZhuamobTargeting.Gender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Bridges the Domob SDK, reusing one view across the calls of an instance.
 */
public class DomobAdapter extends BaseAdapter implements DomobAdListener {
	/**
	 * Incremented on every receipt, even while disabled, so a first receipt that arrives while
	 * disabled still uses up the single display.
	 */
	private int receiveCount;
	private DomobAdView domobAdView;

	public DomobAdapter(MjLayout layout, Ration ration) {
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
		int background = Color.rgb(style.backgroundRed,style.backgroundGreen,style.backgroundBlue);

		// Built once per adapter, for its ration key and Activity.
		if (domobAdView == null) {
			domobAdView = new DomobAdView(activity, ration.key, "320x50");
		}
		
		if(TestModeUtil.isTargetingEnabled()){
			String postcode = ZhuamobTargeting.getPostalCode();
			// A null or empty postcode is not sent.
			if(!TextUtils.isEmpty(postcode)){
				domobAdView.setUserPostcode(postcode);
			}
			Gender gender = ZhuamobTargeting.getGender();
			// Any gender other than FEMALE or MALE sets nothing.
			if(gender == Gender.FEMALE){
				domobAdView.setUserGender("female");
			}else if( gender == Gender.MALE){
				domobAdView.setUserGender("male");
			}
			GregorianCalendar birthday_gc = ZhuamobTargeting.getBirthDate();
			if(birthday_gc != null){
				// The birthday is sent as a string of year, zero-padded month and zero-padded day,
				// joined by hyphens.
				SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd");
				Date birthDate = birthday_gc.getTime();
				String birthday = dataformat.format(birthDate);
				domobAdView.setUserBirthdayStr(birthday);
			}
			String keywords = ZhuamobTargeting.getKeywords();
			// Keywords are passed on without the emptiness check used for the postcode.
			domobAdView.setKeyword(keywords);
		}

		domobAdView.setBackgroundColor(background);
		domobAdView.setOnAdListener(this);
		// All targeting is set before the request, so the request carries it.
		domobAdView.requestRefreshAd();

	}

	@Override
	public void onReceivedFreshAd(DomobAdView view) {
		++receiveCount;
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
				if (receiveCount == 1) {
					layout.handler.post(new AdDisplayTask(layout, view, 7));
				}
			}

		}
	}

	@Override
	public void onFailedToReceiveFreshAd(DomobAdView view) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Domob onFailedToReceiveFreshAd", ration.type);
			}

		}

	}

	@Override
	public void onLandingPageClose() {

	}

	@Override
	public void onLandingPageOpening() {

	}

}
