/*
 * Handles the gender choice. Tapping either image animates the chosen image to the middle and the
 * other one away, hides the four captions and records the sex in InputViewActivity.inputData. When
 * the chosen animation ends, a posted task moves the pager from index 1 to 4. A female choice also
 * fixes the figure code to shizhong, while a male choice leaves the figure unchanged. Back moves
 * the pager from index 1 to 0.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.app.Activity;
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

/**
 * 用户性别页面
 */
public class FragmentOne extends Fragment {
    /**
     * Stored in onCreateView so that the click handlers can load animations with it.
     */
    Activity activity;
    /**
     * These views and animations are static. They are shared by every instance and overwritten
     * each time a view is built or an image is tapped.
     */
    public static ImageView iv_female;
    public static ImageView iv_male;
    public static ImageView ib_back;
    public static TextView tv_female, tv_woman, tv_male, tv_man;
    public static Animation one_2_female, one_2_male, one_3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, null);
        activity = getActivity();

        // 女图
        iv_female = (ImageView) view.findViewById(R.id.iv_female);
        // 男图
        iv_male = (ImageView) view.findViewById(R.id.iv_male);
        // 女孩文字
        tv_female = (TextView) view.findViewById(R.id.tv_female);
        // 女士文字
        tv_woman = (TextView) view.findViewById(R.id.tv_woman);
        // 男孩文字
        tv_male = (TextView) view.findViewById(R.id.tv_male);
        // 男士文字
        tv_man = (TextView) view.findViewById(R.id.tv_man);
        // 返回按钮
        ib_back = (ImageView) view.findViewById(R.id.ib_back);
        // 当点击女的时候
        iv_female.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 将女人图像移到中间,并含有点击效果

                one_2_female = AnimationUtils.loadAnimation(activity, R.anim.one_2_female);
                one_3 = AnimationUtils.loadAnimation(activity, R.anim.one_3);
                iv_female.startAnimation(one_2_female);
                iv_male.startAnimation(one_3);
                // 当前页面的所有文字都自动消失
                tv_female.setVisibility(View.GONE);
                tv_woman.setVisibility(View.GONE);
                tv_man.setVisibility(View.GONE);
                tv_male.setVisibility(View.GONE);

                // 动画监听器
                one_2_female.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 动画完成后，跳转到其他界面
                        getView().post(new Runnable() {
                            @Override
                            public void run() {
                                // 跳转页面
                                if (InputViewActivity.inputViewPage.getCurrentItem() == 1) {
                                    InputViewActivity.inputViewPage.setCurrentItem(4);
                                }
                            }

                        });

                    }
                });
                // 女士 身材直接给定为适中
                InputViewActivity.inputData.setSex("female");
                InputViewActivity.inputData.setFigure("shizhong");

            }
        });
        // 当点击男的时候
        iv_male.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The male tap follows the same steps as the female tap, with the roles of the two
                // images swapped.
                one_2_male = AnimationUtils.loadAnimation(activity, R.anim.one_2_male);
                one_3 = AnimationUtils.loadAnimation(activity, R.anim.one_3);
                iv_male.startAnimation(one_2_male);
                iv_female.startAnimation(one_3);
                tv_female.setVisibility(View.GONE);
                tv_woman.setVisibility(View.GONE);
                tv_man.setVisibility(View.GONE);
                tv_male.setVisibility(View.GONE);

                one_2_male.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 动画完成后，跳转到其他界面
                        getView().post(new Runnable() {
                            @Override
                            public void run() {
                                // 跳转页面
                                if (InputViewActivity.inputViewPage.getCurrentItem() == 1) {
                                    InputViewActivity.inputViewPage.setCurrentItem(4);
                                }
                            }
                        });
                    }
                });// 添加动画监听器
                // Only the sex is set here; the figure keeps whatever value it already had.
                InputViewActivity.inputData.setSex("male");
            }
        });

        ib_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back acts only at index 1 and moves the pager to 0.
                if (InputViewActivity.inputViewPage.getCurrentItem() == 1) {
                    InputViewActivity.inputViewPage.setCurrentItem(0);
                }
            }
        });
        return view;
    }
}
