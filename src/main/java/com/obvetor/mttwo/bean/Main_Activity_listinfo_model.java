/*
 * Gson fills the public lists by field name; any list missing from the JSON stays null.
 */
package com.obvetor.mttwo.bean;

import java.util.List;

/**
 * 首页公告列表(notelist)的回复: 四类公告和广告图
 */
public class Main_Activity_listinfo_model {
	public List<Mian_Activity_list_model> ggnotes;// 公告
	public List<Mian_Activity_list_model> sysnotes;// 活动
	public List<Mian_Activity_list_model> notes;// 提醒
	public List<Mian_Activity_list_model> lbnotes;
	public List<Imgs> imgs;// 广告图

	/**
	 * Read-only banner entry holding a title, a page address and an image address.
	 */
	public static class Imgs {
		private String title;
		private String url;// 点击打开的网页
		private String imgurl;// 图片地址

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public String getImgurl() {
			return imgurl;
		}
	}
}
