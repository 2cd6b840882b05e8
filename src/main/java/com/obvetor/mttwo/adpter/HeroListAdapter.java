/*
 * Shows CardsModel entries as rows of icon and title, with icons loaded by Universal Image Loader
 * using disk caching and EXIF handling. Recycled rows keep their model_view holder in the tag.
 * Each bind either starts an image load or clears the icon, so a reused row does not show a
 * picture from another entry.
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
import com.obvetor.mttwo.bean.CardsModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeroListAdapter extends BaseAdapter {

	private List<CardsModel> list;
	private Context context;
	public ImageLoader imageLoader=ImageLoader.getInstance();
	private DisplayImageOptions options;
	public HeroListAdapter(List<CardsModel> list,Context context){
		this.list=list;
		this.context=context;
		options=new DisplayImageOptions.Builder().cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both yield 0 rows.
		return list!=null&&list.size()>0?list.size():0;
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
				convertView=LayoutInflater.from(context).inflate(R.layout.tz_hero_item, null);
				mode=new model_view(convertView);
				convertView.setTag(mode);
			}else{
				mode=(model_view) convertView.getTag();
			}
			// getCount already returns 0 for a null list, so rows are only requested once the list
			// is set.
			if(list!=null){
				// An empty icon string means there is no image. getIcon must not return null,
				// since equals is called on its result.
				if(!list.get(position).getIcon().equals("")){
					ImageLoader.getInstance().displayImage(list.get(position).getIcon(), mode.views,options);
				}else{
					// A reused row drops the icon it showed, and any load still running for it.
					ImageLoader.getInstance().cancelDisplayTask(mode.views);
					mode.views.setImageDrawable(null);
				}
			// The title is set on every bind, whichever icon branch ran.
			mode.name.setText(list.get(position).getTitle());
			}
			return convertView;
	}
	class model_view{
		public ImageView views;
		public TextView name;
		public model_view(View vi) {
			views=(ImageView) vi.findViewById(R.id.hero_icon_da);
			name=(TextView) vi.findViewById(R.id.hero_name);
		}
	}

}
