// Stand-in for the Fractalist ad SDK (outside code that no registry serves): only the members that com.mj.adapters.FractalAdapter calls.
package com.fractalist.sdk.ad.manager;

import android.content.Context;

import com.fractalist.sdk.ad.view.FtadBannerView;

import java.util.ArrayList;
import java.util.List;

public class FtadManager {
	private String publisherId;
	private int downloadInterval;
	private final List<FtadBannerView> needers = new ArrayList<>();

	public FtadManager(Context context) {
	}

	public void setPublisherId(String id) {
		publisherId = id;
	}

	public void setDownloadInterval(int interval) {
		downloadInterval = interval;
	}

	public void addFtadNeeder(FtadBannerView view) {
		needers.add(view);
	}

	/** The adapter registers no status listener and shows the banners itself, so there is no callback to report. */
	public void start() {
	}
}
