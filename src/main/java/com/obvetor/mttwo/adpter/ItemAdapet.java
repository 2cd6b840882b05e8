/*
 * Shows item rows, each with a bordered icon and a nested grid of the materials or products for
 * that item. On each bind getView sets the border from the item's color grade and loads the icon.
 * initData then queries BaseData by item id into the shared materia_list field, and a new
 * MaterialListAdapet is built from that list. A tap on a material cell reads the id back from the
 * nested adapter and starts TuzhuMateriaSourceWindowActivity with it under "itemId". setImageBg
 * serves both the outer rows and the nested cells.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.activity.TuzhuMateriaSourceWindowActivity;
import com.obvetor.mttwo.bean.ItemModel;
import com.obvetor.mttwo.database.BaseData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapet extends BaseAdapter {
	private Context context;
	private List<ItemModel> list;
	private BaseData data;
	private List<ItemModel> materia_list;
	public DisplayImageOptions options;
	public ImageLoader imageLoader= ImageLoader.getInstance();
	public ItemAdapet(Context context,List<ItemModel> item_list) {
		this.context=context;
		this.list=item_list;
	}

	@Override
	public int getCount() {
		return list!=null&&list.size()>0? list.size() : 0;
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
		ItemView itemView;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.tz_item_evolution_fragment_item, null);
			itemView=new ItemView(convertView);
			convertView.setTag(itemView);
		}else{
			itemView=(ItemView) convertView.getTag();
		}
		//通过背景色设置图像背景
		setImageBg(list.get(position).getColor(),itemView.icon );
		//获取item图标
		options=new DisplayImageOptions.Builder().build();
		// The options are rebuilt on every bind with default settings, so this adapter requests no
		// disk caching.
		imageLoader.displayImage(list.get(position).getIcon(), itemView.icon,options);
		
		//初始化材料列表
		initData(list.get(position));
		// initData must run first, because it replaces materia_list and the new adapter takes that
		// list; this is how each row gets its own item's materials. A fresh adapter and a fresh
		// listener are set on every bind, recycled rows included.
		itemView.gv_material_list.setAdapter(new MaterialListAdapet(materia_list));
		//材料列表项的点击事件
		itemView.gv_material_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int positions,
					long id) {
				// The data is read from the clicked grid's own adapter rather than from
				// materia_list, because that field holds whichever row was bound last.
				MaterialListAdapet ad=(MaterialListAdapet) parent.getAdapter();
				List<ItemModel> itemlist=ad.mlist;   //子GridView适配器的数据，从中取出id
				
				Intent i=new Intent(ItemAdapet.this.context,TuzhuMateriaSourceWindowActivity.class);
				Bundle b=new Bundle();
				// The id is passed as a Serializable under the key "itemId", and the target
				// activity has to read it with that same key.
				b.putSerializable("itemId", itemlist.get(positions).getId());
				i.putExtras(b);
				context.startActivity(i);   //点击item跳转到   来源窗口
			}
		});
		return convertView;
	}
	
	//初始化材料列表
	private void initData(ItemModel item) {
		// The singleton is fetched, and init is called with this adapter's context, on every row
		// bind.
		data=BaseData.getInstance();
		data.init(context);
		if(materia_list==null){
			materia_list=new ArrayList<ItemModel>();
		}
		// materia_list holds only the result of the latest query. It is shared across rows and is
		// handed to the nested adapter right after.
		materia_list=data.queryItemProductOrMaterials(item.getId());
	}

	/**
	 * 设置图像背景的方法
	 * @param color
	 * @param v
	 */
	public void setImageBg(int color, View v){
		// Maps grades 0 to 6 to a border drawable; for example, grade 3 picks
		// tz_item_border_blue1. Any other value, such as 7, sets nothing, so the view keeps
		// whatever background it had, which on a recycled view is the previous entry's border.
		switch (color) {
		case 0:   //白色品阶 - 无边框
			v.setBackgroundResource(R.drawable.tz_item_border_white);
			break;
		case 1:   //绿色品阶 - 绿色边框
			v.setBackgroundResource(R.drawable.tz_item_border_green);
			break;
		case 2:   //深蓝品阶 - 蓝色边框1
			v.setBackgroundResource(R.drawable.tz_item_border_blue);
			break;
		case 3:   //浅蓝品阶 - 蓝色边框2
			v.setBackgroundResource(R.drawable.tz_item_border_blue1);
			break;
		case 4:   //紫色品阶 - 紫色边框1
			v.setBackgroundResource(R.drawable.tz_item_border_purple);
			break;
		case 5:   //浅紫品阶 - 紫色边框2
			v.setBackgroundResource(R.drawable.tz_item_border_purple1);
			break;
		case 6:   //橘黄品阶 - 橘黄边框
			v.setBackgroundResource(R.drawable.tz_item_border_orange);
			break;


		default:
			break;
		}
	}
	class ItemView{
		private GridView gv_material_list;
		private ImageView icon;
		public ItemView(View v) {
			icon=(ImageView)v.findViewById(R.id.iv_item_icon);
			gv_material_list=(GridView) v.findViewById(R.id.gv_material_list);
		}
	}
	/**
	 * Holder for one material cell, stored in the cell's tag when it is first inflated.
	 */
	class MateriaView{
		private RelativeLayout re_hero_bg;    //材料英雄背景
		private ImageView iv_debris_bg;   //英雄碎片背景
		private ImageView iv_debris_icon; //英雄碎片图标
		private LinearLayout  lin_debris_count_bg; //碎片数量所在的LinearLayout
		private TextView tv_debris_count; //碎片数量
		public MateriaView(View v) {
			re_hero_bg=(RelativeLayout) v.findViewById(R.id.re_hero_bg);
			iv_debris_bg=(ImageView) v.findViewById(R.id.iv_debris_bg);
			iv_debris_icon=(ImageView) v.findViewById(R.id.iv_debris_icon);
			lin_debris_count_bg=(LinearLayout) v.findViewById(R.id.lin_debris_count_bg);
			tv_debris_count=(TextView) v.findViewById(R.id.tv_debris_count);
		}
	}
	/**
	 * Nested adapter over one item's material list. As an inner class it uses the outer context,
	 * options and imageLoader, and calls the outer setImageBg.
	 */
	class MaterialListAdapet extends BaseAdapter{
		public List<ItemModel> mlist;  //子grid的数据，按下标取出
		public MaterialListAdapet(List<ItemModel> materia_list) {
			mlist=materia_list ;
		}
		@Override
		public int getCount() {
			// mlist must not be null; an empty list gives 0 cells.
			return mlist.size()>0?mlist.size():0;
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MateriaView materiaView;
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.tz_item_evolution_fragment_item_materia_item, null);
				materiaView=new MateriaView(convertView);
				convertView.setTag(materiaView);
			}else{
				materiaView=(MateriaView) convertView.getTag();
			}
			// The same view takes the grade border as its background, and the loaded image is then
			// drawn as its content over that background.
			setImageBg(mlist.get(position).getColor(), materiaView.iv_debris_bg);
			
			options=new DisplayImageOptions.Builder().build();
			imageLoader.displayImage(mlist.get(position).getIcon(), materiaView.iv_debris_bg,options);
			// Concatenating with an empty string turns the number into its string form before it
			// reaches setText.
			materiaView.tv_debris_count.setText(mlist.get(position).getNumber()+"");
			return convertView;
		}
	}
}
