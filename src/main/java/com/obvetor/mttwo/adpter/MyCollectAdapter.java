/*
 * Backs the favourites list. Each row shows the title and date of a CollectResultModel, with a
 * model_view holder kept in the row tag so recycled rows skip the view lookups.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.bean.CollectResultModel;

import java.util.List;

/**
 * 
 * 页面名称：MyCollectAdapter
 * 页面功能: 收藏页面的收藏的文档列表的适配器
 *
 */
public class MyCollectAdapter extends BaseAdapter {

	private Context context;
	private List<CollectResultModel> list;
	
	/**
	 * This constructor leaves context and list null, so getCount and getView can only work on an
	 * adapter made with the two-argument form.
	 */
	public MyCollectAdapter() {
		super();
	}
	public MyCollectAdapter(Context context,List<CollectResultModel> list) {
		super();
		this.context = context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// There is no null check here, so list must be set.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		model_view mode;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.mycollect_list_item, null);
			mode=new model_view(convertView);
			convertView.setTag(mode);
		}else{
			mode=(model_view) convertView.getTag();
		}
		// Both texts are reset on every bind, so a recycled row shows only the current entry.
		mode.title.setText(list.get(position).getTitle());
		mode.date.setText(list.get(position).getDate());
		return convertView;
	}
	
	
	class  model_view{
		public TextView title;
		public TextView date;
		public model_view(View vi) {
			title=(TextView) vi.findViewById(R.id.collect_title);
			date=(TextView) vi.findViewById(R.id.collect_date);
		}
	}
}
