/*
 * Lists CommentCards.Data entries with a round hero icon and the entry's reason text. It inflates
 * tz_up_recommend_reason_list_item and recycles rows through a Reason_View holder kept in the view
 * tag. Tapping the row root opens TuzhuHeroDetailsActivity with the entry's getId as the int extra
 * "cardId". Its binding matches UpRecommendAcquireListAdapter except for the layout and the root
 * id re_reason_root.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.activity.TuzhuHeroDetailsActivity;
import com.obvetor.mttwo.bean.CommentCards;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UpRecommendReasonListAdapter extends BaseAdapter {
	/**
	 * May be null; getCount then returns 0, so the list shows no rows.
	 */
	private List<CommentCards.Data> list;
	private Context context;
	private DisplayImageOptions options;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public UpRecommendReasonListAdapter(List<CommentCards.Data> list, Context context) {
		this.list = list;
		this.context = context;
		options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Reason_View reasonView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tz_up_recommend_reason_list_item, null);
			reasonView = new Reason_View(convertView);
			convertView.setTag(reasonView);
		} else {
			reasonView = (Reason_View) convertView.getTag();
		}
		// The icon loads asynchronously with disk caching, and the reason string fills the name
		// view.
		imageLoader.displayImage(list.get(position).getIcon(), reasonView.icon, options);
		reasonView.name.setText(list.get(position).getReason());
		
		// The listener is replaced on each bind, so a recycled row opens its current item.
		reasonView.root_.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TuzhuHeroDetailsActivity.class);
			       Bundle bundle = new Bundle();
			       // position is captured from this bind, but list.get runs at click time, so the
			       // entry read is whatever the list holds at that index when tapped.
			       bundle.putInt("cardId", list.get(position).getId());
			       intent.putExtras(bundle);
			       context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * root_ is the tap target; if re_reason_root is absent from the layout it is null, and
	 * setOnClickListener throws.
	 */
	class Reason_View {
		public ImageView icon; // 点评英雄标记的圆形头像
		public TextView name; // 点评英雄名称
		public RelativeLayout root_;
		

		public Reason_View(View v) {
			icon = (ImageView) v.findViewById(R.id.hero_icon);
			name = (TextView) v.findViewById(R.id.hero_name);
			root_ = (RelativeLayout) v.findViewById(R.id.re_reason_root);
		}
	}

}
