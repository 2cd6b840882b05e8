/*
 * Binds a list of card entries to grid cells, each showing the card's icon and title, with a
 * background and overlay chosen by the entry's have flag. Cells are recycled through a Hero_view
 * holder kept in the view's tag. Tapping an icon opens TuzhuHeroDetailsActivity with the entry's
 * id under "cardId".
 */
package com.obvetor.mttwo.adpter;

import android.annotation.SuppressLint;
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

public class UpRecommendResulHerotListAdapter extends BaseAdapter {
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private List<CommentCards.Data> list;
	private Context context;
	private DisplayImageOptions options;

	public UpRecommendResulHerotListAdapter(List<CommentCards.Data> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		// One options object serves every cell: images are cached on disk and rotated according to
		// their EXIF data.
		options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view asks for no cells.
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hero_view mode;
		// Inflation and child lookups happen only for new views; a recycled view reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tz_up_recommend_result_list_item_hero_list_item, null);
			mode = new Hero_view(convertView);
			convertView.setTag(mode);
		} else {
			mode = (Hero_view) convertView.getTag();
		}
		// Both branches set the background and the overlay, since a recycled cell may still carry
		// the other state; the flag is written by UpRecommendResultListAdapter.setData.
		if(list.get(position).isHave()){
			mode.root.setBackground(context.getResources().getDrawable(R.drawable.team_yellow_bg));
			mode.layer.setVisibility(View.GONE);
		}else{
			mode.root.setBackground(context.getResources().getDrawable(R.drawable.team_black_bg));
			mode.layer.setVisibility(View.VISIBLE);
		}
		this.imageLoader.displayImage(list.get(position).getIcon(), mode.iamge,
				options);
		mode.name.setText(list.get(position).getTitle());
		// The listener is replaced on every bind, so a recycled icon always opens the card of the
		// row it now shows.
		final int index = position;
		mode.iamge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						TuzhuHeroDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("cardId", list.get(index).getId());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches the four child views found in the inflated item layout, so each bind skips the
	 * lookups.
	 */
	class Hero_view {
		public ImageView iamge;
		public TextView name;
		public RelativeLayout root;
		public View layer;

		public Hero_view(View v) {
			iamge = (ImageView) v.findViewById(R.id.iv_hero_icon_da);
			name = (TextView) v.findViewById(R.id.tv_hero_name);
			root = (RelativeLayout) v.findViewById(R.id.re_root_layout);
			layer = v.findViewById(R.id.v_layer);
		}
	}
}
