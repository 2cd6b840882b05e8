/*
 * Feeds the app list in the about screen. Each row shows an image loaded through Universal Image
 * Loader and a title, both taken from the About_activity_app_list_model at that position. Rows use
 * the view-holder pattern: an inflated row keeps its model_view in its tag and is refilled on
 * reuse.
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
import com.obvetor.mttwo.bean.About_activity_app_list_model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * 页面名称：AboutAppAdapter
 * 页面功能: 关于我们中的应用列表项的适配器
 *
 */
public class AboutAppAdapter extends BaseAdapter {

	private Context context;
	
	public ImageLoader imageLoader=ImageLoader.getInstance();
	private DisplayImageOptions options;
	
	private List<About_activity_app_list_model> list;
	
	public AboutAppAdapter(Context context, List<About_activity_app_list_model> list) {
		super();
		this.context = context;
		this.list = list;
		
		// Built once per adapter and reused for every row; images are cached on disk and their
		// EXIF orientation is applied.
		options=new DisplayImageOptions.Builder().cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// The list is used as given with no null check, so the constructor needs a non-null list.
		return list.size();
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
		model_view mode;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.about_more_app_item, null);
			mode=new model_view(convertView);
			convertView.setTag(mode);
		}else{
			mode=(model_view) convertView.getTag();
		}
		// Uses the loader singleton, the same instance the imageLoader field holds.
		ImageLoader.getInstance().displayImage(list.get(position).getImage(), mode.icon,options);
		mode.name.setText(list.get(position).getTitle());
		return convertView;
	}
	
	
	class  model_view{
		public ImageView icon;
		public TextView name;
		public model_view(View vi) {
			icon=(ImageView) vi.findViewById(R.id.about_app_icon);
			name=(TextView) vi.findViewById(R.id.about_app_name);
		}
	}
}
