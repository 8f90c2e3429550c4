/*
 * Adds an ordered list of answers to a question item.
 */
package com.G1105.health.bean;

import java.util.ArrayList;
import java.util.List;

public class Problem_Answer_message extends Problem_Information {

	// 每条回答为 {message, topcount, id}
	private List<String[]> answer = new ArrayList<String[]>();

	/**
	 * Appends and never replaces, so n calls leave n answers in call order; duplicates are kept.
	 */
	public void setAnswer(String message, String topcount, String answerId) {
		answer.add(new String[] { message, topcount, answerId });
	}
}
