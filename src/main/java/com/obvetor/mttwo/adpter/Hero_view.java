/*
 * Holds the views of one recommendation row: a grid, a name text, two list views and two reason
 * texts. They are looked up once from the row passed in, so callers can keep the object as a
 * holder.
 */
package com.obvetor.mttwo.adpter;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.mttwo.R;

class Hero_view{
	public GridView gridview;
	public TextView up_name;
	public ListView reasonListView;
	public ListView acquireListView;
	public TextView reason_hero;
	public TextView reason_txt;
	
	public Hero_view(View v) {
		gridview=(GridView) v.findViewById(R.id.gv_up_recommend_result_gridview);
		up_name=(TextView) v.findViewById(R.id.result_list_up_name);
		reasonListView=(ListView) v.findViewById(R.id.lv_recommend_reason_list);
		acquireListView= (ListView) v.findViewById(R.id.lv_recommend_acquire_hero_list);
		reason_hero=(TextView) v.findViewById(R.id.tv_reason_hero);
		reason_txt=(TextView) v.findViewById(R.id.tv_reason_txt);
	}
}
