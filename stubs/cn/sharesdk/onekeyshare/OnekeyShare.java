// Stand-in for ShareSDK's OnekeyShare: show() hands the title, text, url and image url to
// Android's share chooser; the other setters have no effect.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
	private String title, text, url, imageUrl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * ShareSDK's OnekeyShare opens its own platform list. This stub sends one plain-text body
	 * instead, with text, url and imageUrl joined by newlines.
	 */
	public void show(Context context) {
		StringBuilder body = new StringBuilder();
		for (String s : new String[] { text, url, imageUrl })
			if (s != null && s.length() > 0)
				body.append(body.length() > 0 ? "\n" : "").append(s);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body.toString());
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity))
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
