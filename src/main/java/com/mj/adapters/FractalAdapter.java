/*
 * Drives the Fractalist SDK through static state shared by all instances. The first checkInstalled
 * initialises the SDK once, with the layout's location when location mode is on, and creates one
 * FtadManager that later instances reuse. Each call builds a new banner in the static field, sets
 * the ration key on the manager, registers the banner, starts the manager and adds the banner to
 * the layout. Every listener callback is empty.
 */
package com.mj.adapters;

import android.app.Activity;

import com.fractalist.sdk.FractalistSdk;
import com.fractalist.sdk.ad.FtadStatusListener;
import com.fractalist.sdk.ad.data.FtadReceiveState;
import com.fractalist.sdk.ad.data.FtadShowState;
import com.fractalist.sdk.ad.manager.FtadManager;
import com.fractalist.sdk.ad.view.FtadBannerView;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;

public class FractalAdapter extends BaseAdapter implements FtadStatusListener {
	private static FtadBannerView bannerView=null;
	private static FtadManager manager=null;
	/**
	 * Process-wide flag, set before initialisation runs so that the block runs at most once across
	 * all instances.
	 */
	private static boolean sdkInitialized=false;
	public FractalAdapter(MjLayout layout, Ration ration) {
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
		// Only a locationMode of 1 enables location in the SDK setup.
		boolean locate = layout.adConfig.locationMode==1;
		
		bannerView = new FtadBannerView(activity);
		
		if(!sdkInitialized){
			sdkInitialized=true;
			FractalistSdk.initSdkConfig(activity, locate);
			if(locate){
				// When no location is known, the update is skipped and initialisation still goes
				// ahead.
				if(layout.location!=null)
					FractalistSdk.updateLocation(layout.location
						.getLatitude(), layout.location
						.getLongitude());
			}
			
			manager = new FtadManager(activity);
		}
		manager.setPublisherId(ration.key);
		manager.setDownloadInterval(0);

		manager.addFtadNeeder(bannerView);
		manager.start();

		addAdView(bannerView);
	}

	@Override
	public void onAdClosed(String pkgName) {

	}

	@Override
	public void onAdFullScreenClose(String pkgName) {

	}

	@Override
	public void onAdFullScreenShow(String pkgName) {

	}

	@Override
	public void onClick(String pkgName) {

	}

	@Override
	public void onReceiveAdFailad(String pkgName, FtadReceiveState state) {

	}

	@Override
	public void onReceiveAdSuccess(String pkgName) {

	}

	@Override
	public void onShowAdFailed(String pkgName, FtadShowState state) {

	}

	@Override
	public void onShowAdSuccess(String pkgName) {

	}
}
