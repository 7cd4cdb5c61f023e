// Stand-in for the WQ Mobile ad SDK (outside code that no registry serves): only the members that com.mj.adapters.WqAdapter implements.
package com.wqmobile.sdk;

public interface WQAdEventListener {
	void onWQAdDismiss(WQAdView adView);

	void onWQAdFailed(WQAdView adView);

	void onWQAdLoadTimeout(WQAdView adView);

	void onWQAdReceived(WQAdView adView);
}
