/*
 * Shows a paged, filterable grid of hero cards from the local database and lets the user toggle
 * heroes into a team. The team is saved and uploaded once it reaches five. Selection lives in the
 * static map (for lookup) and the ordered ids list (for Gson). Both outlive the activity and are
 * read by the adapter through its listener. Text search and the filter fragments (via onChangeTab)
 * each reset cardsList and pageNumber. The scroll listener then appends further pages off the main
 * thread, and handler merges them back on the main thread.
 */
package com.obvetor.mttwo.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.login.model.User;
import com.obvetor.mttwo.R;
import com.obvetor.mttwo.adpter.UpRecommendEditHeroListAdapter;
import com.obvetor.mttwo.bean.CardsModel;
import com.obvetor.mttwo.bean.TeamCardsPost;
import com.obvetor.mttwo.database.BaseData;
import com.obvetor.mttwo.fragments.CustomUpTitleFragment;
import com.obvetor.mttwo.nav.bean.CardMenu;
import com.obvetor.mttwo.nav.bean.FromAnv;
import com.obvetor.mttwo.utils.GetJsonFromNet;
import com.obvetor.mttwo.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// 标签队容：标签队-推荐编辑
public class TuzhuUpRecommendEditActivity extends MyBaseActivity{
	
	 
	/**
	 * Singleton database access; initData must run init before any query method is called.
	 */
	private BaseData dao;
	private @ViewInject(R.id.gv_up_recommend_edit_gridview) GridView gridview;
	/**
	 * Backing list handed to the adapter. Search and filter changes clear it, and pages are
	 * appended to it, mostly through handler.
	 */
	private List<CardsModel> cardsList;
	private UpRecommendEditHeroListAdapter adapter;
	public static Map<String,TeamCardsPost> map = null;	//保存选中英雄id的 map集合
	public static List<TeamCardsPost> ids = null;		//保存选中英雄id的 list集合 便于直接使用gson转换json格式
	public CardsModel card;
	/**
	 * WHERE fragment built by onChangeTab, or empty when no selected option has a key; the paging
	 * loader reuses it while isClick is true.
	 */
	private String sql ="";
	private boolean isClick=false;	//判断 英雄队容底部的风格标签或者阵营类型被点击才去查询数据库
	private ArrayList<List<keyMoeal>> list_title; // 子标题
	/**
	 * One horizontal row per filter group; each row's tag holds the selected option index as a
	 * string, starting at "0".
	 */
	private List<View> reView;
	private List<CustomUpTitleFragment> curList;
	/**
	 * Fragments per filter group, parallel to list_title and reView by group index.
	 */
	private ArrayList<List<CustomUpTitleFragment>> viewList;
	private FromAnv anv;
	/**
	 * Page count for the current query, ceil(count / number); for example 41 matching rows at 20
	 * per page gives 3.
	 */
	private int pageNumber;
	/**
	 * True while no background page load is pending; cleared before starting one and set again in
	 * handler, so repeated scroll callbacks start only one load.
	 */
	private boolean lock=true;
	@ViewInject(R.id.re_up_recommend_edit_buttom)
	RelativeLayout re_up_recommend_edit_buttom;
	/**查询并显示英雄信息的edittext**/
	private @ViewInject(R.id.et_up_recommend_edit_search_edit) EditText search_edit;
	/**
	 * Page size and query limit for every card query.
	 */
	private int number = 20;
	/**
	 * Trimmed search text, reused by the paging loader when no filter tab is active.
	 */
	private String edit="";
	private int index = 0;
	private CardsModel model = new CardsModel();
	private @ViewInject(R.id.count) TextView team_count;
	/**保存按钮**/
	private @ViewInject(R.id.tv_up_recommend_edit_save) TextView save;
	private @ViewInject(R.id.clear) LinearLayout clear;
	private View root,team_bac,layer;
	private TextView team_name;
	/**
	 * Serialized team held in a field so the upload thread reads the value built on the click.
	 */
	private String json;
	
	@OnClick(R.id.header_back)
	public void myback_Click(View v){
		finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.tz_up_recommend_edit_activity);
		ViewUtils.inject(this);
		initData();
		title(); // 显示标题
		initTabBar();
		// Registering even a null listener marks the bar clickable, so touches on it are consumed
		// instead of reaching the grid beneath.
		re_up_recommend_edit_buttom.setOnClickListener(null);
		adapter=new UpRecommendEditHeroListAdapter(cardsList, this);
		adapter.setListenter(new UpRecommendEditHeroListAdapter.TuzhuUpRecommendEditAdapterListener() {
			
			@Override
			public boolean onGetSelectedStaticWithModel(CardsModel modal) {
				// Selection is read from the shared map, so recycled grid cells redraw with the
				// right state after scrolling or after the map is cleared.
				return map.get(modal.getId() + "") != null;
			}
		});
		if(gridview.getAdapter() == null) gridview.setAdapter(adapter);
		
