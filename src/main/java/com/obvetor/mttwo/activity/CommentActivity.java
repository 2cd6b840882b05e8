/*
 * Shows the latest comments on one source. It posts a paged request, patches the reply shape in
 * the JSON, parses the result into myComment_Latest and builds a header with the title, banner,
 * animated support/oppose bars and a system comment list. Below the header sits a pull-to-refresh
 * list backed by the static mylists. onCreate must build comment_Latest_post before any request.
 * fillList must run once before refresh, load-more, vote or add, since it creates the adapters,
 * listeners and header views they use. Every successful list response is cached in
 * SharedPreferences under one fixed key, and loadhistory_data reads it back when offline or when
 * the first request fails.
 */
package com.obvetor.mttwo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.login.controller.Login_Activity_Main;
import com.obvetor.login.model.User;
import com.obvetor.mttwo.R;
import com.obvetor.mttwo.mian.playdialog.Effectstype;
import com.obvetor.mttwo.mian.playdialog.NiftyDialogBuilder;
import com.obvetor.mttwo.model.api.comments.BaseBean;
import com.obvetor.mttwo.model.api.comments.Comment_post;
import com.obvetor.mttwo.model.api.comments.MyComment_Latest;
import com.obvetor.mttwo.model.api.comments.Mylist;
import com.obvetor.mttwo.model.api.comments.Systemlist;
import com.obvetor.mttwo.utils.GsonTools;
import com.obvetor.mttwo.utils.MyStringUtils;
import com.obvetor.mttwo.utils.NetUtil;
import com.obvetor.mttwo.utils.PromptManager;
import com.obvetor.mttwo.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommentActivity extends MyBaseActivity {

	// 获取屏幕宽带
	private int screenWidth;
	/**
	 * Counters shown as vote text while the bars animate; the handler raises addnum by 121 per
	 * tick, and handler1 raises both addnum and addnum1.
	 */
	private int addnum;
	private int addnum1;
	public Integer page_count = 0;
	
	private LayoutInflater inflater;
	private MyListAdapter mListAdapter; 
	private SwipeRefreshLayout swipeLayout;
	private AlertDialog show;

	// 获取传过来的数据 和得到的评论数据
	private String vote2_id;
	/**
	 * Source id of the last vote attempt, taken from the loaded source when a support or oppose
	 * header is clicked.
	 */
	private String vote_id = "";
	private String comment_type;
	private String add_Content;
	/**
	 * Page size sent as "number" on every list request.
	 */
	private Integer number =15;
	/**
	 * Page index sent with list requests, starting at 0; lodemoreData raises it by one per call
	 * and pullData resets it to 0.
	 */
	private Integer page =  0;
	private Integer temp_page;
	/**
	 * Static, so one list is shared by every instance of this activity; MyListAdapter reads it
	 * directly, appendList grows it and refillList replaces it.
	 */
	public static List<Mylist> mylists; // 获得得到回复列表

	@ViewInject(R.id.tz_activity_hero_details_foot_image3)
	private ImageButton foot_imageButton;

	@ViewInject(R.id.tz_activity_comment_latest_list_listview2_edit)
	private RelativeLayout comment_Foot;
	@ViewInject(R.id.tz_activity_comment_latest_list_listview2_comment_editText)
	private EditText comment_edit;

	@ViewInject(R.id.tz_activity_comment_latest_list_listview2_cansel_button)
	private Button coment_cancel;
	@ViewInject(R.id.tz_activity_comment_latest_list_listview2_send_button2)
	private Button coment_send;
	@ViewInject(R.id.tz_activity_goback)
	private ImageView goback;
	@ViewInject(R.id.tz_activity_comment_latest_list_listview2_comment_radio1)
	private RadioButton comment_type_fan;
	@ViewInject(R.id.tz_activity_comment_latest_list_listview2_comment_radio2)
	private RadioButton	comment_type_zheng;
	@ViewInject(R.id.tz_activity_comment_latest_list_listView2)
	private PullToRefreshListView  latest_list_listView_pull;
	private ListView latest_list_listView;
	
	@ViewInject(R.id.load)
	private RelativeLayout loadRl;
	// 接口得到的头尾数据
	private List<Systemlist> mSystemlists;
	/**
	 * Last parsed response. Every fetch overwrites it, including load-more, so after an append it
	 * holds only the newest page while mylists holds all pages.
	 */
	private MyComment_Latest myComment_Latest;
	/**
	 * Request fields (user id, uuid, referrer, page size, page) reused by every list request; page
	 * is rewritten before each send.
	 */
	Comment_post comment_Latest_post;

	/**
	 * Parsed vote counts for the source; fillList turns a zero into 1 so the ratios below never
	 * divide by zero.
	 */
	private double support_num, oppose_num;
	private TextView support_textView, oppose_textView;

	/**
	 * bizhi_* are the two shares of the vote (each between 0 and 1, summing to 1); *_wind are the
	 * current bar widths in pixels, grown by the handler.
	 */
	private double bizhi_hong, bizhi_lan;
	private double hong_wind, lan_wind;
	private ImageView comment_image, comment_image_hong, comment_image_lan;
	private TextView comment_fenshu_lan,comment_fenshu_hong;

	/**
	 * Injects the annotated views, wires clicks, then picks a logged-in or guest request and loads
	 * data.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_activity_comment_latest_list_body);
		ViewUtils.inject(this);
	
		// 获取用户数据
		User mUser = User.getInstance();
		// Listeners are set before any request so the footer controls work while data loads.
		initView();
		if (mUser.getIsLogin()) {
			// Logged-in request uses the URL-decoded user id and unique value, referrer "0", page
			// size 15 and page 0.
			comment_Latest_post = new Comment_post(
					URLDecoder.decode(mUser.getUser_id()),
					URLDecoder.decode(mUser.getUnique()), "0", String.valueOf(number), String.valueOf(page));
			// Offline at start: show cached data and a no-network prompt; any exception thrown by
			// the prompt is ignored.
			if (NetUtil.checkNetWork(getApplicationContext())) {
				initData();
			} else {
				loadhistory_data();
				try {
					PromptManager.showNoNetWork(CommentActivity.this);
				} catch (Exception e) {
				}
			}
		} else {
			User mUser1 = User.getInstance();
			// Guest request: empty user id and getuuid(); the referrer argument is
			// String.valueOf(page), which is "0" here because page starts at 0. Guests always try
			// the network first.
			comment_Latest_post = new Comment_post("", getuuid(), String.valueOf(page), String.valueOf(number),String.valueOf(page));
			initData();
		}
	
	}
	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		// Registers this activity for the back arrow, the new-comment button, the input panel and
		// its cancel and send buttons; header views are registered later in fillList.
		goback.setOnClickListener(this);
		foot_imageButton.setOnClickListener(this);
		comment_Foot.setOnClickListener(this);

		coment_cancel.setOnClickListener(this);
		coment_send.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Header ids (title, support, oppose) only reach this switch after fillList has inflated
		// the header and set this as their listener.
		switch (v.getId()) {
		case R.id.tz_activity_goback:
			finish();
			break;
		// Shows the hidden comment input panel.
		case R.id.tz_activity_hero_details_foot_image3:
			comment_Foot.setVisibility(View.VISIBLE);
			showToast("新评论", Toast.LENGTH_SHORT);
			break;
		case R.id.tz_activity_comment_latest_list_listview2_cansel_button:
			comment_Foot.setVisibility(View.GONE);
			showToast("取消评论", Toast.LENGTH_SHORT);
			break;
		// Send hides the panel first, so it closes even when the text is empty or the user is a
		// guest.
		case R.id.tz_activity_comment_latest_list_listview2_send_button2:
			{
			comment_Foot.setVisibility(View.GONE);
			// 根据选中的按钮确定是正面还是反面评论
			if (comment_type_fan.isChecked())
				comment_type = "2";
			if (comment_type_zheng.isChecked())
				comment_type = "1";
			String comment = comment_edit.getText().toString();
			// Only non-empty text is sent; guests get the login dialog instead of a request.
			if (comment != null && !comment.equals("")) {
				User mUser = User.getInstance();
				if (mUser.getIsLogin()) {
					comment_add(comment_type, comment_edit.getText().toString());
				} else {
					showLogin2(CommentActivity.this, "请登录后发表新评论");
				}
			} else
				showToast("评论内容不能为空", Toast.LENGTH_LONG);}
			break;
		// Opens the details screen for the first comment in the loaded page; nothing happens when
		// the page has no comments.
		case R.id.tz_activity_comment_latest_source_title:
			if (myComment_Latest.getData().getList().isEmpty())
				break;
			Intent i = new Intent(this, CommentDetailsActivity.class);
			i.putExtra("title", myComment_Latest.getData().getSource()
					.getTitle());
			i.putExtra("tweet_id", myComment_Latest.getData().getList().get(0).getTweet_id());
			i.putExtra("referrer_id", myComment_Latest.getData().getList().get(0).getReferrer_id());
			i.putExtra("type", myComment_Latest.getData().getList().get(0).getType());
			startActivity(i);
			break;
		// The saved "vote_id" holds one id only, the last source voted on successfully, so the
		// repeat check blocks a second vote only on that source.
		case R.id.tz_activity_comment_latest_source_support:
			comment_type = "1";
			vote_id = myComment_Latest.getData().getSource().getSource_id();
			if (SharePrefUtil.getString(getApplicationContext(), "vote_id", "")
					.equals(vote_id)) {
				showToast("您只能投一次票", Toast.LENGTH_SHORT);
			} else
				comment_vote(comment_type, vote_id);

			break;
		case R.id.tz_activity_comment_latest_source_oppose:
			comment_type = "2";
			vote_id = myComment_Latest.getData().getSource().getSource_id();
			if (SharePrefUtil.getString(getApplicationContext(), "vote_id", "")
					.equals(vote_id)) {
				showToast("您只能投一次票", Toast.LENGTH_SHORT);
			} else
				comment_vote(comment_type, vote_id);

			break;
		}
	}
	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// Uses whatever page the field holds (0 on first load) and sends it with the stored user,
		// uuid, referrer and page size.
		comment_Latest_post.setPage(String.valueOf(page));
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", comment_Latest_post.getUser_id());
		params.addBodyParameter("uuid", comment_Latest_post.getUuid());
		params.addBodyParameter("referrer_id",	comment_Latest_post.getReferrer_id());
		params.addBodyParameter("number", comment_Latest_post.getNumber());
		params.addBodyParameter("page",	comment_Latest_post.getPage());
		params.addBodyParameter("device", "android");
		HttpUtils http = new HttpUtils();
		// Sets a 3000 ms timeout for this request; comment_vote and comment_add do not set one.
		http.configTimeout(3000);
		http.send(HttpRequest.HttpMethod.POST, "https://mt2.api.example/comment/latest",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Hides the loading overlay only on success; on failure loadhistory_data
						// hides it if the cache parses.
						loadRl.setVisibility(View.GONE);
						// A reply sent as an array holding one empty string is rewritten into an
						// object with the same four fields left empty, so every reply reaches the
						// parser in one shape.
						String string = responseInfo.result
								.replace("\"reply\":[\"\"]",
										"\"reply\":{ \"reply_id\": \"\",  \"content\": \"\", \"create_time\":\"\", \"nickname\":\"\"}");
						if(string!=null)
						myComment_Latest = GsonTools.changeGsonToBean(string,
								MyComment_Latest.class);
						if (myComment_Latest != null ) {
							fillList();
						} else {
							showToast("请检查网络");
						}
						// Caches the raw response, not the rewritten one; loadhistory_data applies
						// the same rewrite when reading it back.
						SharePrefUtil.saveString(CommentActivity.this,
								"http://mt2.obvetor.com/comment/latest",
								responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Network failure falls back to the cached response.
						loadhistory_data();
					}
				});

	}
	
	
	//下拉刷新数据
	public void pullData(){
		// Pull-down reload of page 0. The result goes through refillList rather than fillList, so
		// the header, adapters and listeners are kept. A failure is ignored.
		page = 0;
		comment_Latest_post.setPage(String.valueOf(page));
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", comment_Latest_post.getUser_id());
		params.addBodyParameter("uuid", comment_Latest_post.getUuid());
		params.addBodyParameter("device", "android");
		params.addBodyParameter("referrer_id",	comment_Latest_post.getReferrer_id());
		params.addBodyParameter("number", comment_Latest_post.getNumber());
		params.addBodyParameter("page",	comment_Latest_post.getPage());
		
		HttpUtils http = new HttpUtils();
		http.configTimeout(3000);
		http.send(HttpRequest.HttpMethod.POST, "https://mt2.api.example/comment/latest",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String string = responseInfo.result
								.replace("\"reply\":[\"\"]",
										"\"reply\":{ \"reply_id\": \"\",  \"content\": \"\", \"create_time\":\"\", \"nickname\":\"\"}");
						if(string!=null)
						myComment_Latest = GsonTools.changeGsonToBean(string,
								MyComment_Latest.class);
						if (myComment_Latest != null ) {
							refillList();
						} else {
							showToast("请检查网络");
						}
						SharePrefUtil.saveString(CommentActivity.this,
								"http://mt2.obvetor.com/comment/latest",
								responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
		
	}

	//加载更多数据
	public void lodemoreData(){
		// The page is raised before sending and stays raised even if the request fails or the
		// server has no such page.
		page = page +1;
		comment_Latest_post.setPage(String.valueOf(page));
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", comment_Latest_post.getUser_id());
		params.addBodyParameter("uuid", comment_Latest_post.getUuid());
		params.addBodyParameter("device", "android");
		params.addBodyParameter("referrer_id",	comment_Latest_post.getReferrer_id());
		params.addBodyParameter("number", comment_Latest_post.getNumber());
		params.addBodyParameter("page",	comment_Latest_post.getPage());
		HttpUtils http = new HttpUtils();
		http.configTimeout(3000);
		http.send(HttpRequest.HttpMethod.POST, "https://mt2.api.example/comment/latest",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String string = responseInfo.result
								.replace("\"reply\":[\"\"]",
										"\"reply\":{ \"reply_id\": \"\",  \"content\": \"\", \"create_time\":\"\", \"nickname\":\"\"}");
						if(string!=null)
						myComment_Latest = GsonTools.changeGsonToBean(string,
								MyComment_Latest.class);
						if (myComment_Latest != null ) {
							// Stops when the server's page count is below the requested page; for
							// example, with page_count 3 and page 4 it shows a toast and returns
							// before appending or caching.
							if(myComment_Latest.getData().getPager().getPage_count()<page){
								showToast("没有了");
								return;
							}
							appendList();
						} else {
							showToast("请检查网络");
						}
						SharePrefUtil.saveString(CommentActivity.this,
								"http://mt2.obvetor.com/comment/latest",
								responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showToast("请稍后再试");
					}
				});
	}
	/**
	 * 加载历史数据
	 */
	public void loadhistory_data() {
		Toast.makeText(getApplicationContext(), "网络无联接,将加载历史数据", Toast.LENGTH_LONG)
				.show();
		// Reads the cached response with an empty-string default, then applies the same reply
		// rewrite as the live requests.
		String string = SharePrefUtil.getString(this,
				"http://mt2.obvetor.com/comment/latest", "")
				.replace("\"reply\":[\"\"]",
						"\"reply\":{ \"reply_id\": \"\",  \"content\": \"\", \"create_time\":\"\", \"nickname\":\"\"}");
		if(string!=null){
		Gson gson = new Gson();
		myComment_Latest = gson.fromJson(string, MyComment_Latest.class);
		}else{
			Toast.makeText(getApplicationContext(), "暂无历史数据", Toast.LENGTH_LONG).show();
		}
		// If parsing produced nothing, the previous myComment_Latest is kept or, if it is still
		// null, a toast is shown; fillList runs only on a parsed object.
		if (myComment_Latest != null) {
			fillList();
		loadRl.setVisibility(View.GONE);
		} else {
			showToast("请检查网络");
		}
	}

	/**
	 * 投票
	 * 
	 * @param comment_type
	 *            支持，反对
	 * @param vote_id
	 *            源的唯一id
	 */
	private void comment_vote(String comment_type, String vote_id) {
		// Stores type and id in the fields; the callback reads the parameters, which are captured
		// by the anonymous class.
		this.comment_type = comment_type;
		this.vote_id = vote_id;
		RequestParams params = new RequestParams();
		params.addBodyParameter("device", "android");
		params.addBodyParameter("user_id", comment_Latest_post.getUser_id());
		params.addBodyParameter("uuid", comment_Latest_post.getUuid());

		params.addBodyParameter("id", vote_id);
		params.addBodyParameter("type", comment_type);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://mt2.api.example/comment/vote",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A default BaseBean is used when the response body is null, so getResult
						// is always called on an object.
						String string = responseInfo.result;
						BaseBean votebean = new BaseBean();
						if (string != null)
							votebean = GsonTools.changeGsonToBean(string,
									BaseBean.class);

						if (votebean.getResult()) {
							// 保存票ID
							SharePrefUtil.saveString(CommentActivity.this,
									"vote_id", vote_id);

							// The counters change only when both text views exist and hold plain
							// integers. A support vote adds 1 to support and takes 1 from oppose
							// (10/5 becomes 11/4), and an oppose vote does the reverse.
							if (oppose_textView != null
									&& support_textView != null) {

								if (comment_type.equals("1")) {
									Integer support_num = Integer
											.valueOf((String) support_textView.getText());
									support_num = support_num + 1;
									Integer oppose_num = Integer
											.valueOf((String) oppose_textView.getText());
									oppose_num = oppose_num - 1;
									oppose_textView
											.setText(oppose_num.toString());
									support_textView.setText(support_num
											.toString());

								} else {
									Integer support_num = Integer
											.valueOf((String) support_textView.getText());
									support_num = support_num - 1;
									Integer oppose_num = Integer
											.valueOf((String) oppose_textView.getText());
									oppose_num = oppose_num + 1;
									oppose_textView
											.setText(oppose_num.toString());
									support_textView.setText(support_num
											.toString());

								}

							}

							Toast.makeText(getApplicationContext(), "投票成功", Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showToast("网络忙，请稍后再试", Toast.LENGTH_SHORT);

					}
				});

	}

	/**
	 * 发表回复
	 * 
	 * @param comment_type
	 *            评论类型
	 * @param add_Content
	 *            评论内容
	 * 
	 */
	private void comment_add(String comment_type, String add_Content) {
		// Needs myComment_Latest loaded, since the referrer is the current source id; the body
		// carries the decoded user id, the content and the type.
		this.comment_type = comment_type;
		this.add_Content = add_Content;
		RequestParams params = new RequestParams();
		User mUser = User.getInstance();
		params.addBodyParameter("device", "android");
		params.addBodyParameter("user_id", URLDecoder.decode(mUser.getUser_id()));
		params.addBodyParameter("referrer_id", myComment_Latest.getData()
				.getSource().getSource_id());
		// 评论内容
		params.addBodyParameter("content", add_Content);
		params.addBodyParameter("type", comment_type);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"https://mt2.api.example/comment/add", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The add response is parsed and cached, then pullData reloads page 0,
						// whose response replaces both the parsed object and the cache.
						String string = responseInfo.result
								.replace("\"reply\":[\"\"]",
										"\"reply\":{ \"reply_id\": \"\",  \"content\": \"\", \"create_time\":\"\", \"nickname\":\"\"}");
						if(string!=null)
						myComment_Latest = GsonTools.changeGsonToBean(string,
								MyComment_Latest.class);
						Toast.makeText(getApplicationContext(), "评论已提交到服务器", Toast.LENGTH_LONG)
								.show();
						if (latest_list_listView != null)
							latest_list_listView.postInvalidate();
						SharePrefUtil.saveString(CommentActivity.this,
								"http://mt2.obvetor.com/comment/latest",
								responseInfo.result);
						pullData();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showToast("网络忙，请稍后再试", Toast.LENGTH_SHORT);
					}
				});

	}

	MyStemlistsAdapter myStemlistsAdapter;
    private View topview;
	/**
	 * 填充评论列表
	 */
	public void fillList() {
		// Each call inflates a fresh header and adds it to the list. It runs after the first
		// successful load or after a cache load.
		topview = View.inflate(this,
				R.layout.tz_activity_comment_latest_list_head,
				null);
		TextView source_title = (TextView) topview
				.findViewById(R.id.tz_activity_comment_latest_source_title);
		source_title.setOnClickListener(this);
		LinearLayout source_support = (LinearLayout) topview
				.findViewById(R.id.tz_activity_comment_latest_source_support);
		comment_image_hong = (ImageView) topview
				.findViewById(R.id.comment_image_lang);
		comment_image_lan = (ImageView) topview
				.findViewById(R.id.comment_image_lang3);
		comment_fenshu_lan = (TextView) topview
				.findViewById(R.id.comment_fenshu_lan);
		comment_fenshu_hong = (TextView) topview
				.findViewById(R.id.comment_fenshu_hong);
		
		
		// Bar sizing example: with a 1080 px wide screen both bars start at 151.2 px, and
		// screenWidth becomes 561, the full length the lan bar's share is measured against.
		screenWidth = getApplication().getResources().getDisplayMetrics().widthPixels;

		hong_wind= screenWidth*0.14;
		lan_wind = screenWidth*0.14;
		screenWidth= (int) (screenWidth*0.52);
		
		support_num = Double.parseDouble(myComment_Latest.getData()
				.getSource().getSupport());
		oppose_num = Double.parseDouble(myComment_Latest.getData().getSource()
				.getOppose());
		// Zero counts become 1. Support 0 and oppose 0 give shares 0.5/0.5; support 30 and oppose
		// 10 give bizhi_lan 0.75 and bizhi_hong 0.25.
		if (support_num == 0.0)
			support_num = 1;
		if (oppose_num == 0.0)
			oppose_num = 1;
		Log.i("huang", "support_num:" + support_num + "  oppose_num:"
				+ oppose_num);
		bizhi_lan = (support_num / (oppose_num + support_num));
		bizhi_hong = (oppose_num / (oppose_num + support_num));
		
		// The ratios must be set before the timer starts, because its first tick runs immediately
		// and uses them.
		showTimer();
		
		Log.i("huang", "bizhi_lan:" + bizhi_lan + "  bizhi_hong:" + bizhi_hong);

		source_support.setOnClickListener(this);
		LinearLayout source_oppose = (LinearLayout) topview
				.findViewById(R.id.tz_activity_comment_latest_source_oppose);
		source_oppose.setOnClickListener(this);
		ListView latest_systemlist_listView = (ListView) topview
				.findViewById(R.id.tz_activity_comment_latest_systemlist_listView);
		// The new list is replaced at once by the response's list; mylists is likewise bound to
		// the page's list object, so later appends go into that object.
		mSystemlists = new ArrayList<Systemlist>();
		mSystemlists = myComment_Latest.getData().getSystemlist();
		mylists = myComment_Latest.getData().getList();
		String title = myComment_Latest.getData().getSource().getTitle();
		String media_urlsString = myComment_Latest.getData().getSource()
				.getBanner();
		String support_text = myComment_Latest.getData().getSource()
				.getSupport();
		String oppose_text = myComment_Latest.getData().getSource()
				.getOppose();
		source_title.setText(title);

		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		if (myComment_Latest != null)
			params1.weight = Integer.valueOf(myComment_Latest.getData()
					.getSource().getOppose());
		comment_image = (ImageView) topview.findViewById(R.id.comment_image);
		imageLoader.displayImage(media_urlsString, comment_image, options);

		myStemlistsAdapter = new MyStemlistsAdapter();
		latest_systemlist_listView.setAdapter(myStemlistsAdapter);
		latest_systemlist_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int position, long id) {
					}
				});
		// 按条目高度计算系统评论列表的总高度
		int totalHeight = 0;
		// Measures every system row with unspecified size and sums the heights plus the dividers
		// between them. For example, 3 rows of 80 px with a 2 px divider give 244 px, letting the
		// inner list show all rows inside the outer one.
		for (int i = 0; i < myStemlistsAdapter.getCount(); i++) {
			View listItem = myStemlistsAdapter.getView(i, null,
					latest_systemlist_listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();

		}
		ViewGroup.LayoutParams params2 = latest_systemlist_listView
				.getLayoutParams();
		params2.height = totalHeight
				+ (latest_systemlist_listView.getDividerHeight() * (myStemlistsAdapter
						.getCount() - 1));
		latest_systemlist_listView.setLayoutParams(params2);
		
		// The header is added before setAdapter, which older Android versions require for header
		// views.
		latest_list_listView = latest_list_listView_pull.getRefreshableView();
        latest_list_listView.addHeaderView(topview);
        
        mListAdapter = new MyListAdapter();
        latest_list_listView.setAdapter(mListAdapter);

        // 设置拉动刷新上下标签文本
        latest_list_listView_pull.getLoadingLayoutProxy().setLoadingDrawable(
                getResources().getDrawable(R.drawable.android));
        // BOTH enables pull-down and pull-up; the labels set with (false, true) apply to the
        // pull-up end only.
        latest_list_listView_pull.setMode(PullToRefreshBase.Mode.BOTH);
        latest_list_listView_pull.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        latest_list_listView_pull.getLoadingLayoutProxy(false, true).setReleaseLabel("加载更多");
        latest_list_listView_pull.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
        latest_list_listView_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				 // Pull-down stamps the current time as the last-updated label and starts
				 // pullData. GetDataTask ends the refresh indicator after about 100 ms without
				 // waiting for the network reply.
				 String label = DateUtils.formatDateTime(
		                    getApplicationContext(), System.currentTimeMillis(),
		                    DateUtils.FORMAT_SHOW_TIME
		                            | DateUtils.FORMAT_SHOW_DATE
		                            | DateUtils.FORMAT_ABBREV_ALL);
		            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
		                    label);// 最后更新时间
		         
		           pullData();
		           new GetDataTask().execute();		
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up only logs the pager values and ends the indicator through GetDataTask2;
				// more pages are loaded by the last-item listener below.
				Log.i("c", myComment_Latest.getData().getPager().getPage_count()+">>>"+myComment_Latest.getData().getPager().getPage());
				
				int page_count = myComment_Latest.getData().getPager().getPage_count();
				int page = Integer.valueOf(myComment_Latest.getData().getPager().getPage());
				new GetDataTask2().execute();	
			}
		});
        
        latest_list_listView_pull.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Loads more while the server's page count is at least the current page. With
				// page_count 2, pages 1 and 2 are requested, and when page reaches 3 the next
				// request runs but its callback stops at the page_count check; only after that
				// does the toast show instead.
				if(myComment_Latest.getData().getPager().getPage_count()>=page){
					Log.i("page", myComment_Latest.getData().getPager().getPage_count()+"***"+String.valueOf(page));
					lodemoreData();
				}else{
					showToast("没有了");
				}
			
				
			}
		});
     
        // List positions count the header views, so position minus 2 is used as the index into
        // mylists; position 2 maps to mylists[0].
        latest_list_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(CommentActivity.this,
						CommentDetailsActivity.class);
				i.putExtra("title", myComment_Latest.getData().getSource()
						.getTitle());
				i.putExtra("tweet_id", mylists.get(position-2).getTweet_id());
				i.putExtra("referrer_id", mylists.get(position-2)
						.getReferrer_id());
				i.putExtra("position", String.valueOf(position-2));
				i.putExtra("type", mylists.get(position-2).getType());
				startActivity(i);
			
			}
		});

   
	}
    // 根据反对填充宽带
	
	final Handler handler = new Handler(){

		// Runs on the main thread, where this Handler was created in the field initializer; the
		// timer thread only posts messages to it.
		@Override
		public void handleMessage(Message msg) {
			// Each animation tick grows each bar by its share. With bizhi_lan 0.75 the lan width
			// grows 0.75 px per tick, and both labels show addnum after adding 121. The lan width
			// goes to comment_image_hong and the hong width to comment_image_lan.
			if (msg.what == 4659) {
				hong_wind = hong_wind+bizhi_hong;
				lan_wind = lan_wind+  bizhi_lan;
				addnum = addnum+121;
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
						(int) lan_wind,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params1.setMargins(40, 0, 0, 0);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
						(int) hong_wind,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params2.setMargins(0, 0, 40, 0);
				comment_fenshu_hong.setText(String.valueOf(addnum)+"票");
				comment_fenshu_lan.setText(String.valueOf(addnum)+"票");
				comment_image_lan.setLayoutParams(params2);
				comment_image_hong.setLayoutParams(params1);
			
			}	
			// Final message replaces the counting text with the real support and oppose strings
			// from the response.
			if(msg.what==2){
				comment_fenshu_hong.setText(myComment_Latest.getData().getSource().getSupport()+"票");
				comment_fenshu_lan.setText(myComment_Latest.getData().getSource().getOppose()+"票");
			}
		}
	};
	final Handler handler1 = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Counting step: addnum rises by 2 while it is at most support_num. addnum1 rises by
			// twice the whole ratio oppose/support when that ratio is above 1, else by 2; for
			// example oppose 40 and support 10 give a step of 8.
			if (msg.what == 5) {
				if(support_num>=addnum ){
					comment_fenshu_hong.setText(String.valueOf(addnum) + "票");
					addnum = addnum + 2;
				}
				
				if(oppose_num>=addnum1){
					comment_fenshu_lan.setText(String.valueOf(addnum1) + "票");
					 addnum1=addnum1+   (((oppose_num/support_num)>1)?(int)(oppose_num/support_num):1)*2;
				}
				
			
			}	
			// Shows the final counts as whole numbers.
			if(msg.what==2){
				comment_fenshu_hong.setText(String.valueOf((int)support_num)+"票");
				comment_fenshu_lan.setText(String.valueOf((int)oppose_num)+"票");
			}
		
		}
	};
	
	/**
	 * Ticks every 3 ms from no delay on a Timer thread. It stops once lan_wind reaches
	 * screenWidth*bizhi_lan. Example: 561 * 0.75 = 420.75, reached from 151.2 after about 360
	 * ticks of 0.75 px. lan_wind changes only when the handler runs, so more ticks can be queued
	 * before the cancel.
	 */
	private void showTimer() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				Message msg=new Message();
				msg.what=4659;
				handler.sendMessage(msg);
				
			if(screenWidth*bizhi_lan<=lan_wind){
				timer.cancel();
				handler.sendEmptyMessage(2);
			}
			}
		}, 0, 3);
	}
	
	//添加更多
