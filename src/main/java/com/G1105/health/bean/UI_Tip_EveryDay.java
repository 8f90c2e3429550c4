/*
 * Daily tip whose image, day, month and text are all given to the constructor. It has getters but
 * no setters, so the values stay as constructed.
 */
package com.G1105.health.bean;

//每日提示
public class UI_Tip_EveryDay {

	private String img;
	private String day;
	private String month;
	private String text;

	public UI_Tip_EveryDay(String img, String day, String month, String text) {
		this.img = img;
		this.day = day;
		this.month = month;
		this.text = text;
	}
	public String getImg() {
		return img;
	}
	public String getDay() {
		return day;
	}
	public String getMonth() {
		return month;
	}
	public String getText() {
		return text;
	}
}
