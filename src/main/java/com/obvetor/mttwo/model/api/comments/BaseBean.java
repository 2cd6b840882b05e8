package com.obvetor.mttwo.model.api.comments;

/**
 * 评论接口回复的公共部分; result 为 null 时 getResult() 拆箱会抛异常
 */
public class BaseBean {
	protected Boolean result;

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
}
