/*
 * Holds one reply and reuses Mylist.User for its author. Unlike the comment classes it has
 * setters, so a reply can be built or changed in place.
 */
package com.obvetor.mttwo.model.api.comments;

/**
 * 一条回复
 */
public class Mylist2 {
	private String content;
	private String create_time;
	private String reply_id;
	private Mylist.User user;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public Mylist.User getUser() {
		return user;
	}

	public void setUser(Mylist.User user) {
		this.user = user;
	}
}
