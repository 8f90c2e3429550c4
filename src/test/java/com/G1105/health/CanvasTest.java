/*
 * Robolectric tests of the tag-bubble screen: tapping a bubble, where bubbles are placed, and the
 * automatic horizontal scroll. Each test reaches the screen through bubbles(), and stop() clears
 * TAG2 after each test.
 */
package com.G1105.health;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.G1105.health.DB.Tag_center;
import com.G1105.health.DB.Tag_record;
import com.G1105.health.dc.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tag canvas dc.MainActivity, opened from MainActivity (whose db it uses). */
public class CanvasTest extends UiBase {
	MainActivity a;
	ActivityController<MainActivity> c;

	/**
	 * Builds the activity only on the first call; later calls reuse it, call idle() and fetch the
	 * bubble layout again.
	 */
	ViewGroup bubbles() {
		if (a == null) {
			// The screen reads the database from the main package's static MainActivity.db, so the
			// test's db must be put there before the build.
			com.G1105.health.MainActivity.db = db;
			c = Robolectric.buildActivity(MainActivity.class).setup();
			a = c.get();
		}
		idle();
		ViewGroup f = (ViewGroup) a.findViewById(R.id.dc_flowlayout);
		// Every call checks the count again, so after a tap the redrawn canvas must again hold 18
		// bubbles.
		assertEquals(18, f.getChildCount());
		return f;
	}

	@After
	public void stop() {
		// Mirrors what the last test does for its second activity before it waits for the
		// background threads to end.
		if (a != null)
			a.TAG2 = false;
	}

	@Test
	public void tappingAnyBubbleRecordsItForTodayAndRedraws() {
		ViewGroup f = bubbles();
		for (int i = 0; i < 18; i++)
			assertTrue(f.getChildAt(i).hasOnClickListeners());
		TextView last = (TextView) f.getChildAt(17);
		last.performClick();
		f = bubbles();
		// The tapped view has left the layout, so a tap replaces the bubbles rather than editing
		// them in place.
		assertEquals(-1, f.indexOfChild(last));
		int id = 0;
		// Takes the first tag whose text matches the tapped bubble. If none matches, id stays 0
		// and the record check below fails.
		for (Tag_center t : db.select_tag_center())
			if (id == 0 && t.getTag_content().equals(last.getText().toString()))
				id = t.getTag_id();
		// Index 1, because one record is expected to exist before the tap, so the tap's record is
		// the second.
		Tag_record r = db.select_tag_record().get(1);
		assertEquals(id, r.getTag_id());
		// The click time holds only today's yyyy-MM-dd date, with no time part.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), r.getClick_time());
	}

	@Test
	public void bubblesStayApartAndInsideTheThreeScreenCanvas() {
		ViewGroup f = bubbles();
		// initPao adds a bubble, which the test takes to be the layout's last child.
		a.initPao();
		View pao = f.getChildAt(f.getChildCount() - 1);
		// Advancing the main looper clock just past 5000 ms must finish that bubble and remove it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001)); // the rise ends
		assertEquals(-1, f.indexOfChild(pao));
		int w = a.getWindowManager().getDefaultDisplay().getWidth();
		int h = a.getWindowManager().getDefaultDisplay().getHeight();
		assertEquals(3 * w, f.getWidth());
		for (int i = 0; i < 18; i++) {
			View p = f.getChildAt(i);
			// Each bubble must lie within x in [0.05w, 2.75w) and y in [0.05h, 0.8h). At w 480
			// that means x in [24, 1320).
			assertTrue(p.getX() >= w * 0.05 && p.getX() < w * 2.75 && p.getY() >= h * 0.05 && p.getY() < h * 0.8);
			for (int j = 0; j < i; j++) {
				View q = f.getChildAt(j);
				// Two bubbles overlap when they are closer than 14% of the height vertically and
				// also closer than 32% of the width horizontally. At 480x800 that is 112 px and
				// 153 px.
				assertFalse(Math.abs(p.getY() - q.getY()) < (int) (h * 0.14)
						&& Math.abs(p.getX() - q.getX()) < (int) (w * 0.32));
			}
		}
	}

	@Test
	public void autoScrollMovesTheCanvasUntilATouch() throws Exception {
		bubbles();
		View sv = a.findViewById(R.id.sv);
		int x = sv.getScrollX();
		// Real time must pass before idle() for the scroll to advance; only the looper's work is
		// run by idle().
		Thread.sleep(200);
		idle();
		assertTrue(sv.getScrollX() > x);
		touch(sv, MotionEvent.ACTION_DOWN, 10);
		// A touch-down clears the static TAG, after which the offset must no longer change.
		assertFalse(MainActivity.TAG);
		Thread.sleep(100);
		idle();
		x = sv.getScrollX();
		Thread.sleep(200);
		idle();
		assertEquals(x, sv.getScrollX());

		// Once closed, its scrolling and its bubble thread stop; a canvas opened before that scrolls on.
		MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
		// a is destroyed only after b exists, so the checks below show that destroying a stops a
		// alone.
		c.pause().stop().destroy();
		Thread.sleep(100);
		idle();
		View bsv = b.findViewById(R.id.sv);
		x = sv.getScrollX();
		int bx = bsv.getScrollX();
		Thread.sleep(200);
		idle();
		// Cleared before the asserts so b's thread can finish for the join loop below.
		b.TAG2 = false;
		assertEquals(x, sv.getScrollX());
		assertTrue(bsv.getScrollX() > bx);
		// Waits up to 6 s for each live thread whose class is nested in MainActivity; any thread
		// still running fails the test.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getEnclosingClass() == MainActivity.class) {
				t.join(6000);
				assertFalse(t.isAlive());
			}
	}
}
