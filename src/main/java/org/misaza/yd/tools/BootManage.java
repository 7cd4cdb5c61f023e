/*
 * Broadcast receiver that, for any intent delivered to it, creates an alarmManager, calls its
 * sendMessage with the receiving context, and logs.
 */
package org.misaza.yd.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootManage extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		new alarmManager().sendMessage(context);
		Log.d("BootManage", "sendMessage after reboot ok");
	}
}
