// Stand-in for the AppMedia ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AppMediaAdapter implements.
package cn.appmedia.ad;

public interface AdViewListener {
	void onReceiveAdSuccess(BannerAdView view);

	void onReceiveAdFailure(BannerAdView view);
}
