/*
 * Downloads a page of health tips, pulls out each marked tip and shows it as a swipeable
 * TipsFragment page. onCreate sets up the pager and starts Get_info_task, whose background step
 * fills list1; onPostExecute then turns list1 into fragments in list before setting the adapter.
 * The static context lets TipsFragment reach the activity when sharing.
 */
package com.G1105.health;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.G1105.health.UI.TipsFragment;
import com.G1105.health.UI.ViewPagerTransformer;
import com.G1105.health.bean.UI_Tip_EveryDay;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Tips_Activity extends FragmentActivity {

	RelativeLayout BALL;
	TextView day, month, text;
	ImageView img, ib1, ib2;
	FrameLayout fl;
	Fragment frag;
	List<Fragment> list = new ArrayList<Fragment>();
	ViewPager vp;

	List<UI_Tip_EveryDay> list1 = new ArrayList<UI_Tip_EveryDay>();// 具体的数据

	/**
	 * Set in onCreate and read by TipsFragment when sharing, so these are only valid once this
	 * activity has been created.
	 */
	public static Activity acti;
	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		acti = this;
		setContentView(R.layout.two_screen_vp);
		vp = (ViewPager) findViewById(R.id.vp_two);
		vp.setPageTransformer(true, new ViewPagerTransformer());
		context = this;
		fl = (FrameLayout) findViewById(R.id.frame_vp2);
		String url = "http://blog.example/s/health_tips.html";
		new Get_info_task().execute(url);

	}

	class Get_info_task extends AsyncTask<String, Integer, String> {
		String url;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			int len = list1.size();
			for (int r = 0; r < len; r++) {

				TipsFragment frag = new TipsFragment();
				Bundle bun = new Bundle();

				// A tip whose day is "111" gets no page; every other tip gets a fragment with its
				// day, month, text and image as arguments.
				if (list1.get(r).getDay().equals("111")) {

				} else {
					// 这里封装数据
					bun.putString("day", list1.get(r).getDay());
					bun.putString("month", list1.get(r).getMonth());
					bun.putString("text", list1.get(r).getText());
					bun.putString("img", list1.get(r).getImg());
					frag.setArguments(bun);
					list.add(frag);

				}

			}

			// The adapter is attached after the loop, so getCount sees the finished list.
			vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

				@Override
				public int getCount() {
					return list.size();
				}

				@Override
				public Fragment getItem(int position) {
					return list.get(position);
				}
			});

		}

		@Override
		protected String doInBackground(String... params) {
			url = params[0];
			String result = "";
			try {
				URL Url = new URL(url);
				HttpURLConnection connection = (HttpURLConnection) Url
						.openConnection();
				connection.setReadTimeout(5000);
				connection.setRequestMethod("GET");
				StringBuffer strbu = new StringBuffer();

				BufferedReader in = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "utf-8"));
				String line;
				while ((line = in.readLine()) != null) {
					int j = line.indexOf("StartHealthAppInfo");
					String biaoshi;
					int end;
					if (j >= 0) {
						// "StartHealthAppInfo" is 18 characters, so j+18 is the one character
						// after it, and that character must also end the closing marker; the body
						// starts at j+20 and stops one character before the closing marker. For
						// example, "StartHealthAppInfo7:A+B+C+D;EndHealthAppInfo7" gives the body
						// "A+B+C+D", which is stored as "hA+B+C+D".
						biaoshi = line.substring(j + 18, j + 19);
						end = line.indexOf("EndHealthAppInfo" + biaoshi);
						System.out.println("开始的坐标为 " + j + " 标识为  " + biaoshi + "end "
								+ end);
						if (end > 0) {
							strbu.append("h" + line.substring(j + 20, end - 1)
									+ " split ");

							System.out.println("strbu   " + strbu);
						}
					}
				}
				result = strbu.toString();
				String[] result1 = result.split(" split ");
				result = "";
				for (int i = 0; i < result1.length; i++) {
					// Only pieces that split on "+" into exactly four fields become tips, and the
					// "h" added earlier stays at the front of the first field; strbu still holds
					// the raw text, so the fields are appended after it.
					String[] e = result1[i].split("\\+");
					if (e.length == 4) {
						list1.add(new UI_Tip_EveryDay(e[0], e[1], e[2], e[3]));
						strbu.append(e[0] + " " + e[1] + " " + e[2] + " "
								+ e[3] + " ");
					}

				}
				result = strbu.toString();

				in.close();

			} catch (Exception e) {
				e.printStackTrace();
				// A failed download or parse only publishes progress, which shows a toast, and
				// list1 keeps whatever tips were added before the failure.
				publishProgress(1);
			}
			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			Toast.makeText(Tips_Activity.this, "网络慢,正在重新连接", 1000).show();

			super.onProgressUpdate(values);
		}

	}

}
