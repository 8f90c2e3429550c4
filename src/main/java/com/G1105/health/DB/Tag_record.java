/*
 * Holds one tag click: the tag id, the user id and the click time as a string. The user id has a
 * setter but no getter.
 */
package com.G1105.health.DB;

//标签点击记录实体类
public class Tag_record {

	public int getTag_id() {
		return tag_id;
	}
	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getClick_time() {
		return click_time;
	}
	public void setClick_time(String click_time) {
		this.click_time = click_time;
	}
	private int tag_id;
	private String user_id;
	private String click_time;

}
