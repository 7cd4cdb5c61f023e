// Stand-in for the Adwo ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdwoAdapter implements.
package com.adwo.adsdk;

public interface AdListener {
	void onFailedToReceiveAd(AdwoAdView view, ErrorCode code);

	void onReceiveAd(AdwoAdView view);
}
