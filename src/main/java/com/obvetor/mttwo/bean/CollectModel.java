/*
 * Read-only reply wrapper; result stays null when the JSON lacks that key.
 */
package com.obvetor.mttwo.bean;

import java.util.List;

/**
 * 收藏列表的回复
 */
public class CollectModel {
	private List<CollectResultModel> result;

	public List<CollectResultModel> getResult() {
		return result;
	}
}
