// Stand-in for the push-ad SDK's receiver (outside code that no registry serves): it only logs.
package com.pa.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("MR", "received " + intent.getAction());
	}
}
