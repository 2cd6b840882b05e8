/*
 * Shows a list of plain strings, one text row per entry, using a Help holder stored in each row's
 * tag so that recycled rows skip findViewById.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvetor.mttwo.R;

import java.util.List;

public class CardsProvenanceAdaper extends BaseAdapter {
	private List<String> list;
	private Context context;
	public CardsProvenanceAdaper(Context context, List<String> ChapterAndFbName) {
		this.context = context;
		this.list =ChapterAndFbName;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter may be built before any data arrives.
		// getItem and getView are then never asked for a position.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Help h;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.tz_hero_provenance_list_item, null);
			h=new Help(convertView);
			convertView.setTag(h);
		}
		else{
			h=(Help) convertView.getTag();
		}
		// The text is overwritten on each reuse, so a recycled row never keeps its old string.
		h.item.setText(list.get(position));
		return convertView;
	}
	class Help{
		private TextView item;//　副本名称
		public Help(View v) {
			item=(TextView) v.findViewById(R.id.tv_hero_provenance_item);
		}
	}
}
