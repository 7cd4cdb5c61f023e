// Stand-in for the Vpon ad SDK (outside code that no registry serves): only the members that com.mj.adapters.VponAdapter implements.
package com.vpon.adon.android;

public interface AdListener {
	void onFailedToRecevieAd(AdView adView);

	void onRecevieAd(AdView adView);
}
