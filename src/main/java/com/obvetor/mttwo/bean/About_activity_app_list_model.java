/*
 * Read-only recommended-app entry filled by Gson from the JSON keys image and title.
 */
package com.obvetor.mttwo.bean;

/**
 * 关于页面推荐应用列表的一项: 图标地址和名称
 */
public class About_activity_app_list_model {
	private String image;// 图标地址
	private String title;// 应用名称

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
