/*
 * Holds one notice row parsed by Gson, plus the row's slide view, which is set in code after
 * parsing. Each field has a getter and a setter, so entries can also be built or changed by hand.
 */
package com.obvetor.mttwo.bean;

import com.obvetor.mttwo.mian_listview.ui.SlideView;

/**
 * 首页列表的一条公告; num 为来源(1-4), 决定图标
 */
public class Mian_Activity_list_model {
	private int id;
	private String title;
	private String url;// 为null时在对话框中显示content
	private String content;// HTML内容
	private String msg;
	private String s_time;// 开始时间
	private String e_time;// 结束时间
	/**
	 * Gson reads it from the JSON key num.
	 */
	private int num;
	// 该行的滑动视图; transient, Gson 不解析它
	public transient SlideView slideView;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getS_time() {
		return s_time;
	}

	public void setS_time(String s_time) {
		this.s_time = s_time;
	}

	public String getE_time() {
		return e_time;
	}

	public void setE_time(String e_time) {
		this.e_time = e_time;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Links this item to the SlideView that shows it, so list code can reach the row from the
	 * data.
	 */
	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}
}
