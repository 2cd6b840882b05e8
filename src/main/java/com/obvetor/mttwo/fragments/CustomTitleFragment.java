/*
 * Renders one tab title at a fixed width and forwards taps to the hosting TuzhuHeroActivity as
 * onChangeTab(index, typeindex), so the activity decides what a tab switch does. setSelected and
 * setUnselect recolour the text and record a colour resource in thIco.
 */
package com.obvetor.mttwo.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.activity.TuzhuHeroActivity;

/**
 * 源生吧标题侧滑Fragment
 * 
 */
@SuppressLint("ValidFragment")
public class CustomTitleFragment extends Fragment {

	public int index = 0;// tab绑定index
	public int typeindex = 0;// tab绑定类型
	public int view_width;// tab绑定宽度
	public String theTitle;// tab绑定标题
	public TuzhuHeroActivity listener;//tab事件
	public TextView theTextView;//tab文本
	int selected = R.color.title_text;
	int unselected = R.color.title_text_change;
	public int thIco;//tab文本颜色

	public CustomTitleFragment() {
		super();
	}

	/**
	 * A non-default constructor, allowed by the ValidFragment suppression. A fragment the system
	 * recreates through the empty constructor has a null title and listener and zero width.
	 */
	public CustomTitleFragment(String title, int Width, int index_,
			TuzhuHeroActivity lis, int typeindex_) {
		this.view_width = Width;
		this.theTitle = title;
		this.index = index_;
		this.typeindex = typeindex_;
		this.listener = lis;
		
		thIco = unselected;
	}

	/**
	 * Needs onCreateView to have run, since theTextView is only assigned there, and needs an
	 * attached fragment for getResources.
	 */
	public void setUnselect() {
		thIco = unselected;
		theTextView.setTextColor(getResources().getColor(selected));
	}

	public void setSelected() {
		thIco = selected;
		theTextView.setTextColor(getResources().getColor(unselected));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.tz_yuanshen_title_item, container, false);
		theTextView = (TextView) view.findViewById(R.id.title_text);

		theTextView.setText(theTitle);

		view.setLayoutParams(new ViewGroup.LayoutParams(view_width,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 设置下标属性
		theTextView.setTag(index);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 获取点击下标
				if (listener != null) {
					// Skipped when no listener was given, as after recreation through the empty
					// constructor.
					listener.onChangeTab(index, typeindex);
				}

			}
		});
		return view;
	}

}
