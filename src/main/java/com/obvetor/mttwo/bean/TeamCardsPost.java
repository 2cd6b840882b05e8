package com.obvetor.mttwo.bean;

/**
 * 智能组队选中的一个英雄, 以JSON列表 [{"id":1},...] 保存和提交
 */
public class TeamCardsPost {
	private int id;// 卡牌id

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
