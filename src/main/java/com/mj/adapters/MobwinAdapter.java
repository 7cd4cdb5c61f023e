package com.mj.adapters;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;
import com.tencent.exmobwin.MobWINManager;
import com.tencent.exmobwin.banner.TAdView;

/**
 * Posts a MobwinAdListener to the layout's UI-thread handler per call, which handles requests and
 * reporting.
 */
public class MobwinAdapter extends BaseAdapter {
	TAdView tAdView;
	private boolean initialized = false;

	public MobwinAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void checkInstalled() {
		// Init runs once per instance; the layout and Activity are dereferenced with no null
		// check.
		if (!initialized) {
			MobWINManager.init(layoutRef.get().activityRef.get(), ration.key,
					layoutRef.get().channelId, "roc0213pre",
					new int[] { 1 });// 传入的广告类型
			initialized = true;
		}

		layoutRef.get().handler.post(new MobwinAdListener(this));
	}

}
