/*
 * Checks with real touch events that the settings screen's slip button flips on each down-up pair
 * and reports the new state.
 */
package com.G1105.health;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.G1105.health.UI.SlipButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The settings screen's slip button. */
public class SettingsTest extends UiBase {
	@Test
	public void eachTapTogglesTheSlipButtonAndReportsIt() {
		Activity a = Robolectric.buildActivity(Acitvity_settings.class).setup().get();
		SlipButton b = (SlipButton) a.findViewById(R.id.slipBtn);
		List<Boolean> states = new ArrayList<>();
		b.SetOnChangedListener(states::add);
		// Two down-up pairs at x = 5: the first turns it on and the second off, giving true then
		// false.
		for (int i = 0; i < 2; i++) {
			touch(b, MotionEvent.ACTION_DOWN, 5);
			touch(b, MotionEvent.ACTION_UP, 5);
		}
		assertEquals(Arrays.asList(true, false), states);
	}
}
