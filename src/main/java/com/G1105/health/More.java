/*
 * Schedules a repeating wakeup alarm that broadcasts an intent with action "sleep" to MyService
 * every 15 seconds, first firing 15 seconds after the call, and cancels it.
 */
package com.G1105.health;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class More {
	private static PendingIntent pendingIntent;
	private static PendingIntent sender;
	private static AlarmManager am;

	@SuppressWarnings("deprecation")
	public static void startPendingIntent(Context context) {
		int interval = 15 * 1000;// 15秒
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, MyService.class);
		intent.setAction("sleep");
		pendingIntent = PendingIntent.getService(context, 0, intent, 0);
		sender = PendingIntent.getBroadcast(context, 0, intent, 0); // 开启广播的Intent
		long firstime = System.currentTimeMillis();
		// The intent and request code never change, so a second call yields the same PendingIntent
		// and replaces the earlier alarm.
		am.setRepeating(AlarmManager.RTC_WAKEUP, firstime + interval, interval, sender);
	}

	public static void stopPendingIntent() {
		// Does nothing unless startPendingIntent has run in this process.
		if (pendingIntent != null) {
			pendingIntent.cancel();
			am.cancel(sender);
		}
	}
}
