/*
 * Builds a Diandong AdView for the ration key on the layout's Activity and adds it to the layout.
 * Ad events are handled by a DiandongAdListener bound to this adapter.
 */
package com.mj.adapters;

import android.app.Activity;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;
import com.nd.diandong.AdView;

public class DiandongAdapter extends BaseAdapter {
	private AdView diandongAdView;
	/**
	 * Reassigned from layoutRef on every checkInstalled call, so it is null when the layout is
	 * gone.
	 */
	MjLayout layout;

	public DiandongAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		layout = layoutRef.get();
		if (layout == null)
			return;

		Activity activity = layout.activityRef.get();
		if (activity == null)
			return;

		diandongAdView = new AdView(activity, ration.key);

		diandongAdView.setOnAdListener(new DiandongAdListener(this));
		addAdView(diandongAdView);

	}
}
