// Stand-in for the Baidu ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdBaiduAdapter implements.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdClick(JSONObject info);

	void onAdFailed(String reason);

	void onAdReady(AdView view);

	void onAdShow(JSONObject info);

	void onAdSwitch();

	void onVideoFinish();

	void onVideoStart();
}
