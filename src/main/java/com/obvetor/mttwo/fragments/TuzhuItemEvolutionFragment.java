/*
 * Lists a card's evolution items by colour tier, with a tab bar of tier titles above the list.
 * initData reads cardId from the arguments of the fragment tagged "321", loads the white-tier
 * items from BaseData and builds the tab titles, and initTabBar lays them out. A tap on a tab
 * starts a newThread that queries that tier off the UI thread and hands the result back through
 * handler. curTextView marks the highlighted tab, and tmpList carries the finished query between
 * threads.
 */
package com.obvetor.mttwo.fragments;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.adpter.ItemAdapet;
import com.obvetor.mttwo.bean.ItemModel;
import com.obvetor.mttwo.database.BaseData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TuzhuItemEvolutionFragment extends Fragment {
	private BaseData data;
	private int cardId;
	private List<ItemModel> itemList;
	@ViewInject(R.id.lv_item_list)
	ListView lv_item_list;
	private ItemAdapet itemAdapet;
	@ViewInject(R.id.Frame_yue_title)
	LinearLayout Frame_yue_title;
	private List<String> titleList;
	public TextView curTextView;
	public List<ItemModel> tmpList = null;

	/**
	 * Created with the looper of the thread that builds the fragment. It ignores the message
	 * content and shows whatever list the worker last stored in tmpList, by building a fresh
	 * ItemAdapet.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			itemList = tmpList;
			itemAdapet = null;
			itemAdapet = new ItemAdapet(getActivity(), itemList);
			lv_item_list.setAdapter(itemAdapet);
			itemAdapet.notifyDataSetChanged();
			super.handleMessage(msg);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View viem = inflater.inflate(R.layout.tz_item_evolution_fragment,
				container, false);
		ViewUtils.inject(this, viem);
		initData();
		initTabBar();
		itemAdapet = new ItemAdapet(getActivity(), itemList);
		lv_item_list.setAdapter(itemAdapet);
		return viem;
	}

	private void initData() {
		data = BaseData.getInstance();
		data.init(getActivity());
		if (getFragmentManager().findFragmentByTag("321").getArguments()
				.getSerializable("cardId") != null) {
			cardId = (Integer) getFragmentManager().findFragmentByTag("321")
					.getArguments().get("cardId");
		}
		if (itemList == null) {
			itemList = new ArrayList<ItemModel>();
		}
		// The first tab is highlighted at start, so the list opens on the white tier.
		itemList = data.queryItemModelList(cardId, "白色");
		List<String> titles = data.queryItemEvostrBycardId(cardId);
		String string_bai = "";
		String string_lv = "";
		String string_lan = "";
		String string_lan_1 = "";
		String string_zi = "";
		String string_zi_1 = "";
		String string_hong = "";
		// Known tier names go to fixed slots, and any other title lands in the last slot, so of
		// several unknown titles only the last one is kept.
		if (titles != null) {
			for (int i = 0; i < titles.size(); i++) {
				if (titles.get(i).equals("白色")) {

					string_bai = titles.get(i);

				} else if (titles.get(i).equals("绿色")) {

					string_lv = titles.get(i);

				} else if (titles.get(i).equals("蓝色")) {

					string_lan = titles.get(i);

				} else if (titles.get(i).equals("蓝色+1")) {

					string_lan_1 = titles.get(i);

				} else if (titles.get(i).equals("紫色")) {

					string_zi = titles.get(i);

				} else if (titles.get(i).equals("紫色+1")) {

					string_zi_1 = titles.get(i);

				} else
					string_hong = titles.get(i);
			}
		}
		if (titleList == null) {
			titleList = new ArrayList<String>();
		}
		// A view built again on this fragment starts its tabs afresh.
		titleList.clear();
		// The six known slots are always added in tier order, even as empty strings when a tier is
		// absent. The extra slot appears only when filled, giving at most seven titles.
		titleList.add(string_bai);
		titleList.add(string_lv);
		titleList.add(string_lan);
		titleList.add(string_lan_1);
		titleList.add(string_zi);
		titleList.add(string_zi_1);
		if (!string_hong.equals("")) {
			titleList.add(string_hong);
		}
	}

	private void initTabBar() {
		float screen_with = getResources().getDisplayMetrics().widthPixels;
		List<List<String>> rows = new ArrayList<List<String>>();
		List<String> row = null;

		// 初始化
		int row_index = -1;
		int size = 5;
		// Splits the titles into rows of five, opening a new row whenever i / size changes, at i =
		// 5, 10 and so on. Six titles give rows of 5 and 1, and seven give rows of 5 and 2.
		for (int i = 0; i < titleList.size(); i++) {

			if (row_index != i / size) {
				row = new ArrayList<String>();
				rows.add(row);
				row_index++;
			}
			row.add(titleList.get(i));
		}

		LinearLayout tmpLayout;
		for (int a = 0; a < rows.size(); a++) {
			tmpLayout = new LinearLayout(getActivity());
			row = rows.get(a);
			tmpLayout.setId(1000 + a);

			boolean ishave;
			// Each row always gets five cells, each one fifth of the screen width, so the columns
			// line up. Cells past the row's titles stay blank and take no clicks.
			for (int j = 0; j < size; j++) {

				ishave = false;
				if (row.size() > j) {
					ishave = true;
				}
				android.app.ActionBar.LayoutParams param = new android.app.ActionBar.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.MATCH_PARENT);
				tmpLayout.setOrientation(LinearLayout.HORIZONTAL);
				tmpLayout.setLayoutParams(param);
				tmpLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				TextView txt = new TextView(getActivity());
				txt.setWidth((int) screen_with / size);
				txt.setGravity(Gravity.CENTER_HORIZONTAL);
				txt.setTextSize(15);
				txt.setId(j);
				txt.setTag(j + "");
				txt.setPadding(0, 10, 0, 10);
				txt.setBackgroundColor(0Xfffffff);
				txt.setTextColor(Color.WHITE);

				// Highlights the first cell of the first row, matching the white-tier list loaded
				// in initData.
				if (j == 0 && a == 0) {
					txt.setTextColor(0Xffffd851);
					curTextView = txt;
				}
				tmpLayout.addView(txt);

				if (ishave) {
					txt.setText(row.get(j));
					txt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping the highlighted tab again does nothing. Otherwise the
							// highlight moves and the new tier is loaded.
							if (curTextView != v) {
								curTextView.setTextColor(Color.WHITE);
								curTextView = (TextView) v;
								curTextView.setTextColor(0Xffffd851);
								String title = curTextView.getText().toString()
										.trim();
								getItemListByEvostr(title);
							}
						}
					});
				}
			}
			Frame_yue_title.addView(tmpLayout);
		}

	}

	public class newThread extends Thread {
		private String self_title;

		public newThread(String title) {
			this.self_title = title;
		}

		@Override
		public void run() {

			List<ItemModel> selfList = data.queryItemModelList(cardId,
					self_title);
			// The user may have tapped another tab while the query ran, so the result is posted
			// only if this thread's title is still the highlighted one. Stale results are dropped.
			if (self_title.equals(curTextView.getText().toString().trim())) {
				tmpList = selfList;
				handler.sendEmptyMessage(1);
			}

			super.run();
		}
	}

	/**
	 * 根据类型获取item数据
	 * 
	 * @param evostr
	 */
	public void getItemListByEvostr(String evostr) {

		newThread thread = new newThread(evostr);
		thread.start();
	}
}
