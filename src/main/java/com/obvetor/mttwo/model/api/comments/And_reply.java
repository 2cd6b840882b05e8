package com.obvetor.mttwo.model.api.comments;

/**
 * 回复提交(comment/reply)的回复
 */
public class And_reply extends BaseBean {
}
