/*
 * Inflates the welcome layout and wires its start button to move the shared static
 * InputViewActivity.inputViewPage to page 1.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.G1105.health.R;
import com.G1105.health.healthinputviewpage.InputViewActivity;

/**
 * 欢迎页面，位于第0页，点击开始进入性别页面
 */
public class FragmentLogin extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        view.findViewById(R.id.bt_login_start).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The page check makes the button act only while page 0 is showing. A tap arriving
                // after the pager has moved on will not pull the user back to page 1.
                if (InputViewActivity.inputViewPage.getCurrentItem() == 0) {
                    InputViewActivity.inputViewPage.setCurrentItem(1);
                }
            }
        });
        return view;
    }
}
