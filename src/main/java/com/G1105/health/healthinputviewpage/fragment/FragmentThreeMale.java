/*
 * Lets the user pick one of three jirou levels and one of three zhifang levels, then shows the
 * matching combined figure image and records its name in InputViewActivity.inputData. Each of the
 * six click handlers first clears its own row with reset1 or reset2 and highlights the tapped
 * button. It then plays animation1 on iv_male_weight, and when that animation ends it swaps in the
 * drawable chosen by the other row's current value and plays animation2. The ints jirou and
 * zhifang are the state the two rows share: each handler writes its own row's value and reads the
 * other's. The back and next arrows move the shared ViewPager only while page 5 is showing.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.G1105.health.R;
import com.G1105.health.healthinputviewpage.InputViewActivity;

/**
 * <br>体能状况点击之后，对点击的选项进行数据处理，并将数据存储起来，然后开始处理对应的图像信息，滑动到对应的页面
 */
public class FragmentThreeMale extends Fragment {
	ImageView iv_male_weight, ib_back_three_male, ib_next_three_male;
	ImageView iv_figure;
	TextView bt_jirouduo, bt_jirouzhong, bt_jiroushao, bt_zhifangduo,
			bt_zhifangzhong, bt_zhifangshao;
	/**
	 * Selected level per row: 1 for the duo button, 0 for zhong, -1 for shao. Both start at 0, so
	 * a first pick in one row pairs with the zhong image of the other; for example, tapping
	 * bt_jiroushao first shows jiroushaozhifangzhong.
	 */
	int jirou = 0, zhifang = 0;
	/**
	 * animation1 plays on every tap before the image changes, and animation2 plays after the new
	 * image is set; all six handlers share both objects.
	 */
	Animation animation1, animation2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_three_male, null);
		animation1 = AnimationUtils.loadAnimation(InputViewActivity.con,
				R.anim.three_1);
		animation2 = AnimationUtils.loadAnimation(InputViewActivity.con,
				R.anim.three_2);

		iv_male_weight = (ImageView) view.findViewById(R.id.iv_male_weight);
		bt_jirouduo = (TextView) view.findViewById(R.id.bt_jirouduo);
		bt_jirouzhong = (TextView) view.findViewById(R.id.bt_jirouzhong);
		bt_jiroushao = (TextView) view.findViewById(R.id.bt_jiroushao);
		bt_zhifangduo = (TextView) view.findViewById(R.id.bt_zhifangduo);
		bt_zhifangzhong = (TextView) view.findViewById(R.id.bt_zhifangzhong);
		bt_zhifangshao = (TextView) view.findViewById(R.id.bt_zhifangshao);
		ib_back_three_male = (ImageView) view
				.findViewById(R.id.ib_back_three_male);
		ib_next_three_male = (ImageView) view
				.findViewById(R.id.ib_next_three_male);
		iv_figure = (ImageView) view.findViewById(R.id.iv_figure);

		//设置肌肉的点击事件
		bt_jirouduo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Clearing all three jirou buttons first leaves only the tapped one with the
				// button_b background.
				reset1();
				v.setBackgroundResource(R.drawable.button_b);
				iv_male_weight.startAnimation(animation1);
				// Because animation1 is shared, each tap replaces its listener, so if several
				// buttons are tapped during one run, only the last one's end handler runs.
				// Attaching the listener just after startAnimation still works because the end
				// callback arrives later.
				animation1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// zhifang picks the second half of the image name. jirou is written only
						// here, at animation end, so a zhifang tap made during the animation still
						// reads the previous jirou.
						switch (zhifang) {
						case -1:
							iv_male_weight
									.setImageResource(R.drawable.jirouduozhifangshao);
							iv_male_weight.startAnimation(animation2);
							jirou = 1;
							// In every case the stored figure string equals the drawable's name,
							// so inputData matches the image on screen.
							InputViewActivity.inputData
									.setFigure("jirouduozhifangshao");
							break;
						case 0:
							iv_male_weight
									.setImageResource(R.drawable.jirouduozhifangzhong);
							iv_male_weight.startAnimation(animation2);
							jirou = 1;
							InputViewActivity.inputData
									.setFigure("jirouduozhifangzhong");
							break;
						case 1:
							iv_male_weight
									.setImageResource(R.drawable.jirouduozhifangduo);
							iv_male_weight.startAnimation(animation2);
							jirou = 1;
							InputViewActivity.inputData
									.setFigure("jirouduozhifangduo");
							break;
						}
					}

				});

			}
		});
		// Same pattern as bt_jirouduo, but it writes jirou = 0 and uses the jirouzhong images.
		bt_jirouzhong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				reset1();
				v.setBackgroundResource(R.drawable.button_b);
				iv_male_weight.startAnimation(animation1);
				animation1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						switch (zhifang) {
						case -1:
							iv_male_weight
									.setImageResource(R.drawable.jirouzhongzhifangshao);
							iv_male_weight.startAnimation(animation2);
							jirou = 0;
							InputViewActivity.inputData
									.setFigure("jirouzhongzhifangshao");
							break;
						case 0:
							iv_male_weight
									.setImageResource(R.drawable.jirouzhongzhifangzhong);
							iv_male_weight.startAnimation(animation2);
							jirou = 0;
							InputViewActivity.inputData
									.setFigure("jirouzhongzhifangzhong");
							break;
						case 1:
							iv_male_weight
									.setImageResource(R.drawable.jirouzhongzhifangduo);
							iv_male_weight.startAnimation(animation2);
							jirou = 0;
							InputViewActivity.inputData
									.setFigure("jirouzhongzhifangduo");
							break;
						}
					}

				});
			}
		});
		// Same pattern again, writing jirou = -1 with the jiroushao images.
		bt_jiroushao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				reset1();
				v.setBackgroundResource(R.drawable.button_b);
				iv_male_weight.startAnimation(animation1);
				animation1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						switch (zhifang) {
						case -1:
							iv_male_weight
									.setImageResource(R.drawable.jiroushaozhifangshao);
							iv_male_weight.startAnimation(animation2);
							jirou = -1;
							InputViewActivity.inputData
									.setFigure("jiroushaozhifangshao");
							break;
						case 0:
							iv_male_weight
									.setImageResource(R.drawable.jiroushaozhifangzhong);
							iv_male_weight.startAnimation(animation2);
							jirou = -1;
							InputViewActivity.inputData
									.setFigure("jiroushaozhifangzhong");
							break;
						case 1:
							iv_male_weight
									.setImageResource(R.drawable.jiroushaozhifangduo);
							iv_male_weight.startAnimation(animation2);
							jirou = -1;
							InputViewActivity.inputData
									.setFigure("jiroushaozhifangduo");
							break;
						}
					}

				});

			}
		});
		//设置脂肪的点击事件
		bt_zhifangduo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// reset2 clears only the zhifang row, so the highlight in the jirou row stays.
				reset2();
				v.setBackgroundResource(R.drawable.button_b);
				iv_male_weight.startAnimation(animation1);
				animation1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Mirrors the jirou handlers: the current jirou value picks the image and
						// zhifang becomes 1. For example, with jirou = -1 from an earlier
						// bt_jiroushao tap, this shows jiroushaozhifangduo.
						switch (jirou) {
						case -1:
							iv_male_weight
									.setImageResource(R.drawable.jiroushaozhifangduo);
							iv_male_weight.startAnimation(animation2);
							zhifang = 1;
							InputViewActivity.inputData
									.setFigure("jiroushaozhifangduo");
							break;
						case 0:
							iv_male_weight
									.setImageResource(R.drawable.jirouzhongzhifangduo);
							iv_male_weight.startAnimation(animation2);
							zhifang = 1;
							InputViewActivity.inputData
									.setFigure("jirouzhongzhifangduo");
							break;
						case 1:
							iv_male_weight
									.setImageResource(R.drawable.jirouduozhifangduo);
							iv_male_weight.startAnimation(animation2);
							zhifang = 1;
							InputViewActivity.inputData
									.setFigure("jirouduozhifangduo");
							break;
						}
					}

				});
			}
		});
		// Writes zhifang = 0 and picks the image from jirou as above.
		bt_zhifangzhong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				reset2();
				v.setBackgroundResource(R.drawable.button_b);
				iv_male_weight.startAnimation(animation1);
				animation1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						switch (jirou) {
						case -1:
							iv_male_weight
									.setImageResource(R.drawable.jiroushaozhifangzhong);
							iv_male_weight.startAnimation(animation2);
							zhifang = 0;
							InputViewActivity.inputData
									.setFigure("jiroushaozhifangzhong");
							break;
						case 0:
							iv_male_weight
									.setImageResource(R.drawable.jirouzhongzhifangzhong);
							iv_male_weight.startAnimation(animation2);
							zhifang = 0;
							InputViewActivity.inputData
									.setFigure("jirouzhongzhifangzhong");
							break;
						case 1:
							iv_male_weight
									.setImageResource(R.drawable.jirouduozhifangzhong);
							iv_male_weight.startAnimation(animation2);
							zhifang = 0;
							InputViewActivity.inputData
									.setFigure("jirouduozhifangzhong");
							break;
						}
					}

				});
			}
		});
		// Writes zhifang = -1 and picks the image from jirou as above.
		bt_zhifangshao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				reset2();
				v.setBackgroundResource(R.drawable.button_b);
				iv_male_weight.startAnimation(animation1);
				animation1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						switch (jirou) {
						case -1:
							iv_male_weight
									.setImageResource(R.drawable.jiroushaozhifangshao);
							iv_male_weight.startAnimation(animation2);
							zhifang = -1;
							InputViewActivity.inputData
									.setFigure("jiroushaozhifangshao");
							break;
						case 0:
							iv_male_weight
									.setImageResource(R.drawable.jirouzhongzhifangshao);
							iv_male_weight.startAnimation(animation2);
							zhifang = -1;
							InputViewActivity.inputData
									.setFigure("jirouzhongzhifangshao");
							break;
						case 1:
							iv_male_weight
									.setImageResource(R.drawable.jirouduozhifangshao);
							iv_male_weight.startAnimation(animation2);
							zhifang = -1;
							InputViewActivity.inputData
									.setFigure("jirouduozhifangshao");
							break;
						}
					}

				});
			}
		});

		ib_back_three_male.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves back to page 4 only when the pager shows page 5; on any other page the tap
				// does nothing.
				if (InputViewActivity.inputViewPage.getCurrentItem() == 5)
					InputViewActivity.inputViewPage.setCurrentItem(4);
			}
		});
		ib_next_three_male.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same page-5 guard. After moving to page 6, it passes
				// FragmentFourWeight's static iv_figure to InputViewActivity.changePeople.
				if (InputViewActivity.inputViewPage.getCurrentItem() == 5) {
					InputViewActivity.inputViewPage.setCurrentItem(6);
					InputViewActivity.changePeople(FragmentFourWeight.iv_figure);
				}
			}
		});
		return view;
	}

	/**
	 * <br>狀態重置
	 */
	public void reset1() {
		// Puts all three jirou buttons back to the unselected button_a look; each jirou handler
		// calls this before setting the tapped button to button_b.
		bt_jirouduo.setBackgroundResource(R.drawable.button_a);
		bt_jirouzhong.setBackgroundResource(R.drawable.button_a);
		bt_jiroushao.setBackgroundResource(R.drawable.button_a);
	}

	/**
	 * <br>狀態重置
	 */
	public void reset2() {
		// Does the same for the zhifang row; only the zhifang handlers call it.
		bt_zhifangduo.setBackgroundResource(R.drawable.button_a);
		bt_zhifangzhong.setBackgroundResource(R.drawable.button_a);
		bt_zhifangshao.setBackgroundResource(R.drawable.button_a);
	}
}
