package com.obvetor.mttwo.nav.bean;

/**
 * nav.json 中 Articles 的一项: 资讯攻略的文章
 */
public class Articles {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
