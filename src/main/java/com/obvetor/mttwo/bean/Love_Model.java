/*
 * Maps one row of the love table: for a card, a scene, a question order and an answer option, with
 * the affinity change that option gives the male and female lead. The eight-argument constructor
 * sets every field, and the no-argument one leaves them at 0 or null.
 */
package com.obvetor.mttwo.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "love")
public class Love_Model {
	@Id(column = "id")
	private int id;
	// 卡牌id
	@Column(column = "card_id")
	private int cardId;
	// 情景描述
	@Column(column = "scene")
	private String scene;
	// 触发条件
	private int type;
	// 触发的问题序号
	@Column(column = "displayorder")
	private int displaYorder;
	// 选项内容
	@Column(column = "answer")
	private String answer;
	// 男主角好感度
	@Column(column = "score_man")
	private int scoreMan;
	// 女主角好感度
	@Column(column = "score_female")
	private int scoreFemale;

	/**
	 * Arguments map one to one to fields, so callers must pass them in this order: id, cardId,
	 * scene, type, displaYorder, answer, scoreMan, scoreFemale.
	 */
	public Love_Model(int id, int cardId, String scene, int type,
			int displaYorder, String answer, int scoreMan, int scoreFemale) {
		this.id = id;
		this.cardId = cardId;
		this.scene = scene;
		this.type = type;
		this.displaYorder = displaYorder;
		this.answer = answer;
		this.scoreMan = scoreMan;
		this.scoreFemale = scoreFemale;
	}

	@Override
	public String toString() {
		return "Love_Model [id=" + id + ", cardId=" + cardId + ", scene="
				+ scene + ", type=" + type + ", displaYorder=" + displaYorder
				+ ", answer=" + answer + ", scoreMan=" + scoreMan
				+ ", scoreFemale=" + scoreFemale + "]";
	}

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

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The accessors keep the field's mixed-case spelling, while its column is named displayorder.
	 */
	public int getDisplaYorder() {
		return displaYorder;
	}

	public void setDisplaYorder(int displaYorder) {
		this.displaYorder = displaYorder;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * scoreMan and scoreFemale are signed ints, so they can hold negative values; nothing here
	 * limits them.
	 */
	public int getScoreMan() {
		return scoreMan;
	}

	public void setScoreMan(int scoreMan) {
		this.scoreMan = scoreMan;
	}

	public int getScoreFemale() {
		return scoreFemale;
	}

	public void setScoreFemale(int scoreFemale) {
		this.scoreFemale = scoreFemale;
	}

	public Love_Model() {

	}

}
