/*
 * Builds the home page: an advice text from Analyse.Comment with buttons to refresh it and play
 * its audio, plus a nested pager of three chart pages. The pages show an arc from one Analyse
 * value, columns from dated scores and a line diagram from stored sleep records, each computed
 * when its view is created. Touching the circular image steps the pager through pages 0, 1, 2 and
 * back to 0, and the scroller with duration 0 makes each switch instant. All data access goes
 * through MainActivity's static context and db.
 */
package com.G1105.health;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.G1105.health.DB.Sleep_record;
import com.G1105.health.UI.CircleImg;
import com.G1105.health.UI.NoScrollViewPager;
import com.G1105.health.UI.ViewPagerScroller;
import com.G1105.health.bean.Advice;
import com.G1105.health.func.Analyse;
import com.G1105.health.sql.DBsqlite;
import com.G1105.health.sql.DatabaseHelper;
import com.G1105.health.ys.charts.HomeArc;
import com.G1105.health.ys.charts.HomeColumnar;
import com.G1105.health.ys.charts.HomeDiagram;
import com.G1105.health.ys.charts.Score;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFragment extends Fragment {
	Advice ad;
	DBsqlite dBsqlite;
	com.G1105.health.func.Data data;

	DatabaseHelper databaseHelper;

	/**
	 * Static; each onCreateView rebinds it to the new view's pager, which touchListen reads.
	 */
	static NoScrollViewPager vp;
	List<Fragment> list = new ArrayList<Fragment>();
	Button bt_refresh;
	Button bt_play;
	RelativeLayout linear;
	RelativeLayout pillars;

	LinearLayout arc;
	Fragment frag1;
	Fragment frag2;
	Fragment frag3;
	TextView tv_content;
	TextView tv_advice;

	static int sleeptime = 0;
	CircleImg img;
	touchListen listen;

	MediaPlayer mediaplayer;

	Analyse analyse;
	float old_Y = 0;
	float rec_Y = 0;
	static boolean ontouch = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view2 = inflater.inflate(R.layout.activity_main, null);
		tv_content = (TextView) view2.findViewById(R.id.title_tv_content);
		tv_advice = (TextView) view2.findViewById(R.id.title_tv_advice);
		bt_refresh = (Button) view2.findViewById(R.id.title_bt_refresh);
		bt_play = (Button) view2.findViewById(R.id.title_bt_girl);
		// Loaded once and replayed on every refresh click.
		final Animation loadAnimation = AnimationUtils.loadAnimation(MainActivity.context, R.anim.degrees);
		databaseHelper = new DatabaseHelper(MainActivity.context);
		analyse = new Analyse();
		ad = analyse.Comment();
		tv_content.setText(ad.getContent());
		tv_advice.setText(ad.getAdvice());
		// Shows a fresh Advice but copies only its path into the field ad, which the play button
		// reads; the field's text parts keep the first advice.
		bt_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				bt_refresh.startAnimation(loadAnimation);
				Advice ad = analyse.Comment();
				tv_content.setText(ad.getContent());
				tv_advice.setText(ad.getAdvice());
				MainFragment.this.ad.setPath(ad.getPath());
			}
		});
		// 音频播放
		bt_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv_advice.getText();

				// Releases any earlier player before a new one is made for the current path.
				if (mediaplayer != null)
					mediaplayer.release();
				// A new player is built from the latest advice path on each click; it is paused on
				// completion and released only on the next click.
				mediaplayer = MediaPlayer.create(MainActivity.context, ad.getPath());
				mediaplayer.start();
				mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer arg0) {
						mediaplayer.pause();
					}
				});
			}
		});

		img = (CircleImg) view2.findViewById(R.id.cl_iv);
		listen = new touchListen();
		vp = (NoScrollViewPager) view2.findViewById(R.id.charts_vp);

		// The pages are anonymous fragments that fill outer fields, and their data is rebuilt each
		// time the pager creates their views.
		frag1 = new Fragment() {
			@Override
			public View onCreateView(LayoutInflater inflater,
					ViewGroup container, Bundle savedInstanceState) {
				View view = inflater.inflate(R.layout.p1, null);
				arc = (LinearLayout) view.findViewById(R.id.arc);
				Analyse analyse = new Analyse();
				int arctemp = analyse.Analyse(MainActivity.context);
				arc.addView(new HomeArc(MainActivity.context, arctemp));
				return view;
			}
		};
		frag2 = new Fragment() {
			@Override
			public View onCreateView(LayoutInflater inflater,
					ViewGroup container, Bundle savedInstanceState) {
				View view = inflater.inflate(R.layout.p2, null);
				pillars = (RelativeLayout) view.findViewById(R.id.pillars);
				List<Score> list = new ArrayList<Score>();
				List<Map<String, String>> list_score = analyse
						.DateScore(MainActivity.context);
				// Each map needs a "date" of at least three characters and an integer "score"; the
				// first three date characters are cut, e.g. "abcdefg" becomes "defg", and a
				// non-numeric score throws.
				for (int i = 0; i < list_score.size(); i++) {
					Map<String, String> map = list_score.get(i);
					Score score = new Score();
					score.date = map.get("date");
					score.date = score.date.substring(3, score.date.length());
					score.score = Integer.parseInt(map.get("score"));
					list.add(score);
				}

				pillars.addView(new HomeColumnar(MainActivity.context, list));

				return view;
			}
		};
		frag3 = new Fragment() {
			@Override
			public View onCreateView(LayoutInflater inflater,
					ViewGroup container, Bundle savedInstanceState) {
				View view = inflater.inflate(R.layout.p3, null);
				linear = (RelativeLayout) view.findViewById(R.id.linear);
				// The list starts with 1 and 100, and since index i + 2 is always the end, sleep
				// lengths follow in record order; e.g. records "2000" and "3600" give [1, 100,
				// 2000, 3600].
				List<Integer> lists = new ArrayList<Integer>();
				lists.add(1);
				lists.add(100);
				List<Sleep_record> list_db_sleep = MainActivity.db
						.select_sleep_record();
				for (int i = 0; i < list_db_sleep.size(); i++) {
					int score = Integer
							.parseInt(list_db_sleep.get(i).getSleep_time());
					lists.add(i + 2, score);
				}
				linear.addView(new HomeDiagram(MainActivity.context, lists));

				return view;
			}
		};

		list.add(frag1);
		list.add(frag2);
		list.add(frag3);
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(
				getFragmentManager()) {

			@Override
			public int getCount() {

				return list.size();
			}

			@Override
			public Fragment getItem(int arg0) {

				return list.get(arg0);
			}
		};
		vp.setAdapter(adapter);

		// Duration 0 makes the page changes from touchListen jump without animation.
		ViewPagerScroller scroller = new ViewPagerScroller(
				MainActivity.context);
		scroller.setScrollDuration(0);
		scroller.initViewPagerScroll(vp);

		img.setOnTouchListener(listen);
		return view2;
	}

	/**
	 * Rounding makes both bounds reachable but half as likely: for 1 and 3, values below 1.5 give
	 * 1, 1.5 up to 2.5 give 2, and 2.5 or more give 3.
	 */
	public int getRandom(int min, int max) {
		return (int) Math.round(Math.random() * (max - min) + min);
	}

	/**
	 * Every touch event delivered, not only a tap, advances one page; page 2 is the last of three
	 * and wraps to 0, and returning false leaves the event to the image itself.
	 */
	class touchListen implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int page = vp.getCurrentItem();
			if (page != 2) {
				vp.setCurrentItem(page + 1);
			} else {
				vp.setCurrentItem(0);
			}
			return false;
		}
	}
}
