/*
 * Plain holder for one tag row: an int id, its display text, an int score and an advice string.
 * Each has a getter and setter pair with no checks.
 */
package com.G1105.health.DB;

//标签实体类
public class Tag_center {

	public int getTag_id() {
		return tag_id;
	}
	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}
	public String getTag_content() {
		return tag_content;
	}
	public void setTag_content(String tag_content) {
		this.tag_content = tag_content;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public String getAdvice() {
		return advice;
	}
	public void setAdvice(String advice) {
		this.advice = advice;
	}
	private int tag_id;
	private String tag_content;
	private int score;
	private String advice;

}
