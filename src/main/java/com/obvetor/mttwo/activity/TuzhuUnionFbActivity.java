/*
 * Shows guild dungeon data. A background thread downloads JSON, the handler parses it into UnionFb
 * chapters on the main thread, and initChapterGroup builds a scrolling row of chapter labels and a
 * row of pass labels inside the title layout. setCurIndex then highlights the chosen chapter and
 * pass, fills the icon and description, and gives the list view a fresh adapter over that pass's
 * entries. Clicks on either row come back through onClick, which picks the new chapter or pass and
 * calls setCurIndex again.
 */
package com.obvetor.mttwo.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.adpter.UpListAdapter;
import com.obvetor.mttwo.bean.UnionFb;
import com.obvetor.mttwo.utils.GetJsonFromNet;
import com.obvetor.mttwo.utils.GsonTools;
import com.obvetor.mttwo.utils.NetUtil;
import com.obvetor.mttwo.utils.PromptManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会副本图
 */
public class TuzhuUnionFbActivity extends MyBaseActivity{

	@ViewInject(R.id.iv_union_fb_icon)
	private ImageView iv_union_fb_icon;
	
	@ViewInject(R.id.lv_union_fb_list)
	private ListView lv_union_fb_list;
	
	@ViewInject(R.id.tv_description)
	private TextView tv_description;
	
	@ViewInject(R.id.pb_myprogressBar)
	private ProgressBar myprogressBar;
	
	@ViewInject(R.id.union_fb_title_layout)
	private LinearLayout union_fb_title_layout;
	
	private UpListAdapter upListAdapter;
	
	public com.nostra13.universalimageloader.core.DisplayImageOptions options;
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader = ImageLoader
			.getInstance();
	
	/**
	 * Stays null until the handler parses the download; setCurIndex returns early while it is null
	 * or empty.
	 */
	private List<UnionFb> unionFbList = null;
	
	/**
	 * Start at -1 so the first setCurIndex call never matches the last shown pair and always
	 * draws.
	 */
	public int lostIndex=-1;
	public int curIndex;
	public int lostLine=-1;
	public int curLine;
	
	@OnClick(R.id.tz_back)
	public void onClickBack(View view){
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_union_fb_activity);
		ViewUtils.inject(this);
		// Stays visible until the handler finishes or one of the error paths in getNetJson hides
		// it.
		myprogressBar.setVisibility(View.VISIBLE);
		initData();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		
		// Built before getNetJson so the options exist by the time setCurIndex displays an image.
		options = new  DisplayImageOptions.Builder().cacheOnDisk(true)
				.considerExifParams(true).build();
		
