/*
 * Shows one row per card group with its name, a grid of all its cards, and two optional lists:
 * cards whose id is in TuzhuUpRecommendEditActivity.ids and cards whose id is not. The constructor
 * runs setData for each index in order, so haveList and dontHaveList hold one split per group at
 * the same positions as list. getView only reads these splits.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.activity.TuzhuUpRecommendEditActivity;
import com.obvetor.mttwo.bean.CommentCards;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UpRecommendResultListAdapter extends BaseAdapter {
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private List<CommentCards> list;
	private Context context;
	private List<List<CommentCards.Data>> haveList;
	private List<List<CommentCards.Data>> dontHaveList;
	private DisplayImageOptions options;

	public UpRecommendResultListAdapter(List<CommentCards> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
		haveList = new ArrayList<List<CommentCards.Data>>();
		dontHaveList = new ArrayList<List<CommentCards.Data>>();
		// list must be non-null here. The split is computed once, from ids as they stand at
		// construction.
		for (int x = 0; x < list.size(); x++) {
			setData(x);
		}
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Hero_view mode;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tz_up_recommend_result_list_item, null);
			mode = new Hero_view(convertView);
			convertView.setTag(mode);
		} else {
			mode = (Hero_view) convertView.getTag();
		}
		mode.up_name.setText(list.get(position).getName());
		// A new grid adapter is made on each bind; its cells read the have flags that setData
		// wrote into these same Data objects.
		mode.gridview.setAdapter(new UpRecommendResulHerotListAdapter(list
				.get(position).getData(), context));
		// As built, the sublists are never null, so the size check alone decides whether a section
		// shows; an empty one is hidden and emptied, as a reused row may still show it.
		if (haveList.get(position) != null && haveList.get(position).size() > 0) {
			mode.reason_txt.setVisibility(View.VISIBLE);
			mode.reasonListView.setAdapter(new UpRecommendReasonListAdapter(
					haveList.get(position), context));
		} else {
			mode.reason_txt.setVisibility(View.GONE);
			mode.reasonListView.setAdapter(null);
		}
		// Mirrors the check above for the cards not found in ids, which are shown through
		// UpRecommendAcquireListAdapter.
		if (dontHaveList.get(position) != null
				&& dontHaveList.get(position).size() > 0) {
			mode.reason_hero.setVisibility(View.VISIBLE);
			mode.acquireListView
					.setAdapter(new UpRecommendAcquireListAdapter(dontHaveList
							.get(position), context));
		} else {
			mode.reason_hero.setVisibility(View.GONE);
			mode.acquireListView.setAdapter(null);
		}
		return convertView;
	}

	/**
	 * Marks each card of the group at index by a linear search of ids for a matching getId, then
	 * sorts the card into have or donthave. For ids 3 and 7 and cards 3, 5 and 7, this gives have
	 * [3, 7] and donthave [5]. When ids is null or empty, or the group has no cards, both lists
	 * stay empty and no flag is set.
	 */
	public void setData(int index) {
		List<CommentCards.Data> have = new ArrayList<CommentCards.Data>();
		List<CommentCards.Data> donthave = new ArrayList<CommentCards.Data>();
		if (TuzhuUpRecommendEditActivity.ids != null
				&& TuzhuUpRecommendEditActivity.ids.size() > 0
				&& list.get(index).getData().size() > 0) {
			for (int x = 0; x < list.get(index).getData().size(); x++) {
				boolean ishave = false;
				for (int y = 0; y < TuzhuUpRecommendEditActivity.ids.size(); y++) {
					if (TuzhuUpRecommendEditActivity.ids.get(y).getId() == list.get(
							index).getData().get(x).getId()) {
						ishave = true;
						break;
					}
				}
				// The flag is written into the shared Data object, which is what the grid cells
				// later read through isHave.
				list.get(index).getData().get(x).setHave(ishave);
				if (ishave == true) {
					have.add(list.get(index).getData().get(x));
				} else {
					donthave.add(list.get(index).getData().get(x));
				}
			}
		}
		// Exactly one pair is appended per call, so calls must run in index order from 0 for the
		// lists to line up with row positions.
		haveList.add(have);
		dontHaveList.add(donthave);
	}
}
