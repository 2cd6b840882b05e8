/*
 * Binds a list of menu entries to grid cells showing an icon and a name. getView reuses a recycled
 * cell when one is given and chooses the icon source in a fixed order: a built-in resource id,
 * then an image URL, then no image.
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
import com.obvetor.mttwo.nav.bean.MenuList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页菜单格子的适配器: 内置图标 (imageId) 或图标地址, 加名称; 补位的空条目显示为空白
 */
public class DragAdapter extends BaseAdapter {

	private Context context;
	private List<MenuList> list;

	public DragAdapter(Context context, List<MenuList> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drag_adapter_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.drag_item_image);
		TextView name = (TextView) convertView.findViewById(R.id.drag_item_text);
		MenuList menu = list.get(position);
		// A non-zero imageId wins even when an icon URL is also set.
		if (menu.getImageId() != 0) {
			image.setImageResource(menu.getImageId());
		} else if (menu.getIcon() != null && !menu.getIcon().equals("")) {
			// The image is loaded from the URL by Universal Image Loader into this view.
			ImageLoader.getInstance().displayImage(menu.getIcon(), image);
		} else {
			// Clears the image so that a recycled cell does not keep the previous entry's icon.
			image.setImageDrawable(null);
		}
		name.setText(menu.getName());
		return convertView;
	}
}
