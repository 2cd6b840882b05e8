/*
 * Shows the list of Pass records linked to the item id passed in the intent, one row per record.
 * initData reads the id, queries BaseData for the matching records and takes the name map from the
 * static anv of TuZhuMainActivity, so that field must be set before this screen opens. The inner
 * Adapter then builds each row from that list and map: the name with its prefix, an icon loaded by
 * ImageLoader, a type label and the recommended styling. Help holds each row's child views so a
 * recycled row can be filled again without new lookups.
 */
package com.obvetor.mttwo.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.bean.Pass;
import com.obvetor.mttwo.database.BaseData;
import com.obvetor.mttwo.nav.bean.FromAnv;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 材料橱窗-副本Activity
 *
 */
public class TuzhuMateriaSourceWindowActivity extends Activity {

	/**
	 * Shows the item id read from the intent, as plain text.
	 */
	@ViewInject(R.id.tv_id)
	TextView tv_id;

	/**
	 * Stays null when the item id is zero or negative, and the adapter then reports zero rows.
	 */
	private List<Pass> pList;

	@ViewInject(R.id.lv_materia_item)
	ListView lv_materia_item;
	@OnClick(R.id.tv_back)
	public void onClickBack(View v) {
		this.finish();
	}
	private BaseData data;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	public FromAnv anv;
	/**
	 * Maps an instance id, written as a decimal string, to the text placed before each pass name.
	 */
	private Map<String, String> instancean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_item_evolution_fragment_window);
		// Must run after setContentView, so the annotated views can be found in the inflated
		// layout, and before initData, which writes to tv_id.
		ViewUtils.inject(this);
		initData();
		lv_materia_item.setAdapter(new Adapter(TuzhuMateriaSourceWindowActivity.this,pList));
	}

	private void initData() {
		data = BaseData.getInstance();
		// The database helper is set up with this context before any query runs.
		data.init(TuzhuMateriaSourceWindowActivity.this);
		anv=TuZhuMainActivity.anv;
		instancean=anv.getInstance();
		// Needs an Integer extra named itemId, and the cast unboxes it.
		int itemId=(Integer) getIntent().getExtras().get("itemId");
		tv_id.setText(itemId+"");
		if(itemId>0){
			pList=data.queryPassListByIditemId(itemId);
		}
	}
	
	class Adapter extends BaseAdapter {

		private Context context;
		private List<Pass> list;

		public Adapter(Context context,List<Pass> pList ){
			this.context = context;
			this.list = pList;
		}

		@Override
		public int getCount() {
			
			// A null list gives an empty ListView instead of an exception.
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
			// Rows are inflated only when there is no view to recycle; a recycled row reuses the
			// Help stored in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.tz_materia_source_window_item, null);
				h = new Help(convertView);
				convertView.setTag(h);
			} else {
				h = (Help) convertView.getTag();
			}
				String chapter="";
				// For example, an instance id of 3 that maps to "A" and a pass named "B" give the
				// row text "A-B"; with no map only the name is shown.
				if(instancean!=null){
					chapter=instancean.get(list.get(position).getInstanceid()+"")+"-";
				}
					String fbName=list.get(position).getName();
				String chapterAndFbName=chapter+fbName;
				h.tv_pass_name.setText(chapterAndFbName);
				
				// Options are rebuilt for every row: images are cached on disk and turned to match
				// their EXIF orientation.
				options = new DisplayImageOptions.Builder().cacheOnDisk(true).considerExifParams(true).build();
					// Without an icon, any load still pending on this recycled ImageView is
					// cancelled and the image is cleared, so the row can't show the previous row's
					// picture.
					if(list.get(position).getIcon()!=null){
						imageLoader.displayImage(list.get(position).getIcon(), h.tv_pass_icon, options);
					}else{
						imageLoader.cancelDisplayTask(h.tv_pass_icon);
						h.tv_pass_icon.setImageDrawable(null);
					}
				// Only types 1 and 2 get a label; any other value leaves the label empty.
				String type = "";
				if (list.get(position).getType() == 1) {
					type = "【普通】";
				}
				if (list.get(position).getType() == 2) {
					type = "【精英】";
				}
				h.tv_pass_tyep.setText(type);
				
				// Both branches set the badge and the background, so a recycled row never keeps
				// the previous row's recommended look.
				if (list.get(position).getRecommend() ==1) {//是否推荐（1是0不是）
					h.iv_fb_recommend_icon.setVisibility(View.VISIBLE);
					h.re_fb_item_bg.setBackgroundResource(R.drawable.tz_materia_source_window_item_tuijian);
				}else{
					h.iv_fb_recommend_icon.setVisibility(View.GONE);
					h.re_fb_item_bg.setBackgroundResource(R.drawable.tz_materia_window_item);
				}
			
			
			return convertView;
		}

	}
	/**
	 * Holds the child views of one row, looked up once when the row is inflated.
	 */
	class Help {
		private TextView tv_pass_name;
		private TextView tv_pass_tyep;
		private ImageView iv_fb_recommend_icon;
		private RelativeLayout re_fb_item_bg;
		private ImageView tv_pass_icon;
		
		public Help(View v) {
			this.re_fb_item_bg = (RelativeLayout) v.findViewById(R.id.re_fb_item_bg);	
			this.tv_pass_name = (TextView) v.findViewById(R.id.tv_pass_name);
			this.tv_pass_icon = (ImageView) v.findViewById(R.id.tv_pass_icon);
			this.tv_pass_tyep = (TextView) v.findViewById(R.id.tv_pass_tyep);
			this.iv_fb_recommend_icon=(ImageView) v.findViewById(R.id.iv_fb_recommend_icon);
		}

	}
}
