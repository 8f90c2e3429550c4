/*
 * Shows one page of the input pager where a female user picks one of five body figures from text
 * buttons. Each tap clears every button's highlight with `reset`, then highlights the tapped one.
 * It writes a figure key into the shared `InputViewActivity.inputData` right away and plays
 * `animation1` on the figure image. When that animation ends, the image is swapped for the
 * matching drawable and `animation2` plays, so the picture changes between the two animations. The
 * back and next buttons move the pager only while item 3 is current.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.G1105.health.R;
import com.G1105.health.healthinputviewpage.InputViewActivity;

public class FragmentThreeFemale extends Fragment {

	ImageView iv_female_weight;
	TextView bt_xiaoshou, bt_shizhong, bt_yuanrun, bt_fengman, bt_feipang;
	ImageView ib_back, ib_next;
	/**
	 * Loaded once per view and shared by all five buttons, so each button's listener is attached
	 * to the same `animation1` object.
	 */
	Animation animation1, animation2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_three_female, null);
		iv_female_weight = (ImageView) view
				.findViewById(R.id.iv_female_weight);
		bt_xiaoshou = (TextView) view.findViewById(R.id.bt_xiaoshou);
		bt_shizhong = (TextView) view.findViewById(R.id.bt_shizhong);
		bt_yuanrun = (TextView) view.findViewById(R.id.bt_yuanrun);
		bt_fengman = (TextView) view.findViewById(R.id.bt_fengman);
		bt_feipang = (TextView) view.findViewById(R.id.bt_feipang);
		ib_back = (ImageView) view.findViewById(R.id.ib_back_three_female);
		ib_next = (ImageView) view.findViewById(R.id.ib_next_three_female);
		// Uses the static context held by `InputViewActivity` rather than this fragment's own
		// context.
		animation1 = AnimationUtils.loadAnimation(
				InputViewActivity.con, R.anim.three_1);
		animation2 = AnimationUtils.loadAnimation(
				InputViewActivity.con, R.anim.three_2);
		bt_xiaoshou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Must run before the tapped view gets button_b; in the other order, `reset` would
				// overwrite the new highlight too.
				reset();
				v.setBackgroundResource(R.drawable.button_b);
				iv_female_weight.startAnimation(animation1);
				// Because `animation1` is shared, this replaces the listener left by any earlier
				// button. The drawable applied when the animation ends is therefore the one for
				// the most recent click. The listener is set right after the start call, within
				// the same click.
				animation1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						iv_female_weight
								.setImageResource(R.drawable.xiaoshou_female);
						iv_female_weight.startAnimation(animation2);
					}
				});
				// The figure is stored at click time rather than on the next button, so
				// `inputData` always holds the last tapped figure. If no button is tapped, nothing
				// is written here.
				InputViewActivity.inputData.setFigure("xiaoshou");
			}
		});
		bt_shizhong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same sequence as the first button; only the end drawable and the stored key
				// differ.
				reset();
				v.setBackgroundResource(R.drawable.button_b);
				iv_female_weight.startAnimation(animation1);
				animation1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						iv_female_weight
								.setImageResource(R.drawable.shizhong);
						iv_female_weight.startAnimation(animation2);

					}
				});
				// Each button stores its own key string; these keys are what `setFigure` receives.
				InputViewActivity.inputData.setFigure("shizhong");
			}
		});
		bt_yuanrun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reset();
				v.setBackgroundResource(R.drawable.button_b);
				iv_female_weight.startAnimation(animation1);
				animation1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						iv_female_weight
								.setImageResource(R.drawable.yaunrun);
						iv_female_weight.startAnimation(animation2);

					}
				});
				InputViewActivity.inputData.setFigure("yuanrun");
			}
		});
		bt_fengman.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reset();
				v.setBackgroundResource(R.drawable.button_b);
				iv_female_weight.startAnimation(animation1);
				animation1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						iv_female_weight
								.setImageResource(R.drawable.fengman);
						iv_female_weight.startAnimation(animation2);

					}
				});
				InputViewActivity.inputData.setFigure("fengman");
			}
		});
		// The last of the five buttons follows the same reset, highlight, animate and store steps.
		bt_feipang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reset();
				v.setBackgroundResource(R.drawable.button_b);
				iv_female_weight.startAnimation(animation1);
				animation1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						iv_female_weight
								.setImageResource(R.drawable.feipang);
						iv_female_weight.startAnimation(animation2);

					}
				});
				InputViewActivity.inputData.setFigure("feipang");
			}
		});
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when item 3, this page's position, is current, and then moves to item
				// 4.
				if (InputViewActivity.inputViewPage.getCurrentItem() == 3)
					InputViewActivity.inputViewPage.setCurrentItem(4);
			}
		});
		ib_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// From item 3, this jumps directly to item 6, so items 4 and 5 are not visited by
				// this button.
				if (InputViewActivity.inputViewPage.getCurrentItem() == 3)
					InputViewActivity.inputViewPage.setCurrentItem(6);
			}
		});
		return view;
	}

	/**
	 * Puts every figure button back to the button_a background, so at most one button shows
	 * button_b after a click handler highlights its own view.
	 */
	public void reset() {
		bt_xiaoshou.setBackgroundResource(R.drawable.button_a);
		bt_shizhong.setBackgroundResource(R.drawable.button_a);
		bt_yuanrun.setBackgroundResource(R.drawable.button_a);
		bt_fengman.setBackgroundResource(R.drawable.button_a);
		bt_feipang.setBackgroundResource(R.drawable.button_a);
	}
}
