/*
 * Delivers an exchange request's result on the main looper to the listener held by its
 * MjExchangeWebview. A what of 0 reports success and any other value reports failure.
 */
package com.mj.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mj.config.AdPatterns;

/**
 * 在主线程把互推广告的结果交给监听者：0为成功，1为没有广告，2为请求失败
 */
final class ExchangeHandler extends Handler {
	private final MjExchangeWebview exchangeWeb;
	// 每次请求只把第一个结果交给监听者
	private boolean reported;

	ExchangeHandler(MjExchangeWebview exchangeWeb) {
		super(Looper.getMainLooper());
		this.exchangeWeb = exchangeWeb;
	}

	@Override
	public void handleMessage(Message msg) {
		AdExchangeListener listener = exchangeWeb.listener;
		// A message that arrives while no listener is set is dropped without setting reported, so
		// a later message can still be delivered.
		if (listener == null || reported)
			return;
		reported = true;
		// Both outcomes stamp the current time in milliseconds as the view time.
		String adViewTime = String.valueOf(System.currentTimeMillis());
		if (msg.what == 0) {
			listener.onExchangeAdLoaded(exchangeWeb.container, adViewTime, AdPatterns.sign(exchangeWeb.adResult.getHtmlUrl()));
		} else {
			listener.onExchangeAdFailed(adViewTime, "");
		}
	}
}
