/*
 * Runs a paged input flow. onCreate opens the database, builds a pager that cannot be swiped and
 * switches pages with no animation, and fills it with fragments in a fixed order, with login first
 * and the health list last. The pager, database, application context and one InputData are kept in
 * static fields, so other code can reach them without a reference to this activity. These fields
 * are null until onCreate assigns them, and each onCreate replaces them. The two static helpers
 * choose a body image from the figure string stored in inputData.
 */
package com.G1105.health.healthinputviewpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;

import com.G1105.health.R;
import com.G1105.health.UI.ViewPagerScroller;
import com.G1105.health.healthinputviewpage.fragment.FragmentEightHealthList;
import com.G1105.health.healthinputviewpage.fragment.FragmentFiveHeight;
import com.G1105.health.healthinputviewpage.fragment.FragmentFourWeight;
import com.G1105.health.healthinputviewpage.fragment.FragmentLogin;
import com.G1105.health.healthinputviewpage.fragment.FragmentOne;
import com.G1105.health.healthinputviewpage.fragment.FragmentSevenSleep;
import com.G1105.health.healthinputviewpage.fragment.FragmentSixPhysical;
import com.G1105.health.healthinputviewpage.fragment.FragmentThreeFemale;
import com.G1105.health.healthinputviewpage.fragment.FragmentThreeMale;
import com.G1105.health.healthinputviewpage.fragment.FragmentTwoFemale;
import com.G1105.health.healthinputviewpage.fragment.FragmentTwoMale;
import com.G1105.health.sql.DBsqlite;

import java.util.ArrayList;
import java.util.List;

public class InputViewActivity extends FragmentActivity {
    /**
     * Static so code outside this activity can change pages; it stays null until onCreate finds
     * the view.
     */
    public static NoScrollViewPager inputViewPage;
    public static DBsqlite DB;
    public static InputData inputData;
    int TIZHONG_PAGE = 1;


    /**
     * Holds the application context, not the activity, so it is tied to the application's lifetime
     * rather than to this activity's.
     */
    public static Context con;
    /**
     * The order in which fragments are added here is their page index in the pager.
     */
    List<Fragment> list = new ArrayList<>();

    FragmentOne fragmentOne;
    FragmentTwoMale fragmentTwoMale;
    FragmentTwoFemale fragmentTwoFemale;
    FragmentThreeMale fragmentThreeMale;
    FragmentThreeFemale fragmentThreeFemale;
    FragmentFourWeight fragmentFourWeight;
    FragmentFiveHeight fragmentFiveHeight;
    FragmentSixPhysical fragmentSixPhysical;
    FragmentSevenSleep fragmentSevenSleep;
    FragmentEightHealthList fragmentEightHealthList;
    FragmentLogin fragmentLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so DB already exists if super.onCreate restores fragments
        // that use it.
        DB = new DBsqlite(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_viewpage);

        inputViewPage = (NoScrollViewPager) findViewById(R.id.input_viewpage);
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        // A duration of zero makes a page change jump straight to its target, with no visible
        // slide.
        viewPagerScroller.setScrollDuration(0);
        viewPagerScroller.initViewPagerScroll(inputViewPage);

        con = getApplicationContext();

        fragmentOne = new FragmentOne();
        fragmentLogin = new FragmentLogin();
        fragmentTwoFemale = new FragmentTwoFemale();
        fragmentThreeFemale = new FragmentThreeFemale();
        fragmentTwoMale = new FragmentTwoMale();
        fragmentThreeMale = new FragmentThreeMale();
        fragmentFourWeight = new FragmentFourWeight();
        fragmentFiveHeight = new FragmentFiveHeight();
        fragmentSixPhysical = new FragmentSixPhysical();
        fragmentSevenSleep = new FragmentSevenSleep();
        fragmentEightHealthList = new FragmentEightHealthList();
        // A new instance on each onCreate, so the answers start again from the defaults in
        // InputData.
        inputData = new InputData();

