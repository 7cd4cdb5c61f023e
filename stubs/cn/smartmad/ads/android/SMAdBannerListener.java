// Stand-in for the SmartMad ad SDK (outside code that no registry serves): only the members that com.mj.adapters.SmartAdAdapter implements.
package cn.smartmad.ads.android;

public interface SMAdBannerListener {
	void onReceivedAd(SMAdBannerView view);

	void onFailedToReceiveAd(SMAdBannerView view, SMRequestErrorCode code);

	void onLeaveApplication(SMAdBannerView view);

	void onExpandedAd(SMAdBannerView view);

	void onClosedAdExpand(SMAdBannerView view);

	void onAppSuspendForAd(SMAdBannerView view);

	void onAppResumeFromAd(SMAdBannerView view);

	void onAttachedToScreen(SMAdBannerView view);

	void onDetachedFromScreen(SMAdBannerView view);

	void onClickedAd();
}
