// Stand-in for the Youmi ad SDK (outside code that no registry serves): only the members that com.mj.adapters.YoumiAdapter implements.
package net.youmi.android;

public interface AdViewListener {
	void onAdViewSwitchedAd(AdView adView);

	void onConnectFailed(AdView adView);
}
