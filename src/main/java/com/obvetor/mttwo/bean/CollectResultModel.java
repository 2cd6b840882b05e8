/*
 * Read-only favourite entry filled from JSON by field name; it has no setters.
 */
package com.obvetor.mttwo.bean;

/**
 * 一条收藏的文章
 */
public class CollectResultModel {
	private String title;
	private String url;
	private String date;// 收藏时间

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getDate() {
		return date;
	}
}
