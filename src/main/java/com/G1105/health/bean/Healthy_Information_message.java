/*
 * Extends an information item with a message text and two more count strings, which can only be
 * set.
 */
package com.G1105.health.bean;

public class Healthy_Information_message extends Healthy_Information {

	private String message;
	private String fcount;
	private String rcount;

	public void setMessage(String message) {
		this.message = message;
	}
	public void setFcount(String fcount) {
		this.fcount = fcount;
	}
	public void setRcount(String rcount) {
		this.rcount = rcount;
	}
}
