// Stand-in for the Tencent MobWIN ad SDK (outside code that no registry serves): only the members that com.mj.adapters.MobwinAdListener implements.
package com.tencent.exmobwin.banner;

public interface AdListener {
	void onReceiveAd();

	void onReceiveFailed(int error);
}
