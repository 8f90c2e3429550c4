/*
 * Drives the profile wizard by clicks and checks the pager page after each one. The route depends
 * on the sex: male goes 1→4→5→6, female goes 1→4→3→6. The tests check the stored profile and the
 * start of the main screen, every back button on both routes, and the BMI and score page for three
 * body levels.
 */
package com.G1105.health;

import android.app.Activity;
import android.widget.TextView;

import com.G1105.health.DB.User_infer;
import com.G1105.health.healthinputviewpage.InputViewActivity;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile wizard, its routes and its health list. */
public class WizardTest extends UiBase {
	Activity a;

	@Before
	public void start() {
		a = Robolectric.buildActivity(InputViewActivity.class).setup().get();
	}

	/**
	 * Clicks, runs the looper, then checks the static InputViewActivity.inputViewPage pager.
	 */
	void go(int id, int page) {
		click(a, id);
		assertEquals(page, InputViewActivity.inputViewPage.getCurrentItem());
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void maleProfileIsStoredAndOpensMain() {
		go(R.id.bt_login_start, 1);
		go(R.id.iv_male, 4);
		go(R.id.ib_next_two_male, 5);
		click(a, R.id.bt_jirouduo);
		go(R.id.ib_next_three_male, 6);
		go(R.id.ib_next_four_weight, 7);
		go(R.id.ib_next_five_height, 8);
		click(a, R.id.imageView3);
		go(R.id.ib_next_six_physical, 9);
		assertEquals("健壮", text(R.id.eight_tv_shencai));
		click(a, R.id.ib_next_eight_healthlist);
		User_infer u = db.select_user_infer().get(0);
		assertEquals("male 165 50 高级", u.getSex() + " " + u.getHeight() + " " + u.getWeight() + " " + u.getSize());
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * pages[0] is the start page and pages[i + 1] is the page that next[i] reaches. The back
	 * buttons are then pressed in reverse, and back[i] must lead to pages[i]. So pages needs one
	 * more entry than next.
	 */
	void route(int[] next, int[] back, int... pages) {
		for (int i = 0; i < next.length; i++)
			go(next[i], pages[i + 1]);
		for (int i = back.length - 1; i >= 0; i--)
			go(back[i], pages[i]);
	}

	@Test
	public void eachBackButtonStepsBackAlongTheRouteOfTheSex() {
		int[] back = {R.id.ib_back, R.id.ib_back_two_male, R.id.ib_back_three_female, R.id.ib_back_four_weight,
				R.id.ib_back_five_height, R.id.ib_back_six_physical, R.id.ib_back_eight_healthlist};
		int[] next = {R.id.bt_login_start, R.id.iv_female, R.id.ib_next_two_male, R.id.ib_next_three_female,
				R.id.ib_next_four_weight, R.id.ib_next_five_height, R.id.ib_next_six_physical};
		// Female route 0→1→4→3→6→7→8→9. The second call swaps in the male buttons, so page 3
		// becomes page 5.
		route(next, back, 0, 1, 4, 3, 6, 7, 8, 9);
		next[1] = R.id.iv_male;
		next[3] = R.id.ib_next_three_male;
		back[2] = R.id.ib_back_three_male;
		route(next, back, 0, 1, 4, 5, 6, 7, 8, 9);
	}

	@Test
	public void healthListShowsTruncatedBmiAndTheLevelsScore() {
		go(R.id.bt_login_start, 1);
		go(R.id.iv_male, 4);
		go(R.id.ib_next_two_male, 5);
		go(R.id.ib_next_three_male, 6);
		((WheelView) a.findViewById(R.id.four_wv)).setCurrentItem(26);
		go(R.id.ib_next_four_weight, 7);
		((WheelView) a.findViewById(R.id.eight_wv)).setCurrentItem(70);
		go(R.id.ib_next_five_height, 8);
		int[] levels = {R.id.imageView1, R.id.imageView2, R.id.imageView3};
		for (int k = 0; k < 3; k++) {
			click(a, levels[k]);
			go(R.id.ib_next_six_physical, 9);
			assertEquals("61kg", text(R.id.six_tv_weight));
			assertEquals("21", text(R.id.six_tv_bim)); // 61 / 1.7 / 1.7 = 21.1
			// 61 / 1.7 / 1.7 ≈ 21.1 is shown truncated as 21, and the bar is 7 px per BMI unit: 21
			// × 7 = 147.
			assertEquals(21 * 7, a.findViewById(R.id.six_iv_bim).getLayoutParams().width);
			// The score rises by 10 per level: 51, 61 and 71 for imageView1 to imageView3.
			assertEquals("你的得分为" + (51 + 10 * k) + "分", text(R.id.six_tv_score));
			go(R.id.ib_back_eight_healthlist, 8);
		}
	}
}
