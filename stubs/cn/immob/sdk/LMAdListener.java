// Stand-in for the Immob (LmMob) ad SDK (outside code that no registry serves): only the members that com.mj.adapters.LmMobAdapter implements.
package cn.immob.sdk;

public interface LMAdListener {
	void onAdReceived(ImmobView adView);

	void onFailedToReceiveAd(ImmobView view, int errorCode);

	void onDismissScreen(ImmobView view);

	void onLeaveApplication(ImmobView view);

	void onPresentScreen(ImmobView view);
}