        // Resulting indices: 0 login, 1 FragmentOne, 2 and 3 the female pair, 4 and 5 the male
        // pair, 6 weight, 7 height, 8 physical, 9 health list, which makes 10 pages. Inserting a
        // page shifts every index after it.
        list.add(fragmentLogin);
        list.add(fragmentOne);
        list.add(fragmentTwoFemale);
        list.add(fragmentThreeFemale);
        list.add(fragmentTwoMale);
        list.add(fragmentThreeMale);
        list.add(fragmentFourWeight);
        list.add(fragmentFiveHeight);
        list.add(fragmentSixPhysical);
        list.add(fragmentEightHealthList);

        // Both methods only index into list, so the pager always shows the instances built above,
        // in the order they were added.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }
        };
        inputViewPage.setAdapter(pagerAdapter);
    }

    /**
     * Compares the stored figure with fixed keys in turn, and the first match sets the image. For
     * example, the default "jirouzhongzhifangzhong" selects jirouzhongzhifangzhongtm. Calling
     * equals on the literal means a null figure matches nothing instead of throwing. An unknown
     * key leaves the image as it was. This relies on inputData, so it must run after onCreate has
     * set it.
     */
    public static void changePeople(ImageView tz_iv_people) {
        System.out.println(inputData.getFigure());
        // "xiaoshou" maps to the same drawable whatever value sex holds.
        if ("xiaoshou".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.xiaoshou_femaletm);
        }
        else if ("shizhong".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.shizhongtm);
        }
        else if ("yuanrun".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.yaunruntm);
        }
        else if ("fengman".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.fengmantm);
        }
        else if ("feipang".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.feipangtm);
        }
        else if ("jirouduozhifangduo".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jirouduozhifangduotm);
        }
        else if ("jirouduozhifangzhong".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jirouduozhifangzhongtm);
        }
        else if ("jirouduozhifangshao".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jirouduozhifangshaotm);
        }
        else if ("jirouzhongzhifangduo".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jirouzhongzhifangduotm);
        }
        else if ("jirouzhongzhifangzhong".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jirouzhongzhifangzhongtm);
        }
        else if ("jirouzhongzhifangshao".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jirouzhongzhifangshaotm);
        }
        else if ("jiroushaozhifangduo".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jiroushaozhifangduotm);
        }
        else if ("jiroushaozhifangzhong".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jiroushaozhifangzhongtm);
        }
        else if ("jiroushaozhifangshao".equals(inputData.getFigure())){
            tz_iv_people.setImageResource(R.drawable.jiroushaozhifangshaotm);
        }
    }

    /**
     * Uses the same mapping from key to drawable as changePeople, but for a different ImageView. A
     * change to the mapping has to be made in both methods, or the two images will disagree.
     */
    public static void changeW(ImageView w_iv_people) {
        System.out.println(inputData.getFigure());
        if ("xiaoshou".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.xiaoshou_femaletm);
        }
        else if ("shizhong".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.shizhongtm);
        }
        else if ("yuanrun".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.yaunruntm);
        }
        else if ("fengman".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.fengmantm);
        }
        else if ("feipang".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.feipangtm);
        }
        else if ("jirouduozhifangduo".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jirouduozhifangduotm);
        }
        else if ("jirouduozhifangzhong".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jirouduozhifangzhongtm);
        }
        else if ("jirouduozhifangshao".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jirouduozhifangshaotm);
        }
        else if ("jirouzhongzhifangduo".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jirouzhongzhifangduotm);
        }
        else if ("jirouzhongzhifangzhong".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jirouzhongzhifangzhongtm);
        }
        else if ("jirouzhongzhifangshao".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jirouzhongzhifangshaotm);
        }
        else if ("jiroushaozhifangduo".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jiroushaozhifangduotm);
        }
        else if ("jiroushaozhifangzhong".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jiroushaozhifangzhongtm);
        }
        else if ("jiroushaozhifangshao".equals(inputData.getFigure())){
            w_iv_people.setImageResource(R.drawable.jiroushaozhifangshaotm);
        }
    }
}
