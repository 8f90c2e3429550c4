package com.G1105.health;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSensor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// MyService is instrumented so that its System.currentTimeMillis follows SystemClock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.G1105.health.MyService")
public class SleepTest {
	Context app = RuntimeEnvironment.getApplication();
	MainActivity a;
	Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	void fireAlarmAt(int day, int hour) {
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2030, 0, day, hour, 0).getTimeInMillis());
		ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		am.fireAlarm(am.peekNextScheduledAlarm());
		shadowOf(getMainLooper()).idle();
	}

	void screen(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(getMainLooper()).idle();
	}

	static Field field(String name) throws Exception {
		Field f = MainActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	void tick(float x) throws Exception {
		field("lasttimestamp").set(a, 0L); // as if more than 2 s passed
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { x, 0, 9.8f }).build());
	}

	// Screen off, 15 still ticks, then the episode's start is moved back by len seconds.
	void episode(long len) throws Exception {
		screen(Intent.ACTION_SCREEN_OFF);
		for (int i = 0; i < 15; i++)
			tick(0);
		Field st = field("sleeptimest");
		st.set(null, (Long) st.get(null) - len);
	}

	// The alarm at 23:00 posts the reminder while the screen is on, not while it is off,
	// and starts the screen observer; episodes over 1800 s end by screen-on or movement and are
	// stored; the alarm at 12:00 stops it, and stopPendingIntent cancels the alarm.
	@Test
	public void sleepTracking() throws Exception {
		MainActivity.onOFF = true;
		MainActivity.so = null;
		MainActivity.sendTag = "off";
		MainActivity.Screen_info = "";
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(acc);
		a = Robolectric.buildActivity(MainActivity.class).setup().get();

		fireAlarmAt(1, 23);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("睡眠提醒", shadowOf(shadowOf(nm).getNotification(0)).getContentTitle());
		assertNotNull(MainActivity.so);
		assertEquals("on", MainActivity.sendTag);
		nm.cancelAll();
		screen(Intent.ACTION_SCREEN_OFF);
		fireAlarmAt(1, 23);
		assertEquals(0, shadowOf(nm).size());
		screen(Intent.ACTION_SCREEN_ON);

		episode(2000);
		screen(Intent.ACTION_SCREEN_ON);
		episode(1800);
		screen(Intent.ACTION_SCREEN_ON);
		episode(1801);
		tick(5);
		String stored = "";
		for (com.G1105.health.DB.Sleep_record r : MainActivity.db.select_sleep_record())
			stored += r.getSleep_time() + " ";
		assertEquals("2000 1801 ", stored);

		fireAlarmAt(2, 12);
		assertNull(MainActivity.so);
		assertEquals("off", MainActivity.sendTag);
		More.stopPendingIntent();
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
	}
}
