package com.mj.ad;

import android.util.Log;

import com.mj.config.AdLogTags;

import java.util.TimerTask;

final class WebViewTimeoutTask extends TimerTask {
	private MjExchangeWebview exchangeWeb = null;

	public WebViewTimeoutTask(MjExchangeWebview parent) {
		this.exchangeWeb = parent;
	}

	@Override
	public final void run() {
		// Runs on the timer thread; both stopLoading and the failure message are sent from that
		// thread.
		if (null != exchangeWeb.context) {
			Log.w(AdLogTags.TAG,
					"AdnestLayoutExchange webView load timeout");
			if (null != exchangeWeb.webView) {
				exchangeWeb.webView.stopLoading();
			}
			exchangeWeb.sendLoadFailed();
		} else {
			Log.w(AdLogTags.TAG,
					"WebViewTimeoutTask AdnestLayout reference fail  will sleep");
		}
	}
}
