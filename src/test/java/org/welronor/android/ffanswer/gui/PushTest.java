/*
 * Tests the daily update notification and the KMA, KMR and KMS components. The first test
 * broadcasts boot completed and runs the main looper so the broadcast is delivered. It then reads
 * the alarm that was scheduled and sends that alarm's saved intent itself, since the alarm is not
 * fired by Robolectric. Last, it checks the notification posted in response and the screen that
 * the notification opens. The second test checks that the three components are declared in the
 * app's package and that each one can be started or can receive a broadcast.
 */
package org.welronor.android.ffanswer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaza.yd.tools.KMA;
import org.misaza.yd.tools.KMR;
import org.misaza.yd.tools.KMS;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void bootSchedulesTheDailyPushThatNotifiesOfTheDownload() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is only queued on the main looper. Without idle, no receiver would have
		// run and no alarm would be scheduled.
		shadowOf(Looper.getMainLooper()).idle();

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertNotNull(alarm);
		// The alarm must repeat once a day, as AlarmManager.INTERVAL_DAY.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Intent push = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(PushAlarm.class.getName(), push.getComponent().getClassName());

		// Sending the saved intent plays the part of the alarm going off.
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// get(0) throws if the push posted no notification.
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
		assertEquals(app.getString(R.string.update_context), shadowOf(notification).getContentText().toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(DownloadActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void pushAdWrappersAreDeclaredAndStart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		ComponentName activity = new ComponentName(app, KMA.class);
		ComponentName receiver = new ComponentName(app, KMR.class);
		ComponentName service = new ComponentName(app, KMS.class);
		// getActivityInfo, getReceiverInfo and getServiceInfo throw NameNotFoundException for a
		// component the manifest does not declare, so each of these lines fails for a missing
		// entry.
		assertEquals(app.getPackageName(), pm.getActivityInfo(activity, 0).packageName);
		assertEquals(app.getPackageName(), pm.getReceiverInfo(receiver, 0).packageName);
		assertEquals(app.getPackageName(), pm.getServiceInfo(service, 0).packageName);

		assertTrue(Robolectric.buildActivity(KMA.class).setup().get().isResumed());
		assertSame(app, Robolectric.buildService(KMS.class).create().get().getApplication());
		BroadcastReceiver kmr = null;
		// If no registered receiver is a KMR, kmr stays null and the next line throws
		// NullPointerException.
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers())
			if (wrapper.getBroadcastReceiver() instanceof KMR)
				kmr = wrapper.getBroadcastReceiver();
		// A receiver holds a pending result only while a broadcast is being delivered to it. Null
		// before the send and non-null after shows that the broadcast reached this instance.
		assertNull(kmr.getPendingResult());
		app.sendBroadcast(new Intent().setComponent(receiver));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull("the host delivered the broadcast to KMR", kmr.getPendingResult());
	}
}
