/*
 * Robolectric tests of the main screen: startup side effects, the advice box, the chart pager and
 * the sliding menu. start() sets up MainActivity through controller c so a test can recreate it,
 * then calls idle(). opened() takes the next started activity, so each call consumes one launch.
 */
package com.G1105.health;

import android.app.AlarmManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.G1105.health.healthinputviewpage.InputViewActivity;
import com.G1105.health.ys.charts.HomeArc;
import com.G1105.health.ys.charts.HomeColumnar;
import com.G1105.health.ys.charts.HomeDiagram;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 3, 4 and 5: MainActivity, its MainFragment and its sliding menu. */
public class MainTest extends UiBase {
	MainActivity a;
	ActivityController<MainActivity> c;

	void start() {
		c = Robolectric.buildActivity(MainActivity.class).setup();
		a = c.get();
		idle();
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	String opened() {
		// getNextStartedActivity removes the intent it returns. When no launch is left it returns
		// null, and this line then throws.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startSeedsTagsListensSchedulesAndOpensWizard() {
		// The accelerometer is added to the shadow sensor manager before start() so the activity
		// can find it and register for it.
		SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(acc);
		long t = System.currentTimeMillis();
		start();
		// Startup must leave 83 tags in the table.
		assertEquals(83, db.select_tag_center().size());
		assertTrue(shadowOf(sm).hasListener(a, acc));
		assertNotNull(a.findViewById(R.id.left_chongzhi));
		ScheduledAlarm al = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		// The repeating alarm must fire about 15 s after start, within 1 s, then every 15 s, with
		// an intent whose action is sleep.
		assertEquals(t + 15000, al.triggerAtTime, 1000);
		assertEquals(15000, al.interval);
		assertEquals("sleep", shadowOf(al.operation).getSavedIntent().getAction());
		// With no stored profile, startup opens the input wizard.
		assertEquals(InputViewActivity.class.getName(), opened());
	}

	@Test
	public void adviceRefreshDrawsAnotherAndPlayPlaysItsClip() {
		String[] tags = {"早睡早起", "熬夜", "多喝水"}; // the third is line 83, the default tag
		String[] advice = {"保持规律作息，身体更有活力。", "熬夜伤身，请尽量早点休息。", "开始记录你的生活习惯吧。"};
		int[] clips = {R.raw.clip_a, R.raw.clip_b, R.raw.clip_c};
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Today's records for tags 1 and 46 join the default tag, giving the three candidates
		// listed above.
		db.insert_tag_record(1, "1", day);
		db.insert_tag_record(46, "1", day);
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every source reports a 60 s duration and no preparation delay. The create listener
		// collects each shadow player in creation order.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
		start();
		String first = text(R.id.title_tv_content);
		View refresh = a.findViewById(R.id.title_bt_refresh);
		// A refresh may show the same advice again, so it is clicked until the text changes, at
		// most 40 times. Each click must start an animation on the button.
		for (int n = 0; n < 40 && text(R.id.title_tv_content).equals(first); n++) {
			refresh.performClick();
			assertNotNull(refresh.getAnimation());
			idle();
		}
		// k is the index of the shown candidate. The advice text and the clip must match that same
		// index.
		int k = Arrays.asList(tags).indexOf(text(R.id.title_tv_content));
		assertNotEquals(first, tags[k]);
		assertEquals(advice[k], text(R.id.title_tv_advice));
		// The first click must start the shown advice's clip on the first created player; the
		// second click must end that player.
		click(a, R.id.title_bt_girl);
		assertEquals(clips[k], players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		click(a, R.id.title_bt_girl);
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	/**
	 * Depth-first search of v and all its descendants for any view of the given class.
	 */
	boolean holds(View v, Class<?> type) {
		if (type.isInstance(v))
			return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (holds(((ViewGroup) v).getChildAt(i), type))
				return true;
		return false;
	}

	@Test
	public void circleImageCyclesThreeCharts() {
		start();
		ViewPager vp = (ViewPager) a.findViewById(R.id.charts_vp);
		Class<?>[] charts = {HomeArc.class, HomeColumnar.class, HomeDiagram.class};
		assertTrue(holds(vp, charts[0]));
		// Each touch-down on the circle image moves to the next chart page, wrapping from 2 back
		// to 0.
		for (int p : new int[] {1, 2, 0}) {
			touch(a.findViewById(R.id.cl_iv), MotionEvent.ACTION_DOWN, 1);
			idle();
			assertEquals(p, vp.getCurrentItem());
			assertTrue(holds(vp, charts[p]));
		}
		// After recreation the pager shows the arc chart again, so the chosen page is not kept.
		a = c.recreate().get(); // as on rotation
		idle();
		assertTrue(holds(a.findViewById(R.id.charts_vp), charts[0]));
	}

	@Test
	public void menuAboutOpensAboutAndResetReopensWizard() {
		start();
		// Consumes the launch from startup so the next opened() returns the menu's launch.
		opened(); // the wizard: no profile stored yet
		click(a, R.id.tv_navi_about);
		assertEquals(Activity_about.class.getName(), opened());
		// A profile is stored first so the last check shows that reset deletes it.
		db.insert_user_infer(new com.G1105.health.DB.User_infer("u1", "170", "60", "M", "1", "2", "8"));
		click(a, R.id.left_chongzhi);
		assertEquals(InputViewActivity.class.getName(), opened());
		assertEquals(0, db.select_user_infer().size());
	}
}
