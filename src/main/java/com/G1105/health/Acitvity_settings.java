/*
 * Shows the settings layout and registers itself as the slip button's change listener; OnChanged
 * is empty, so toggling the button has no further effect.
 */
package com.G1105.health;

import android.app.Activity;
import android.os.Bundle;

import com.G1105.health.UI.SlipButton;

public class Acitvity_settings  extends Activity implements SlipButton.OnChangedListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.installactivity);
		SlipButton myBtn = (SlipButton) findViewById(R.id.slipBtn);
		myBtn.SetOnChangedListener(this);
	}

	@Override
	public void OnChanged(boolean CheckState) {
	}
}
