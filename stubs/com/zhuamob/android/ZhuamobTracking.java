// Stand-in for the Zhuamob ad SDK (outside code that no registry serves): activity tracking is
// only logged.
package com.zhuamob.android;

import android.app.Activity;
import android.util.Log;

public class ZhuamobTracking {
	public static void onResume(Activity activity) {
		Log.d("ZhuamobTracking", "onResume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.d("ZhuamobTracking", "onPause " + activity.getLocalClassName());
	}
}
