/*
 * Holds a card the user owns by id, star level and color, plus a selection flag. All four fields
 * are boxed, and the three-argument constructor leaves isSelec null, so getIsSelec returns null
 * for such an instance.
 */
package com.obvetor.mttwo.bean;

public class MySelfCards {

	private Integer id;
	private Integer Star;
	private Integer color;
	private Boolean isSelec;

	public MySelfCards(Integer id, Integer star, Integer color, Boolean isSelec) {
		super();
		this.id = id;
		Star = star;
		this.color = color;
		this.isSelec = isSelec;
	}

	public Boolean getIsSelec() {
		return isSelec;
	}

	public void setIsSelec(Boolean isSelec) {
		this.isSelec = isSelec;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStar() {
		return Star;
	}

	public void setStar(Integer star) {
		Star = star;
	}

	public Integer getColor() {
		return color;
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public MySelfCards() {

	}

	/**
	 * Leaves isSelec null rather than false.
	 */
	public MySelfCards(Integer id, Integer star, Integer color) {

		this.id = id;
		Star = star;
		this.color = color;
	}

	@Override
	public String toString() {
		return "MySelfCards [id=" + id + ", Star=" + Star + ", color=" + color
				+ ", isSelec=" + isSelec + "]";
	}

}