private void appendList() {
		
		// Only the comment list of the new page is added; an empty page leaves mylists and the
		// adapter unchanged.
		List<Mylist> mylists_temp = myComment_Latest.getData().getList();// 添加到数据中
		if (mylists_temp.size() > 0) {
			mylists.addAll(mylists_temp);
			if (mListAdapter != null)
				mListAdapter.notifyDataSetChanged();
		}
	
	}
	//刷新后数据删除
private void refillList() {
	// Empties the old list object, then points mylists at the new page's list; the adapter reads
	// the static field on each call, so notifying is enough.
	mylists.clear();
	mylists = myComment_Latest.getData().getList();
	if (mListAdapter != null)
	mListAdapter.notifyDataSetChanged();
}
	   /**
	    * Login prompt whose first button opens the login screen with "num" 0. The second rebuilds
	    * a guest request (referrer "0", size "20", page "1") and reloads from the network or the
	    * cache.
	    */
	   public void showLogin(final Context context, String content) {
			final NiftyDialogBuilder dialogBuilder = new NiftyDialogBuilder(
					context,R.style.dialog_untran);
			Effectstype effect = Effectstype.Fliph;
			dialogBuilder.withTitle("请登录").withTitleColor("#FFFFFF")
					.withDividerColor("#11000000").withMessage(content)
					.withMessageColor("#FFFFFF")
					.withIcon(context.getResources().getDrawable(R.drawable.tz_app_icon))
					.isCancelableOnTouchOutside(false).withDuration(700)
					.withEffect(effect).withButton1Text("马上登录")
					.withButton2Text("取消")
					.setCustomView(R.layout.tuzhu_custom_view, context)
					// 自定义布局

					.setButton1Click(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent();
							i.setClass(context, Login_Activity_Main.class);
							i.putExtra("num", 0);
							context.startActivity(i);
							dialogBuilder.dismiss();
						}
					}).setButton2Click(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							/* 重新设置 comment_Latest_post */
							User mUser = User.getInstance();
							comment_Latest_post = new Comment_post(
									"", getuuid(), "0", "20", "1");
							initView();
							if (NetUtil.checkNetWork(getApplicationContext())) {
								initData();
							} else {
								try {
									PromptManager.showNoNetWork(CommentActivity.this);
								} catch (Exception e) {
								}
								loadhistory_data();
							}
							dialogBuilder.dismiss();
						}
					}).show();
		}
	   /**
	    * Login prompt used for guest comment and vote attempts; the first button opens the login
	    * screen with "num" 0 in a bundle, and cancel only closes it.
	    */
	   public void showLogin2( Context context, String content) {
		    final NiftyDialogBuilder dialogBuilder = new NiftyDialogBuilder(
					context,R.style.dialog_untran);
			Effectstype effect = Effectstype.Fliph;
			dialogBuilder.withTitle("请登录").withTitleColor("#FFFFFF")
					.withDividerColor("#11000000").withMessage(content)
					.withMessageColor("#FFFFFF")
					.withIcon(context.getResources().getDrawable(R.drawable.tz_app_icon))
					.isCancelableOnTouchOutside(false).withDuration(700)
					.withEffect(effect).withButton1Text("马上登录")
					.withButton2Text("取消")
					.setCustomView(R.layout.tuzhu_custom_view, context)
					// 自定义布局
					.setButton1Click(new View.OnClickListener() {
						@Override
						public void onClick(View v) 
						{
							Intent login = new Intent(CommentActivity.this,
									Login_Activity_Main.class);
							Bundle bundle = new Bundle();
							bundle.putInt("num", 0);
							login.putExtras(bundle);
							CommentActivity.this.startActivity(login);
							dialogBuilder.dismiss();
						}
					}).setButton2Click(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBuilder.dismiss();
						}
					}).show();

		}
	   
	    /**
	     * Backs the main list with the static mylists, so any replacement or append of that list
	     * shows after notifyDataSetChanged.
	     */
	    public class MyListAdapter extends BaseAdapter{
			@Override
			public int getCount() {
				return mylists.size();			
			}	
			@Override
			public Object getItem(int position) {
				return mylists.get(position);			
			}
			@Override
			public long getItemId(int position) {
				return position;			
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row's holder when one exists, else inflates a row and tags
				// it with a new holder.
				MylistHolder holder;
				if(convertView == null)
				{
					convertView = View.inflate(getApplicationContext(), R.layout.tz_activity_comment_latest_list_item2, null);
					holder = new MylistHolder(convertView );
					convertView .setTag(holder );
				}else
				{
					holder = (MylistHolder) convertView.getTag();
				}
				//获取反对支持
				holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.tz_activity_comment_fandui_text_styel));
				// The second drawable replaces the first; it stays only for types other than 1 or
				// 2, since the switch below sets the icon for those.
				holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.tz_activity_comment_zheng_text__styel));

				//获取评论内容
				holder.content_text.setText(mylists.get(position).getContent());

				//获取时间
				SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// The string "111" is joined onto the digits, not added; a create time of
				// "1500000000" becomes 1500000000111 ms before formatting.
				long lcc_time = Long.valueOf(mylists.get(position).getCreate_time()+"111");
				Date d1 = new Date(lcc_time);

				String t1 = sdr.format(d1); 
				String time1 = MyStringUtils.friendly_time(t1);

				//拼接时间和昵称
				holder.create_time_text.setText(mylists.get(position).getUser().getNickname()+"\t"+"\t"+time1);
				//一级评论数
				String reply_total = mylists.get(position).getReplies();
				// A positive reply count shows the reply block. Any exception while filling it,
				// such as a missing reply or a non-numeric time, blanks the three reply fields.
				if (Integer.valueOf(reply_total) > 0){

					// 设置评论背景颜色
					holder.reply_content_bg.setVisibility(View.VISIBLE);
					holder.replies_text.setText(reply_total+"回复");
					holder.reply_icon.setVisibility(View.GONE);
					Log.i("mylist", String.valueOf(mylists.size()));
					Log.i("mylist", String.valueOf(position));
					try {
						holder.reply_content.setText(String.valueOf(mylists.get(position).getReply().getContent()));
						Log.i("mylist", "空指针");
						holder.reply_nickname.setText(String.valueOf(mylists.get(position).getReply().getNickname()));
						Log.i("mylist", "空指针2");
						SimpleDateFormat sdr1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						long lcc_time1 = Long.valueOf(mylists.get(position).getReply().getCreate_time()+"111");
						Date d11 = new Date(lcc_time1);
					
						//拼接时间
						String t11 = sdr1.format(d11); 
						String time11 = MyStringUtils.friendly_time(t11);
						holder.reply_create_time.setText(time11);
					} catch (Exception e) {
						holder.reply_content.setText("");
						holder.reply_nickname.setText("");
						holder.reply_create_time.setText("");
					}
									
				}else{
					holder.reply_icon.setVisibility(View.VISIBLE);
					holder.reply_content_bg.setVisibility(View.GONE);
					holder.replies_text.setText("回复");
					holder.reply_nickname.setText("");
					holder.reply_create_time.setText("");
				}
				//判断是反对还是支持的头像和背景
				switch (Integer.valueOf(mylists.get(position).getType())) {
				case 1:
					holder.bg.setBackgroundColor(Color.parseColor("#652D1E"));
					holder.icon.setImageResource(R.drawable.tz_activity_comment_latest_details_title_support);
					break;
				case 2:
					holder.bg.setBackgroundColor(Color.parseColor("#273037"));
					holder.icon.setImageResource(R.drawable.tz_activity_comment_latest_details_against);
					break;
				}
				return convertView;
			}	
		}
	 //获取系统评论列表
	 public class MyStemlistsAdapter extends BaseAdapter{   //系统评论适配器
			
			@Override
			public int getCount() {
				return mSystemlists.size();				
			}	
			@Override
			public Object getItem(int position) {
				return mSystemlists.get(position);				
			}
			@Override
			public long getItemId(int position) {
				return position;				
			}
			SysViewHolder holder ;
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if(convertView == null){
					convertView = View.inflate(getApplicationContext(),
							R.layout.tz_activity_comment_latest_list_item1,
							null);
					holder = new SysViewHolder(convertView);
					convertView.setTag(holder);
				}else {
					
					holder = (SysViewHolder) convertView.getTag();
				}
				holder.title1.setText(mSystemlists.get(position).getTitle());
				holder.title2.setText(mSystemlists.get(position).getTitle());
				holder.total1.setText(mSystemlists.get(position).getTotal());
				holder.total2.setText(mSystemlists.get(position).getTotal());
		
				// Each click reads position from the bound row, but holder is a field of the
				// adapter, so it refers to the last row bound.
				holder.relativeLayout1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						User mUser = User.getInstance();
						if (mUser.getIsLogin()) {
							Integer total_num = Integer.valueOf((String) holder.total1.getText());
							// Votes on system comments are tracked per item: the key is "vote2_id"
							// plus the item id and the stored value is that id, so each item can
							// be voted once on this device.
							if (SharePrefUtil.getString(
									getApplicationContext(),
									"vote2_id"
											+ mSystemlists.get(position).getId(),
									"").equals(mSystemlists.get(position).getId())) {
								showToast("您只赞一次", Toast.LENGTH_SHORT);
							} else {
								comment_vote2_id(position,"1");
							}
						} else {
							showLogin2(CommentActivity.this, "请登录后支持");
						}
					
					}
				});
		    
		    	//反对
				holder.relativeLayout2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						User mUser = User.getInstance();
						if (mUser.getIsLogin()) {
							Integer voi_num = Integer.valueOf((String) holder.total2.getText());
							if (SharePrefUtil.getString(
									getApplicationContext(),
									"vote2_id"
											+ mSystemlists.get(position).getId(),
									"").equals(mSystemlists.get(position).getId())) {
								showToast("您只能投一次票", Toast.LENGTH_SHORT);
							} else {
								comment_vote2_id(position,"2");
							}
						} else {
							showLogin2(CommentActivity.this, "请登录后支持");
						}
					}
				});
		    
				// Type 1 shows linearLayout2 and type 2 shows linearLayout1; other types keep the
				// recycled row's visibility.
				switch (Integer.valueOf(mSystemlists.get(position).getType())) {
				case 1:
					holder.linearLayout1.setVisibility(View.GONE);
					holder.linearLayout2.setVisibility(View.VISIBLE);
					break;
				case 2:
					holder.linearLayout2.setVisibility(View.GONE);
					holder.linearLayout1.setVisibility(View.VISIBLE);
					break;
				}
				return convertView;
			}
		
			/**
			 * 投票
			 * 
			 * @param position
			 */
			protected void comment_vote2_id(final int position,String vote2_type) {
				// Sends the decoded user id, unique value, item id and type. On success the item's
				// total rises by 1 for either type, the id is saved for the repeat check and the
				// list is redrawn.
				RequestParams params = new RequestParams();
				User mUser = User.getInstance();
				params.addBodyParameter("device", "android");
				params.addBodyParameter("user_id", URLDecoder.decode(mUser.getUser_id()));
				params.addBodyParameter("uuid", URLDecoder.decode(mUser.getUnique()));
				params.addBodyParameter("id", mSystemlists.get(position).getId());
				params.addBodyParameter("type", vote2_type);
				Log.i("comment886", mSystemlists.get(position).getId());
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST,
						"https://mt2.api.example/comment/vote2", params,
						new RequestCallBack<String>() {
							@Override
							public void onStart() {

							}
							@Override
							public void onLoading(long total, long current,	boolean isUploading) {
							}
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								String string = responseInfo.result;
								BaseBean votebean = new BaseBean();
								if (string != null)
									votebean = GsonTools.changeGsonToBean(string,BaseBean.class);

								if (votebean.getResult()) {
									showToast("+1");
									SharePrefUtil.saveString(CommentActivity.this,"vote2_id"+mSystemlists.get(position).getId(),mSystemlists.get(position).getId());	
									mSystemlists.get(position).setTotal(String.valueOf((Integer.valueOf(mSystemlists.get(position).getTotal()) + 1)));	
									if (myStemlistsAdapter != null)
										myStemlistsAdapter.notifyDataSetChanged();
								} else {
									showToast("请稍后再试！");
								}
							}
							@Override
							public void onFailure(HttpException error, String msg) {
								showToast("网络忙，请稍后再试", Toast.LENGTH_SHORT);
							}
						});
			}
		}
		/**
		 * Caches one comment row's views so getView looks them up only when inflating.
		 */
		public  class MylistHolder {
			private ImageView icon;
			private RelativeLayout bg;
			private TextView content_text;
			private TextView create_time_text;

			private ImageView reply_icon;
			private TextView replies_text;
			private TextView reply_content;
			private RelativeLayout reply_content_bg;
			private TextView reply_nickname;
			private TextView reply_create_time;
			private RelativeLayout moRelativeLayout;
			public MylistHolder(View convertView) {
				icon = (ImageView) convertView.findViewById(R.id.tz_activity_comment_latest_details_against_icon);
				content_text = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_details_comment);
				create_time_text = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_details_time);
				replies_text = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_details_replies);
				reply_icon = (ImageView) convertView.findViewById(R.id.tz_activity_comment_latest_reply_icon);
				reply_content = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_reply_content);
				reply_nickname = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_reply_nickname);
				moRelativeLayout= (RelativeLayout) convertView.findViewById(R.id.tz_activity_comment_latest_reply_more);
				bg = (RelativeLayout) convertView.findViewById(R.id.tz_activity_comment_latest_list_item2);
				reply_content_bg = (RelativeLayout) convertView.findViewById(R.id.tz_activity_comment_latest_reply_content_bg);
				reply_create_time = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_reply_create_time);
				}
		}
		
		/**
		 * Caches one system row's views; the two titles and totals are filled with the same
		 * values, and the type picks which half shows.
		 */
		public class SysViewHolder {
			public TextView title1, title2;
			public TextView total1, total2;
			public ImageView imageView1, imageView2;
			public RelativeLayout relativeLayout1, relativeLayout2;
			private LinearLayout linearLayout1, linearLayout2;
			public SysViewHolder(View convertView ){
				
				linearLayout1 = (LinearLayout) convertView.findViewById(R.id.tz_activity_comment_latest_list_item_lanse);
				linearLayout2 = (LinearLayout) convertView.findViewById(R.id.tz_activity_comment_latest_list_item_hongse);
				title1 = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_details_comment_iteme1_title);
				title2 = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_details_comment_iteme1_title2);
				total1 = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_list_item1_total);
				total2 = (TextView) convertView.findViewById(R.id.tz_activity_comment_latest_list_item1_total2);
				imageView1 = (ImageView) convertView.findViewById(R.id.tz_activity_comment_latest_list_item1_imageView1);
				imageView2 = (ImageView) convertView.findViewById(R.id.tz_activity_comment_latest_list_item1_imageView2);
				relativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.tz_activity_comment_latest_list_item1__relativeLayout1);
				relativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.tz_activity_comment_latest_list_item1__relativeLayout2);
			}
		}  
		/**
		 * Sleeps about 100 ms off the main thread, then on the main thread ends the pull indicator
		 * and redraws the list.
		 */
		private class GetDataTask extends AsyncTask<Object,Void,Object> 
		{
		        @Override
		        protected Object doInBackground(Object... params) {
		                try {
		                        Thread.sleep(100);
		                } catch (InterruptedException e) {
		                }
		                return null;
		        }
		        @Override
		        protected void onPostExecute(Object result) {
		              
		        	latest_list_listView_pull.onRefreshComplete();
					if (mListAdapter != null)
					mListAdapter.notifyDataSetChanged();
		
		                super.onPostExecute(result);
		        }
		}
		
		/**
		 * Repeats the parent's delay and finishing step; pull-up uses it only to close the
		 * indicator.
		 */
		private class GetDataTask2 extends GetDataTask 
		{
		        @Override
		        protected Object doInBackground(Object... params) {
		                try {
		                        Thread.sleep(100);
		                } catch (InterruptedException e) {
		                }
		                return null;
		        }
		        @Override
		        protected void onPostExecute(Object result) {
		              
		        	super.onPostExecute(result);
		        }
		}
}
