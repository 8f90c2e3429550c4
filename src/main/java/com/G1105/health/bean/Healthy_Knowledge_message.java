/*
 * Adds a readable and settable message string to a Healthy_knowledge item.
 */
package com.G1105.health.bean;

public class Healthy_Knowledge_message extends Healthy_knowledge {

	private String message;

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
