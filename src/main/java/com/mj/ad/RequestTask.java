/*
 * Runnable that calls requestAd on its MjExchangeWebview on whichever thread executes it.
 */
package com.mj.ad;

/**
 * 在后台线程请求互推广告
 */
final class RequestTask implements Runnable {
	private final MjExchangeWebview exchangeWeb;

	RequestTask(MjExchangeWebview exchangeWeb) {
		this.exchangeWeb = exchangeWeb;
	}

	@Override
	public void run() {
		exchangeWeb.requestAd();
	}
}
