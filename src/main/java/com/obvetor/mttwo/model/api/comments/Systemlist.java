/*
 * Holds one system comment. total is the only field with a setter, so the like count can be
 * changed in place while the other fields stay as they were read.
 */
package com.obvetor.mttwo.model.api.comments;

/**
 * 系统评论(可点赞); total 为赞数文本, type 为 "1" 或 "2"
 */
public class Systemlist {
	private String id;
	private String title;
	private String total;
	private String type;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getType() {
		return type;
	}
}
