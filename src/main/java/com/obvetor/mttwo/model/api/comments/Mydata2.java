/*
 * Wraps the list of replies, which can only be read through its getter.
 */
package com.obvetor.mttwo.model.api.comments;

import java.util.List;

/**
 * 回复列表(comment/replylist)的 data
 */
public class Mydata2 {
	private List<Mylist2> list;

	public List<Mylist2> getList() {
		return list;
	}
}
