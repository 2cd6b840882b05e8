/*
 * Holds the data part of the latest-comments reply: the debate topic, one page of user comments,
 * the paging state and the system comments. Every field is exposed only through a getter, with no
 * setters.
 */
package com.obvetor.mttwo.model.api.comments;

import java.util.List;

/**
 * 最新评论(comment/latest)的 data: 辩题, 评论, 分页, 系统评论
 */
public class Mydata {
	private Source source;
	private List<Mylist> list;
	private Pager pager;
	private List<Systemlist> systemlist;

	public Source getSource() {
		return source;
	}

	public List<Mylist> getList() {
		return list;
	}

	public Pager getPager() {
		return pager;
	}

	public List<Systemlist> getSystemlist() {
		return systemlist;
	}

	/**
	 * 辩题; support 和 oppose 是数字文本
	 */
	public static class Source {
		private String source_id;
		private String title;
		private String banner;// 图片地址
		private String support;// 支持票数
		private String oppose;// 反对票数

		public String getSource_id() {
			return source_id;
		}

		public String getTitle() {
			return title;
		}

		public String getBanner() {
			return banner;
		}

		public String getSupport() {
			return support;
		}

		public String getOppose() {
			return oppose;
		}
	}

	/**
	 * Unlike the text counts elsewhere in these classes, page and page_count are ints, so they
	 * read as 0 when never set.
	 */
	public static class Pager {
		private int page;
		private int page_count;

		public int getPage() {
			return page;
		}

		public int getPage_count() {
			return page_count;
		}
	}
}
