// Stand-in for the Zhuamob ad SDK (outside code that no registry serves). The app's ad view runs
// through the project's own mediation: when attached it hands com.mj.AdapterLoader one ration
// whose type is the system property zhuamob.ration.type (1, the exchange ad, by default) and
// whose key is the manifest meta-data ZHUAMOB_APPKEY, and it maps the results to ZhuamobListener.
package com.zhuamob.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.mj.AdapterLoader;
import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;

public class ZhuamobLayout extends MjLayout {
	private ZhuamobListener listener;

	public ZhuamobLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setZhuamobListener(ZhuamobListener listener) {
		this.listener = listener;
	}

	/** Each adapter holds its own layout weakly, so there is nothing shared to clear. */
	public static void clean() {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			Ration ration = new Ration();
			ration.type = Integer.getInteger("zhuamob.ration.type", 1);
			ration.key = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("ZHUAMOB_APPKEY");
			ration.secondKey = ration.key;
			BaseAdapter adapter = new AdapterLoader().loadAdapter(this, ration);
			if (adapter == null) {
				onServerResponse("0", "no adapter for type " + ration.type, ration.type);
			} else {
				adapter.checkInstalled();
			}
		} catch (Exception e) {
			Log.w("ZhuamobLayout", e);
			onServerResponse("0", e.toString(), 0);
		}
	}

	@Override
	public void onAdRequested(String status, String msg) {
		super.onAdRequested(status, msg);
		if (listener != null)
			listener.onRequestAd();
	}

	@Override
	public void onServerResponse(String status, String msg, int type) {
		super.onServerResponse(status, msg, type);
		if (listener == null)
			return;
		if ("1".equals(status)) {
			listener.onImpressionAd();
		} else {
			listener.onimpressioinFailed();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && listener != null)
			listener.onClickAd();
		return super.dispatchTouchEvent(ev);
	}
}
