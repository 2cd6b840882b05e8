package com.obvetor.mttwo.nav.bean;

import java.util.List;

/**
 * nav.json 中 CardMenu 的一行筛选条件
 */
public class CardMenu {
	private List<Myselect> select;

	public List<Myselect> getSelect() {
		return select;
	}

	/**
	 * 一个筛选项: value 为显示文字, where 为查询条件
	 */
	public static class Myselect {
		private String value;
		private String where;

		public String getValue() {
			return value;
		}

		public String getWhere() {
			return where;
		}
	}
}
