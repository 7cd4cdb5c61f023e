/*
 * Callback pair that ExchangeHandler calls on the main thread with an exchange ad's layout or its
 * failure.
 */
package com.mj.ad;

import android.view.ViewGroup;

/**
 * 互推广告的加载结果
 */
public interface AdExchangeListener {
	void onExchangeAdLoaded(ViewGroup adLayout, String adViewTime, String md5);

	void onExchangeAdFailed(String adViewTime, String md5);
}
