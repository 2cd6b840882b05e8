/*
 * Response bean extending BaseBean with a Mydata payload; result is the inherited field, and
 * toString prints only result and data.
 */
package com.obvetor.mttwo.model.api.comments;

public class MyComment_Latest extends BaseBean{
	private Mydata data;
	@Override
	public String toString() {
		return "MyComment_Latest [result=" + result + ", data=" + data + "]";
	}

	@Override
	public Boolean getResult() {
		return result;
	}

	@Override
	public void setResult(Boolean result) {
		this.result = result;
	}

	public Mydata getData() {
		return data;
	}

	public void setData(Mydata data) {
		this.data = data;
	}
}
