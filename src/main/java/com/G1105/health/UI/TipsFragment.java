/*
 * Shows one tip page: it reads the day, month, text and image address that Tips_Activity put in
 * the arguments, fills the layout, loads the image and opens a share dialog when the share button
 * is tapped. Sharing uses the static context of Tips_Activity, so the fragment must be hosted
 * after that activity's onCreate has run.
 */
package com.G1105.health.UI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.G1105.health.R;
import com.G1105.health.ScreenShot;
import com.G1105.health.Tips_Activity;
import com.G1105.health.bean.UI_Tip_EveryDay;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class TipsFragment extends Fragment {
	TextView Tips_Day;
	TextView Tips_Month;
	TextView Tips_Text;
	ImageView Tips_Img;
	ImageView Tips_Share;

	UI_Tip_EveryDay Tips_EveryDay;
	View createView;
	ViewPager ViewPager_Tips;
	ImageLoader imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		createView = inflater.inflate(R.layout.activity_twoscreen_zdk, null);
		initView();
		return createView;
	}

	private void initView() {
		// Arguments must be set before the view is created; without them the bundle is null and
		// the reads below fail.
		Bundle Tips_Info = getArguments();
		Tips_EveryDay = new UI_Tip_EveryDay(Tips_Info.getString("img"),
				Tips_Info.getString("day"), Tips_Info.getString("month"),
				Tips_Info.getString("text"));
		Tips_Share = (ImageView) createView
				.findViewById(R.id.bt_share_twoscreen_zdk);
		Tips_Day = (TextView) createView.findViewById(R.id.tv_day_twoscreen_zdk);
		Tips_Month = (TextView) createView
				.findViewById(R.id.tv_month_twoscreen_zdk);
		Tips_Text = (TextView) createView
				.findViewById(R.id.tv_text_twoscreen_zdk);
		Tips_Img = (ImageView) createView.findViewById(R.id.iv_img_twoscreen_zdk);
		Tips_Share = (ImageView) createView
				.findViewById(R.id.bt_share_twoscreen_zdk);

		imageLoader = ImageLoader.getInstance();
		// The shared ImageLoader gets a default configuration each time a view is created, just
		// before it displays the image address from the arguments.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		imageLoader.displayImage(Tips_EveryDay.getImg(), Tips_Img);

		Tips_Share.setOnClickListener(new Click());

		Tips_Day.setText(Tips_EveryDay.getDay());
		// The month argument is followed by a fixed month label and year, so the month value shows
		// as a number before that text.
		Tips_Month.setText(Tips_EveryDay.getMonth() + " 月" + " 2015");
		Tips_Text.setText(Tips_EveryDay.getText());

	}

	private void showShare() {
		// ShareSDK is set up with Tips_Activity's static context, not with this fragment's own
		// activity.
		ShareSDK.initSDK(Tips_Activity.context);
		OnekeyShare oks = new OnekeyShare();
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("ONE Tip -大宝健 健康小知识");
		// The share image is the screenshot just taken.
		String imagePath = ScreenShot.takeScreenShot(getActivity());// 生成截图
		oks.setImagePath(imagePath);

		oks.setUrl("http://sharesdk.cn");
		// comment是我对这条分享的评论
		oks.setComment("我分享了一条健康小知识");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.G1105.health");
		oks.setTitle("ONE Tip -大宝健 健康小知识");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://weibo.example/p/health");
		// text是分享文本
		oks.setText("");
		// imageUrl是图片的网络路径
		oks.setImageUrl(Tips_EveryDay.getImg());
		// 启动分享GUI
		oks.show(Tips_Activity.context);
	}

	class Click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Every tap builds a new share setup and takes a new screenshot of the current screen.
			showShare();

		}
	}
}
