// Stand-in for the Fractalist ad SDK (outside code that no registry serves): only the members that com.mj.adapters.FractalAdapter implements.
package com.fractalist.sdk.ad;

import com.fractalist.sdk.ad.data.FtadReceiveState;
import com.fractalist.sdk.ad.data.FtadShowState;

public interface FtadStatusListener {
	void onAdClosed(String pkgName);

	void onAdFullScreenClose(String pkgName);

	void onAdFullScreenShow(String pkgName);

	void onClick(String pkgName);

	void onReceiveAdFailad(String pkgName, FtadReceiveState state);

	void onReceiveAdSuccess(String pkgName);

	void onShowAdFailed(String pkgName, FtadShowState state);

	void onShowAdSuccess(String pkgName);
}
