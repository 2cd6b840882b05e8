/*
 * Read-only recommended lineup parsed from JSON, whose data field holds the heroes in it.
 */
package com.obvetor.mttwo.bean;

import java.util.List;

/**
 * 智能组队推荐的一个阵容: 名称和其中的英雄
 */
public class CommentCards {
	private String name;// 阵容名称
	private List<Data> data;// 阵容中的英雄

	public String getName() {
		return name;
	}

	public List<Data> getData() {
		return data;
	}

	/**
	 * Hero entry parsed from JSON; only have can be changed after parsing, and it starts false.
	 */
	public static class Data {
		private int id;// 卡牌id
		private String icon;
		private String title;
		private String reason;// 推荐理由
		// 玩家是否已拥有, 由列表适配器算出, 不在JSON中
		private boolean have;

		public int getId() {
			return id;
		}

		public String getIcon() {
			return icon;
		}

		public String getTitle() {
			return title;
		}

		public String getReason() {
			return reason;
		}

		public boolean isHave() {
			return have;
		}

		public void setHave(boolean have) {
			this.have = have;
		}
	}
}
