/*
 * Maps one row of the card_group table for the xUtils database layer, each field tied to its
 * column by annotation. The class is Serializable, so instances can travel in a Bundle. The
 * five-argument constructor fills id, cardId, itemId, name and description, and leaves the four
 * extra card ids and the meta fields at 0 or null.
 */
package com.obvetor.mttwo.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "card_group")
public class CardGroup implements Serializable {
	/**
	 * Fixed at 1; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	// 主键
	private int id;
	// 卡牌id
	@Column(column = "card_id")
	private int cardId;
	// 卡牌id1
	@Column(column = "card_id1")
	private int card_id1;
	// 卡牌id2
	@Column(column = "card_id2")
	private int card_id2;
	// 卡牌id3
	@Column(column = "card_id3")
	private int card_id3;
	@Column(column = "card_id4")
	private int card_id4;
	@Column(column = "item_id")
	private int itemId;
	// 名称
	@Column(column = "name")
	private String name;
	// 描述
	@Column(column = "description")
	private String description;
	// meta数据类型
	@Column(column = "meta_type")
	private String meta_type;
	// meta数据数值
	@Column(column = "meta_value")
	private int meta_value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCardId() {
		return cardId;
	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the constant above; being static, it needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getCard_id1() {
		return card_id1;
	}

	public void setCard_id1(int card_id1) {
		this.card_id1 = card_id1;
	}

	public int getCard_id2() {
		return card_id2;
	}

	public void setCard_id2(int card_id2) {
		this.card_id2 = card_id2;
	}

	public int getCard_id3() {
		return card_id3;
	}

	public void setCard_id3(int card_id3) {
		this.card_id3 = card_id3;
	}

	public int getCard_id4() {
		return card_id4;
	}

	public void setCard_id4(int card_id4) {
		this.card_id4 = card_id4;
	}

	public String getMeta_type() {
		return meta_type;
	}

	public void setMeta_type(String meta_type) {
		this.meta_type = meta_type;
	}

	public int getMeta_value() {
		return meta_value;
	}

	public void setMeta_value(int meta_value) {
		this.meta_value = meta_value;
	}

	/**
	 * Gives an empty instance with every field at 0 or null, to be filled through the setters.
	 */
	public CardGroup() {
	}

	/**
	 * The id passed here sets the primary key directly, so callers must supply a value that fits
	 * the table.
	 */
	public CardGroup(int id, int card_id, int item_id, String name,
			String description) {

		this.id = id;
		this.cardId = card_id;
		this.itemId = item_id;
		this.name = name;
		this.description = description;
	}

	/**
	 * Prints every mapped field, including those the short constructor leaves unset.
	 */
	@Override
	public String toString() {
		return "CardGroup [id=" + id + ", cardId=" + cardId + ", card_id1="
				+ card_id1 + ", card_id2=" + card_id2 + ", card_id3="
				+ card_id3 + ", card_id4=" + card_id4 + ", itemId=" + itemId
				+ ", name=" + name + ", description=" + description
				+ ", meta_type=" + meta_type + ", meta_value=" + meta_value
				+ "]";
	}

}
