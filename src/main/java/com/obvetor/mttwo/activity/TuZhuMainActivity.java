/*
 * Builds a home screen from three sources: a paged grid of navigation entries, a list of notices
 * fetched over the network, and an optional banner image. onCreate calls init, which creates
 * grid_adpter and starts the notice fetch on a worker thread. Next, getNavGridItem fills
 * grid_adpter from the navigation JSON and pads it to a multiple of 8. Then initListViews cuts it
 * into 8-entry MyGridView pages for the ViewPager, and initDian adds one indicator image per page.
 * The worker thread stores raw JSON in get_List_Json and posts to a Handler, whose handleMessage
 * parses it and calls showNotes on the main thread. Grid taps map page and cell back to a
 * grid_adpter index, and tiaoZhuan picks the screen to open from the entry's type and key.
 */
package com.obvetor.mttwo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.login.model.User;
import com.obvetor.login.utils.StringUtils;
import com.obvetor.mttwo.R;
import com.obvetor.mttwo.adpter.DragAdapter;
import com.obvetor.mttwo.bean.Main_Activity_listinfo_model;
import com.obvetor.mttwo.bean.Mian_Activity_list_model;
import com.obvetor.mttwo.getJson.getNavJson;
import com.obvetor.mttwo.getJson.retuen_json;
import com.obvetor.mttwo.mian.playdialog.Effectstype;
import com.obvetor.mttwo.mian.playdialog.NiftyDialogBuilder;
import com.obvetor.mttwo.mian_listview.ui.MyGridView;
import com.obvetor.mttwo.mian_listview.ui.SlideView;
import com.obvetor.mttwo.mian_listview.ui.SlideView.OnSlideListener;
import com.obvetor.mttwo.nav.bean.FromAnv;
import com.obvetor.mttwo.nav.bean.MenuList;
import com.obvetor.mttwo.utils.GetJsonTool;
import com.obvetor.mttwo.utils.NetUtil;
import com.obvetor.mttwo.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图贴首页
 * 
 * */
