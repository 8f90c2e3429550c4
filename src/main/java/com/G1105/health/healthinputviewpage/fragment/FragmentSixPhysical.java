/*
 * Shows one page of the input pager where the user picks one of three physical-endurance levels by
 * tapping an image. Each tap redraws all three images so only the tapped one looks selected, shows
 * a matching description and keeps the level in `temp`. The next button writes `temp` into the
 * shared `InputViewActivity.inputData` and moves the pager from item 8 to item 9. The back button
 * moves it from 8 to 7. All page state and navigation go through static fields of
 * `InputViewActivity`.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.G1105.health.R;
import com.G1105.health.healthinputviewpage.InputViewActivity;

public class FragmentSixPhysical extends Fragment {

	ImageView image1, image2, image3;
	TextView textview;
	ImageView ib_back_six_physical, ib_next_six_physical;
	ImageView iv_physical;
	/**
	 * Default level, so pressing next without tapping any image records the first level.
	 */
	String temp = "初级";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_six_physical, null);

		image1 = (ImageView) view.findViewById(R.id.imageView1);
		image2 = (ImageView) view.findViewById(R.id.imageView2);
		image3 = (ImageView) view.findViewById(R.id.imageView3);

		textview = (TextView) view.findViewById(R.id.five_textview);
		ib_back_six_physical = (ImageView) view
				.findViewById(R.id.ib_back_six_physical);
		ib_next_six_physical = (ImageView) view
				.findViewById(R.id.ib_next_six_physical);
		iv_physical = (ImageView) view.findViewById(R.id.iv_physical);
		InputViewActivity.changePeople(iv_physical);
		// Every handler sets all three images, so the result does not depend on the earlier
		// choice. The unselected drawables are airplane2, airplane4 and airplane6; the selected
		// ones are airplane, airplane3 and airplane5.
		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				image1.setImageResource(R.drawable.airplane);
				image2.setImageResource(R.drawable.airplane4);
				image3.setImageResource(R.drawable.airplane6);
				textview.setText("耐久较差，常年缺乏运动");
				temp = "初级";
			}
		});
		image2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				image2.setImageResource(R.drawable.airplane3);
				image1.setImageResource(R.drawable.airplane2);
				image3.setImageResource(R.drawable.airplane6);
				textview.setText("耐久中，保持适量运动");
				temp = "中级";
			}
		});
		image3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				image3.setImageResource(R.drawable.airplane5);
				image1.setImageResource(R.drawable.airplane2);
				image2.setImageResource(R.drawable.airplane4);
				textview.setText("耐久强，有大于半年健身历史");
				temp = "高级";
			}
		});
		ib_back_six_physical.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only when the pager is on item 8, this page's position, so a press seen
				// while another item is current does nothing.
				if (InputViewActivity.inputViewPage.getCurrentItem() == 8)
					InputViewActivity.inputViewPage.setCurrentItem(7);
			}
		});
		ib_next_six_physical.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The level is recorded on every press, before page 9 is shown with it.
				InputViewActivity.inputData.setPhysical(temp);
				if (InputViewActivity.inputViewPage.getCurrentItem() == 8)
					InputViewActivity.inputViewPage.setCurrentItem(9);
			}
		});
		return view;
	}

}
