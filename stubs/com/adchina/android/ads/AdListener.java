// Stand-in for the AdChina ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdChinaAdapter implements.
package com.adchina.android.ads;

import com.adchina.android.ads.views.AdView;

public interface AdListener {
	void onClickBanner(AdView view);

	void onDisplayFullScreenAd();

	void onEndFullScreenLandpage();

	void onFailedToPlayVideoAd();

	void onFailedToReceiveAd(AdView view);

	void onFailedToReceiveFullScreenAd();

	void onFailedToReceiveVideoAd();

	void onFailedToRefreshAd(AdView view);

	void onPlayVideoAd();

	boolean OnRecvSms(AdView view, String message);

	void onReceiveAd(AdView view);

	void onReceiveFullScreenAd();

	void onReceiveVideoAd();

	void onRefreshAd(AdView view);

	void onStartFullScreenLandPage();
}
