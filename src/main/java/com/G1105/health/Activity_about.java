/*
 * Displays the teamactivity layout as a static screen with no further logic.
 */
package com.G1105.health;

import android.app.Activity;
import android.os.Bundle;

public class Activity_about extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teamactivity);
	}
}
