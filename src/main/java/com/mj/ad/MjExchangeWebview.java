/*
 * Fetches one exchange ad from the server and builds a banner WebView for it. The constructor
 * resolves the app key, fills RequestParams and starts a background thread. requestAd posts a
 * signed form, parses the "exchange" object into adResult and queues ExchangeUiTask on the UI
 * thread, while buildWebView creates the WebView and a sized RelativeLayout container. Outcomes
 * reach ExchangeHandler as message codes: 0 for success, 2 for failure, and 1 when no ad was
 * parsed. The WebView client and the timeout task read context, webView, adResult and timeoutTimer
 * directly through package access.
 */
package com.mj.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mj.MjLayout;
import com.mj.config.AdLogTags;
import com.mj.config.AdPatterns;
import com.mj.settings.AdSettings;
import com.mj.util.TestModeUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器请求互推广告，并在本地构造的WebView中显示。
 */
public class MjExchangeWebview {

	private String appKey = null;
	private String userId = null;
	private boolean testMode = false;
	private RequestParams requestParams = null;
	/**
	 * Stays null until a response parses in full, and the UI task is queued only when it is set.
	 */
	ExchangeAd adResult = null;
	private Handler handler = new ExchangeHandler(this);
	private int screenWidth = 0;
	private double webViewHeight;

	private static final String TAG = AdLogTags.TAG;

	Context context;
	Activity activity;
	WebView webView;
	ViewGroup container;
	public String adText;
	public String adImageUrl;
	AdExchangeListener listener = null;
	/**
	 * Each ExchangeWebViewClient sets this field, so that a finished page can cancel the pending
	 * timeout.
	 */
	Timer timeoutTimer;
	private double density;

	/**
	 * When the layout or its activity is already gone, nothing is initialised and no request
	 * starts. A package that cannot be found throws NameNotFoundException.
	 */
	public MjExchangeWebview(WeakReference<MjLayout> layoutRef, Context context, String appKey,
			String userId, boolean testMode)
			throws PackageManager.NameNotFoundException {
		MjLayout mjLayout = layoutRef.get();
		if (mjLayout != null) {
			activity = mjLayout.activityRef.get();
			if (activity != null) {
				this.context = context;
				this.appKey = appKey != null ? new String(appKey) : null;
				// userId must not be null, because new String(userId) throws on null.
				this.userId = new String(userId);
				this.testMode = testMode;
				DisplayMetrics dm = context.getApplicationContext().getResources()
						.getDisplayMetrics();
				this.density = dm.density;
				screenWidth = dm.widthPixels;

				{
					this.requestParams = new RequestParams();
					String appKeyTemp = this.appKey;
					// When no key is passed in, the code falls back to the ZHUAMOB_APPKEY
					// meta-data entry in the app's manifest.
					if (null == appKeyTemp) {
						PackageManager packageManager = context
								.getPackageManager();
						ApplicationInfo applicationInfo = packageManager
								.getApplicationInfo(context.getPackageName(),
										PackageManager.GET_META_DATA);
						appKeyTemp = applicationInfo.metaData
								.getString("ZHUAMOB_APPKEY");
					}
					this.requestParams.setAppKey(appKeyTemp);
					this.requestParams.setUserId(this.userId);
					// A testMode of true is sent as 0, and false is sent as 1.
					if (this.testMode) {
						this.requestParams.setTestMode(0);
					} else {
						this.requestParams.setTestMode(1);
					}

					// The request runs on its own thread so that the network call stays off the
					// caller's thread.
					new Thread(new RequestTask(this)).start();

				}
			}
		}
	}

	/** 广告下载失败 */
	final void sendLoadFailed() {
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
	}

	/** 广告下载成功 */
	final void sendLoadSuccess() {
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
	}

