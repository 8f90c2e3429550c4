/*
 * Holds a user's body and sleep profile, all as strings, filled field by field or through one of
 * two constructors, and joins the fields with dashes in toString.
 */
package com.G1105.health.DB;

public class User_infer {

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getNap_time() {
		return nap_time;
	}
	public void setNap_time(String nap_time) {
		this.nap_time = nap_time;
	}
	public String getSleep_night_time() {
		return sleep_night_time;
	}
	public void setSleep_night_time(String sleep_night_time) {
		this.sleep_night_time = sleep_night_time;
	}
	private String user_id ;
	private String height ;
	private String weight ;
	private String size ;
	private String sex ;
	private String nap_time ;
	private String sleep_night_time ;
	
	public User_infer() {
		super();
	}
	/**
	 * Leaves user_id unset, so it stays null until setUser_id is called, and toString then starts
	 * with "null".
	 */
	public User_infer(String height, String weight, String size, String sex,
			String nap_time, String sleep_night_time) {
		super();
		this.height = height;
		this.weight = weight;
		this.size = size;
		this.sex = sex;
		this.nap_time = nap_time;
		this.sleep_night_time = sleep_night_time;
	}
	
	
	
	/**
	 * Same as the six-argument form but also sets user_id, so every field is filled.
	 */
	public User_infer(String user_id, String height, String weight,
			String size, String sex, String nap_time, String sleep_night_time) {
		super();
		this.user_id=user_id;
		this.height = height;
		this.weight = weight;
		this.size = size;
		this.sex = sex;
		this.nap_time = nap_time;
		this.sleep_night_time = sleep_night_time;
	}
	@Override
	public String toString() {
		
			// Joins all seven fields in declaration order, and any null field prints as "null";
			// for example, a null sex gives "...-null-..." between size and nap_time.
			return user_id + "-" + height + "-" + weight+ "-"
					+ size+ "-"
		          + sex + "-" + nap_time + "-"
		          +sleep_night_time;
	}
	
	
}
