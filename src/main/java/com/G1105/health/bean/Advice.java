/*
 * Plain holder for one advice item: the tag text, the advice text and an int named path, each with
 * a getter and setter.
 */
package com.G1105.health.bean;

//首页的建议：标签内容、建议文字和音频资源
public class Advice {

	private String content;
	private String advice;
	private int path;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAdvice() {
		return advice;
	}
	public void setAdvice(String advice) {
		this.advice = advice;
	}
	public int getPath() {
		return path;
	}
	public void setPath(int path) {
		this.path = path;
	}
}
