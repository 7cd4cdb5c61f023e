// Stand-in for the AdTouch ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdTouchAdapter implements.
package com.energysource.adtouch.ad;

public interface AdListener {
	void failedReceiveAd(AdView view);

	void receiveAd(AdView view);
}
