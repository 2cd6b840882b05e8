/*
 * Lists Skill entries. Each row shows an icon, a name, a recommendation background with its label,
 * and a description. Rows reuse a SkillView holder from the view tag, and the icon is loaded
 * through Universal Image Loader with disk caching and EXIF handling.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.bean.Skill;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SkillAdapet extends BaseAdapter {

	private List<Skill> list;
	private Context context;

	public ImageLoader imageLoader=ImageLoader.getInstance();
	public DisplayImageOptions options;
	public SkillAdapet(Context context,List<Skill> skill_list) {
		this.context=context;
		this.list=skill_list;
	}

	@Override
	public int getCount() {
		// list must not be null; an empty list gives 0 rows.
		return list.size()>0?list.size():0;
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
		SkillView skillView;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.tz_hero_details_fragment_skiil_item, null);
			skillView=new SkillView(convertView);
			convertView.setTag(skillView);
		}else{
			skillView=(SkillView) convertView.getTag();
		}
	
		// The options are rebuilt on each bind and stored in the public field, replacing the
		// previous instance.
		options=new DisplayImageOptions.Builder().cacheOnDisk(true).considerExifParams(true).build() ;
		//获取技能图像icon
		imageLoader.displayImage(list.get(position).getIcon(), skillView.icon,options);
		
		//获取技能名称的
		skillView.name.setText(list.get(position).getName());
		//按推荐程度设置背景
		if(list.get(position).getRec()==1){   //必选
			skillView.bg.setBackgroundResource(R.drawable.skill_required);
		}else if(list.get(position).getRec()==2){    //可选
			skillView.bg.setBackgroundResource(R.drawable.skill_optional);
		}else if(list.get(position).getRec()==3){  //不推荐
			skillView.bg.setBackgroundResource(R.drawable.skill_not_recommend);
		}
		// The label comes from getRecstr whatever rec is. When rec is outside 1 to 3, no
		// background is set above, so a recycled row keeps the previous row's background under the
		// new label.
		skillView.text.setText(list.get(position).getRecstr());
		//设置技能描述的内容
		skillView.description.setText(list.get(position).getDescription());
		return convertView;
	}
	
	/**
	 * Holder for one skill row, built once per inflated view and refilled on each bind.
	 */
	class SkillView{
		private ImageView icon;         //技能图像
		private TextView name;        //技能名称
		private LinearLayout bg;  //技能推荐  -- 背景图
		private TextView text;     //技能推荐  -- 文字
		private TextView description;   //技能描述
		
		public SkillView(View v) {
			icon=(ImageView) v.findViewById(R.id.iv_skiil_icon);
			name=(TextView) v.findViewById(R.id.tv_skill_name);
			bg=(LinearLayout) v.findViewById(R.id.linear_skiil_recommend_bg);
			text=(TextView) v.findViewById(R.id.tv_skiil_recommend_text);
			description=(TextView) v.findViewById(R.id.tv_skill_description);
		}
	}
}
