package com.obvetor.mttwo.nav.bean;

/**
 * nav.json 中 MenuList 的一项: 首页菜单格子。type 为 "module" 时按 key 打开模块, 否则打开 url
 */
public class MenuList {
	private String type;
	private String name;
	private String key;// 模块key
	private String url;
	private String icon;// 图标地址, 空时用 imageId
	private String desc;
	private int imageId;// 内置图标的资源id, 不在JSON中

	public MenuList() {
	}

	public MenuList(String type, String name, String key, String url,
			String icon, String desc, int imageId) {
		this.type = type;
		this.name = name;
		this.key = key;
		this.url = url;
		this.icon = icon;
		this.desc = desc;
		this.imageId = imageId;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public String getUrl() {
		return url;
	}

	public String getIcon() {
		return icon;
	}

	public int getImageId() {
		return imageId;
	}
}
