/*
 * Runnable that calls buildWebView on its MjExchangeWebview on whichever thread executes it.
 */
package com.mj.ad;

/**
 * 在UI线程构造显示互推广告的WebView
 */
final class ExchangeUiTask implements Runnable {
	private final MjExchangeWebview exchangeWeb;

	ExchangeUiTask(MjExchangeWebview exchangeWeb) {
		this.exchangeWeb = exchangeWeb;
	}

	@Override
	public void run() {
		exchangeWeb.buildWebView();
	}
}
