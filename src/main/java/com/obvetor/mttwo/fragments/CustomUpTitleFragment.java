/*
 * Renders one tab with a title and a state icon at a fixed width, and reports taps to the hosting
 * TuzhuUpRecommendEditActivity through onChangeTab(index, typeindex). setSelected and setUnselect
 * swap the icon between two drawables and store the current one in thIco. onCreateView applies
 * thIco, so a rebuilt view shows the last state set.
 */
package com.obvetor.mttwo.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.activity.TuzhuUpRecommendEditActivity;

/**
 * 推荐侧滑Fragment
 * 
 */
@SuppressLint("ValidFragment")
public class CustomUpTitleFragment extends Fragment {

	public int index = 0;// tab绑定index
	public int typeindex = 0;// tab绑定类型
	public int view_width;// tab绑定宽度
	public String theTitle;// tab绑定标题
	public TuzhuUpRecommendEditActivity listener;//tab事件
	public TextView theTextView;//tab文本
	public ImageView theTitleIcon;//tab图标
	int selected = R.drawable.hero_tab_ico_xia;
	int unselected = R.drawable.hero_tab_ico_dian;
	public int thIco;//tab图标资源

	public CustomUpTitleFragment() {
		super();
	}

	public CustomUpTitleFragment(String title, int Width, int index_,
			TuzhuUpRecommendEditActivity lis, int typeindex_) {
		this.view_width = Width;
		this.theTitle = title;
		this.index = index_;
		this.typeindex = typeindex_;
		this.listener = lis;
		
		// Every tab starts with the unselected icon until the host selects it.
		thIco = unselected;
	}

	/**
	 * theTitleIcon is assigned in onCreateView, so this method and setSelected need the view to
	 * exist first.
	 */
	public void setUnselect() {
		thIco = unselected;
		theTitleIcon.setImageDrawable(getResources().getDrawable(thIco));
	}

	public void setSelected() {
		thIco = selected;
		theTitleIcon.setImageDrawable(getResources().getDrawable(thIco));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.tz_up_title_item, container, false);
		theTextView = (TextView) view.findViewById(R.id.tv_title_text);
		theTitleIcon = (ImageView) view.findViewById(R.id.iv_title_icon);
		theTextView.setText(theTitle);

		// Applies thIco rather than a fixed drawable, so the view matches the last selection
		// state.
		theTitleIcon.setImageDrawable(getResources().getDrawable(thIco));
		view.setLayoutParams(new ViewGroup.LayoutParams(view_width,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 设置下标属性
		theTextView.setTag(index);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 获取点击下标
				if (listener != null) {
					// listener is null for an instance made by the empty constructor, so taps then
					// do nothing.
					listener.onChangeTab(index, typeindex);
				}

			}
		});
		return view;
	}

}
