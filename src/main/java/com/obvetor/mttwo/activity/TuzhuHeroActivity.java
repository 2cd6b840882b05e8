/*
 * Shows a paged, filterable grid of hero cards read from the local database. initData loads the
 * filter menu and the first page of cards and works out the page count. title and initTabBar turn
 * the menu into rows of option fragments, one horizontal row per menu entry. Scrolling to the end
 * loads the next page on a worker thread and hands it to the handler. Picking an option calls
 * onChangeTab, which rebuilds a where clause from every row's selected option, reloads the first
 * filtered page and recounts the pages; tapping a card opens its detail screen.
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
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.adpter.HeroListAdapter;
import com.obvetor.mttwo.bean.CardsModel;
import com.obvetor.mttwo.database.BaseData;
import com.obvetor.mttwo.fragments.CustomTitleFragment;
import com.obvetor.mttwo.getJson.getNavJson;
import com.obvetor.mttwo.nav.bean.CardMenu;
import com.obvetor.mttwo.nav.bean.FromAnv;
import com.obvetor.mttwo.utils.GetJsonTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

//图鉴-英雄
public class TuzhuHeroActivity extends MyBaseActivity{
	@ViewInject(R.id.hero_gridview)
	private GridView gridView;
	/**
	 * Rounded up from the current total, for example 45 cards at 20 per page gives 3.
	 */
	private int pageNumber;// 总页数
	private BaseData dao;
	private HeroListAdapter adapter;
	private List<CardsModel> cardsList;
	public CardsModel card;
	private FromAnv anv;
	/**
	 * Where clause of the active filter, built by onChangeTab; it stays empty until a filter is
	 * chosen.
	 */
	private String sql="";
	private boolean isClick = false;//是否已按分类筛选
	/**
	 * Cleared before a background page load and set again by the handler, so only one load runs at
	 * a time.
	 */
	private boolean lock = true;//避免重复加载下一页
	List<CustomTitleFragment> curList;
	ArrayList<List<CustomTitleFragment>> viewList;
	ArrayList<List<keyMoeal>> list_title;
	/**
	 * Row layouts in menu order. Each tag stores, as text, the index of that row's selected
	 * option, starting at "0".
	 */
	List<View> reView;//viewtag关联list下标
	private int number=20;//每次加载数量
	
	/**
	 * Runs on the main thread: it appends a page of cards, refreshes the grid and frees the lock.
	 * initData sends its first page here too, and that message is handled only after onCreate
	 * returns, so the adapter exists by then.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			cardsList.addAll((List<CardsModel>)msg.obj);
			adapter.notifyDataSetChanged();
			lock = true;
		}
	};
    @OnClick(R.id.tz_hero_goback)
    public void myback_Click(View v){
 	   finish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_hero_mian_list);
		ViewUtils.inject(this);
		// initData must come first, because title reads the menu it loads and the adapter wraps
		// the card list it creates.
		initData();
		title();
		initTabBar();
		adapter = new HeroListAdapter(cardsList, this);
		if (gridView.getAdapter() == null) {
			gridView.setAdapter(adapter);
		}
		clickGrid();
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				/** 计算最后可见条目的索引 */
				int lastitemid = gridView.getLastVisiblePosition();
				// Reacts only when the last item is visible and the grid is not empty.
				if ((lastitemid + 1 == totalItemCount) && totalItemCount > 0) {
					int nextpage = 1;
					// nextpage is the number of pages already loaded, rounded up. For example, 40
					// items gives 2, so a load starts only if a third page exists.
					if (totalItemCount % number == 0) {
						nextpage = totalItemCount / number;
					} else {
						nextpage = (totalItemCount / number) + 1;
					}
					/** 还有下一页时才继续加载 */
					if ((nextpage+1) <= pageNumber) {
						if (lock == true) {

							lock = false;

							/** 获取到底部 */
							final int loadtotal=totalItemCount;
							// The query runs off the main thread, using the current item count as
							// the offset. Once a filter has been chosen, the filtered query with
							// sql is used instead.
							new Thread() {
								@Override
								public void run() {
									List<CardsModel> model;
									if(isClick){
										model = dao.queryTypeOrColorAll(sql,number, loadtotal); 
										handler.sendMessage(handler.obtainMessage(100, model));	
										Log.i("huangdb", "isClick:"+isClick);
										
									}else{
										model = dao.queryNewLikeCardsAll("",number, loadtotal); 
										handler.sendMessage(handler.obtainMessage(100, model));
										Log.i("huangdb", "无:"+isClick);
										
									}
									super.run();
								}
							}.start();

						}
					}

				}
			}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});	
	}
	/**
	 * Each menu entry becomes one list of key/label pairs: the key is the option's where condition
	 * and the value is its label text.
	 */
	private void title(){
		list_title = new ArrayList<List<keyMoeal>>();
		List<CardMenu> array = anv.getCardMenu();
		for(int i=0;i<array.size();i++){
			CardMenu lan = array.get(i);
			List<keyMoeal> color_type_list=new ArrayList<keyMoeal>();
			List<CardMenu.Myselect> select = lan.getSelect();
			for(int j=0;j<select.size();j++){
				CardMenu.Myselect colorselect = select.get(j);
				String color = colorselect.getValue();
				String colorkey = colorselect.getWhere();
				keyMoeal moel = new keyMoeal();
				moel.setKey(colorkey);
				moel.setValue(color);
				color_type_list.add(moel);
			}	
			list_title.add(color_type_list);
		}
		}
	/**
	 * One filter option. An empty key means the option adds no condition to the where clause.
	 */
	public class keyMoeal{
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
	
	/**
	 * Passes the tapped card's id under cardId, which the details screen reads from its extras.
	 */
	public void clickGrid() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(TuzhuHeroActivity.this,TuzhuHeroDetailsActivity.class);
				card=new CardsModel();
				card=cardsList.get(position);
				Bundle bundle = new Bundle();
				bundle.putInt("cardId", card.getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	@SuppressLint("NewApi")
	private void initTabBar(){
		LinearLayout leout =(LinearLayout) findViewById(R.id.Frame_hero_title);
		reView = new ArrayList<View>();
		for(int x=0;x<list_title.size();x++){
			LinearLayout line = new LinearLayout(this);
			ActionBar.LayoutParams s = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
			// Row ids start at 10000 so the fragments below can be added by index+10000. Tag "0"
			// marks the first option as selected.
			line.setId(x+10000);
			line.setTag("0");
			line.setLayoutParams(s);
			line.setOrientation( LinearLayout.HORIZONTAL );
			leout.addView(line);
			reView.add(line);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		int index=0;//第index行
		float screenWidth =  getResources().getDisplayMetrics().widthPixels;
		viewList = new ArrayList<List<CustomTitleFragment>>();
		ArrayList<CustomTitleFragment> viewLists;
		for(int x=0;x<list_title.size();x++){
			viewLists = new ArrayList<CustomTitleFragment>();
			List<keyMoeal> list = list_title.get(x);
			int i = 0;
			for(int y=0;y<list.size();y++){
				keyMoeal model = list.get(y);
				// Each option gets an equal share of the screen width, for example 1080 px over 4
				// options gives 270. i is its position in the row and index is its row.
				CustomTitleFragment fragment=new CustomTitleFragment(model.value, (int)screenWidth/list.size(),i, this, index);
				viewLists.add(fragment);
				i++;
				fragmentTransaction.add(index+10000, fragment);
			}
			viewList.add(viewLists);
			index++;
		}
		// A single commit adds the fragments for every row.
		fragmentTransaction.commit();
	}
	@Override
	public void initData() {
		dao = BaseData.getInstance();
		dao.init(this);
		if(anv==null){
			anv = GetJsonTool.getFromAnv(getNavJson.show(getFilesDir()+"/"));
		}
		
		if (cardsList == null) {
			cardsList = new ArrayList<CardsModel>();
		}
		
		List<CardsModel> model = dao.queryCardsAll(number,0);
		handler.sendMessage(handler.obtainMessage(100, model));
		int count = dao.queryCardsAllCount();
		// Same rounding up as the scroll check, for example 60 cards gives 3 pages and 61 gives 4.
		pageNumber = (count % number == 0) ? count / number : count / number + 1;
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Highlights the option each row's tag holds, the first one until a filter is picked.
		int curindex =0;
		for(int x=0;x<viewList.size();x++){
			List<CustomTitleFragment> curList = viewList.get(x);
			curindex = Integer.parseInt(reView.get(x).getTag()+"");
			for(int i=0;i<curList.size();i++){
				if(i==curindex)
					curList.get(i).setSelected();
				else
					curList.get(i).setUnselect();
			}
		}
	}
	/**
	 * titleindex is the chosen option's position and typeindex is its row.
	 */
	public void onChangeTab(int titleindex,int typeindex){
			sql="";
			isClick=true;
			cardsList.clear();
			// Storing the choice in the row tag lets the clause loop below and onStart see it.
			reView.get(typeindex).setTag(titleindex+"");
			curList = viewList.get(typeindex);
		
		for(int i=0;i<curList.size();i++){
			// Options are matched by the position stored in their text view's tag.
			if(Integer.parseInt(curList.get(i).theTextView.getTag()+"")==titleindex){
				curList.get(i).setSelected();
			}
			else{
				curList.get(i).setUnselect();
			}
		}
		boolean ishave=false;
		for(int x=0;x<list_title.size();x++){
			int index = Integer.parseInt(reView.get(x).getTag()+"");
			List<keyMoeal> lis = list_title.get(x);
			// A null or empty key adds no condition. The first condition gets "where " and later
			// ones " and ", so keys A, empty, B give "where A and B".
			if(lis.get(index).key==null||lis.get(index).key.length()==0){
				
			}else{
				if(!ishave){
					sql +="where ";
					ishave=true;
				}else{
					sql+=" and ";
				}
			sql +=lis.get(index).key;
			}
		}
		// The first filtered page loads synchronously; later pages come through the scroll
		// listener.
		List<CardsModel> model = dao.queryTypeOrColorAll(sql, number, 0); 
		cardsList.addAll(model);
		adapter.notifyDataSetChanged();
		int count = dao.queryNewColorCount(sql);
		// The page count now covers only the matching cards.
		pageNumber = (count % number == 0) ? count / number : count / number + 1;	
		
	}
	@Override
	public void onClick(View v) {
		
		
	}
	@Override
	public void initView() {
		
		
	}
	
}
