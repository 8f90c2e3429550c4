/*
 * Scores the user's tag clicks. Analyse adds today's tag scores to a running count. Comment picks
 * advice from a tag clicked today or, if there is none, from the latest records. DateScore builds
 * one score-and-date pair per click date. Analyse and Comment read through MainActivity.db, while
 * DateScore opens its own DBsqlite.
 */
package com.G1105.health.func;

import android.content.Context;

import com.G1105.health.DB.Tag_center;
import com.G1105.health.DB.Tag_record;
import com.G1105.health.MainActivity;
import com.G1105.health.bean.Advice;
import com.G1105.health.sql.DBsqlite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analyse {

	DBsqlite dBsqlite;

	public List<String> data_analyse = new ArrayList<String>();
	public String[] advice_path;
	List<String> tag_id = new ArrayList<String>();
	/**
	 * count starts at 60 and is never reset, so a second Analyse call adds onto the result of the
	 * first.
	 */
	public int count = 60;
	int position = 0;
	public int path = 0;
	String advice;

	public int Analyse(Context context) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate =  new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		List<Tag_record> tag = MainActivity.db.select_tag_record_id(str); // 获取tag_id的集合
		for (int i = 1; i < tag.size(); i++) {
			int id = tag.get(i).getTag_id();
			Tag_center tag_center = MainActivity.db.select_tag_center_score(id); // 遍历集合查询对应的score
			// While count is at most 100, any score is added. Above 100, only zero or negative
			// scores apply, and a positive one sets count to 100. From 98, scores of +5, +4 and -3
			// give 103, 100 and 97.
			if (count <= 100) {
				count +=tag_center.getScore();
			} else if (tag_center.getScore() <= 0) {
				count += tag_center.getScore();
			} else
				count = 100;
		}
		return count;
	}

	public Advice Comment() {
		Advice ad=new Advice();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate =  new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		List<Tag_record> list = MainActivity.db.select_tag_record_id(str);
		// With no records for today, the last five records overall are used, or all of them when
		// fewer than five exist.
		if (list.size() == 0) {
			List<Tag_record> tag_list_last = MainActivity.db.select_tag_record();// 取出数据库中的表集合
			if (tag_list_last.size() < 5) {
				list = tag_list_last;
			} else {
				for (int i = 0; i < 5; i++)
					list.add(tag_list_last.get(tag_list_last.size() - 5 + i));
			}// 获取最后几条语句（最新的数据，随当前时间更新）
		}
		int tag_id = list.get((int) (list.size() * Math.random())).getTag_id();
		Tag_center tag_advice = MainActivity.db.select_tag_center_advice(tag_id);
		// Advice text has the form text-0xHEX: the part before the dash becomes the advice, and
		// the hex digits after the first two characters become path, e.g. abc-0x1F gives abc and
		// 31.
		advice_path = tag_advice.getAdvice().split("-");
		advice = advice_path[0];
		path = Integer.parseInt(advice_path[1].substring(2, advice_path[1].length()),16);
		ad.setAdvice(advice);
		ad.setPath(path);
		Tag_center tag_content = MainActivity.db.select_tag_center_content(tag_id);
		ad.setContent(tag_content.getTag_content());
		List<Tag_center> list_tag_center = MainActivity.db.select_tag_center();
		// When tag_center holds exactly 83 rows and at least two records were chosen, row 83 is
		// deleted from both tables.
		if (list_tag_center.size() == 83 && list.size() >= 2) {
			MainActivity.db.delete_tag_center(83);
			MainActivity.db.delete_tag_record(83);
		}
		return ad;
	}

	// 查询tag_record表并返回每天的最新的数据（利用时间维度去重）
	public List<Map<String, String>> DateScore(Context context) {// 获取score和数据
		dBsqlite = new DBsqlite(context);
		int list_size = dBsqlite.select_tag_record_date().size();
		System.out.println(list_size);
		Map<String, String> map = null;
		List<Map<String, String>> list_date_scoreAnddate = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list_size; i++) {// 数组长度
			String date = dBsqlite.select_tag_record_date().get(i).getClick_time();
			int list_id_size = dBsqlite.select_tag_record_id(date).size();
			// map is replaced on each pass, so only the last record of a day supplies that date's
			// score.
			for (int j = 0; j < list_id_size; j++) {
				map = new HashMap<String, String>();
				map.put("score", dBsqlite.select_tag_center_DateScore(dBsqlite.select_tag_record_id(date).get(j).getTag_id())+ "");
				map.put("date", dBsqlite.select_tag_record_date().get(i).getClick_time());
			}
			list_date_scoreAnddate.add(map);
		}
		return list_date_scoreAnddate;
	}

}
