package com.G1105.health;

import android.content.Context;

import com.G1105.health.DB.User_infer;
import com.G1105.health.bean.Advice;
import com.G1105.health.func.Analyse;
import com.G1105.health.sql.DBsqlite;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	Context app = RuntimeEnvironment.getApplication();
	String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	DBsqlite db;

	@Before
	public void freshStart() {
		MainActivity.onOFF = true; // DatabaseHelper seeds today's tag-83 record
		db = MainActivity.db = new DBsqlite(app);
	}

	// Starts at 60, skips today's first record (the seeded 83), adds below or at 100;
	// above 100 a negative score still applies and a positive one caps to 100.
	@Test
	public void analyseScore() {
		db.insert_tag_center(83, "seed", "50", "a-0x1");
		db.insert_tag_center(1, "up", "30", "a-0x1");
		db.insert_tag_center(2, "down", "-5", "a-0x1");
		db.insert_tag_record(1, "u", "2020-01-01");
		int[] tags = { 1, 2, 1, 2, 1 };
		int[] scores = { 90, 85, 115, 110, 100 };
		for (int i = 0; i < tags.length; i++) {
			db.insert_tag_record(tags[i], "u", today);
			assertEquals(scores[i], new Analyse().Analyse(app));
		}
	}

	// With no record today Comment uses the last 5 records; with all 83 tags loaded and at
	// least 2 records it deletes tag 83 and its records. Every bubble text still finds its tag.
	@Test
	public void commentFallbackAndTag83() {
		MainActivity.onOFF = false;
		com.G1105.health.func.Data data = new com.G1105.health.func.Data();
		data.Data(app);
		for (int i = 0; i < 10; i++)
			db.insert_tag_record(i == 1 ? 83 : i < 5 ? 1 : 2, "u", "2020-01-0" + i);
		Advice ad = new Analyse().Comment();
		assertEquals("多喝水", ad.getContent());
		assertEquals("每天喝够八杯水，有助新陈代谢。", ad.getAdvice());
		assertEquals(0x7f050000, ad.getPath());
		assertEquals(82, db.select_tag_center().size());
		assertEquals(9, db.select_tag_record().size());
		for (String text : data.view) {
			db.tag_center = null;
			db.select_tag_center_id(text);
			assertEquals(text, db.select_tag_center_content(db.tag_center.getTag_id()).getTag_content());
		}
	}

	// One entry per date, scored by that date's last record: 60 + score x clicks of that tag.
	@Test
	public void dateScore() {
		MainActivity.onOFF = false;
		db.insert_tag_center(1, "a", "10", "a-0x1");
		db.insert_tag_center(2, "b", "20", "a-0x1");
		db.insert_tag_center(3, "c", "-5", "a-0x1");
		db.insert_tag_record(1, "u", "2020-01-01");
		db.insert_tag_record(2, "u", "2020-01-01");
		db.insert_tag_record(3, "u", "2020-01-02");
		String s = "";
		for (java.util.Map<String, String> m : new Analyse().DateScore(app))
			s += m.get("date") + "=" + m.get("score") + " ";
		assertEquals("2020-01-01=80 2020-01-02=55 ", s);
	}

	@Test
	public void dbInsertsAndLookups() {
		db.insert_tag_center(5, "c", "3", "adv-0x2");
		assertEquals(3, db.select_tag_center_score(5).getScore());
		assertEquals("c", db.select_tag_center_content(5).getTag_content());
		assertEquals("adv-0x2", db.select_tag_center_advice(5).getAdvice());
		db.select_tag_center_id("c");
		assertEquals(5, db.tag_center.getTag_id());
		db.insert_tag_center(7, "早餐:鸡蛋", "1", "a-0x1");
		assertEquals("早餐:鸡蛋", db.select_tag_center_content(7).getTag_content());

		db.insert_tag_record(5, "u", "2020-02-03 10:00");
		db.insert_tag_record(6, "u", "2020-02-04");
		assertEquals(5, db.select_tag_record_id("2020-02-03").get(0).getTag_id());
		assertEquals(83, db.select_tag_record_id(today).get(0).getTag_id()); // seeded

		db.insert_sleep_record("2000");
		assertEquals("2000", db.select_sleep_record().get(0).getSleep_time());
		assertEquals(today, db.select_sleep_record().get(0).getSleep_day());

		db.insert_user_infer(new User_infer("u1", "170", "60", "M", "1", "2", "8"));
		User_infer u = db.select_user_infer("u1").get(0);
		assertEquals("u1-170-60-M-1-2-8", u.toString());
		assertEquals(1, db.select_user_infer().size());
	}
}
