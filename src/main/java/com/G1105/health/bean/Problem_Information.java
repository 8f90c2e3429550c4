/*
 * Holds the list fields of one question item as strings that can only be set.
 * Problem_Answer_message extends it with answers.
 */
package com.G1105.health.bean;

public class Problem_Information {

	private String title;
	private String askclass;
	private String classname;
	private String count;
	private String scount;
	private String id;

	public void setTitle(String title) {
		this.title = title;
	}
	public void setAskclass(String askclass) {
		this.askclass = askclass;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setScount(String scount) {
		this.scount = scount;
	}
	public void setId(String id) {
		this.id = id;
	}
}
