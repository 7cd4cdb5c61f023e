/*
 * Wraps an ImmobView. checkInstalled builds it for the ration key on the layout's Activity,
 * registers this adapter as its listener and adds it to the layout. When an ad arrives while
 * enabled, success is reported and the view is told to display. Failures are only reported, and
 * the screen callbacks do nothing.
 */
package com.mj.adapters;

import android.content.Context;

import cn.immob.sdk.ImmobView;
import cn.immob.sdk.LMAdListener;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;

public class LmMobAdapter extends BaseAdapter implements LMAdListener {
	private ImmobView immobView;

	public LmMobAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		MjLayout layout = layoutRef.get();
		if (layout == null)
			return;

		Context ctx = layout.activityRef.get();
		if (ctx == null) {
			return;
		}
		immobView = new ImmobView(ctx, ration.key);
		immobView.setAdListener(this);
		addAdView(immobView);
	}

	@Override
	public void onAdReceived(ImmobView adView) {
		if (enabled) {
			MjLayout layout = layoutRef.get();

			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", ration.type);
				// Uses the view from the latest checkInstalled call, which is not necessarily the
				// view passed to this callback.
				if (null != immobView) {
					immobView.display();
				}
			}

		}
	}

	@Override
	public void onFailedToReceiveAd(ImmobView view, int errorCode) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (null != layout) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Lmmob adRecieveFailure", ration.type);
			}

		}

	}

	@Override
	public void onDismissScreen(ImmobView view) {

	}

	@Override
	public void onLeaveApplication(ImmobView view) {

	}

	@Override
	public void onPresentScreen(ImmobView view) {

	}

}
