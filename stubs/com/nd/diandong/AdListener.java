// Stand-in for the Diandong ad SDK (outside code that no registry serves): only the members that com.mj.adapters.DiandongAdListener overrides.
package com.nd.diandong;

public abstract class AdListener {
	public abstract void onAdClicked();

	public abstract void onBrowserClosed();

	public abstract void onBrowserOpened();

	public abstract void onReceiveFailed();

	public abstract void onReceiveSucceed();
}
