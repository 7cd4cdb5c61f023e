// Stand-in for the Umeng update SDK (outside code that no registry serves): the update check is
// only logged.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.d("UmengUpdateAgent", "update check for " + context.getPackageName());
	}
}