		//设置显示 从已保存的map集合获取数据长度
		team_count.setText(map.size() + "");
		
		gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					search_edit.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(search_edit.getWindowToken(),
					0);
				}
				
			}
			
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int totalItemCount) {
				// The current item count doubles as the offset of the next page.
				int loadtotal=totalItemCount;
				int lastitemid=gridview.getLastVisiblePosition();  
				if (lastitemid + 1 == totalItemCount) {  
					 if(totalItemCount>0) {
						// Next page number is ceil(total / number) + 1; with 40 items it is 3, so
						// loading happens only if pageNumber is at least 3, starting at offset 40.
						int nextpage=totalItemCount%number==0?totalItemCount/number:(totalItemCount/number)+1;
						nextpage+=1;
						if(nextpage<=pageNumber){
							if(lock){
								lock=false;
								 // The query runs on a worker thread; the result list is posted as
								 // message 100 and appended on the main thread by handler.
								 new Thread(){
									 @Override
									 public void run() {
										 if(isClick){
											 List<CardsModel> result = dao.queryTypeOrColorAll(sql,number,loadtotal);
											 handler.sendMessage(handler.obtainMessage(100,result));
											 Log.i("dev_tag", "isClick:"+isClick);
										 }else{
											 List<CardsModel> result = dao.queryNewLikeCardsAll(edit,number,loadtotal);
											 handler.sendMessage(handler.obtainMessage(100,result));
											 Log.i("dev_tag", "无:"+isClick);
										 }
										super.run();
									}
								}.start(); 
							}
						} 
					 }
				}}
			});
		//设置查询输入框的文本改变事件监听器
		search_edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				// Each edit restarts the list from the first page, and the first page of results
				// arrives through handler.
				cardsList.clear();
				index=0;
				edit = search_edit.getText().toString().trim();
				if(!edit.trim().equals("")){
					isClick=false;
					// A non-empty search resets every filter row to option 0 and highlights it, so
					// search and filters never combine.
					for(int x=0;x<viewList.size();x++){
						reView.get(x).setTag("0");
						ArrayList<CustomUpTitleFragment> curList = (ArrayList<CustomUpTitleFragment>) viewList.get(x);
						for(int i=0;i<curList.size();i++){
							if(i==0){
								curList.get(i).setSelected();
							}else{
									curList.get(i).setUnselect();
							}
						}
					}
					// These first-page queries run synchronously on the main thread.
					List<CardsModel> model=dao.queryLikeCardsAll(edit,0);
					handler.sendMessage(handler.obtainMessage(100,model));
					int count = dao.queryLikeCardsAllCount(edit);
					pageNumber=(count%number==0?count/number:(count/number)+1);
				}else{
					List<CardsModel> model=dao.queryCardsAll(number,0);
					handler.sendMessage(handler.obtainMessage(100,model));
					int count = dao.queryCardsAllCount();
					pageNumber=(count%number==0?count/number:(count/number)+1);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			public void afterTextChanged(Editable s) {}
		});
		//布局中 左边的英雄队容清除标签 设置点击事件
		clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//调用集合的clear()方法 清除保存的数据 并设置英雄队容数置为零
				map.clear();
				ids.clear();
				
				team_count.setText(0 + "");
				//通知适配器更新
				adapter.notifyDataSetChanged();
				
			}
		});
		
		//底部保存按钮的点击实现事件
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				final User mUser = User.getInstance();
				final String userId = mUser.getUser_id();
				if (mUser.getIsLogin()) {
					// The team size is parsed back from the counter text, which always holds
					// map.size() as set elsewhere in this class.
					int count = Integer.valueOf((String) team_count.getText());
					
					// Requires at least five heroes, for example a count of 5 passes and 4 shows
					// the toast.
					if(count > 4){
					//判断英雄队容不为空 否则获取 获取到的是ids的长度为零
					if (ids != null && ids.size() != 0) {
						Gson gson = new Gson();
						json = gson.toJson(ids);
					} else {
						json = "";
					}
					
					Log.i("json",json);
					//将ids的字符串保存到Preference对象中
					SharePrefUtil.saveString(TuzhuUpRecommendEditActivity.this,"ids", json);
					//跳至标签队容取结果界面
					Intent intent=new Intent(TuzhuUpRecommendEditActivity.this,TuzhuUpRecommendResultActivity.class);
					startActivity(intent);
					finish();
					// Only logged-in users get the server upload, which runs after the activity
					// finishes and only logs the response or the exception.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								String response = GetJsonFromNet.updateServerCards(userId,json,"http://cards.example/api/mycardsupdate").toString();
								Log.i("abc",response);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}).start();
					}else{
						Toast.makeText(getApplicationContext(), "至少选择5个英雄", Toast.LENGTH_SHORT).show();
					}
				} else {
					// Guests get the same local save and navigation without the upload.
					int count = Integer.valueOf((String) team_count.getText());
					
					if(count > 4){
					//判断英雄队容不为空 否则获取 获取到的是ids的长度为零
					if (ids != null && ids.size() != 0) {
						Gson gson = new Gson();
						json = gson.toJson(ids);
					} else {
						json = "";
					}
					
					Log.i("json",json);
					//将ids的字符串保存到Preference对象中
					SharePrefUtil.saveString(TuzhuUpRecommendEditActivity.this,"ids", json);
					//跳至标签队容取结果界面
					Intent intent=new Intent(TuzhuUpRecommendEditActivity.this,TuzhuUpRecommendResultActivity.class);
					startActivity(intent);
					finish();
					} else {
						Toast.makeText(getApplicationContext(), "至少选择5个英雄", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		//设置gridview 条目的点击事件
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//获取布局
				root = view.findViewById(R.id.hero_root_layout);
				//获取名字对象
				team_name = (TextView) view.findViewById(R.id.tv_edit_hero_name);
				//获取遮掩层
				layer = view.findViewById(R.id.v_edit_layer_view);
				TeamCardsPost cPost = new TeamCardsPost();
				//获取点击条目的 model 对象
				model = cardsList.get(position);
				//先从map集合取出来 没有值则选中并保存 有值则取消选中并从集合删除
				if (map.get(model.getId()+"") == null) {
					//设置切换背景
					root.setBackground(getResources().getDrawable(R.drawable.team_yellow_bg));
					//保存选中的 英雄id 到map集合中
					
					cPost.setId(model.getId());
					
					map.put(model.getId()+"", cPost);
					//设置切换字体颜色
					team_name.setTextColor(getResources().getColor(R.color.gold2));
					//设置遮掩层隐藏
					layer.setVisibility(View.GONE);
					
					// The entry is the same instance just stored in the map, keeping ids in click
					// order for the JSON.
					ids.add(map.get(model.getId()+""));	//添加到有序的 list集合
				} else {
					//设置遮掩层显示
					layer.setVisibility(View.VISIBLE);
					//设置切换背景
					root.setBackground(getResources().getDrawable(R.drawable.team_black_bg));
					//设置切换字体颜色
					team_name.setTextColor(getResources().getColor(R.color.white));
					//从集合中删除选中的 自定义 Model 对象
					
					ids.remove(map.get(model.getId() + ""));
					
					// The ids entry was removed just above by fetching the same instance from the
					// map, so the key must be removed from the map only afterwards.
					map.remove(model.getId()+"");
					
				}
				//获取map集合的长度并重新显示团队数量
				team_count.setText(map.size() + "");
				
				// Drops null entries from ids before the list is later serialized.
				for (int i=0;i<ids.size();i++){
					if(ids.get(i)==null){
						ids.remove(i);
					}
				}
			}
		});
	}
	/**初始化标筛选签栏**/
	@SuppressLint("NewApi")
	private void initTabBar() {
		// Builds one row per filter group under this container; list_title must already be filled
		// by title().
		LinearLayout leout=(LinearLayout) findViewById(R.id.lin_up_recommend_edit_title);
		reView=new ArrayList<View>();
		for(int x=0;x<list_title.size();x++){
			LinearLayout line=new LinearLayout(this);
			ActionBar.LayoutParams s = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
			// The id 10000 + x is reused below as the fragment container of group x.
			line.setId(10000+x);
			line.setTag("0");
			line.setLayoutParams(s);
			line.setOrientation(LinearLayout.HORIZONTAL);
			leout.addView(line);
			reView.add(line);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		float screenWidth = getResources().getDisplayMetrics().widthPixels;
		viewList = new ArrayList<List<CustomUpTitleFragment>>();
			int index=0;
			for(int x=0;x<list_title.size();x++){
				ArrayList<CustomUpTitleFragment> view_list = new ArrayList<CustomUpTitleFragment>();
				List<keyMoeal> list=list_title.get(x);
				int i=0;
				for (int y  = 0; y < list.size(); y++) {
					keyMoeal model=list.get(y);
					// Each option gets an equal share of the screen width, for example 1080 px
					// over 4 options gives 270 px, plus its option index and group index.
					CustomUpTitleFragment fragment =
							new CustomUpTitleFragment(model.value, (int) screenWidth / list.size(),i,this,index);
					view_list.add(fragment);
					i++;
					// Every fragment of group index is added to the row whose id is 10000 + index,
					// in a single transaction.
					fragmentTransaction.add(10000+index, fragment);
				}
				viewList.add(view_list);
				index++;
			 }
		       fragmentTransaction.commit();
		       
	}
	/**标签点阵营或者风格的回调方法**/
	public void onChangeTab(int titleindex,int typeindex) {
		// titleindex is the chosen option and typeindex its group; choosing a tab switches paging
		// to the SQL filter.
		sql="";
		isClick=true;
		cardsList.clear();
		// Recording the choice in the row tag lets the SQL loop below and onStart read every
		// group's current option.
		reView.get(typeindex).setTag(""+titleindex);
		  curList = viewList.get(typeindex);
		for(int i=0;i<curList.size();i++)
			if(Integer.parseInt(""+curList.get(i).theTextView.getTag())==titleindex)
		          curList.get(i).setSelected();
			else
				curList.get(i).setUnselect();
		boolean ishave=false;
		// Joins each group's selected key, skipping null or empty keys; keys "a" and "b" in groups
		// 0 and 2 with group 1 empty give "where a and b".
		for(int x=0;x<list_title.size();x++){
			int index=Integer.parseInt(""+reView.get(x).getTag());
			List<keyMoeal> lis=list_title.get(x);
			if(lis.get(index).key==null||lis.get(index).key.length()==0)
				continue;
			if(!ishave){
				sql+="where ";
				ishave=true;
			}else{
				sql+=" and ";
			}
			sql+=lis.get(index).key;
		}

		// Unlike the search path, the first page is added here directly rather than through
		// handler, and lock is left as it is.
		List<CardsModel> model=dao.queryTypeOrColorAll(sql,number,0);
		cardsList.addAll(model);
		adapter.notifyDataSetChanged();
		int count = dao.queryNewColorCount(sql);
		pageNumber=(count%number==0?count/number:(count/number)+1);
	}
	//把加载到的英雄数据追加到列表并刷新
	Handler handler=new Handler(){
		// Created on the main thread, so list updates and the lock release happen there.
		public void handleMessage(android.os.Message msg) {
			cardsList.addAll((List<CardsModel>) msg.obj);
			adapter.notifyDataSetChanged();
			lock=true;
		};
	};
	
	
	@Override
	public void initView() {
		
	}


	@Override
	public void initData() {
		dao=BaseData.getInstance();
		dao.init(this);
		if(anv==null){
			// Menu data comes from a static field of another activity and must be set before
			// title() runs.
			anv=TuZhuMainActivity.anv;
		}
		// The map and ids are created only when null, so a previous selection survives reopening
		// this screen.
		if(map==null){
			map=new LinkedHashMap<String,TeamCardsPost>();
		}
		if(ids==null){
			ids = new ArrayList<TeamCardsPost>();
		}
		if(cardsList==null){
			cardsList = new ArrayList<CardsModel>();
		}
		// The first unfiltered page is queued to handler and appended after onCreate returns,
		// while pageNumber is set at once.
		List<CardsModel> result = dao.queryCardsAll(number,0);
		handler.sendMessage(handler.obtainMessage(100,result));
		int count = dao.queryCardsAllCount();
		pageNumber=(count%number==0?count/number:(count/number)+1);
		
	}


	@Override
	public void onClick(View v) {
		
	}
	
	
	/**
	 * Turns each card menu group into a list of keyMoeal, one per option, with the where fragment
	 * as key and the display text as value.
	 */
	private void title() {
		list_title = new ArrayList<List<keyMoeal>>();
		List<CardMenu> array = anv.getCardMenu();
		for (int i = 0; i < array.size(); i++) {
			CardMenu lan = array.get(i);
			List<keyMoeal> color_type_list = new ArrayList<TuzhuUpRecommendEditActivity.keyMoeal>();
			List<CardMenu.Myselect> select = lan.getSelect();
			for (int j = 0; j < select.size(); j++) {
				CardMenu.Myselect colorselect = select.get(j);
				String color = colorselect.getValue();
				String colorkey = colorselect.getWhere(); 
				keyMoeal   moel = new keyMoeal();
				moel.setKey(colorkey);
				moel.setValue(color);
				color_type_list.add(moel);
			}
			list_title.add(color_type_list);
		}

	}  
	
	//筛选条件：key为查询条件 value为显示文字
	public class keyMoeal {
		/**
		 * SQL condition for this option; null or empty means the option adds no condition.
		 */
		public String key;
		public String value;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
	/**重写onStart方法**/
	@Override
	protected void onStart() {
		super.onStart();
		// Re-applies each row's stored option index to its fragments, so the highlighted tab
		// matches the tags after the activity starts again.
		for(int x=0;x<viewList.size();x++){
			ArrayList<CustomUpTitleFragment> curList = (ArrayList<CustomUpTitleFragment>) viewList.get(x);
			for(int i=0;i<curList.size();i++){
				if(i==Integer.parseInt(""+reView.get(x).getTag())){
					curList.get(i).setSelected();
				}else{
						curList.get(i).setUnselect();
				}
			}
		}
	}
	
	
}
