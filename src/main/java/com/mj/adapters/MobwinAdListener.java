/*
 * Bridges the Mobwin banner to the mediation layout. run creates a TAdView on the Activity, makes
 * this object its listener and hands the view to AdViewAttacher. The two callbacks then report the
 * result to the layout with the adapter's ration id. Both callbacks do nothing once the adapter is
 * disabled, and they skip the report when the layout reference is null.
 */
package com.mj.adapters;

import android.app.Activity;
import android.util.Log;

import com.mj.AdViewAttacher;
import com.mj.MjLayout;
import com.mj.config.AdLogTags;
import com.tencent.exmobwin.banner.AdListener;
import com.tencent.exmobwin.banner.TAdView;

/**
 * <b>说明</b><br>
 * <li>AdListener for Mobwin SDK
 */
final class MobwinAdListener implements AdListener, Runnable{
	private MobwinAdapter adapter;

	MobwinAdListener(MobwinAdapter adapter){
		this.adapter = adapter;
	}


	@Override
	public final void onReceiveAd() {
		if (adapter.enabled) {
			MjLayout layout = adapter.layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				layout.onServerResponse("1", "", adapter.ration.id);
			}
		}
	}

	@Override
	public final void onReceiveFailed(int error ) {
		if (adapter.enabled) {
			// Only the log text depends on the error code; every code, including unlisted ones,
			// falls through to the same failure report below.
			switch(error){
				case 1:{
					Log.d(AdLogTags.TAG, "网络原因,广告请求失败！" + error);
					break;
				}
				case 10:{
					Log.d(AdLogTags.TAG, "广告服务不可用,广告请求失败！" + error);
					break;
				}
				case 11:{
					Log.d(AdLogTags.TAG, "GIF动画解码失败,广告请求失败！" + error);
					break;
				}
				case 12:{
					Log.d(AdLogTags.TAG, "图片拉取错误,广告请求失败！" + error);
					break;
				}
				case 13:{
					Log.d(AdLogTags.TAG, "服务器数据异常,广告请求失败！" + error);
					break;
				}
				default:
					Log.d(AdLogTags.TAG, "未知原因,广告请求失败！" + error);
			}

			MjLayout layout = adapter.layoutRef.get();
			if (layout != null) {
				layout.onAdRequested("1", "");
				// The code goes into the message so failure reports can be told apart, e.g.
				// errorId:12 for the image fetch case logged above.
				layout.onServerResponse("0", "Mobwin onReceiveFailed errorId:" + error, adapter.ration.id);
			}
		}
	}

	@Override
	public void run() {
		// MobwinAdapter posts this to the layout's handler, so the view is built on the UI thread and
		// runOnUiThread attaches it at once.
		MjLayout layout = adapter.layoutRef.get();
		if (layout != null) {
			Activity activity = layout.activityRef.get();
			if (activity != null) {
				adapter.tAdView = new TAdView(activity);
				adapter.tAdView.setAdListener(this);
				activity.runOnUiThread(new AdViewAttacher(adapter, adapter.tAdView));
			}
		}
	}


}
