/*
 * Hosts the main screen and detects sleep from the accelerometer. initView fills a ViewPager with
 * a single MainFragment, adds a left sliding menu and a split touch image, schedules the repeating
 * alarm and registers for accelerometer events. Readings are ignored until StartListener, called
 * from MyService, creates the screen observer so; still readings then raise sleeptime, and once it
 * reaches 15 while the screen is "Off" a sleep start second is stored. surveysleep closes the span
 * on movement, screen-on or EndListener and stores spans over 1800 seconds. The static fields are
 * state shared with MyService and screenListener.
 */
package com.G1105.health;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.G1105.health.DB.User_infer;
import com.G1105.health.healthinputviewpage.InputViewActivity;
import com.G1105.health.sql.DBsqlite;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends FragmentActivity implements
		SensorEventListener {
	ViewPager vp;
	List<Fragment> list = new ArrayList<Fragment>();
	/**
	 * Set to "on" by MyService after StartListener and back to "off" after EndListener, so each is
	 * triggered once per time window.
	 */
	public static String sendTag = "off";
	public static boolean onOFF = true;
	static boolean sleeptag = true;
	private Sensor mSensor;
	private SensorManager mSensorManager;
	/**
	 * Latest readings truncated to whole units; mX, mY and mZ hold the previous reading, and the
	 * summed per-axis differences measure motion.
	 */
	int x;
	int y;
	int z;
	private int mX = 0;
	private int mY = 0;
	private int mZ = 0;
	/**
	 * Second, not millisecond, of the last reading counted as still or as movement.
	 */
	private long lasttimestamp = 0;
	/**
	 * True until the first reading seeds mX, mY and mZ, so that reading yields a change of 0.
	 */
	boolean tag = true;
	/**
	 * Time of the latest sensor reading; surveysleep takes the sleep end from it rather than from
	 * the current clock.
	 */
	static Calendar mCalendar;
	private static int sleeptime = 0;
	private static long sleeptimest = 0;
	private static long sleeptimeed = 0;
	private static long allsleep = 0;
	DisplayMetrics metric = new DisplayMetrics();
	static Handler hand;
	public static String user_id;
	static ScreenObserver so;
	static screenListener listener;
	public static Context context;
	public static DBsqlite db;
	/**
	 * Set to "On", "Off" or "Present" by the screen callbacks; only "Off" lets sleep begin, and
	 * MyService skips the bedtime notice while it is "Off".
	 */
	public static String Screen_info = "";
	static String in_sleep = "off";
	RelativeLayout Layout;
	RelativeLayout Layout_bolang;
	ObjectAnimator animator;
	ObjectAnimator animator2;
	RelativeLayout main_rl;
	String move_stop = "move";
	boolean reset = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView builds the pages again, and MainFragment's chart pages (anonymous classes)
		// cannot be re-created from saved state, so no fragment is restored.
		super.onCreate(null);
		setContentView(R.layout.viewpager);
		reset = false;
		// db and context are static and read by MainFragment, MyService and StartListener, so they
		// are set before initView builds the pages and schedules the alarm.
		db = new DBsqlite(this);
		context = this;
		com.G1105.health.func.Data data = new com.G1105.health.func.Data();
		Data data1 = new Data();

		/**
		 * 存储data表
		 */
		data.Data(this);

		data1.loadData();

		initView();
	}

	private void initView() {
		List<User_infer> list_user = db.select_user_infer();
		// With no stored user rows the input screen opens on top, but setup below still runs so
		// this screen is ready on return.
		if (list_user.size() == 0) {
			startActivity(new Intent(MainActivity.this,
					InputViewActivity.class));
		}
		// 初始化传感器管理器
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// 获取加速度传感器
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (mSensorManager == null) {
			System.out.println("deveice not support SensorManager");
		}
		// 注册事件
		mSensorManager.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_FASTEST);

		vp = (ViewPager) findViewById(R.id.vp);
		final MainFragment mainFragment = new MainFragment();
		new NewsFragment();
		list.add(mainFragment);

		getWindowManager().getDefaultDisplay().getMetrics(metric);

		ImageView ivv = (ImageView) findViewById(R.id.iv_bolang);
		ivv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN acts, and returning true consumes every event so later moves
				// and the lift arrive here and do nothing. For a 400-pixel-wide view, a touch at x
				// 250 is past 200 and counts as the right half.
				int width = v.getWidth();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// 右半边打开提示页，左半边打开另一个页面
					if (event.getX() > width / 2) {
						Intent in = new Intent();
						in.setClass(MainActivity.this, Tips_Activity.class);
						startActivity(in);
					} else {
						startActivity(new Intent(MainActivity.context,
							com.G1105.health.dc.MainActivity.class));
					}
					break;
				}
				default: {

				}
				}
				return true;
			}
		});
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {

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
		// The menu wraps this activity's content and inflates left_fragment, which is why its
		// entries are found through menu.findViewById.
		SlidingMenu menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT); // 设置左右滑菜单
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);// 设置要使菜单滑动，触碰屏幕的范围

		menu.setShadowWidthRes(R.dimen.shadow_width); // 设置左菜单阴影图的宽度
		menu.setShadowDrawable(R.drawable.shadow); // 设置左菜单阴影图片
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);// 设置菜单宽度
		menu.setFadeDegree(0.35f);// 设置淡入淡出的比例
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);// 设置SlidingMenu依附在哪个Activity上
		menu.setMenu(R.layout.left_fragment);
		TextView about = (TextView) menu.findViewById(R.id.tv_navi_about);
		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.context,
						Activity_about.class));
			}
		});

		TextView tv = (TextView) menu.findViewById(R.id.left_chongzhi); // 重置
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Reset entry: delete_user_infer runs first, then the same input screen opens that
				// is shown when no user rows exist.
				db.delete_user_infer("");
				startActivity(new Intent(MainActivity.context,
						InputViewActivity.class));
			}
		});
		// Each run of initView schedules the 15-second alarm that drives MyService.
		More.startPendingIntent(context);

	}

	/**
	 * Creating the observer is what enables sleep detection, since onSensorChanged returns early
	 * while so is null; context must already be set by onCreate.
	 */
	public static void StartListener() {
		listener = new screenListener();
		so = new ScreenObserver(context);
		so.startObserver(listener);
	}

	public static void EndListener() {
		// Closes any open sleep span before the observer is dropped; so must be non-null, which
		// MyService checks before calling.
		surveysleep();
		so.shutdownObserver();
		so = null;
		listener = null;
		// Resetting to "On" keeps a stale "Off" from starting a span as soon as a new observer
		// exists.
		Screen_info = "On";
		in_sleep = "off";
		System.out.println("end");
	}

	@Override
	protected void onDestroy() {
		mSensorManager.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		if (so == null) {
			return;
		}
		// 得到加速度传感器
		if (event.sensor == null) {
			return;
		}
		// 检测手机加速度
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The cast drops fractions, so shakes smaller than one unit on every axis read as no
			// change.
			x = (int) event.values[0];
			y = (int) event.values[1];
			z = (int) event.values[2];
			if (tag) {
				mX = x;
				mY = y;
				mZ = z;
				tag = false;
			}
			// Both branches below need a gap since lasttimestamp, so readings arriving faster only
			// refresh the baseline.
			mCalendar = Calendar.getInstance();
			long stamp = mCalendar.getTimeInMillis();
			stamp /= 1000;
			int px = Math.abs(mX - x);
			int py = Math.abs(mY - y);
			int pz = Math.abs(mZ - z);
			int change = px + py + pz;
			// Still means change 0 and more than 2 seconds since the last counted reading, so 15
			// counts need at least about 45 seconds; movement means a change of 2 or more after
			// over 1 second, and a change of exactly 1 counts as neither. Example: previous (0, 9,
			// 1), now (1, 9, 2) gives 1 + 0 + 1 = 2, which is movement.
			if (change == 0 && (stamp - lasttimestamp) > 2) {
				lasttimestamp = stamp;
				sleeptime++;
				move_stop = "stop";
			} else if (change > 1 && (stamp - lasttimestamp) > 1) {
				lasttimestamp = stamp;
				surveysleep();

				move_stop = "move";
				in_sleep = "off";
			}

			// The start is marked once per span; while in_sleep stays "on", further still readings
			// only add to sleeptime.
			if (sleeptime >= 15 && Screen_info.equals("Off")) {
				if (in_sleep.equals("off")) {
					sleeptimest = stamp;
					in_sleep = "on";
					System.out.println("进入睡眠模式");
				}
			}

			// The baseline moves on every reading, so change compares consecutive readings, not a
			// fixed rest position.
			mX = x;
			mY = y;
			mZ = z;
		}
	}

	/**
	 * A span is recorded only if it was opened (in_sleep "on" with 15 still counts) and lasts over
	 * 1800 seconds; e.g. start 1000 and last reading 3000 give 2000, stored as "2000". The
	 * counters reset in every case.
	 */
	public static void surveysleep() {
		if (sleeptime >= 15 && in_sleep.equals("on")) {
			long stamp1 = mCalendar.getTimeInMillis();
			stamp1 /= 1000;
			sleeptimeed = stamp1;

			allsleep = sleeptimeed - sleeptimest;
			if (allsleep > 180 * 10) {
				insert_sleeptime(String.valueOf(allsleep));
			}
		}
		sleeptime = 0;
		sleeptimest = 0;

	}

	/**
	 * Stores the length in seconds as text, which MainFragment parses back to int for its diagram.
	 */
	private static void insert_sleeptime(final String string) {
		System.out.println(string);
		db.insert_sleep_record(string);
	}

	public static class screenListener implements
			ScreenObserver.ScreenStateListener {

		@Override
		public void onUserPresent() {
			Screen_info = "Present";
		}

		@Override
		public void onScreenOn() {
			// The span is closed while in_sleep is still "on"; clearing it first would lose the
			// record.
			surveysleep();
			Screen_info = "On";
			in_sleep = "off";
		}

		@Override
		public void onScreenOff() {
			Screen_info = "Off";
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PackageManager pm = getPackageManager();
		ResolveInfo homeInfo = pm.resolveActivity(new Intent(
				Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);

		// Back opens the home screen instead of finishing, so this activity and its sensor
		// listener stay alive.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityInfo ai = homeInfo.activityInfo;
			Intent startIntent = new Intent(Intent.ACTION_MAIN);
			startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			startIntent.setComponent(new ComponentName(ai.packageName,
					ai.name));
			startActivitySafely(startIntent);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void startActivitySafely(Intent intent) {
		// NEW_TASK lets the home screen start from this context; a missing or refused target is
		// ignored, leaving Back with no effect.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		} catch (SecurityException e) {
		}
	}
}
