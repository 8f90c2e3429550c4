/*
 * Lets the user pick a height in centimetres on a wheel. On next, the chosen height is saved as a
 * string into the shared InputViewActivity.inputData and the pager moves from index 7 to 8; back
 * moves it to 6. The height field starts from inputData and is updated only by the wheel's change
 * listener, which indexes into the same label array the adapter shows.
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

import com.G1105.health.R;
import com.G1105.health.healthinputviewpage.InputViewActivity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class FragmentFiveHeight extends Fragment {

    Animation animation;// 动画

    /**
     * Holds the 130 wheel labels. It is filled in onCreateView and read by index in the change
     * listener.
     */
    final String[] heights = new String[130];
    // 点击的前进和后退按钮
    ImageView ib_next_five_height;
    ImageView ib_back_five_height;
    String height;
    ImageView iv_height;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pressing next without turning the wheel saves this starting value, not the item the
        // wheel shows.
        height = InputViewActivity.inputData.getHeight();
        View view = inflater.inflate(R.layout.fragment_five_hegiht, null);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.eight_wv);
        ib_next_five_height = (ImageView) view.findViewById(R.id.ib_next_five_height);
        ib_back_five_height = (ImageView) view.findViewById(R.id.ib_back_five_height);
        iv_height = (ImageView) view.findViewById(R.id.iv_height);

        InputViewActivity.changePeople(iv_height);
        // Loads the one_1 animation and plays it on the figure image each time the view is built.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.one_1);
        iv_height.startAnimation(animation);

        wheelView.setVisibleItems(3);
        wheelView.setWheelBackground(R.drawable.touming);
        wheelView.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView.setShadowColor(0, 0, 0);
        wheelView.setViewAdapter(new CityAdapter(InputViewActivity.con, heights));
        // Once the loop below has run, item 65 is the label 165.
        wheelView.setCurrentItem(65);
        // Index i holds i + 100, so index 0 is 100 and index 129 is 229.
        for (int i = 0; i < 130; i++) {
            heights[i] = (i + 100) + "";
        }

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the wheel index, which maps straight into heights.
                height = heights[newValue];
            }
        });

        // 点击的下一步
        ib_next_five_height.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                System.out.println(height);
                // The height is saved before the index check, so it is stored even when the pager
                // is not at index 7.
                InputViewActivity.inputData.setHeight(height);
                // 前进到下一个页面
                if (InputViewActivity.inputViewPage.getCurrentItem() == 7) {
                    InputViewActivity.inputViewPage.setCurrentItem(8);
                }
            }
        });
        // 点击了后退
        ib_back_five_height.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back works only from index 7 and moves to 6.
                if (InputViewActivity.inputViewPage.getCurrentItem() == 7) {
                    InputViewActivity.inputViewPage.setCurrentItem(6);
                }

            }
        });
        return view;
    }
}
