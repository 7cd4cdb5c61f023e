/*
 * Serves the Vpon banner and acts as its own listener. checkInstalled configures a single AdView
 * sized from the layout, and the callbacks report each result to the layout. The view is only
 * displayed on success, when onRecevieAd posts an AdDisplayTask to the layout's handler.
 */
package com.mj.adapters;

import android.app.Activity;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.tasks.AdDisplayTask;
import com.mj.obj.Ration;
import com.vpon.adon.android.AdListener;
import com.vpon.adon.android.AdOnPlatform;
import com.vpon.adon.android.AdView;

/**
 * 威朋广告
 *
 */
public class VponAdapter extends BaseAdapter implements AdListener{

	/**
	 * Built for this adapter's layout and Activity and reused across its calls.
	 */
	private AdView adView;

	public VponAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {

		MjLayout layout = layoutRef.get();
		// Without a live layout or Activity, nothing is built or configured.
		if (layout==null) {
			return;
		}

		Activity activity = layout.activityRef.get();
		if (activity==null) {
			return;
		}

		// The view is built once per adapter, with the size of its layout.
		if (adView==null) {
			adView = new AdView(activity, layout.screenWidth, layout.adHeight);
		}


		// Key and listener are applied again on every call, so a changed ration key reaches the
		// existing view.
		adView.setLicenseKey(ration.key, AdOnPlatform.CN, true);
		adView.setAdListener(this);


	}


	@Override
	public void onFailedToRecevieAd(AdView view) {
		if(enabled){
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Vpon onFailedToRecevieAd", ration.id);
			}
		}
	}

	@Override
	public void onRecevieAd(AdView view) {
		if(enabled){
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.id);
				layout.handler.post(new AdDisplayTask(layout, view, 9));
			}
		}
	}


}
