package com.obvetor.mttwo.bean;

/**
 * 收藏接口的回复: code 0 已收藏, 1 未收藏, 10002 无法收藏
 */
public class ISCollectModel {
	private int code;

	public int getCode() {
		return code;
	}
}