public class TuZhuMainActivity extends Activity implements OnClickListener,
		OnItemLongClickListener, OnSlideListener, OnItemClickListener,
		OnPageChangeListener {

	/**
	 * Dialog animation, assigned in showMyDialog just before the network dialog is built.
	 */
	private Effectstype effect;
	private ImageView tz_manactivity_aboutbuttondown;
	private ListView tz_main_activity_list;
	/**
	 * Notices from all source lists in one sequence, in the order built by showNotes. It stays
	 * null until the fetched JSON has been parsed, and the list adapter reads it directly.
	 */
	private List<Mian_Activity_list_model> mian_list;
	private Main_Activity_listinfo_model activity_listinfo;
	private Mian_Activity_Listvie_Adpter adpter;
	/**
	 * Row that last reported slide status 2 through onSlide. It is shrunk when a different row
	 * reports, so only one row stays open.
	 */
	private SlideView mLastSlideViewWithStatusOn;
	private ViewPager viewpager;
	/**
	 * One MyGridView per 8-entry page of grid_adpter, built by initListViews and handed to
	 * MyPageAdapter.
	 */
	private ArrayList<View> list_views;
	private MyPageAdapter adapter;
	private LinearLayout main_menu_dian;
	/**
	 * Number of grid pages and indicator images. onCreate sets it and onPageSelected loops over
	 * it.
	 */
	private int count = 1;
	/**
	 * Shared loader instance; onCreate initialises it before main_activity calls loadImage or
	 * displayImage on it.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageView activity_mian_activity_image;
	/**
	 * Filled by ViewUtils.inject in onCreate. It stays hidden until a banner image finishes
	 * loading.
	 */
	@ViewInject(R.id.main_top_img_border)
	private RelativeLayout main_top_img_border;
	/**
	 * Display options that cache in memory and on disk and honour EXIF orientation. displayImage
	 * uses them for the banner.
	 */
	public DisplayImageOptions options;
	/**
	 * Raw notice JSON, written on the worker thread in initjia and read in the Handler afterwards.
	 */
	private String get_List_Json;
	/**
	 * Both anv fields point to the same parsed navigation object once getNavGridItem has run.
	 */
	public static FromAnv anv_static; // anv数据对象
	public static FromAnv anv; // anv数据对象
	/**
	 * Full padded list of grid entries, whose size is a multiple of 8. Every grid page shows a
	 * subList of it, and tiaoZhuan indexes into it.
	 */
	private List<MenuList> grid_adpter; // gridview数据适配器
	/**
	 * Entries kept from the navigation data, before they are copied into grid_adpter.
	 */
	private List<MenuList> loadMenu; // 文本数据对象

	private boolean tag = true;
	private boolean tag1 = true;
	private boolean tag2 = true;

	// 初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set first so that ViewUtils.inject and the findViewById calls in init can
		// find their views.
		setContentView(R.layout.tuzhu_activity_main);
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		main_top_img_border.setVisibility(View.GONE);
		// The loader must be initialised here, before main_activity uses it for the banner.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		// init must run before getNavGridItem because it creates grid_adpter, which getNavGridItem
		// fills.
		init();
		getNavGridItem();// 此函数要在init()之后 才在上面，
		checkNetWork(); // 检查网络

		// initListViews needs the padded grid_adpter, so it follows getNavGridItem.
		initListViews();

		adapter = new MyPageAdapter(list_views);
		viewpager.setAdapter(adapter);
		int total = grid_adpter.size();
		// Ceiling division into pages of 8. For example, 13 entries are padded to 16, giving
		// (16+7)/8 = 2. Because of the padding the result is exact.
		count = (total + 7) / 8;
		initDian(count);

	}

	/**
	 * 获得导航gridview的条目
	 * */
	private void getNavGridItem() {
		// Reads the navigation JSON under the files directory and parses it into a FromAnv.
		anv = GetJsonTool.getFromAnv(getNavJson.show(getFilesDir() + "/")); // 获得anv数据
		anv_static = anv;
		Log.i("One", anv.toString());
		loadMenu = new ArrayList<MenuList>();
		// Entries whose type is not "module" are kept as they are. A "module" entry is kept only
		// if its key is one of seven fixed keys, and it is rebuilt with a fixed label; module
		// entries with any other key are dropped. getType and getKey are dereferenced, so each
		// entry needs both set.
		for (int j = 0; j < anv.getMenulist().size(); j++) {
			if (!anv.getMenulist().get(j).getType().equals("module")) { // 判断文本

				loadMenu.add(anv.getMenulist().get(j));

			} else {
				if (anv.getMenulist().get(j).getKey().equals("yxtjmt")) { // 英雄图鉴
					// A null or empty icon falls back to a bundled drawable. Otherwise the server
					// icon is used and the resource id is 0.
					if (anv.getMenulist().get(j).getIcon()==null || anv.getMenulist().get(j).getIcon().equals("")) {
					loadMenu.add(new MenuList("module", "英雄图鉴", "yxtjmt", "",
							"", "",
							R.drawable.yingxiongtujing));
					}else {
						loadMenu.add(new MenuList("module", "英雄图鉴", "yxtjmt", "",
								anv.getMenulist().get(j).getIcon(), "",
								0));
					}
				}
					
				if (anv.getMenulist().get(j).getKey().equals("zqyxmt")) { // 最强英雄
					if (anv.getMenulist().get(j).getIcon()==null || anv.getMenulist().get(j).getIcon().equals("")) {
						loadMenu.add(new MenuList("module", "最强英雄", "zqyxmt", "",
								"", "",
								R.drawable.zuiqiangyingxiong));
					} else {
						loadMenu.add(new MenuList("module", "最强英雄", "zqyxmt", "",
								anv.getMenulist().get(j).getIcon(), "",
								0));
					}	
				}
					
				if (anv.getMenulist().get(j).getKey().equals("zxgl")) { // 资讯攻略
					if (anv.getMenulist().get(j).getIcon()==null || anv.getMenulist().get(j).getIcon().equals("")) {
						loadMenu.add(new MenuList("module", "资讯攻略", "zxgl", "",
								"", "",
								R.drawable.zixungonglue));
					} else {
						loadMenu.add(new MenuList("module", "资讯攻略", "zxgl", "",
								anv.getMenulist().get(j).getIcon(), "",
								0));
					}
				}
					
				if (anv.getMenulist().get(j).getKey().equals("tdfb")) { // 团队副本
					if (anv.getMenulist().get(j).getIcon()==null || anv.getMenulist().get(j).getIcon().equals("")) {
						loadMenu.add(new MenuList("module", "团队副本", "tdfb", "",
								"", "",
								R.drawable.tuanduifuben));
					} else {
						loadMenu.add(new MenuList("module", "团队副本", "tdfb", "",
								anv.getMenulist().get(j).getIcon(), "",
								 0));
					}
				}
					
				if (anv.getMenulist().get(j).getKey().equals("zrtj")) { // 阵容推荐
					if (anv.getMenulist().get(j).getIcon()==null || anv.getMenulist().get(j).getIcon().equals("")) {
						loadMenu.add(new MenuList("module", "阵容推荐", "zrtj", "",
								"", "",
								R.drawable.zhenrongtuijian));
					} else {
						loadMenu.add(new MenuList("module", "阵容推荐", "zrtj", "",
								anv.getMenulist().get(j).getIcon(), "",
								 0));
					}
				}
					
				if (anv.getMenulist().get(j).getKey().equals("znzd")) { // 智能组队
					if (anv.getMenulist().get(j).getIcon()==null || anv.getMenulist().get(j).getIcon().equals("")) {
						loadMenu.add(new MenuList("module", "智能组队", "znzd", "",
								"", "",
								R.drawable.zhinengzudui));
					} else {
						loadMenu.add(new MenuList("module", "智能组队", "znzd", "",
								anv.getMenulist().get(j).getIcon(), "",
								 0));
					}
				}
					
				if (anv.getMenulist().get(j).getKey().equals("blh")) { // 辩论会
					if (anv.getMenulist().get(j).getIcon()==null || anv.getMenulist().get(j).getIcon().equals("")) {
						loadMenu.add(new MenuList("module", "辩论会", "blh", "",
								"", "",
								R.drawable.bianluenhui));
					} else {
						loadMenu.add(new MenuList("module", "辩论会", "blh", "",
								anv.getMenulist().get(j).getIcon(), "",
								 0));
					}
				}

			}
		}
		// grid_adpter is still empty from init, so afterwards it holds loadMenu in the same order.
		grid_adpter.addAll(loadMenu);

		// 用空条目补满最后一页（每页8个）
		int num;
		// num is the page count, rounded up. For 13 entries, 13 % 8 = 5, so num = 13 / 8 + 1 = 2
		// and the pages hold 16 slots. For 0 entries, num is 0 and nothing is padded.
		if (grid_adpter.size() % 8 != 0) {
			num = grid_adpter.size() / 8 + 1;
		} else {
			num = grid_adpter.size() / 8;
		}
		if (grid_adpter.size() < num * 8) {
			for (int i = grid_adpter.size(); i < num * 8; i++) {
				// Padding entries have an empty type and url, so tiaoZhuan takes its non-module
				// branch, finds the empty url and does nothing.
				grid_adpter.add(new MenuList("", "", "", "", "", "", 0));

			}
		}

	}

	private void checkNetWork() {
		// The dialog is shown only when NetUtil reports no connection.
		if (!NetUtil.checkNetWork(getApplicationContext())) {
			showMyDialog();

		}

	}

	private void showMyDialog() {
		// The dialog cannot be dismissed by an outside touch, so the user must choose one of its
		// two buttons.
		final NiftyDialogBuilder dialogBuilder = new NiftyDialogBuilder(this,
				R.style.dialog_untran);
		effect = Effectstype.Fliph;
		dialogBuilder.withTitle("网络设置").withTitleColor("#FFFFFF")
				.withDividerColor("#11000000").withMessage("请设置网络")
				.withMessageColor("#FFFFFF")
				.withIcon(getResources().getDrawable(R.drawable.tz_app_icon))
				.isCancelableOnTouchOutside(false).withDuration(700)
				.withEffect(effect).withButton1Text("设置").withButton2Text("取消")
				.setCustomView(R.layout.tuzhu_custom_view, this.getApplicationContext())
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// On SDK levels above 10 the general settings screen opens; on older
						// levels the wireless settings screen opens. This button does not dismiss
						// the dialog.
						if (android.os.Build.VERSION.SDK_INT > 10) {
							startActivity(new Intent(
									android.provider.Settings.ACTION_SETTINGS));
						} else {
							startActivity(new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS));
						}

					}
				}).setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).show();

	}

	@Override
	public void onClick(View v) {
		// The activity's own click handler only shows a fixed toast.
		Toast.makeText(getApplicationContext(), "AAA", Toast.LENGTH_LONG).show();

	}

	public void init() {
		// grid_adpter is created here and is therefore empty when getNavGridItem adds to it.
		grid_adpter = new ArrayList<MenuList>();

		// Starts the notice fetch. Its result arrives later through the Handler, after onCreate
		// has returned.
		initjia();

		viewpager = (ViewPager) findViewById(R.id.mianactivity_viewpager);
		// The activity receives page changes so onPageSelected can update the indicator images.
		viewpager.setOnPageChangeListener(this);

		tz_manactivity_aboutbuttondown = (ImageView) findViewById(R.id.tz_manactivity_aboutbuttondown);
		tz_manactivity_aboutbuttondown
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TuZhuMainActivity.this,
								AboutActivity.class);
						startActivity(intent);

					}
				});

		tz_main_activity_list = (ListView) findViewById(R.id.tz_main_activity_list);
		activity_mian_activity_image = (ImageView) findViewById(R.id.activity_mian_activity_image);
		// The adapter is created now but attached to the list only in showNotes, once mian_list
		// exists.
		adpter = new Mian_Activity_Listvie_Adpter();
		tz_main_activity_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A notice with a null url opens the inline dialog with its HTML content.
						// Any other notice opens WebviewActivity with its title and url.
						if (mian_list.get(position).getUrl() == null) {
							showDia(position);
						} else {
							Intent i = new Intent(TuZhuMainActivity.this,
									WebviewActivity.class);

							i.putExtra("title", mian_list.get(position)
									.getTitle());
							i.putExtra("url", mian_list.get(position).getUrl());
							startActivity(i);
						}

					}
				});
	}

	// 点击列表后出现的对话框
	protected void showDia(int postion) {
		// The dialog is shown before its window content is replaced, so the custom layout goes
		// into a window that has already been created.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();

		window.setContentView(R.layout.tuzhu_activity_list_dialog);
		LinearLayout linear1 = (LinearLayout) window.findViewById(R.id.main_dig);
		// A tap anywhere on the dialog's root layout closes it.
		linear1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(dlg.isShowing()){
					dlg.dismiss();
				}
				
			}
		});
		TextView text = (TextView) window.findViewById(R.id.tuzhu_activity_dialig_text);
		WebView web = (WebView) window.findViewById(R.id.tuzhu_activity_dialig_web);
		text.setText(mian_list.get(postion).getTitle());
		
		
		// The notice content is loaded as HTML with an empty base URL. Links tapped inside it open
		// WebviewActivity with a fixed title, and returning true stops the dialog's WebView from
		// navigating itself.
		if (mian_list.get(postion).getUrl() == null) {
			String data = mian_list.get(postion).getContent();
			web.loadDataWithBaseURL("", data, "text/html", "utf-8", null);
			web.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Intent i = new Intent(TuZhuMainActivity.this,
	                		WebviewActivity.class);
					i.putExtra("title", "MT2大师");
					i.putExtra("url", url);
					startActivity(i);
					return true;
				}
			});
		}
	}

	// 首页广播活动的数据
	private void initjia() {
		// 添加的网页数据
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				activity_listinfo = GetJsonTool
						.getNoteList(get_List_Json);

				Log.i("anv2", activity_listinfo.toString());
				showNotes(activity_listinfo);

				super.handleMessage(msg);
			}
		};
		// The network read runs off the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					// get_List_Json is assigned before sendEmptyMessage, so the Handler reads the
					// finished string.
					get_List_Json = retuen_json
							.getCode(
									"https://notes.example/api/notelist")
							.readString();

					handler.sendEmptyMessage(0);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onSlide(View view, int status) {
		// Any other row that was left open shrinks as soon as a different row slides.
		if (mLastSlideViewWithStatusOn != null
				&& mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		// Status 2 marks a row as open; it is then remembered as the one to shrink next.
		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Returning false leaves the long click unconsumed.
		return false;
	}

	// list适配器
	public class Mian_Activity_Listvie_Adpter extends BaseAdapter {

		@Override
		public int getCount() {

			// This is only called after showNotes has set the adapter, and by then mian_list is
			// non-null.
			return mian_list.size();
		}

		@Override
		public Object getItem(int position) {

			return mian_list.get(position);
		}

		@Override
		public long getItemId(int postion) {

			return postion;
		}

		@Override
		public View getView(final int postion, View convertView, ViewGroup parent) {
			// A recycled view is always a SlideView, because this method only ever returns
			// SlideViews.
			SlideView slideView = (SlideView) convertView;

			ViewHolder holder;
			if (slideView == null) {
				View itemView = LayoutInflater.from(getApplicationContext())
						.inflate(
								R.layout.tuzhu_mian_activity_listview_item,
								null);

				// The inflated row is wrapped in a SlideView, whose slide events are forwarded to
				// the activity's onSlide.
				slideView = new SlideView(getApplicationContext());
				slideView.setContentView(itemView);
				holder = new ViewHolder(slideView);
				slideView.setOnSlideListener(new OnSlideListener() {

					@Override
					public void onSlide(View view, int status) {
						TuZhuMainActivity.this.onSlide(view, status);
					}
				});
				// The holder is stored as the tag, so recycled rows skip the findViewById lookups.
				slideView.setTag(holder);
			} else {
				holder = (ViewHolder) slideView.getTag();
			}

			// getNum selects the icon: 1, 2, 3 and 4 match the four source lists in showNotes.
			// Each branch stores the shown SlideView in the model and shrinks it, so a recycled
			// row does not appear open. Any other number leaves the row's previous icon and text.
			if (mian_list.get(postion).getNum() == 1) {
				mian_list.get(postion).slideView = slideView;
					mian_list.get(postion).slideView.shrink();
					holder.image
							.setBackgroundResource(R.drawable.activity_mian_imag_gonggao);
					holder.text.setText(mian_list.get(postion).getTitle());

			}
			if (mian_list.get(postion).getNum() == 2) {
				mian_list.get(postion).slideView = slideView;
					mian_list.get(postion).slideView.shrink();
					holder.image
							.setBackgroundResource(R.drawable.activity_mian_imag_huodong);
					holder.text.setText(mian_list.get(postion).getTitle());

			}
			if (mian_list.get(postion).getNum() == 3) {
				mian_list.get(postion).slideView = slideView;
					mian_list.get(postion).slideView.shrink();
					holder.image
							.setBackgroundResource(R.drawable.activity_mian_imag_tiuxin);
					holder.text.setText(mian_list.get(postion).getTitle());

			}

			if (mian_list.get(postion).getNum() == 4) {
				mian_list.get(postion).slideView = slideView;
					mian_list.get(postion).slideView.shrink();
					holder.image
							.setBackgroundResource(R.drawable.activity_mian_imag_oem);
					holder.text.setText(mian_list.get(postion).getTitle());

			}

			// Delete removes the position captured when this row was bound, then refreshes the
			// list.
			holder.deleteHolder.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mian_list.remove(postion);
					adpter.notifyDataSetChanged();
				}
			});

			return slideView;
		}

		/**
		 * Looks up the row's text, icon and delete container once per created row.
		 */
		public class ViewHolder {
			public TextView text;
			public ImageView image;
			public ViewGroup deleteHolder;

			public ViewHolder(View view) {
				text = (TextView) view
						.findViewById(R.id.main_activity_listview_item_text);
				image = (ImageView) view
						.findViewById(R.id.main_activity_listview_item_image);
				deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
			}
		}

	}

	private void showNotes(Main_Activity_listinfo_model activity_listinfo) {
		// A fresh list is built on each call, replacing any earlier one.
		mian_list = new ArrayList<Mian_Activity_list_model>();

		// ggnotes become num 1, sysnotes num 2, notes num 3 and lbnotes num 4. They are appended
		// in that order. Each list must be non-null because its size is read.
		if (activity_listinfo.ggnotes.size() != 0) {
			for (int i = 0; i < activity_listinfo.ggnotes.size(); i++) {
				Mian_Activity_list_model main_activity_list = new Mian_Activity_list_model();
				main_activity_list.setNum(1);
				main_activity_list.setE_time(activity_listinfo.ggnotes.get(i)
						.getE_time());
				main_activity_list.setContent(activity_listinfo.ggnotes.get(i)
						.getContent());
				main_activity_list
						.setId(activity_listinfo.ggnotes.get(i).getId());
				main_activity_list.setMsg(activity_listinfo.ggnotes.get(i)
						.getMsg());
				main_activity_list.setS_time(activity_listinfo.ggnotes.get(i)
						.getS_time());
				// Each model gets its own SlideView here; getView later replaces it with the row
				// view actually shown.
				main_activity_list.setSlideView(new SlideView(
						getApplicationContext()));
				main_activity_list.setTitle(activity_listinfo.ggnotes.get(i)
						.getTitle());
				main_activity_list.setUrl(activity_listinfo.ggnotes.get(i)
						.getUrl());

				mian_list.add(main_activity_list);
			}
		}

		if (activity_listinfo.sysnotes.size() != 0) {
			for (int i = 0; i < activity_listinfo.sysnotes.size(); i++) {
				Mian_Activity_list_model main_activity_list = new Mian_Activity_list_model();
				main_activity_list.setNum(2);
				main_activity_list.setE_time(activity_listinfo.sysnotes.get(i)
						.getE_time());
				main_activity_list.setContent(activity_listinfo.sysnotes.get(i)
						.getContent());
				main_activity_list.setId(activity_listinfo.sysnotes.get(i)
						.getId());
				main_activity_list.setMsg(activity_listinfo.sysnotes.get(i)
						.getMsg());
				main_activity_list.setS_time(activity_listinfo.sysnotes.get(i)
						.getS_time());
				main_activity_list.setSlideView(new SlideView(
						getApplicationContext()));
				main_activity_list.setTitle(activity_listinfo.sysnotes.get(i)
						.getTitle());
				main_activity_list.setUrl(activity_listinfo.sysnotes.get(i)
						.getUrl());

				mian_list.add(main_activity_list);
			}
		}
		if (activity_listinfo.notes.size() != 0) {
			for (int i = 0; i < activity_listinfo.notes.size(); i++) {
				Mian_Activity_list_model main_activity_list = new Mian_Activity_list_model();
				main_activity_list.setNum(3);
				main_activity_list.setE_time(activity_listinfo.notes.get(i)
						.getE_time());
				main_activity_list.setContent(activity_listinfo.notes.get(i)
						.getContent());
				main_activity_list
						.setId(activity_listinfo.notes.get(i).getId());
				main_activity_list.setMsg(activity_listinfo.notes.get(i)
						.getMsg());
				main_activity_list.setS_time(activity_listinfo.notes.get(i)
						.getS_time());
				main_activity_list.setSlideView(new SlideView(
						getApplicationContext()));
				main_activity_list.setTitle(activity_listinfo.notes.get(i)
						.getTitle());
				main_activity_list.setUrl(activity_listinfo.notes.get(i)
						.getUrl());

				mian_list.add(main_activity_list);
			}
		}
		if (activity_listinfo.lbnotes.size() != 0) {
			for (int i = 0; i < activity_listinfo.lbnotes.size(); i++) {
				Mian_Activity_list_model main_activity_list = new Mian_Activity_list_model();
				main_activity_list.setNum(4);
				main_activity_list.setE_time(activity_listinfo.lbnotes.get(i)
						.getE_time());
				main_activity_list.setContent(activity_listinfo.lbnotes.get(i)
						.getContent());
				main_activity_list
						.setId(activity_listinfo.lbnotes.get(i).getId());
				main_activity_list.setMsg(activity_listinfo.lbnotes.get(i)
						.getMsg());
				main_activity_list.setS_time(activity_listinfo.lbnotes.get(i)
						.getS_time());
				main_activity_list.setSlideView(new SlideView(
						getApplicationContext()));
				main_activity_list.setTitle(activity_listinfo.lbnotes.get(i)
						.getTitle());
				main_activity_list.setUrl(activity_listinfo.lbnotes.get(i)
						.getUrl());

				mian_list.add(main_activity_list);
			}
		}
		// Each image entry is passed to main_activity. All of them target the same banner
		// ImageView.
		if (activity_listinfo.imgs.size() != 0) {

			for (int i = 0; i < activity_listinfo.imgs.size(); i++) {
				main_activity(activity_listinfo.imgs.get(i));

			}
		}

		// Attaching the adapter here makes the list draw mian_list for the first time.
		tz_main_activity_list.setAdapter(adpter);
	}

	public void main_activity(final Main_Activity_listinfo_model.Imgs imgs) {
		Log.i("imag", imgs.getUrl() + ">>>>");
		// loadImage only fetches the bitmap. When it completes, the banner is made visible and
		// displayImage shows it using the cached options.
		imageLoader.loadImage(imgs.getImgurl(), new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				main_top_img_border.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imageUri,
						activity_mian_activity_image, options);

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});

		// The click listener is replaced on every call. With several images, the last one
		// processed supplies the title and url.
		activity_mian_activity_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(TuZhuMainActivity.this,
						WebviewActivity.class);
				i.putExtra("title", imgs.getTitle());
				i.putExtra("url", imgs.getUrl());
				// Banner taps send tag "2", while grid entries in tiaoZhuan send "1".
				i.putExtra("tag", "2");
				startActivity(i);
			}
		});
	}

	class MyPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;
		private int size;

		public MyPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			// size is fixed at construction and used to wrap positions into listViews.
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			// The count is derived from grid_adpter. It matches list_views, because initListViews
			// builds one view per 8 entries.
			return (grid_adpter.size() + 7) / 8;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(listViews.get(arg1 % size));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// Any exception from addView is ignored, and the same view is still returned as the
			// page object.
			try {
				((ViewPager) arg0).addView(listViews.get(arg1 % size), 0);
			} catch (Exception e) {
			}
			return listViews.get(arg1 % size);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the view itself, so identity comparison is enough.
			return arg0 == arg1;
		}
	}

	private void initListViews() {
		if (list_views == null) {
			list_views = new ArrayList<View>();
		}

		int total = grid_adpter.size();
		// Same page arithmetic as in onCreate: for example, 16 padded entries give 2 pages.
		int line = (total + 7) / 8;
		for (int xcout = 0; xcout < line; xcout++) {
			MyGridView mygridview = new MyGridView(this);

			// The page index is stored as the tag, so onItemClick can turn a cell position back
			// into a grid_adpter index.
			mygridview.setTag(xcout);
			mygridview.setOnItemClickListener(this);

			mygridview.setCacheColorHint(0);
			// A fully transparent selector, so tapped cells show no highlight.
			mygridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// With 4 columns, each 8-entry page shows two rows.
			mygridview.setNumColumns(4);

			// The end index is capped at the list size. For page 1 of 16 entries, it gives
			// subList(8, 16).
			int i = xcout * 8 + 8 > grid_adpter.size() ? grid_adpter.size()
					: xcout * 8 + 8;
			// subList returns a view backed by grid_adpter, not a separate list.
			List<MenuList> listv = grid_adpter.subList(xcout * 8, i);

			DragAdapter adpters = new DragAdapter(this, listv);
			mygridview.setAdapter(adpters);

			list_views.add(mygridview);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// On page 0 the cell position already equals the grid_adpter index.
		if ((Integer) parent.getTag() == 0) {
			tiaoZhuan(position);

		}
		if ((Integer) parent.getTag() >= 1) {

			// Each later page is mapped back to grid_adpter by adding the 8 entries of every page
			// before it, e.g. page 2 adds 16.
			tiaoZhuan(position + 8 * (Integer) parent.getTag());

		}

	}

	// gridview 点击后的跳转
	public void tiaoZhuan(int position) {

		// Module entries open a screen chosen by their key. Keys without a branch open nothing.
		if (grid_adpter.get(position).getType().equals("module")) {
			if (grid_adpter.get(position).getKey().equals("yxtjmt")) {
				Intent intent = new Intent(this, TuzhuHeroActivity.class);
				startActivity(intent);
			}

			if (grid_adpter.get(position).getKey().equals("zqyxmt")) {
				Intent intent = new Intent(this, TuzhuStrongHeroActivity.class);
				startActivity(intent);
			}
			if (grid_adpter.get(position).getKey().equals("zxgl")) {
				Intent intent = new Intent(this,
						TuZhuAdvisoryStrategyActivity.class);
				startActivity(intent);
			}
			if (grid_adpter.get(position).getKey().equals("tdfb")) {
				
				Intent intent = new Intent(this, TuzhuUnionFbActivity.class);
				startActivity(intent);
			}
			if (grid_adpter.get(position).getKey().equals("zrtj")) {
				Intent intent = new Intent(this,
						TuzhuOptimumGroupActivity.class);
				startActivity(intent);
			}
			if (grid_adpter.get(position).getKey().equals("blh")) {
				Intent intent = new Intent(this, CommentActivity.class);
				startActivity(intent);
			}
			// If no user is logged in and no "ids" value is saved, the static
			// TuzhuUpRecommendEditActivity.ids decides the screen. Null, empty or empty-JSON ids
			// open the edit screen; anything else opens the result screen. A logged-in user or
			// saved ids go straight to the result screen.
			if (grid_adpter.get(position).getKey().equals("znzd")) {

				User mUser = User.getInstance();
				String json = SharePrefUtil.getString(TuZhuMainActivity.this,
						"ids", "");
				if (!mUser.getIsLogin() && json.length() == 0) {
					Gson gson=new Gson();
					String submit_ids=gson.toJson(TuzhuUpRecommendEditActivity.ids);

					if (TuzhuUpRecommendEditActivity.ids == null
							|| TuzhuUpRecommendEditActivity.ids.size() == 0 || StringUtils.isEmpty(submit_ids)) {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),
								TuzhuUpRecommendEditActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),
								TuzhuUpRecommendResultActivity.class);
						startActivity(intent);
					}
				} else {

					Intent intent = new Intent(this, TuzhuUpRecommendResultActivity.class);
					startActivity(intent);

				}
			}
		} else {
			// Non-module entries open their url in WebviewActivity. Padding entries have an empty
			// url, so tapping them does nothing.
			if(!grid_adpter.get(position).getUrl().equals("")){
				Intent i = new Intent(this, WebviewActivity.class);
				i.putExtra("title", grid_adpter.get(position).getName());
				Log.i("abc", grid_adpter.get(position).getName() + "");
				i.putExtra("url", grid_adpter.get(position).getUrl());
				i.putExtra("tag", "1");
				startActivity(i);
			}
		}

	}

	/**
	 * Adds one indicator per page, with only the first marked as checked. Each image's id is its
	 * page index, which onPageSelected uses to find it again. num 0 adds nothing.
	 */
	private void initDian(int num) {
		LinearLayout linear_dian = (LinearLayout) findViewById(R.id.main_menu_dian);

		for (int i = 0; i < num; i++) {
			if (i == 0) {
				ImageView image = new ImageView(getApplicationContext());
				image.setBackgroundResource(R.drawable.main_menu_checked_bar);
				image.setId(i);

				linear_dian.addView(image);

			} else {
				ImageView image = new ImageView(getApplicationContext());
				image.setBackgroundResource(R.drawable.main_menu_not_checked_bar);
				image.setId(i);

				linear_dian.addView(image);

			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Every indicator from 0 to count-1 is reset, and only the selected page's indicator is
		// marked checked. The lookup uses the ids assigned in initDian.
		for (int i = 0; i < count; i++) {
			if (i == position) {
				ImageView image = (ImageView) findViewById(position);
				image.setBackgroundResource(R.drawable.main_menu_checked_bar);
				image.setId(i);

			} else {
				ImageView image1 = (ImageView) findViewById(i);
				image1.setBackgroundResource(R.drawable.main_menu_not_checked_bar);
				image1.setId(i);
			}
		}

	}

}
