/*
 * Watches the exchange ad's WebView. Building it starts a 15-second timeout on the owner's shared
 * timeoutTimer. A finished page cancels that timer and reports success. Every link the page tries
 * to follow is kept out of the WebView, and some of them open the ad's own link in an outside
 * viewer instead.
 */
package com.mj.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mj.config.AdLogTags;

import java.util.Timer;

final class ExchangeWebViewClient extends WebViewClient {

	private MjExchangeWebview exchangeWeb;
	private MjExchangeWebview ownerExchange;

	public ExchangeWebViewClient(MjExchangeWebview parent,
			MjExchangeWebview ownerExchange) {
		this.exchangeWeb = parent;
		this.ownerExchange = ownerExchange;
		// This replaces the owner's timer field, so onPageFinished and any other code that reads
		// timeoutTimer cancels this instance.
		this.ownerExchange.timeoutTimer = new Timer();
		int timeout = 15000;
		this.ownerExchange.timeoutTimer.schedule(
				new WebViewTimeoutTask(this.exchangeWeb), timeout);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		Log.d(AdLogTags.TAG, "AdnestExchange webView load finished");
		if (null != this.ownerExchange.timeoutTimer) {
			this.ownerExchange.timeoutTimer.cancel();
		}
		// With no context no success message is sent, and because the timer is already cancelled
		// no timeout failure follows either.
		if (null != this.exchangeWeb.context) {
			this.exchangeWeb.sendLoadSuccess();
		} else {
			Log.w(AdLogTags.TAG,
					"onPageFinished Layout reference fail  will sleep");
		}
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops the WebView from loading any clicked URL itself, whether or not
		// openOutside acts on it.
		openOutside(url);
		return true;
	}

	private void openOutside(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		// Only an http or https URL that has a host and no new_window query parameter goes on, and
		// the intent then opens adResult's link, not the clicked URL.
		if (((scheme.equalsIgnoreCase("https")) || (scheme
				.equalsIgnoreCase("http"))) && (host != null)
				&& (uri.getQueryParameter("new_window") == null)) {
			Context context = this.exchangeWeb.activity;
			String userOpenUrl = this.exchangeWeb.adResult.getLink();
			if (userOpenUrl != null) {
				Log.i(AdLogTags.TAG, "url=" + url);
				Log.i(AdLogTags.TAG, "Begin OnClick action.....");

				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(userOpenUrl));
				context.startActivity(intent);
			}
		}
	}

}
