/*
 * Draws the activity's decor view into a new ARGB_8888 bitmap and writes it as a full-quality PNG
 * to screenshot.png in the app's files directory, replacing any earlier one. It then returns that
 * path.
 */
package com.G1105.health;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//截取当前界面并保存为png
public class ScreenShot {

	public static String takeScreenShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The view must already be laid out, because Bitmap.createBitmap throws for a zero width
		// or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(activity.getFilesDir(), "screenshot.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getPath();
	}
}
