/*
 * Holds one symptom record on top of SymptomInfo_Bean: disease, cause, detail, check and drug
 * texts, a summary and two int counters, each with a plain getter and setter that store values as
 * given, with no checks.
 */
package com.G1105.health.bean;

public class Symptom_Bean extends SymptomInfo_Bean {

	private String disease;
	private String causeText;
	private String detailText;
	private String check;
	private String drug;
	/**
	 * rcount and fcount read 0, and the text fields read null, until their setters are called.
	 */
	private int rcount;
	private int fcount;
	private String summary;
	
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public int getRcount() {
		return rcount;
	}
	public void setRcount(int rcount) {
		this.rcount = rcount;
	}
	public int getFcount() {
		return fcount;
	}
	public void setFcount(int fcount) {
		this.fcount = fcount;
	}
	public String getDisease() {
		return disease;
	}
	public void setDisease(String disease) {
		this.disease = disease;
	}
	public String getCauseText() {
		return causeText;
	}
	public void setCauseText(String causeText) {
		this.causeText = causeText;
	}
	public String getDetailText() {
		return detailText;
	}
	public void setDetailText(String detailText) {
		this.detailText = detailText;
	}
	public String getCheck() {
		return check;
	}
	public void setCheck(String check) {
		this.check = check;
	}
	public String getDrug() {
		return drug;
	}
	public void setDrug(String drug) {
		this.drug = drug;
	}

	
	
}
