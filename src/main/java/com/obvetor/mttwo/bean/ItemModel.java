/*
 * Maps one row of the item table through the xUtils database annotations, with id as the primary
 * key. Most fields have only setters and are filled by the code that reads the rows; only id,
 * icon, color and number can be read back. evostr and number carry values joined in from other
 * tables.
 */
package com.obvetor.mttwo.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 道具(装备, 材料), item表的一行
 */
@Table(name = "item")
public class ItemModel {
	@Id
	private int id;
	@Column(column = "name")
	private String name;
	@Column(column = "icon")
	private String icon;
	@Column(column = "description")
	private String description;
	@Column(column = "effect")
	private String effect;
	@Column(column = "price")
	private int price;
	@Column(column = "type")
	private int type;
	// 品阶颜色 0-6
	@Column(column = "color")
	private int color;
	@Column(column = "minGrade")
	private int minGrade;
	@Column(column = "enchant")
	private String enchant;
	// 不是item表的列: evostr 来自 cards_evoitem, number 来自 item_compose
	private String evostr;// 进化阶段
	/**
	 * Stays 0 until setNumber is called.
	 */
	private int number;// 合成所需数量

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setMinGrade(int minGrade) {
		this.minGrade = minGrade;
	}

	public void setEnchant(String enchant) {
		this.enchant = enchant;
	}

	/**
	 * This field has no getter.
	 */
	public void setEvostr(String evostr) {
		this.evostr = evostr;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
