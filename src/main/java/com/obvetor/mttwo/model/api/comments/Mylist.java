/*
 * Holds one comment. Its ids, stance type, text, time and reply count are strings, the commenter
 * is a nested User and the latest reply is a nested Reply. All values are read through getters
 * only.
 */
package com.obvetor.mttwo.model.api.comments;

/**
 * 一条评论; create_time 为秒数文本, type 为 "1" 支持或 "2" 反对, replies 为回复数文本
 */
public class Mylist {
	private String tweet_id;
	private String referrer_id;
	private String type;
	private String content;
	private String create_time;
	private String replies;
	private String reply_id;
	private User user;
	private Reply reply;// 最新一条回复

	public String getTweet_id() {
		return tweet_id;
	}

	public String getReferrer_id() {
		return referrer_id;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getReplies() {
		return replies;
	}

	public String getReply_id() {
		return reply_id;
	}

	public User getUser() {
		return user;
	}

	public Reply getReply() {
		return reply;
	}

	/**
	 * 评论者
	 */
	public static class User {
		private String nickname;

		public String getNickname() {
			return nickname;
		}
	}

	/**
	 * The latest reply shown under a comment. It carries the replier's nickname as a plain field
	 * instead of a nested User, unlike Mylist2.
	 */
	public static class Reply {
		private String content;
		private String nickname;
		private String create_time;

		public String getContent() {
			return content;
		}

		public String getNickname() {
			return nickname;
		}

		public String getCreate_time() {
			return create_time;
		}
	}
}
