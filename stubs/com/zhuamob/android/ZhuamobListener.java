// Stand-in for the Zhuamob ad SDK (outside code that no registry serves): the listener that the
// app's activities implement.
package com.zhuamob.android;

public interface ZhuamobListener {
	void onRequestAd();

	void onImpressionAd();

	void onimpressioinFailed();

	void onClickAd();
}
