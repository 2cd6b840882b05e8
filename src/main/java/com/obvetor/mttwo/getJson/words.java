/*
 * Plain bean with one String array property, read and replaced through its getter and setter.
 */
package com.obvetor.mttwo.getJson;

/**
 * 弹窗的文字Model
 */
public class words {
	private String[] words;

	public String[] getWords() {
		return words;
	}

	public void setWords(String[] words) {
		this.words = words;
	}

}
