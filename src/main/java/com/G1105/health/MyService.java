/*
 * Runs on each alarm broadcast: reads the local hour and minute, posts a bedtime notification at
 * 23:00 unless the screen is off, and starts or ends MainActivity's screen observer by hour, with
 * sendTag keeping each start and end to one call per window.
 */
package com.G1105.health;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyService extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日-HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		// The pattern puts the time after the only "-", so splitting twice yields hour, minute and
		// second; e.g. 23:00:15 gives 23 and 0.
		String[] q = formatter.format(curDate).split("-");
		q = q[1].split(":");
		int hour = Integer.parseInt(q[0]);
		int minute = Integer.parseInt(q[1]);
		// With 15-second alarms this minute can match several times, and notify id 0 replaces the
		// earlier notice instead of stacking.
		if(hour==23&&minute==0){
			if(!MainActivity.Screen_info.equals("Off")){
				NotificationManager manager = (NotificationManager) MainActivity.context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				PendingIntent contentIntent = PendingIntent.getActivity(MainActivity.context, 0, new Intent(MainActivity.context,
						MainActivity.class), 3);
				@SuppressWarnings("deprecation")
				Notification notif = new Notification.Builder(MainActivity.context)
						.setSmallIcon(R.drawable.logo_big).setTicker("该睡觉了").setContentTitle("睡眠提醒").setContentText("超过11点睡觉对身体非常的不好哦")
						.setContentIntent(contentIntent).setNumber(1).build();
				notif.flags = Notification.FLAG_AUTO_CANCEL;
				manager.notify(0, notif);
			}
		}
		
		// 21点到9点之间监听屏幕状态，其余时间停止监听
		if (MainActivity.sendTag.equals("off")) {
			// Start window is 21:00 to 08:59; the end branch covers 09:00 to 20:59.
			if ((hour >= 21 || (hour >= 0 && hour < 9)) && MainActivity.so == null) {
				MainActivity.StartListener();
				MainActivity.sendTag = "on";
			}
		} else {
			if ((hour < 21 && hour >= 9) && MainActivity.so != null) {
				MainActivity.EndListener();
				MainActivity.sendTag = "off";
				MainActivity.so = null;
			}
		}
	}
}
