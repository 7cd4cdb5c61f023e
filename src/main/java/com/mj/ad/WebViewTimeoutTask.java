package com.mj.ad;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.mj.config.AdLogTags;

import java.util.TimerTask;

final class WebViewTimeoutTask extends TimerTask {
	private MjExchangeWebview exchangeWeb = null;

	public WebViewTimeoutTask(MjExchangeWebview parent) {
		this.exchangeWeb = parent;
	}

	@Override
	public final void run() {
		// Runs on the timer thread; stopLoading runs on the UI thread, where the WebView lives, and
		// the failure message goes through the handler.
		if (null != exchangeWeb.context) {
			Log.w(AdLogTags.TAG,
					"AdnestLayoutExchange webView load timeout");
			if (null != exchangeWeb.webView) {
				final WebView webView = exchangeWeb.webView;
				((Activity) exchangeWeb.context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webView.stopLoading();
					}
				});
			}
			exchangeWeb.sendLoadFailed();
		} else {
			Log.w(AdLogTags.TAG,
					"WebViewTimeoutTask AdnestLayout reference fail  will sleep");
		}
	}
}
