/*
 * Reads the tab-separated raw resource data line by line and collects each first column into view
 * as a label text. When the tag_center table is empty, it also inserts each line's first three
 * columns with ids counting from 1. Data is a plain method, not a constructor, so callers must
 * invoke it after new Data().
 */
package com.G1105.health.func;

import android.app.Activity;
import android.content.Context;

import com.G1105.health.DB.Tag_center;
import com.G1105.health.MainActivity;
import com.G1105.health.R;
import com.G1105.health.sql.DBsqlite;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Data {

	Activity activity;
	DBsqlite dBsqlite;
	public List<String> view = new ArrayList<String>();
	List<Map<String,String>> list = new ArrayList<Map<String,String>>();

	public void Data(Context context) {
		/**获取标签库*/
		List<Tag_center> tag_center = MainActivity.db.select_tag_center(); // 获取数据库的标签
		
		/**加载数据*/
		int i = 1;
		String tempString = null;
		BufferedReader reader = null;
		try {
			InputStream input = context.getResources().openRawResource(R.raw.data);
			InputStreamReader read = new InputStreamReader(input);
			reader = new BufferedReader(read);
			while ((tempString = reader.readLine()) != null) { // 默认以"\r","\n",或"\r\n"结尾
				String data[] = tempString.split("\t"); // 分割内容
				view.add(data[0]); // 初始话文本标签
				// Seeding needs at least three tab fields on each line; ids follow line order, so
				// the first line gets 1.
				if (tag_center.size() == 0) {	// 第一次初始话数据
					MainActivity.db.insert_tag_center(i, data[0], data[1], data[2]);
				}
				i++;
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
	}
}
