/*
 * Holds one strongest-hero entry plus a CardsModel that is attached afterwards through
 * setCardsModel. getCardsModel returns null until that call, because nothing else assigns the
 * field.
 */
package com.obvetor.mttwo.nav.bean;

import com.obvetor.mttwo.bean.CardsModel;

import java.util.List;

/**
 * strongest_card.txt 中的一个最强英雄; cardsModel 由数据库按 card_id 补上
 */
public class StrongHero_model {
	private String card_id;
	private String title;
	private String sicon;// 右侧小图标
	private List<Points> points;// 至少四条
	private CardsModel cardsModel;

	public String getCard_id() {
		return card_id;
	}

	public String getTitle() {
		return title;
	}

	public String getSicon() {
		return sicon;
	}

	public List<Points> getPoints() {
		return points;
	}

	public CardsModel getCardsModel() {
		return cardsModel;
	}

	public void setCardsModel(CardsModel cardsModel) {
		this.cardsModel = cardsModel;
	}

	/**
	 * One point of the hero, holding its text in a single string field.
	 */
	public static class Points {
		private String string;

		public String getString() {
			return string;
		}
	}
}
