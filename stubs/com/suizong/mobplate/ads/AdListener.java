// Stand-in for the Suizong ad SDK (outside code that no registry serves): only the members that com.mj.adapters.SuizongAdapter implements.
package com.suizong.mobplate.ads;

public interface AdListener {
	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequestError error);

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);

	void onReceiveAd(Ad ad);
}
