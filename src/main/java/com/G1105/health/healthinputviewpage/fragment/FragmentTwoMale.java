/*
 * Collects the user's age from a wheel of 80 values, shows a female or male picture based on the
 * sex already stored in inputData, and moves the pager on. The wheel listener keeps temp in step
 * with the selected entry. The next arrow writes temp into inputData, then moves to page 3 for
 * female or page 5 otherwise.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.G1105.health.R;
import com.G1105.health.healthinputviewpage.InputViewActivity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 
 * <br>年龄的输入
 */
public class FragmentTwoMale extends Fragment {
	ImageView ib_next, ib_back, iv_people_two;
	Animation animation1;
	/**
	 * Filled in onCreateView with "10" through "89": entry i holds i + 10, so index 0 is "10" and
	 * index 79 is "89".
	 */
	final String[] ages = new String[80];
	/**
	 * This must match the wheel's start index: setCurrentItem(8) shows ages[8], which is "18".
	 */
	String temp = "18";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_two_male, null);

		for (int i = 0; i < 80; i++) {
			ages[i] = (i + 10) + "";
		}
		WheelView wheelView = (WheelView) view.findViewById(R.id.main_wv);
		ib_next = (ImageView) view.findViewById(R.id.ib_next_two_male);
		ib_back = (ImageView) view.findViewById(R.id.ib_back_two_male);
		iv_people_two = (ImageView) view.findViewById(R.id.iv_people_two);

		wheelView.setVisibleItems(4);
		wheelView.setWheelBackground(R.drawable.touming);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(0, 0, 0);
		wheelView.setViewAdapter(new CityAdapter(InputViewActivity.con, ages));
		// Index 8 selects "18". The listener is registered only after this call, so the initial
		// selection leaves temp at its default.
		wheelView.setCurrentItem(8);
		wheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// temp holds the string, not the index, so it can go straight into setAge.
				temp = ages[newValue];
			}

		});

		if ("female".equals(InputViewActivity.inputData.getSex()))
			iv_people_two.setImageResource(R.drawable.female);
		else
			iv_people_two.setImageResource(R.drawable.male);

		ib_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("选中的年龄" + temp);
				// The age is saved on every tap, even when the page guard below blocks navigation.
				InputViewActivity.inputData.setAge(temp);
				if ("female".equals(InputViewActivity.inputData.getSex())) {
					if (InputViewActivity.inputViewPage.getCurrentItem() == 4)
						InputViewActivity.inputViewPage.setCurrentItem(3);
				} else {
					if (InputViewActivity.inputViewPage.getCurrentItem() == 4)
						InputViewActivity.inputViewPage.setCurrentItem(5);
				}
			}
		});
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns from page 4 to page 1; on any other page the tap does nothing.
				if (InputViewActivity.inputViewPage.getCurrentItem() == 4)
					InputViewActivity.inputViewPage.setCurrentItem(1);
			}
		});
		return view;

	}

}
