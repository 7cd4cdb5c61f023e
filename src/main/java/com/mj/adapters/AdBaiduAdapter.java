/*
 * Wires Baidu's banner SDK into MjLayout. checkInstalled sets the app id and secret from the
 * ration, lets an AdService fill a new RelativeLayout, and adds that layout to the host view
 * group. Callbacks report back only while the inherited enabled flag is set. A shown ad reports
 * "1" and a failure reports "0" with Baidu's reason, each after onAdRequested, and a ready view is
 * handed to AdReadyTask on the UI thread.
 */
package com.mj.adapters;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdService;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.mj.AdReadyTask;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;

import org.json.JSONObject;

public class AdBaiduAdapter extends BaseAdapter implements AdViewListener {

	private AdView adView;

	public AdBaiduAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		// Both weak references are checked, so nothing is built once the layout or the activity
		// has been cleared.
		MjLayout layout = layoutRef.get();
		if (layout != null) {
			Context context = layout.activityRef.get();
			if (context != null) {
				AdView.setAppSid(context, ration.key);
				AdView.setAppSec(context, ration.secondKey);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The ad is centred inside its own wrapper, and the wrapper fills the host's
				// width.
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				RelativeLayout adLayout = new RelativeLayout(context);
				new AdService(context, adLayout, params, this);
				// The wrapper is added to the view group held by the layout's layoutRef, not to
				// the MjLayout itself.
				layout.layoutRef.get().addView(adLayout,
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT));
			}
		}
	}

	@Override
	public void onAdClick(JSONObject info) {
	}

	@Override
	public void onAdFailed(String reason) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("0", "Baidu FailReason:" + reason,
						ration.type);
			}
		}
	}

	@Override
	public void onAdReady(AdView view) {
		// The ready view is handed to the UI thread; it is dropped when the layout or its
		// activity is already gone.
		if (enabled) {
			adView = view;
			MjLayout layout = layoutRef.get();
			Activity activity = layout == null ? null : layout.activityRef.get();
			if (activity != null)
				activity.runOnUiThread(new AdReadyTask(this, adView));
		}
	}

	@Override
	public void onAdShow(JSONObject info) {
		if (enabled) {
			MjLayout layout = layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "Baidu success",
						ration.type);
			}
		}
	}

	@Override
	public void onAdSwitch() {
	}

	@Override
	public void onVideoFinish() {
	}

	@Override
	public void onVideoStart() {
	}
}
