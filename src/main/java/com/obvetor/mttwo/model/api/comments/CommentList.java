/*
 * Response bean holding a result flag and a Mydata2 payload; reason, code and message are fields
 * with no accessors here and are left out of toString.
 */
package com.obvetor.mttwo.model.api.comments;

public class CommentList {
	protected String reason;
	protected Integer code;
	protected String message;
    private Boolean result;
    private Mydata2 data;
	@Override
	public String toString() {
		return "CommentList [result=" + result + ", data=" + data + "]";
	}
	public Boolean getResult() {
		return result;
	}
	public void setResult(Boolean result) {
		this.result = result;
	}
	public Mydata2 getData() {
		return data;
	}
	public void setData(Mydata2 data) {
		this.data = data;
	}
}
