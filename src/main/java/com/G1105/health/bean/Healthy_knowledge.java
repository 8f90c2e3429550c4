/*
 * Holds one knowledge item's fields as strings. Only title and time have getters; the other fields
 * can be set but not read back through this class. Healthy_Knowledge_message extends it with a
 * message.
 */
package com.G1105.health.bean;

public class Healthy_knowledge {

	private String title;
	private String img;
	private String count;
	private String author;
	private String loreclass;
	private String className;
	private String time;
	private String id;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setLoreclass(String loreclass) {
		this.loreclass = loreclass;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setId(String id) {
		this.id = id;
	}
}
