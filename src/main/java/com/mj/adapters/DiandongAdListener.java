package com.mj.adapters;

import com.nd.diandong.AdListener;

/**
 * <b>说明</b><br>
 * <li>AdListener for Diandong SDK
 */
final class DiandongAdListener extends AdListener {
	private DiandongAdapter adapter;

	DiandongAdListener(DiandongAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onAdClicked() {
	}

	@Override
	public final void onBrowserClosed() {
	}

	@Override
	public final void onBrowserOpened() {

	}

	@Override
	public final void onReceiveFailed() {
		// Callbacks after the adapter is disabled are dropped without reporting anything.
		if (adapter.enabled) {
			adapter.layout.onAdRequested("1", "");
			adapter.layout.onServerResponse("0", "", adapter.ration.id);
		}
	}

	@Override
	public final void onReceiveSucceed() {
		if (adapter.enabled) {
			// The layout is passed as the new ad view whose content allows the removal.
			adapter.removeStaleAdViews(adapter.layout, adapter.layout);
			adapter.layout.onAdRequested("1", "");
			adapter.layout.onServerResponse("1", "", adapter.ration.id);
		}
	}

}
