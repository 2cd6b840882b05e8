/*
 * Tab entry holding a title and a page address, with no setters.
 */
package com.obvetor.mttwo.bean;

/**
 * 阵容推荐的一个标签: 名称和它的网页
 */
public class Optimal {
	private String title;
	private String url;

	/**
	 * A no-argument constructor alongside the two-argument one.
	 */
	public Optimal() {
	}

	public Optimal(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
