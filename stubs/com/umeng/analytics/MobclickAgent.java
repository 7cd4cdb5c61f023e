// Stand-in for the Umeng analytics SDK (outside code that no registry serves). Events and errors
// are logged. The online parameters are read from the properties file that the system property
// umeng.params names, on every call; a parameter that is absent reads as "".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static String getConfigParams(Context context, String key) {
		String file = System.getProperty("umeng.params");
		if (file == null)
			return "";
		Properties params = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			params.load(in);
		} catch (Exception e) {
			Log.w(TAG, "online params not readable: " + file, e);
		}
		return params.getProperty(key, "");
	}

	public static void onEvent(Context context, String event) {
		Log.d(TAG, "event " + event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.d(TAG, "event " + event + " " + label);
	}

	public static void onEvent(Context context, String event, Map<String, String> map) {
		Log.d(TAG, "event " + event + " " + map);
	}

	public static void onEventBegin(Context context, String event) {
		Log.d(TAG, "event begin " + event);
	}

	public static void onEventEnd(Context context, String event) {
		Log.d(TAG, "event end " + event);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context);
	}

	public static void reportError(Context context, String error) {
		Log.e(TAG, error);
	}
}
