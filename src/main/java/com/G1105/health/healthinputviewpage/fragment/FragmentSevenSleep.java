/*
 * Collects nap and night sleep start and end times from eight text fields, two for each time. On
 * next, the pager moves from index 9 to 10, and then each hour and minute pair is joined into one
 * string and stored in the shared InputViewActivity.inputData. Back moves the pager from index 9
 * to 8.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.G1105.health.R;
import com.G1105.health.healthinputviewpage.InputViewActivity;

public class FragmentSevenSleep extends Fragment {
    // 午睡时间的四个输入框
    EditText afternoonHoursBegin, afternoonMinsBegin, afternoonHoursEnd, afternoonMinsEnd;
    // 晚上睡眠时间的四个输入框
    EditText eveningHoursBegin, eveningMinsBegin, eveningHoursEnd, eveningMinsEnd;
    ImageButton ib_back_seven_sleep, ib_next_seven_sleep;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seven_sleep, null);
        // 午睡时间的四个输入框
        afternoonHoursBegin = (EditText) view.findViewById(R.id.seven_ed_hour_afternoon);
        afternoonMinsBegin = (EditText) view.findViewById(R.id.seven_ed_min_afternoon);
        afternoonHoursEnd = (EditText) view.findViewById(R.id.seven_ed_hour_afternoon_end);
        afternoonMinsEnd = (EditText) view.findViewById(R.id.seven_ed_min_afternoon_end);
        // 晚上睡眠时间的四个输入框
        eveningHoursBegin = (EditText) view.findViewById(R.id.seven_ed_hour_evening);
        eveningMinsBegin = (EditText) view.findViewById(R.id.seven_ed_min_evening);
        eveningHoursEnd = (EditText) view.findViewById(R.id.seven_ed_hour_evening_end);
        eveningMinsEnd = (EditText) view.findViewById(R.id.seven_ed_min_evening_end);
        // 两个按钮
        ib_back_seven_sleep = (ImageButton) view.findViewById(R.id.ib_back_seven_sleep);
        ib_next_seven_sleep = (ImageButton) view.findViewById(R.id.ib_next_seven_sleep);
        // 点击了后退按钮
        ib_back_seven_sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts only at index 9 and moves the pager to 8.
                if (InputViewActivity.inputViewPage.getCurrentItem() == 9) {
                    InputViewActivity.inputViewPage.setCurrentItem(8);
                }
            }
        });

        ib_next_seven_sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is switched first and the times are saved afterwards in the same click.
                // The saving runs whatever index the pager was at.
                if (InputViewActivity.inputViewPage.getCurrentItem() == 9) {
                    InputViewActivity.inputViewPage.setCurrentItem(10);
                }
                // Each time is the hour text, a colon and the minute text, with no checks: 13 and
                // 30 give 13:30, and two empty fields give just a colon.
                String afternoonSleepBegin = afternoonHoursBegin.getText().toString() + ":" + afternoonMinsBegin.getText().toString();
                String afternoonSleepEnd = afternoonHoursEnd.getText().toString() + ":" + afternoonMinsEnd.getText().toString();
                String eveningSleepBegin = eveningHoursBegin.getText().toString() + ":" + eveningMinsBegin.getText().toString();
                String eveningSleepEnd = eveningHoursEnd.getText().toString() + ":" + eveningMinsEnd.getText().toString();

                // The four strings replace any earlier values in the shared inputData.
                InputViewActivity.inputData.setAfternoonSleepBegin(afternoonSleepBegin);
                InputViewActivity.inputData.setAfternoonSleepEnd(afternoonSleepEnd);
                InputViewActivity.inputData.setEveningSleepBegin(eveningSleepBegin);
                InputViewActivity.inputData.setEveningSleepEnd(eveningSleepEnd);
            }
        });

        return view;
    }
}
