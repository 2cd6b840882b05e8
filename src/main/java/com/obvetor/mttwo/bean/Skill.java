/*
 * Maps one row of the skill table through the xUtils annotations; it has no setters, so the
 * database mapping fills its fields.
 */
package com.obvetor.mttwo.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 英雄技能, skill表的一行(按card_id查, 按displayorder排序)
 */
@Table(name = "skill")
public class Skill {
	/**
	 * The primary key for xUtils; it has no getter.
	 */
	@Id
	private int id;
	@Column(column = "name")
	private String name;
	@Column(column = "icon")
	private String icon;
	// 推荐程度: 1 必选, 2 可选, 3 不推荐
	@Column(column = "rec")
	private int rec;
	@Column(column = "recstr")
	private String recstr;// 推荐说明
	@Column(column = "description")
	private String description;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getRec() {
		return rec;
	}

	public String getRecstr() {
		return recstr;
	}

	public String getDescription() {
		return description;
	}
}
