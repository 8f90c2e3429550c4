/*
 * Holds one sleep entry as plain fields with getters and setters, and renders it as a dash-joined
 * string.
 */
package com.G1105.health.DB;

//睡眠实体类
public class Sleep_record {
	
	public int getTag_id() {
		return tag_id;
	}
	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getSleep_time() {
		return sleep_time;
	}
	public void setSleep_time(String sleep_time) {
		this.sleep_time = sleep_time;
	}
	public String getSleep_day() {
		return sleep_day;
	}
	public void setSleep_day(String sleep_day) {
		this.sleep_day = sleep_day;
	}
	@Override
	public String toString() {
		
			// The order is tag, user, day, then time, so tag 3, user "u1", day "Mon" and time "8"
			// give "3-u1-Mon-8"; the leading plus is a unary plus on the int.
			return 
					+ tag_id + "-"
					+ user_id + "-" 
					+ sleep_day + "-"
					+ sleep_time ;
	}
	private int tag_id ;
	private String user_id ;
	private String sleep_time;
	private String sleep_day;

}
