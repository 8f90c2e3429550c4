/*
 * Holds one symptom list entry as string fields that can be set but not read back here.
 * SymptomInfo_bean_message adds the detail texts.
 */
package com.G1105.health.bean;

public class SymptomInfo_Bean {

	private String name;
	private String img;
	private String place;
	private String id;
	private String count;

	public void setName(String name) {
		this.name = name;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setCount(String count) {
		this.count = count;
	}
}
