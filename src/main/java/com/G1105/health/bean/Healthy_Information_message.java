package com.G1105.health.bean;

public class Healthy_Information_message {

	private String title;
	private String tag;
	private String message;
	private String count;
	private String fcount;
	private String rcount;
	private String author;
	private String focal;
	private String time;
	private String id;

	public void setTitle(String title) {
		this.title = title;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setFcount(String fcount) {
		this.fcount = fcount;
	}
	public void setRcount(String rcount) {
		this.rcount = rcount;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setFocal(String focal) {
		this.focal = focal;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setId(String id) {
		this.id = id;
	}
}