		getNetJson();
	}
	
	private void getNetJson(){
		// With no network no thread starts; the spinner is hidden and a prompt dialog is shown
		// instead.
		if (NetUtil.checkNetWork(this)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Runs off the main thread; the text is kept in a field that the handler
						// reads after this message, so the field must be set before
						// sendEmptyMessage.
						union_fb_json = GetJsonFromNet.Union_recommend("http://mt2.guild-data.example/api/guild_group").readString();
						handler.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception from the request or read lands here, and view changes must
						// go back to the main thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								myprogressBar.setVisibility(View.GONE);
								Toast.makeText(TuzhuUnionFbActivity.this, "网络异常", Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
		} else{
			myprogressBar.setVisibility(View.GONE);
			PromptManager.showMyDialog(this);
		}
	}
	
	/**
	 * Created along with the activity on the main thread, so handleMessage runs there and may
	 * touch views; it ignores the message code.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			unionFbList = GsonTools.getUnion_Fb_Json(union_fb_json);
			initChapterGroup(unionFbList);
			myprogressBar.setVisibility(View.GONE);
		}
	};
	
	private String union_fb_json;
	
	@SuppressWarnings("unused")
	private TextView text;
	
	@SuppressWarnings("unused")
	public void initChapterGroup(List<UnionFb> unionFbList){
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		
		//设置章节属性，显示到union_fb_layout
		LinearLayout.LayoutParams chapterParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT );
		layout = new LinearLayout(getApplicationContext());
		layout.setLayoutParams(chapterParams);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		
		// Each chapter label gets its index k as its view id and the tag "chapter", which onClick
		// uses to tell the rows apart and pick the chapter.
		for(int k=0;k<unionFbList.size();k++){
			if (unionFbList.get(k).getPass()!=null) {
				// maxwid keeps the largest pass count seen; chapters with null passes add nothing.
				// Example: chapters with 3, 5 and 2 passes give maxwid 5.
				maxwid=(unionFbList.get(k).getPass().size()<maxwid?maxwid:unionFbList.get(k).getPass().size());
			}
			TextView text = new TextView(getApplicationContext());
			text.setGravity(Gravity.CENTER);
			text.setText(unionFbList.get(k).getChapter());
			text.setTextSize(14);
			text.setPadding(50, 10, 50, 0);
			text.setId(k);
			text.setTag("chapter");
			text.setOnClickListener(this);
			layout.addView(text);
		}
		LinearLayout.LayoutParams scroChapterParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		HorizontalScrollView chapterScrollView = new HorizontalScrollView(
				getApplicationContext());
		chapterScrollView.setLayoutParams(scroChapterParams);
		chapterScrollView.addView(layout);
		chapterScrollView.setHorizontalScrollBarEnabled(false);
		union_fb_title_layout.addView(chapterScrollView);

		// 设置难度选项属性，显示到passLayout;
		LinearLayout.LayoutParams passParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		passlayout = new LinearLayout(getApplicationContext());
		passlayout.setLayoutParams(passParams);
		passlayout.setOrientation(LinearLayout.HORIZONTAL);
		passlayout.setGravity(Gravity.CENTER);
		// One blank label per slot up to maxwid, with id equal to the pass index; setCurIndex
		// fills the text and hides slots the current chapter lacks.
		for (int i = 0; i < maxwid; i++) {
			TextView passText = new TextView(getApplicationContext());
			passText.setGravity(Gravity.CENTER);
			passText.setTextSize(14);
			passText.setId(i);
			passText.setPadding(50, 20, 50, 10);
			passText.setOnClickListener(this);
			passText.setTag("pass");
			passlayout.addView(passText);
		}
		LinearLayout.LayoutParams scroPassParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		HorizontalScrollView passScrollView = new HorizontalScrollView(
				getApplicationContext());
		passScrollView.setLayoutParams(scroPassParams);
		passScrollView.setHorizontalScrollBarEnabled(false);
		passScrollView.addView(passlayout);
		union_fb_title_layout.addView(passScrollView);

		// The screen opens on the first chapter and its first pass.
		curIndex = 0;
		curLine = 0;
		setCurIndex(curIndex, curLine);
	
	}
	private LinearLayout layout;
	private LinearLayout  passlayout;
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void setCurIndex(int index,int line){
		// Clicking the already shown chapter and pass does nothing.
		if(index==lostIndex&&lostLine==line)
			return;
		
		List<UnionFb.list> list = new ArrayList<UnionFb.list>();
		List<UnionFb.cards> cardsList = new ArrayList<UnionFb.cards>();
		if(unionFbList==null||unionFbList.size()==0)
			return;
		// Recorded only after the empty-list check, so an early return leaves the remembered pair
		// unchanged.
		lostLine=line;
		lostIndex=index;
		
		//章节的选中效果
		for(int i=0;i<unionFbList.size();i++){
			// The label whose id equals line gets the highlight colour; every other chapter label
			// turns white.
			if(union_fb_title_layout.findViewById(i).getId()==line){
				TextView chapterTv = (TextView)union_fb_title_layout.findViewById(i);
				chapterTv.setTextColor(0xffffba00);
			}else{
				TextView t = (TextView)union_fb_title_layout.findViewById(i);
				t.setTextColor(Color.WHITE);
			}
		}
		
		//难度的选中效果
		for(int j=0;j<maxwid;j++){
			// Slots past this chapter's pass count are hidden. Example: with maxwid 5 and a
			// chapter of 2 passes, slots 0 and 1 show names and slots 2 to 4 are GONE.
			if(unionFbList.get(line).getPass()==null||j>=unionFbList.get(line).getPass().size()){
				((TextView)passlayout.findViewById(j)).setVisibility(View.GONE);
			}
			else if(passlayout.findViewById(j).getId()==index){
				TextView passTv = (TextView)passlayout.findViewById(j);
				passTv.setText(unionFbList.get(line).getPass().get(j).getName());
				passTv.setVisibility(View.VISIBLE);
				passTv.setTextColor(0xffffba00);
			}else{
				TextView t = (TextView)passlayout.findViewById(j);
				t.setText(unionFbList.get(line).getPass().get(j).getName());
				t.setTextColor(Color.WHITE);
				t.setVisibility(View.VISIBLE);
			}
		}
		
		// A chapter without passes, or with none yet, shows as a pass without teams.
		UnionFb.pass passs = unionFbList.get(line).getPass()!=null&&index<unionFbList.get(line).getPass().size()?unionFbList.get(line).getPass().get(index):null;
		
		if(passs!=null){
			// Only the first entry of the pass supplies the description and icon; the drawable is
			// set as background and the loaded image is shown on top of it.
			if(passs.getList()!=null&&passs.getList().size()!=0){
				iv_union_fb_icon.setBackground(getResources().getDrawable(R.drawable.union_fb_hero_icon));
				tv_description.setText(unionFbList.get(line).getPass().get(index).getList().get(0).getDescription());
				imageLoader.displayImage(passs.getList().get(0).getSicon(),
						iv_union_fb_icon, options);
				
				list=unionFbList.get(line).getPass().get(index).getList();
				if(unionFbList.get(line).getPass().get(index).getList()!=null&&unionFbList.get(line).getPass().get(index).getList().size()!=0){
					// Cards also come only from the first entry of the pass.
					cardsList = unionFbList.get(line).getPass().get(index).getList().get(0).getCards();
				}
			}else{
				tv_description.setText("");
				iv_union_fb_icon.setBackgroundResource(0);
				iv_union_fb_icon.setImageBitmap(null);
			}
		}else{
			tv_description.setText("");
			iv_union_fb_icon.setBackgroundResource(0);
			iv_union_fb_icon.setImageBitmap(null);
		}
		
		// A new adapter is built on every change; with no pass or no entries both lists are empty,
		// so the list view clears.
		upListAdapter = new UpListAdapter(list,cardsList, this);
		lv_union_fb_list.setAdapter(upListAdapter);
		upListAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Only grows, and is computed once in initChapterGroup before any pass labels are built.
	 */
	int maxwid=0;
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		
		// Any view not tagged "chapter" is taken as a pass label.
		if(v.getTag().equals("chapter")){
			curLine=v.getId();
			// Switching chapter resets to pass 0, since the old pass index may not exist in the
			// new chapter.
			curIndex=0;
			setCurIndex(curIndex, curLine);
		}
		else{
			// A pass click keeps the current chapter and changes only the pass.
			curIndex=v.getId();
			setCurIndex(curIndex, curLine);
		}
		
	}
	
	
	
}
