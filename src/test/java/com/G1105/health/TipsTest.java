/*
 * Robolectric test of the tips screen against the stub server, plus helpers that other tests
 * import. waitFor polls a condition while running the main looper, text reads a TextView, and page
 * selects a ViewPager page and returns its fragment's view. The test checks the page count, the
 * first page's fields and image, and that sharing writes a screenshot and opens a chooser.
 */
package com.G1105.health;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

	/**
	 * Tries up to 200 times, sleeping 50 ms and running pending main-looper tasks between checks,
	 * which gives background work about ten seconds. It then asserts the condition, so a condition
	 * that is still false fails the test.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static View page(ViewPager vp, int i) {
		vp.setCurrentItem(i, false);
		shadowOf(getMainLooper()).idle();
		return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
	}

	// The tips page becomes one page per tip (day "111" gets none) with day, month,
	// text and image; share saves a screenshot and starts the chooser with ACTION_SEND.
	@Test
	public void tipsPagesAndShare() throws Exception {
		stubserver.StubServer.useAsProxy();
		Tips_Activity a = Robolectric.buildActivity(Tips_Activity.class).setup().get();
		ViewPager vp = a.findViewById(R.id.vp_two);
		waitFor(() -> vp.getAdapter() != null);
		assertEquals(4, vp.getAdapter().getCount());
		String days = "";
		// Reading the pages from last to first gives "15 14 13 12 ". So page 0 holds day 12, and
		// the day rises with the page index.
		for (int i = 3; i >= 0; i--)
			days += text(page(vp, i), R.id.tv_day_twoscreen_zdk) + " ";
		assertEquals("15 14 13 12 ", days);
		View p = page(vp, 0);
		assertEquals("3 月 2015", text(p, R.id.tv_month_twoscreen_zdk));
		assertEquals("早睡早起，每天保证七到八小时睡眠。", text(p, R.id.tv_text_twoscreen_zdk));
		ImageView img = p.findViewById(R.id.iv_img_twoscreen_zdk);
		waitFor(() -> img.getDrawable() != null);

		p.findViewById(R.id.bt_share_twoscreen_zdk).performClick();
		assertTrue(new File(a.getFilesDir(), "screenshot.png").length() > 0);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://blog.example/s/img/1.png"));
	}
}
