/*
 * Stores one row of the pass table, with recommend joined in from pass_item. It has setters for
 * every field, but only name, instanceid, type, icon and recommend can be read back.
 */
package com.obvetor.mttwo.bean;

/**
 * 关卡(副本), pass表的一行; recommend 来自 pass_item
 */
public class Pass {
	private int id;
	private String name;
	/**
	 * Links the pass to its chapter, so passes can be grouped by this value.
	 */
	private int instanceid;// 章节id, 见nav.json的Instance
	private int costCon;// 消耗体力
	private int getExp;
	private int getMoney;
	private int type;// 1 普通, 2 精英
	private String glurl;// 攻略地址
	private String icon;
	/**
	 * Stays 0, meaning not recommended, until setRecommend is called.
	 */
	private int recommend;// 是否推荐(1是0不是)

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getInstanceid() {
		return instanceid;
	}

	public void setInstanceid(int instanceid) {
		this.instanceid = instanceid;
	}

	public void setCostCon(int costCon) {
		this.costCon = costCon;
	}

	public void setGetExp(int getExp) {
		this.getExp = getExp;
	}

	public void setGetMoney(int getMoney) {
		this.getMoney = getMoney;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setGlurl(String glurl) {
		this.glurl = glurl;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getRecommend() {
		return recommend;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
}
