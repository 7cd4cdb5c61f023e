// Stand-in for the MobiSage ad SDK (outside code that no registry serves): only the members that com.mj.adapters.MobiSageAdapter implements.
package com.mobisage.android;

public interface IMobiSageAdViewListener {
	void onMobiSageAdViewClick(Object adView);

	void onMobiSageAdViewError(Object adView);

	void onMobiSageAdViewHide(Object adView);

	void onMobiSageAdViewShow(Object adView);

	void onMobiSageAdViewUpdate(Object adView);
}
