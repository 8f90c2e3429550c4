/*
 * Reads and writes the health.db tables Tag_center, Tag_record, Sleep_record and User_infer
 * through a DatabaseHelper built in the constructor. Each method opens its own handle into the
 * shared database field, runs one statement and maps cursor rows onto bean objects. The single-tag
 * lookups also store their result in the public tag_center field, so that field holds whatever the
 * last lookup found. Tag_record rows join to Tag_center rows on tag_id, and click times are
 * matched as substrings with LIKE.
 */
package com.G1105.health.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.G1105.health.DB.Sleep_record;
import com.G1105.health.DB.Tag_center;
import com.G1105.health.DB.Tag_record;
import com.G1105.health.DB.User_infer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBsqlite {
	Context context;
	SQLiteDatabase database;
	public Tag_center tag_center;
	public Tag_record tag_record;
	public DatabaseHelper db;

	/**
	 * Only the helper is built here; each method opens the database itself when it is called.
	 */
	public DBsqlite(Context context) {
		this.context = context;
		db = new DatabaseHelper(context);
	}

	/*
	 * 删除标签点击日志
	 */
	public void delete_tag_record(int tag_id) {
		// Every click log row for this tag is removed. If execSQL throws, the exception is caught
		// without being reported, setTransactionSuccessful is skipped, and endTransaction rolls
		// the delete back.
		database = db.getWritableDatabase();
		database.beginTransaction();
		try {
			String sql_tag_record = "delete from tag_record where tag_id=?";
			database.execSQL(sql_tag_record, new String[] { "" + tag_id });
			database.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			database.endTransaction();
			database.close();
		}

	}

	/*
	 * 通过content 来查询tag_id
	 */

	public void select_tag_center_id(String content) {

		database = db.getReadableDatabase();
		String sql_tag_center = "select * from tag_center where tag_content=?";
		Cursor cursor = database
				.rawQuery(sql_tag_center, new String[] { content });
		// Only the first matching row is read before the break. If nothing matches, tag_center
		// keeps the value from the previous lookup, which may be null.
		while (cursor.moveToNext()) {
			tag_center = new Tag_center();

			// Only tag_id is filled in; the other fields of the new Tag_center keep their
			// defaults.
			tag_center.setTag_id(cursor.getInt(cursor
					.getColumnIndex("tag_id")));
			break;
		}

		cursor.close();
		database.close();

	}

	/*
	 * 查询分数
	 */
	public Tag_center select_tag_center_score(int tag_id) {
		database = db.getReadableDatabase();
		String sql_tag_center = "select * from tag_center where tag_id=?";
		Cursor cursor = database.rawQuery(sql_tag_center,
				new String[] { tag_id + "" });

		while (cursor.moveToNext()) {
			tag_center = new Tag_center();
			// As in the other single-tag lookups, only one column is copied, and a missing tag
			// returns the previous tag_center.
			tag_center.setScore(cursor.getInt(cursor.getColumnIndex("score")));
			break;
		}

		cursor.close();
		database.close();
		return tag_center;
	}

	/*
	 * 通过tag_id 查询句子
	 */

	public Tag_center select_tag_center_content(int tag_id) {
		database = db.getReadableDatabase();
		String sql_tag_center = "select * from tag_center where tag_id=?";
		Cursor cursor = database.rawQuery(sql_tag_center,
				new String[] { tag_id + "" });

		while (cursor.moveToNext()) {
			tag_center = new Tag_center();

			tag_center.setTag_content(cursor.getString(cursor
					.getColumnIndex("tag_content")));
			break;
		}
		cursor.close();
		database.close();
		return tag_center;
	}

	/*
	 * 通过tag_id 查询advice
	 */
	public Tag_center select_tag_center_advice(int tag_id) {
		database = db.getReadableDatabase();
		String sql_tag_center = "select * from tag_center where tag_id=?";
		Cursor cursor = database.rawQuery(sql_tag_center,
				new String[] { tag_id + "" });

		while (cursor.moveToNext()) {
			tag_center = new Tag_center();
			tag_center.setAdvice(cursor.getString(cursor
					.getColumnIndex("advice")));
			System.out.println(cursor.getString(cursor.getColumnIndex("advice")));
			break;
		}
		cursor.close();
		database.close();
		return tag_center;

	}

	/*
	 * 通过点击时间 查询ID集合
	 */
	public List<Tag_record> select_tag_record_id(String click_time) {
		database = db.getReadableDatabase();
		// SQLite table names ignore case, so "Tag_record" here names the same table as
		// "tag_record" elsewhere. Wrapping the value in % matches rows whose click_time contains
		// it anywhere, so an empty string matches every row. Any % or _ inside click_time also
		// acts as a wildcard.
		Cursor cursor = database.query("Tag_record", null,
				"click_time like ?", new String[] { "%" + click_time + "%" },
				null, null, null);
		ArrayList<Tag_record> list_tag_record = new ArrayList<Tag_record>();
		while (cursor.moveToNext()) {
			Tag_record tag_record = new Tag_record();
			tag_record.setTag_id(cursor.getInt(cursor.getColumnIndex("tag_id")));
			list_tag_record.add(tag_record);

		}
		cursor.close();
		database.close();
		return list_tag_record;
	}

	/*
	 * 储存标签页 Tag_center
	 */
	public void insert_tag_center(int id, String content, String score,
			String advice) {
		database = db.getWritableDatabase();
		database.beginTransaction();
		try {
			// The four bind values go in column order, so content and advice may hold any text,
			// ':' included.
			String[] info = { "" + id, content, score, advice };

			String sql_tag_center = "insert into tag_center(tag_id,tag_content,score,advice) values(?,?,?,?)";
			// tag_id is the primary key, so inserting an existing id throws. The exception is
			// caught, the transaction is not marked successful and no row is written. Score
			// arrives as text, and the column's integer affinity turns numeric text into an
			// integer.
			database.execSQL(sql_tag_center, info);
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
			database.close();
		}

	}

	/*
	 * 删除标签项
	 */
	public void delete_tag_center(int tag_id) {
		database = db.getWritableDatabase();
		database.beginTransaction();
		try {
			String sql_tag_center = "delete from tag_center where tag_id=?";
			database.execSQL(sql_tag_center, new String[] { "" + tag_id });
			database.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			database.endTransaction();
			database.close();
		}
	}

	/*
	 * 查询 Tag_center 表
	 */
	public List<Tag_center> select_tag_center() {
		database = db.getReadableDatabase();
		// All rows and all four columns are read; score is read back with getInt.
		Cursor cursor = database.query("tag_center", null, null, null, null,
				null, null, null);
		List<Tag_center> list = new ArrayList<Tag_center>();
		while (cursor.moveToNext()) {
			Tag_center tag_center = new Tag_center();
			tag_center.setTag_id(cursor.getInt(cursor
					.getColumnIndex("tag_id")));

			tag_center.setTag_content(cursor.getString(cursor
					.getColumnIndex("tag_content")));

			tag_center.setScore(cursor.getInt(cursor.getColumnIndex("score")));
			tag_center.setAdvice(cursor.getString(cursor
					.getColumnIndex("advice")));
			list.add(tag_center);
		}
		cursor.close();
		database.close();
		return list;
	}

	/*
	 * 标签日志储存Tag_record
	 */
	public boolean insert_tag_record(int tag_id, String user_id,
			String click_time) {
		database = db.getWritableDatabase();
		database.beginTransaction();
		try {
			// The three values are joined with commas and split back into bind arguments, so their
			// count depends on the content. A comma inside user_id gives four pieces. An empty
			// click_time gives "5,u,", and split drops the trailing empty piece, leaving two. In
			// both cases execSQL throws and the method returns false.
			String insert_info = "" + tag_id + "," + user_id + ","
					+ click_time;
			String[] info = insert_info.split("[,]");
			String insert_tag_record = "insert into Tag_record(tag_id,user_id,click_time) values(?,?,?)";
			database.execSQL(insert_tag_record, info);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// The finally block still runs endTransaction after this return, and it rolls back
			// because setTransactionSuccessful was never reached.
			return false;
		} finally {
			database.endTransaction();
		}

		return true;

	}

	/*
	 * 查询标签所对应的点击事件Tag_record
	 */
	public List<Tag_record> select_tag_record() {
		database = db.getReadableDatabase();
		Cursor cursor = database.query("tag_record", null, null, null, null,
				null, null, null);
		List<Tag_record> list = new ArrayList<Tag_record>();
		while (cursor.moveToNext()) {
			Tag_record tag_record = new Tag_record();
			tag_record.setTag_id(cursor.getInt(cursor
					.getColumnIndex("tag_id")));
			tag_record.setUser_id(cursor.getString(cursor
					.getColumnIndex("user_id")));
			tag_record.setClick_time(cursor.getString(cursor
					.getColumnIndex("click_time")));
			list.add(tag_record);
		}
		cursor.close();
		database.close();
		return list;
	}

	/*
	 * 通过日期查询所对应的tag_id的集合Tag_record
	 */
	public List<Tag_record> select_tag_record(String click_time) {
		database = db.getReadableDatabase();
		// Only the tag_id column is selected, so the returned records carry no user_id or
		// click_time.
		Cursor cursor = database.query("Tag_record", new String[] { "tag_id" },
				"click_time like ?", new String[] { "%" + click_time + "%" },
				null, null, null);
		List<Tag_record> list = new ArrayList<Tag_record>();
		while (cursor.moveToNext()) {
			Tag_record tag_record = new Tag_record();

			tag_record.setTag_id(cursor.getInt(cursor
					.getColumnIndex("tag_id")));

			list.add(tag_record);
		}
		cursor.close();
		database.close();
		return list;
	}

	/*
	 * 储存睡眠时间 sleep_record
	 */
	public boolean insert_sleep_record(String sleep_time) {
		
		database = db.getWritableDatabase();
		// sleep_day is the device's current date in the yyyy-MM-dd form that DatabaseHelper also
		// uses.
		SimpleDateFormat formatter =   new   SimpleDateFormat("yyyy-MM-dd");       
		Date curDate = new  Date(System.currentTimeMillis());//获取当前时间       
		String   day   =   formatter.format(curDate);
		
		// Math.random() lies in [0,1), so the value times 1000 plus 1 lies in [1,1001), and the
		// int cast gives a user_id from 1 to 1000, chosen fresh on each call.
		String userid=(int)( (Math.random()*1000+1))+"";
		boolean result = false;
		try {
			String insert_info = "" + userid + ":" + sleep_time + ":" +day;
			// Splitting on ':' means sleep_time must contain no colon. A value such as "7:30"
			// splits into four pieces, execSQL throws on the extra bind argument, and the method
			// returns false.
			String[] info = insert_info.split("[:]");
			String insert_sleep_record = "insert into Sleep_record(user_id,sleep_time,sleep_day) values(?,?,?)";
			database.execSQL(insert_sleep_record, info);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/*
	 * 查询睡眠时间 sleep_record
	 */
	public List<Sleep_record> select_sleep_record() {
		database = db.getReadableDatabase();
		Cursor cursor = database.query("sleep_record", null, null, null, null,
				null, null, null);
		List<Sleep_record> list = new ArrayList<Sleep_record>();
		while (cursor.moveToNext()) {
			Sleep_record sleep_record = new Sleep_record();
			sleep_record.setUser_id(cursor.getString(cursor
					.getColumnIndex("user_id")));
			sleep_record.setSleep_time(cursor.getString(cursor
					.getColumnIndex("sleep_time")));
			sleep_record.setSleep_day(cursor.getString(cursor
					.getColumnIndex("sleep_day")));
			list.add(sleep_record);
		}
		cursor.close();
		database.close();
		return list;
	}

	public boolean insert_user_infer(User_infer user_infer) {
		database = db.getWritableDatabase();
		boolean result = false;
		database.beginTransaction();
		try {
			// The same comma join and split yields seven bind arguments in the order of the column
			// list. A null from a getter becomes the text "null", and a comma inside any value
			// changes the count, so execSQL throws and the method returns false.
			String insert_info = "" + user_infer.getUser_id() + ","
					+ user_infer.getHeight() + "," + user_infer.getWeight()
					+ "," + user_infer.getSize() + "," + user_infer.getSex()
					+ "," + user_infer.getNap_time() + ","
					+ user_infer.getSleep_night_time();
			String[] info = insert_info.split("[,]");
			String insert_User_infer = "insert into User_infer(user_id,height,weight,size,sex,nap_time,sleep_night_time) values(?,?,?,?,?,?,?)";
			database.execSQL(insert_User_infer, info);
			database.setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			result = false;
		} finally {
			database.endTransaction();
		}
		return result;
	}

	/*
	 * 查询 用户 信息基本表User_infer
	 */
	public List<User_infer> select_user_infer() {
		database = db.getReadableDatabase();
		Cursor cursor = database.query("user_infer", null, null, null, null,
				null, null, null);
		List<User_infer> list = new ArrayList<User_infer>();
		while (cursor.moveToNext()) {
			User_infer user_infer = new User_infer();
			user_infer.setUser_id(cursor.getString(cursor
					.getColumnIndex("user_id")));
			user_infer.setHeight(cursor.getString(cursor
					.getColumnIndex("height")));
			user_infer.setWeight(cursor.getString(cursor
					.getColumnIndex("weight")));
			user_infer.setSize(cursor.getString(cursor.getColumnIndex("size")));
			user_infer.setSex(cursor.getString(cursor.getColumnIndex("sex")));
			user_infer.setNap_time(cursor.getString(cursor
					.getColumnIndex("nap_time")));
			user_infer.setSleep_night_time(cursor.getString(cursor
					.getColumnIndex("sleep_night_time")));
			list.add(user_infer);
		}
		cursor.close();
		database.close();
		return list;
	}

	/*
	 * 查询 用户 信息基本表User_infer 通过id查询
	 */
	public List<User_infer> select_user_infer(String user_id) {
		database = db.getReadableDatabase();
		Cursor cursor = database.query("user_infer", null, "user_id=?",
				new String[] { user_id }, null, null, null);
		List<User_infer> list = new ArrayList<User_infer>();
		while (cursor.moveToNext()) {
			User_infer user_infer = new User_infer();
			user_infer.setUser_id(cursor.getString(cursor
					.getColumnIndex("user_id")));
			user_infer.setHeight(cursor.getString(cursor
					.getColumnIndex("height")));
			user_infer.setWeight(cursor.getString(cursor
					.getColumnIndex("weight")));
			user_infer.setSize(cursor.getString(cursor.getColumnIndex("size")));
			user_infer.setSex(cursor.getString(cursor.getColumnIndex("sex")));
			user_infer.setNap_time(cursor.getString(cursor
					.getColumnIndex("nap_time")));
			user_infer.setSleep_night_time(cursor.getString(cursor
					.getColumnIndex("sleep_night_time")));
			list.add(user_infer);
		}
		cursor.close();
		database.close();
		return list;
	}

	public boolean delete_user_infer(String   user_id) {
		database = db.getWritableDatabase();
		boolean result = false;
		try {
			// The statement has no WHERE clause, so it removes every User_infer row.
			String delete_user_infer = "delete from User_infer";
			database.execSQL(delete_user_infer);
		} catch (Exception e) {
			return result;
		}
		database.close();
		return true;
	}

	public boolean update_user_infer(  User_infer    user_infer, String user_id) {
		database = db.getWritableDatabase();
		boolean result = false;
		try {
			// The six field values come first and user_id comes last, matching the six SET
			// placeholders and then the WHERE placeholder. A comma inside any value shifts this
			// mapping, execSQL throws, and the method returns false.
			String update_info = "" + user_infer.getHeight() +
					"," + user_infer.getWeight() + ","
					+ user_infer.getSize() + "," + user_infer.getSex() + ","
					+ user_infer.getNap_time()
					+ "," + user_infer.getSleep_night_time()+","+user_id; 
			String[] info = update_info.split("[,]");
			System.out.println(user_id);
			String update_user_infer = "update User_infer set height=?,weight=?,size=?,sex=?,nap_time=?,sleep_night_time=? where user_id=?";
			database.execSQL(update_user_infer, info);			
		} catch (Exception e) {
			return result;
		}
		database.close();
		return true;
	}
	
	public List<Tag_record>   select_tag_record_date(){
		database = db.getReadableDatabase();
		// 表名后拼接 group by，按点击日期去重
		String select_tag_record_date="Tag_record group by click_time";
		// query() builds "SELECT * FROM " followed by this string, so the GROUP BY ends up after
		// the table name and one row comes back for each distinct click_time.
		Cursor cursor = database.query(select_tag_record_date, null, null, null, null, null, null);
		List<Tag_record>          list_select_tag_record_date=new ArrayList<Tag_record>();
			    while (cursor.moveToNext()) {
			    	Tag_record tag_record=new Tag_record();
			    	tag_record.setClick_time(cursor.getString(cursor.getColumnIndex("click_time")));
			    	list_select_tag_record_date.add(tag_record);
				}
			    cursor.close();
			    database.close();
		return list_select_tag_record_date;
		
	}
	public int  select_tag_center_DateScore(int tag_id){
		database = db.getReadableDatabase();
		// Each click row of the tag is joined to its Tag_center row, so the tag's score comes back
		// once per logged click.
		String select_tag_center_Score="select score from Tag_record tr,Tag_center tc where tc.[tag_id] = tr.[tag_id] and tc.[tag_id] = ?";
		Cursor cursor = database.rawQuery(select_tag_center_Score, new String[]{tag_id+""});
		// The total starts at 60 and adds the score once for each click. A tag with score 5
		// clicked 3 times gives 60 + 15 = 75, and a tag with no clicks gives 60.
		int count=60;
		while (cursor.moveToNext()) {
			count+=cursor.getInt(cursor.getColumnIndex("score"));
		}
		cursor.close();
		database.close();
		System.out.println(count+"  count ");
		return count;
	}
}
