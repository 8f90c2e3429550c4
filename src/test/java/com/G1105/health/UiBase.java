/*
 * Base for Robolectric UI tests. Before each test it resets the static MainActivity flags and
 * opens the app database. It also offers click and touch helpers.
 */
package com.G1105.health;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.G1105.health.sql.DBsqlite;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Resets the statics a new process would start with; small helpers for clicks and touches. */
@RunWith(RobolectricTestRunner.class)
public abstract class UiBase {
	Context ctx;
	DBsqlite db;

	@Before
	public void fresh() {
		MainActivity.onOFF = true;
		MainActivity.sendTag = "off";
		MainActivity.so = null;
		ctx = RuntimeEnvironment.getApplication();
		db = new DBsqlite(ctx);
	}

	static void idle() {
		// Runs main-looper tasks due within two seconds of simulated time, so delayed work posted
		// by a click also completes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static boolean touch(View v, int action, float x) {
		// One event at (x, 1) with zero down and event times. It is recycled after dispatch.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, 1, 0);
		boolean r = v.dispatchTouchEvent(e);
		e.recycle();
		return r;
	}
}
