/*
 * Lets the user pick a weight in kilograms on a wheel and, on next, saves it as a string into the
 * shared InputViewActivity.inputData before moving the pager from index 6 to 7. Back goes to index
 * 3 when the stored sex is female and to index 5 otherwise. The weight field starts from inputData
 * and changes only through the wheel's change listener.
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

public class FragmentFourWeight extends Fragment {
    /**
     * The field is static, so it refers to the figure image of whichever view was built last.
     */
    static ImageView iv_figure;
    // 点击的前进和后退按钮
    ImageView ib_next_four_weight;
    ImageView ib_back_four_weight;
    /**
     * Pressing next without turning the wheel saves this starting value from inputData, whatever
     * item the wheel shows.
     */
    String weight;

    Animation animation1;
    /**
     * Holds 95 labels, for weights of 35 to 129 kg.
     */
    final String[] weights = new String[95];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        weight = InputViewActivity.inputData.getWeight();

        View view = inflater.inflate(R.layout.fragment_four_wegiht, null);
        // Logs to standard output each time the view is built.
        System.out.println("创建体重界面");
        final WheelView wheelView = (WheelView) view.findViewById(R.id.four_wv);

        ib_next_four_weight = (ImageView) view.findViewById(R.id.ib_next_four_weight);
        ib_back_four_weight = (ImageView) view.findViewById(R.id.ib_back_four_weight);

        iv_figure = (ImageView) view.findViewById(R.id.iv_figure);
        InputViewActivity.changePeople(iv_figure);
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.one_1);
        iv_figure.startAnimation(animation1);

        wheelView.setVisibleItems(3);
        wheelView.setWheelBackground(R.drawable.touming);
        wheelView.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView.setShadowColor(0, 0, 0);
        wheelView.setViewAdapter(new CityAdapter(InputViewActivity.con, weights));
        // Once the loop below has run, item 15 is the label 50.
        wheelView.setCurrentItem(15);
        // Index i holds i + 35, so index 0 is 35 and index 94 is 129.
        for (int i = 0; i < 95; i++) {
            weights[i] = (i + 35) + "";
        }

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                weight = weights[newValue];
            }
        });

        // 点击的下一步
        ib_next_four_weight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The weight is saved before the index check, so it is stored even when the pager
                // is not at index 6.
                InputViewActivity.inputData.setWeight(weight);
                // 前进到下一个页面
                if (InputViewActivity.inputViewPage.getCurrentItem() == 6) {
                    InputViewActivity.inputViewPage.setCurrentItem(7);
                }
            }
        });
        // 点击了后退
        ib_back_four_weight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //如果是女则返回到第3页，否则返回到第5页
                if ("female".equals(InputViewActivity.inputData.getSex())) {
                    if (InputViewActivity.inputViewPage.getCurrentItem() == 6) {
                        InputViewActivity.inputViewPage.setCurrentItem(3);
                    }
                } else {
                    if (InputViewActivity.inputViewPage.getCurrentItem() == 6) {
                        InputViewActivity.inputViewPage.setCurrentItem(5);
                    }
                }
            }
        });
        return view;
    }
}
