/*
 * Holds the parameters of one comment-list request. The constructor sets every field once and only
 * the page can change afterwards, so one object can be reused to ask for further pages.
 */
package com.obvetor.mttwo.model.api.comments;

/**
 * 评论列表请求的参数
 */
public class Comment_post {
	private String user_id;
	private String uuid;
	private String referrer_id;
	private String number;// 每页条数
	private String page;

	public Comment_post(String user_id, String uuid, String referrer_id,
			String number, String page) {
		this.user_id = user_id;
		this.uuid = uuid;
		this.referrer_id = referrer_id;
		this.number = number;
		this.page = page;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUuid() {
		return uuid;
	}

	public String getReferrer_id() {
		return referrer_id;
	}

	public String getNumber() {
		return number;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
