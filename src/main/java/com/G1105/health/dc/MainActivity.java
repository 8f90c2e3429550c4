/*
 * Shows a strip three screens wide inside a ScrollView, filled with 18 tag labels at random
 * positions kept apart from each other, while bubble images rise behind them. onCreate calls
 * initData to size the layouts and place the labels. It then starts a thread that posts initPao
 * every 5 s and a task that scrolls every 30 ms. Touching the ScrollView pauses the scroll until
 * one second after release. Tapping a label stores a dated tag record through DBsqlite, then
 * clears the strip and places a fresh set.
 */
package com.G1105.health.dc;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.G1105.health.R;
import com.G1105.health.func.Analyse;
import com.G1105.health.func.Data;
import com.G1105.health.sql.DBsqlite;
import com.G1105.health.sql.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * Set in onCreate and read by ClickText and by Data; onDestroy clears it only while it still
	 * refers to the activity being destroyed.
	 */
	public static Context context;
	/**
	 * TAG gates each scroll step; it is static so the touch-release thread can set it. TAG2 keeps
	 * this activity's scroll and bubble loops alive until its onDestroy, even when another one has
	 * started.
	 */
	public static boolean TAG = false;
	public volatile boolean TAG2 = true;
	/**
	 * Added to the base step of 2 in the scroll task; nothing shown here changes it from 0.
	 */
	static int speed = 0;
	public ClickText clickText;
	public TextView textView;
	RelativeLayout RL;
	FrameLayout frameLayout;
	ScrollView scrollView;
	Runnable runnable;
	Handler handler;
	DBsqlite dBsqlite;
	DatabaseHelper databaseHelper;
	Analyse analyse;
	Map<String, TextView> map_tv = new HashMap<String, TextView>(); 
	int x = 0, y = 0;
	int[] pic = { R.drawable.pic_1, R.drawable.pic_2, R.drawable.pic_3, R.drawable.pic_4, R.drawable.pic_5,
			R.drawable.pic_6, R.drawable.pic_7 };
	FrameLayout.LayoutParams Fls;
	RelativeLayout.LayoutParams Rls;
	private int sizeString;
	private int[] dc_color = { 0xfff74dc9, 0xffcb8325, 0xfffe4800, 0xffd9eaa1, 0xffe589c4 };
	private int child_wid, child_hei;
	/**
	 * One row per tag, holding the x and y chosen for label i; a row whose x is 0 counts as
	 * unused, so the overlap test skips it.
	 */
	public static int[][] xy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water);
		frameLayout = (FrameLayout) findViewById(R.id.dc_flowlayout);
		RL = (RelativeLayout) findViewById(R.id.RL);
		// RL sits in a FrameLayout and frameLayout sits in a RelativeLayout, hence the two casts;
		// both parameter objects are resized again in initData and initPao.
		Fls = (FrameLayout.LayoutParams) RL.getLayoutParams();
		Rls = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
		scrollView = (ScrollView) findViewById(R.id.sv);
		clickText = new ClickText();
		context = this;

		databaseHelper = new DatabaseHelper(this);

		initData();
		runnable = new Runnable() {
			@Override
			public void run() {
				initPao();
			}
		};

		handler = new Handler();
		// Every 5 s this posts initPao to the main thread through the handler, because views may
		// only be changed there. The loop ends after onDestroy.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					while (TAG2) {
						sleep(5000);
						handler.post(runnable);
					}
				} catch (Exception e) {

				}
			}
		};
		thread.start();
		TAG = true;
		TAG2 = true;  
		System.out.println("  set ");
		new task(scrollView).execute();

		// Returning false lets the ScrollView still handle each touch. Down and move clear TAG so
		// the task stops publishing steps, and up starts a thread that sets TAG again after one
		// second.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction())

				{
				case MotionEvent.ACTION_DOWN:
					TAG = false;
					break;
				case MotionEvent.ACTION_MOVE:
					TAG = false;
					break;
				case MotionEvent.ACTION_UP:
					Thread thread = new Thread() {
						@Override
						public void run() {
							try {
								sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							TAG = true;
						}
					};
					thread.start();
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Reloads the tag list, sizes RL and frameLayout to three screen widths by one screen height,
	 * then places 18 labels. Each of the 18 passes indexes xy and draws a text, so the tag list
	 * must hold at least 18 entries.
	 */
	public void initData(){
		Data data = new  Data();
		data.Data(context);
		float width = getWindowManager().getDefaultDisplay().getWidth();
		float height = getWindowManager().getDefaultDisplay().getHeight();
		child_wid = (int) width * 3;
		child_hei = (int) height;
		Fls.width = child_wid;
		Fls.height = child_hei;
		RL.setLayoutParams(Fls);
		frameLayout.setLayoutParams(Rls);
		Rls.width = child_wid;
		Rls.height = child_hei;
		sizeString = data.view.size();
		xy = new int[sizeString][2];// 获取标签个数
		
		for (int i = 0; i < sizeString; i++) { // 初始化
			for (int j = 0; j < 2; j++) {
				xy[i][j] = 0;
			}
		}
		for (int i = 0; i < 18; i++) {
			textView = new TextView(this);
			// Each side is 10% to 12% of the strip width; at 1080x1920 the strip is 3240 wide, so
			// ww falls between 324 and 388.
			int ww = (int) (Math.random() * child_wid * 0.02 + child_wid * 0.1);// 设置宽高
			ViewGroup.MarginLayoutParams lp_tv = new ViewGroup.MarginLayoutParams(ww, ww);
			Random random = new Random();
			boolean use = true; // 交叉标记
			while (use) { // 寻找不与已有标签重叠的坐标
				// x lies between 5% and 275% of one screen width, and y between 5% and 80% of the
				// height; at 1080x1920 that is x from 54 to 2969 and y from 96 to 1535.
				x = (int) (Math.random() * (child_wid / 3 * 2.7) + child_wid / 3 * 0.05);
				y = (int) (Math.random() * (child_hei * 0.75) + child_hei * 0.05);// x与y坐标
				xy[i][0] = x;
				xy[i][1] = y;
				if (i == 0)
					break; // 第一个标签直接用
				// Two labels clash when they are closer than 14% of the height vertically and 32%
				// of one screen width horizontally (268 and 345 px at 1080x1920). Any clash keeps
				// use true, so a new point is drawn.
				for (int j = 0; j < i; j++) {
					if (xy[j][0] != 0) {
						int xC = Math.abs(x - xy[j][0]);
						int yC = Math.abs(y - xy[j][1]);
						if (yC < (int) (child_hei * 0.14) && xC < (int) (child_wid / 3 * 0.32)) {
							use = true;
							break;
						} else {
							use = false;
						}
					}
				}
			}

			if (x != 0 && y != 0) { // 是否找到一个合适的坐标
				Animation loadAnimation = AnimationUtils.loadAnimation(this, R.drawable.alpha);
				textView.setX(x);
				textView.setY(y);
				String text = data.view.get(random.nextInt(data.view.size())); // 取出随机一标签
				textView.setTextSize(15);
				textView.setText(text);
				// picIndex runs from 0 to 6 and picks the background. Each branch pairs it with a
				// text colour, and indexes 2 and 3 shrink the text to 12 and 13.
				int picIndex = (int) (Math.random() * 7);
				int pic_ramdon = pic[picIndex];
				if (picIndex == 0) {
					textView.setTextColor(dc_color[0]);
					textView.setBackgroundResource(pic_ramdon);
				} else if (picIndex == 1) {
					textView.setTextColor(dc_color[3]);
					textView.setBackgroundResource(pic_ramdon);
				} else if (picIndex == 2) {
					textView.setTextColor(dc_color[4]);
					textView.setTextSize(12);
					textView.setBackgroundResource(pic_ramdon);
				} else if (picIndex == 3) {
					textView.setTextColor(dc_color[0]);
					textView.setTextSize(13);
					textView.setBackgroundResource(pic_ramdon);
				} else if (picIndex == 4) {
					textView.setTextColor(dc_color[1]);
					textView.setBackgroundResource(pic_ramdon);
				} else if (picIndex == 5) {
					textView.setTextColor(dc_color[1]);
					textView.setBackgroundResource(pic_ramdon);
				} else if (picIndex == 6) {
					textView.setTextColor(dc_color[2]);
					textView.setBackgroundResource(pic_ramdon);
				}
				textView.setGravity(Gravity.CENTER);
				textView.startAnimation(loadAnimation);
				// Keys are the loop index as text, so the lookup by j+"" below finds every label
				// stored so far and gives each one the shared click listener.
				map_tv.put(i+"", textView);
				for (int j = 0; j < map_tv.size(); j++) {
					map_tv.get(j+"").setOnClickListener(clickText);
				}
				data.view.remove(text); // 防止重复标签的出现
				frameLayout.addView(textView, lp_tv); // 标签添加至流式布局
			}
		}
	}

	/**
	 * Adds one bubble at 80% of the height with a random x and a rising animation. It runs every 5
	 * s. A bubble is removed when its rise ends, or earlier by removeAllViews in ClickText.
	 */
	public void initPao() { // 后台的气泡
		final ImageView imageView = new ImageView(this);

		float width = getWindowManager().getDefaultDisplay().getWidth();
		float height = getWindowManager().getDefaultDisplay().getHeight();
		child_wid = (int) width * 3;
		child_hei = (int) height;
		Fls.width = child_wid;
		Fls.height = child_hei;
		RL.setLayoutParams(Fls);
		frameLayout.setLayoutParams(Rls);

		Rls.width = child_wid;
		Rls.height = child_hei;

		imageView.setBackgroundResource(R.drawable.pao_1);
		int ww = (int) (Math.random() * child_wid * 0.02 + child_wid * 0.1);// 设置宽高
		// Bubbles are 1.6 times as tall as they are wide, and their x is drawn from the same range
		// as the labels' x.
		ViewGroup.MarginLayoutParams lp_tv = new ViewGroup.MarginLayoutParams(ww, (int) (ww * 1.6));

		int x_pao = (int) (Math.random() * (child_wid / 3 * 2.7) + child_wid / 3 * 0.05);
		int y_pao = (int) (child_hei * 0.8);// 气泡的范围
		imageView.setX(x_pao);
		imageView.setY(y_pao);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.totop); // 加载气泡上升动画
		imageView.setAnimation(animation);
		frameLayout.addView(imageView, lp_tv);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				frameLayout.removeView(imageView);
			}
		}, animation.getDuration());
	}

	/**
	 * The id passed to insert_tag_record is read from dBsqlite.tag_center after
	 * select_tag_center_id has run with the tapped text. The record stores "1" and today's date as
	 * yyyy-MM-dd.
	 */
	class ClickText implements View.OnClickListener { // 标签的点击事件
		@Override
		public void onClick(View v) {
			TextView textView = (TextView) v;
			String textN = (String) textView.getText();
			dBsqlite = new DBsqlite(context);
			dBsqlite.select_tag_center_id(textN);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
			Date curDate =  new Date(System.currentTimeMillis()); 
			String str = formatter.format(curDate);
			dBsqlite.insert_tag_record(dBsqlite.tag_center.getTag_id(), "1", str);
			
			// Clearing frameLayout also removes bubbles that are still rising, before initData
			// builds a new set of labels.
			frameLayout.removeAllViews();
			initData();
		}
	}

	/**
	 * Drives the auto-scroll. doInBackground wakes every 30 ms and publishes the step only while
	 * TAG is true, and onProgressUpdate applies it on the main thread.
	 */
	class task extends AsyncTask<Void, Integer, Void> { // 根据需求开启线程
		ScrollView scrollView1;

		public task(ScrollView scrollView2) {
			scrollView1 = scrollView2;
		}

		@Override
		protected Void doInBackground(Void... params) {
			while (TAG2) {
				int x = 2 + speed;
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (TAG) {
					publishProgress(x);
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			System.out.println("动");
			scrollView1.scrollTo(values[0], 0);
		}
	}

	@Override
	protected void onDestroy() {
		// Setting TAG2 to false ends the task's loop within about 30 ms and the bubble thread's
		// within 5 s.
		TAG2 = false;
		// Clears the shared context only if a newer activity has not already replaced it.
		if (context == this)
			context = null;
		System.out.println("delete");
		super.onDestroy();
	}
}