	/**
	 * Does blocking network I/O, so it must not run on Android's main thread.
	 */
	public final void requestAd() {
		try {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				JSONObject jsonObject = new JSONObject();
				JSONObject web = new JSONObject();
				web.put("k", this.requestParams.getAppKey());
				web.put("exchangeid", this.requestParams.getUserId());
				web.put("testmode", this.requestParams.getTestMode());
				jsonObject.put("web", web);
				jsonObject.put("status", "2");
				// The JSON {"web":{k, exchangeid, testmode}, "status":"2"} is encoded, signed with
				// AdPatterns.sign, and sent as the form fields zdata and t.
				String base64Data = TestModeUtil.encode(jsonObject
						.toString());
				String tData = AdPatterns.sign(base64Data);
				params.add(new BasicNameValuePair("zdata", base64Data));
				params.add(new BasicNameValuePair("t", tData));
				UrlEncodedFormEntity uef = new UrlEncodedFormEntity(params);
				HttpPost httppost = new HttpPost(AdLogTags.EXCHANGE_URL);
				httppost.addHeader("Accept-Encoding", "gzip");
				httppost.setEntity(uef);
				HttpResponse response = TestModeUtil
						.getHttpClient().execute(httppost);

				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					String res = null;
					// The body is read as gzip only when the Content-Encoding header mentions
					// gzip; otherwise it is read as plain text.
					if (null != entity.getContentEncoding()
							&& null != entity.getContentEncoding().getValue()
							&& entity.getContentEncoding().getValue()
									.contains("gzip")) {
						res = TestModeUtil.readGzip(entity
								.getContent());
					} else {
						res = EntityUtils.toString(entity);
					}
					JSONObject obj = new JSONObject(res);
					JSONObject objData = obj.getJSONObject("exchange");

					this.adResult = new ExchangeAd();
					String adShowText = objData.getString("adshowtext");
					// The show text and the link are URL-decoded as UTF-8, while the app ids, the
					// user id and htmlurl are stored as sent.
					adResult.setShowText(URLDecoder.decode(adShowText, "utf-8"));
					String adshowpic = URLDecoder.decode(
							objData.getString("adshowpic"), "utf-8");
					adResult.setLink(URLDecoder.decode(
							objData.getString("adlink"), "utf-8"));
					adResult.setConsumeAppId(objData
							.getString("consumeAppid"));
					adResult.setConsumeUserId(objData
							.getString("consumeUserid"));
					adResult.setHtmlUrl(objData.getString("htmlurl"));
				} else {
					// A non-200 status sends failure here and, because adResult stays null, also
					// sends message 1 below.
					this.sendLoadFailed();
				}
			} catch (IOException e) {
			} catch (JSONException e) {
				// A response that lacks a key leaves no ad, which is reported as a failure below.
				this.adResult = null;
			}
			// Closes the client's connections once the body has been read; the outer catch also
			// covers an exception thrown here.
			TestModeUtil.getHttpClient().getConnectionManager()
					.shutdown();
		} catch (Exception e) {
			// Any other exception, including runtime ones from parsing, marks the request as
			// failed in AdSettings before failure is reported.
			AdSettings.getInstance().setRequestFailed(true);
			this.sendLoadFailed();
			Log.w(TAG,
					"请求服务器异常，请求Adnest互推资源失败");
		}

		// 初始化view
		if (adResult != null) {
			((Activity) this.context).runOnUiThread(new ExchangeUiTask(this));
			// Success is sent as soon as the UI task is queued, before the WebView loads; the
			// handler passes on only the first result of a request, so neither the WebView
			// client's success when the page finishes nor a later timeout reaches the listener.
			sendLoadSuccess();
		} else {
			// Sent whenever no ad was parsed, for example when an IOException was caught above.
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	public final void setListener(AdExchangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Must run on the UI thread after adResult is set, because it reads adResult and creates
	 * views.
	 */
	public final void buildWebView() {
		// The height is 62 dp in pixels: at density 1.5 it is 93.0, cast later to 93. A density of
		// 0 or less leaves 62 used as pixels.
		this.webViewHeight = 62;// Ad default showHeightpx = 62dp
		if (this.density > 0) {
			this.webViewHeight = 62 * this.density;
		}
		if (null == this.adResult.getShowText()
				|| this.adResult.getShowText().equals("")) {
			Log.d(TAG, "html content is null or length is 0");
		}
		WebView webView = new WebView(this.activity);
		this.webView = webView;
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		// Constructing the client starts the 15-second timeout here, before loadUrl begins the
		// load.
		webView.setWebViewClient(new ExchangeWebViewClient(this, this));
		webView.loadUrl(this.adResult.getHtmlUrl());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		webView.setLayoutParams(layoutParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Uses a software layer on API 11 and above.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.setBackgroundColor(Color.TRANSPARENT);
		int containerHeight = (int) this.webViewHeight;
		int containerWidth = this.screenWidth;
		// The width has a floor: a 320-pixel screen gets 480, and a 1080-pixel screen keeps 1080.
		if (containerWidth < 480) {
			containerWidth = 480;
		}
		RelativeLayout container = new RelativeLayout(this.activity);
		RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
				containerWidth, containerHeight);
		container.setLayoutParams(containerParam);
		container.addView(webView, layoutParams);
		this.container = container;
	}

}
