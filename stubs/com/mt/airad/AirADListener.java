// Stand-in for the AirAD ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AirAdAdapter implements.
package com.mt.airad;

public interface AirADListener {
	void onAdReceived();

	void onAdReceivedFailed(int reason);

	void onAdContentShow();

	void onAdContentClose();

	void onAdContentLoadFinished();

	void onAdBannerShown();
}
