// Stand-in for the Wooboo ad SDK (outside code that no registry serves): only the members that com.mj.adapters.WoobooAdapter implements.
package com.wooboo.adlib_android;

public interface AdListener {
	void onFailedToReceiveAd(Object adView);

	void onPlayFinish();

	void onReceiveAd(Object adView);
}
