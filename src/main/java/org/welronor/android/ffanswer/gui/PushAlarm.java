/*
 * On each broadcast, posts a notification that opens DownloadActivity when tapped.
 */
package org.welronor.android.ffanswer.gui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 每日推送：提醒用户下载当天的新闻
 */
public class PushAlarm extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent download = new Intent(context, DownloadActivity.class);
		// A receiver's context is not an Activity, so the new-task flag is needed to start an
		// activity from it.
		download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and updates its extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, download, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.update_context))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Using the string resource id as the notification id makes each new notification replace
		// the previous one.
		manager.notify(R.string.update_context, notification);
	}
}
