/*
 * Requests InMobi banners. Each checkInstalled builds a new IMAdView and IMAdRequest, fills test
 * mode and gender from targeting when it is enabled, attaches the request and listener, and starts
 * the load. The first result detaches the listener and reports to the layout, and a success also
 * posts the view for display. The screen callbacks only log.
 */
package com.mj.adapters;

import android.app.Activity;
import android.util.Log;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.util.TestModeUtil;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

public class InmobiAdapter extends BaseAdapter implements IMAdListener {
	private IMAdView imAdView = null;
	private IMAdRequest adRequest;

	public InmobiAdapter(MjLayout layout, Ration ration) {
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
		
		imAdView = new IMAdView(activity, 12,ration.key);
		adRequest = new IMAdRequest();
		
		if(TestModeUtil.isTargetingEnabled()){
			adRequest.setTestMode(ZhuamobTargeting.getTestMode(ration.testModeKey));
			// Starts as null, and any gender other than MALE or FEMALE falls to the default case,
			// so null is passed on.
			IMAdRequest.GenderType type = null;
			switch(ZhuamobTargeting.getGender()){
				case MALE:
					type = IMAdRequest.GenderType.MALE;
					break;
				case FEMALE:
					type = IMAdRequest.GenderType.FEMALE;
					break;
				default:
			}
			adRequest.setGender(type);
		}
		
		imAdView.setIMAdRequest(adRequest);
		imAdView.setIMAdListener(this);
		// The same request object is both stored on the view and passed to loadNewAd.
		imAdView.loadNewAd(adRequest);
	}

	@Override
	public void onAdRequestCompleted(IMAdView view) {
		if (enabled) {
			// The listener is detached first, so later callbacks from this view no longer reach
			// the adapter.
			view.setIMAdListener(null);
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);

				layout.handler
						.post(new AdDisplayTask(layout, view, 21));
			}

		}

	}

	@Override
	public void onAdRequestFailed(IMAdView view, IMAdRequest.ErrorCode code) {
		if (enabled) {
			view.setIMAdListener(null);
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				// The error code's text is appended to the failure message sent to the layout.
				layout.onServerResponse("0", "ImMobi IMAdRequest.ErrorCode:" +  code.toString(), ration.type);
			}
		}

	}

	@Override
	public void onDismissAdScreen(IMAdView view) {
		
		Log.i("InMobiAndroidSDK_3.6.2",
				"InMobiAdActivity-> onDismissAdScreen, adView: "
						+ view);
		
		
	}

	@Override
	public void onLeaveApplication(IMAdView view) {

	}

	@Override
	public void onShowAdScreen(IMAdView view) {
		Log.i("InMobiAndroidSDK_3.6.2",
				"InMobiAdActivity-> onShowAdScreen, adView: "
						+ view);
	}

}
