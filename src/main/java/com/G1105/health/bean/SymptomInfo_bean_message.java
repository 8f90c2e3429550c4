/*
 * Extends a symptom entry with its detail texts (summary, disease, cause, check) and two count
 * strings. Like its parent, it has setters only, so nothing is read back through this class.
 */
package com.G1105.health.bean;

public class SymptomInfo_bean_message extends SymptomInfo_Bean {

	private String summary;
	private String disease;
	private String causeText;
	private String check;
	private String rcount;
	private String fcount;

	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setDisease(String disease) {
		this.disease = disease;
	}
	public void setCauseText(String causeText) {
		this.causeText = causeText;
	}
	public void setCheck(String check) {
		this.check = check;
	}
	public void setRcount(String rcount) {
		this.rcount = rcount;
	}
	public void setFcount(String fcount) {
		this.fcount = fcount;
	}
}
