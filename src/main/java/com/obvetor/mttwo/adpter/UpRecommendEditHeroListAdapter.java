/*
 * Shows CardsModel heroes on an edit screen, each row with an icon and a title, and marks the
 * heroes the caller has selected. Selection state is not kept here: on each bind, getView asks the
 * TuzhuUpRecommendEditAdapterListener about the row's model and styles the row from its answer.
 * Rows therefore restyle only when rebound, for example after notifyDataSetChanged.
 */
package com.obvetor.mttwo.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.bean.CardsModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UpRecommendEditHeroListAdapter extends BaseAdapter {

	private List<CardsModel> list;
	private Context context;
	private DisplayImageOptions options;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Optional; while it is null, getView still loads the icon and title but leaves the selection
	 * styling untouched.
	 */
	public TuzhuUpRecommendEditAdapterListener listenter;

	public TuzhuUpRecommendEditAdapterListener getListenter() {
		return listenter;
	}

	public void setListenter(TuzhuUpRecommendEditAdapterListener listenter) {
		this.listenter = listenter;
	}

	public UpRecommendEditHeroListAdapter(List<CardsModel> list, Context context) {
		this.list = list;
		this.context = context;
		options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * setBackground needs API level 16; the annotation suppresses lint's check for it.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hero_view h_v = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tz_up_recommend_edit_hero_list_item, null);
			h_v = new Hero_view(convertView);
			convertView.setTag(h_v);
		} else {
			h_v = (Hero_view) convertView.getTag();
		}
		imageLoader.displayImage((list.get(position).getIcon()), h_v.iamge,
				options);
		h_v.name.setText(list.get(position).getTitle());
		// Without a listener, a recycled row keeps the previous row's background, text color and
		// layer visibility.
		if (listenter != null) {
			boolean ishave = listenter.onGetSelectedStaticWithModel(list
					.get(position));
			// Selected rows get the yellow background, a colored name and a hidden layer view;
			// unselected rows get the black background, a white name and a visible layer view.
			if (ishave) {
				h_v.root.setBackground(context.getResources().getDrawable(
						R.drawable.team_yellow_bg));
				h_v.name.setTextColor(0xfff18901);
				h_v.layer.setVisibility(View.GONE);
			} else {
				h_v.root.setBackground(context.getResources().getDrawable(
						R.drawable.team_black_bg));
				h_v.name.setTextColor(Color.WHITE);
				h_v.layer.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	class Hero_view {
		public ImageView iamge;
		public TextView name;
		public RelativeLayout root;
		public View layer;

		public Hero_view(View v) {
			iamge = (ImageView) v.findViewById(R.id.tv_edit_hero_icon);
			name = (TextView) v.findViewById(R.id.tv_edit_hero_name);
			root = (RelativeLayout) v.findViewById(R.id.hero_root_layout);
			layer = v.findViewById(R.id.v_edit_layer_view);

		}
	}

	/**
	 * Implemented by the owner of the selection; it returns true when the model counts as selected
	 * and is called once for each bound row.
	 */
	public interface TuzhuUpRecommendEditAdapterListener {
		public boolean onGetSelectedStaticWithModel(CardsModel model);
	}

}
