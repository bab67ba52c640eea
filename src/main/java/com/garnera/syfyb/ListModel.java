/*
 * Plain holder for one row of list text: length, percentage, four word fields, time and pointer.
 * Each getter returns exactly what its setter stored, with no checks.
 */
package com.garnera.syfyb;

public class ListModel {

	/**
	 * Every field starts as an empty string, so a row that was never filled reads as blank rather
	 * than null.
	 */
	private String textLength = "";
	private String textPercentage = "";
	private String textWords = "";
	private String textWords1 = "";
	private String textWords2 = "";
	private String textWords3 = "";
	private String textTime = "";
	private String textPointer = "";

	public String getTextLength() {
		return textLength;
	}

	public void setTextLength(String textLength) {
		this.textLength = textLength;
	}

	public String getTextPercentage() {
		return textPercentage;
	}

	public void setTextPercentage(String textPercentage) {
		this.textPercentage = textPercentage;
	}

	public String getTextPointer() {
		return textPointer;
	}

	public void setTextPointer(String textPointer) {
		this.textPointer = textPointer;
	}

	public String getTextTime() {
		return textTime;
	}

	public void setTextTime(String textTime) {
		this.textTime = textTime;
	}

	public String getTextWords() {
		return textWords;
	}

	public void setTextWords(String textWords) {
		this.textWords = textWords;
	}
	
	public String getTextWords1() {
		return textWords1;
	}

	public void setTextWords1(String textWords1) {
		this.textWords1 = textWords1;
	}

	public String getTextWords2() {
		return textWords2;
	}

	public void setTextWords2(String textWords2) {
		this.textWords2 = textWords2;
	}

	public String getTextWords3() {
		return textWords3;
	}

	public void setTextWords3(String textWords3) {
		this.textWords3 = textWords3;
	}
	
	
}
