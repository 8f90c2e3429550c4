package com.G1105.health.bean;

import java.util.ArrayList;
import java.util.List;

public class Problem_Answer_message {

	private String title;
	private String askclass;
	private String classname;
	private String count;
	private String scount;
	private String id;
	// 每条回答为 {message, topcount, id}
	private List<String[]> answer = new ArrayList<String[]>();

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
	public void setAnswer(String message, String topcount, String answerId) {
		answer.add(new String[] { message, topcount, answerId });
	}
}
