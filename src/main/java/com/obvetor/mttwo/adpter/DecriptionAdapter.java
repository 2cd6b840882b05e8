/*
 * Lists description strings from an array, each row pairing the same fixed icon with one string.
 * Rows are recycled through a DecriptionView holder kept in the view tag.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.mttwo.R;

public class DecriptionAdapter  extends BaseAdapter{
	

	private String[] list;   //保存描述内容
	private Context context;
	
	public DecriptionAdapter(Context context,String[] decription_list) {
		this.context=context;
		this.list=decription_list;
	}

	@Override
	public int getCount() {
		// A null array and an empty array both give 0 rows; an array of 3 strings gives 3 rows.
		return list!=null&&list.length>0?list.length:0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw string, so position must be below getCount.
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DecriptionView decriptionView;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.tz_hero_decription_list_item, null);
			decriptionView=new DecriptionView(convertView);
			convertView.setTag(decriptionView);
		}else{
			decriptionView=(DecriptionView) convertView.getTag();
		}
		decriptionView.decription_icon.setImageResource(R.drawable.hero_decription_icon);     //所有条目使用同一个解述图标
		decriptionView.decription.setText(list[position]);
		return convertView;
	}
	
	/**
	 * Holder built once per inflated row; the icon and the text are both set again on every bind.
	 */
	class DecriptionView{
		private TextView decription;    //解述内容
		private ImageView decription_icon;   //解述图标
		public DecriptionView(View v) {
			decription=(TextView) v.findViewById(R.id.tv_hero_decription);
			decription_icon=(ImageView) v.findViewById(R.id.iv_hero_decription_icon);
		}
	}
}
