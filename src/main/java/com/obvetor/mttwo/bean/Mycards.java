package com.obvetor.mttwo.bean;

/**
 * 玩家保存在服务器的英雄: ret 是 TeamCardsPost 列表的JSON文本
 */
public class Mycards {
	private String ret;

	public String getRet() {
		return ret;
	}
}
