// Stand-in for the Domob ad SDK (outside code that no registry serves): only the members that com.mj.adapters.DomobAdapter implements.
package cn.domob.android.ads;

public interface DomobAdListener {
	void onReceivedFreshAd(DomobAdView view);

	void onFailedToReceiveFreshAd(DomobAdView view);

	void onLandingPageClose();

	void onLandingPageOpening();
}
