/*
 * Opens health.db at schema version 1 and, when the file is first created, makes the Tag_center,
 * Tag_record, Sleep_record and User_infer tables. Apart from the tag_id columns and score, every
 * column is text. If MainActivity.onOFF is set during creation, one Tag_record row for tag 83
 * dated today is also added, and the flag is cleared. onUpgrade is empty, so raising the version
 * leaves the existing tables as they are.
 */
package com.G1105.health.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.G1105.health.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME="health.db";
	private static final  int version=1;
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		/**
		 *标签表与点击日志表
		 */
		String sql_tag_center="create table if NOT EXISTS Tag_center(tag_id INTEGER primary key,tag_content text, score integer,advice text);";	
		db.execSQL(sql_tag_center);
		// Tag_record has no key, so the same tag may be logged any number of times, and DBsqlite
		// counts those rows when totalling scores.
		String sql_tag_record="create table if NOT EXISTS Tag_record(tag_id INTEGER,user_id text,click_time text);";	
		db.execSQL(sql_tag_record);
		/**
		 *睡眠时间
		 */
		String  sql_sleep_record="create table if NOT EXISTS Sleep_record(user_id text,sleep_time text,sleep_day text);";
		db.execSQL(sql_sleep_record);
		/**
		 * 用户表
		 */
		String   sql_user_infer="create table if NOT EXISTS User_infer(user_id TEXT,height text,weight text,size text,sex text,nap_time text,sleep_night_time text);" ;
		db.execSQL(sql_user_infer);
		// onCreate runs only when the database file does not exist yet, so this date is the day
		// the database was created.
		SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd");    
		Date   curDate   =   new   Date(System.currentTimeMillis());//获取当前时间    
		String   day   =   formatter.format(curDate);
		
		if(MainActivity.onOFF){
			//首次建库时插入一条当天的默认标签记录
			String sql_insert = "insert into Tag_record (tag_id,click_time) values(83,?)";
			// Only tag_id and click_time are given, so user_id in this row stays null.
			db.execSQL(sql_insert,new Object[]{day});	
			MainActivity.onOFF=false;
		}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
