/*
 * Builds the team recommendation result list from a set of selected cards. initData picks the card
 * set: for a logged-in user it is fetched from the server on a worker thread; otherwise it comes
 * from the "ids" preference or, when that is empty, from the static list held by
 * TuzhuUpRecommendEditActivity. Except when the editor's own in-memory list is used as is, the set
 * is also written back into that activity's static ids and map. The set's JSON reaches the handler
 * as message 0, which calls getServerCommentCards on the main thread; that posts it to a second
 * endpoint on another worker and returns the parsed list as message 1 for the adapter, while
 * failures arrive as message 2 toasts.
 */
package com.obvetor.mttwo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obvetor.login.model.User;
import com.obvetor.login.utils.StringUtils;
import com.obvetor.mttwo.R;
import com.obvetor.mttwo.adpter.UpRecommendResultListAdapter;
import com.obvetor.mttwo.bean.CommentCards;
import com.obvetor.mttwo.bean.Mycards;
import com.obvetor.mttwo.bean.TeamCardsPost;
import com.obvetor.mttwo.utils.GetJsonFromNet;
import com.obvetor.mttwo.utils.GsonTools;
import com.obvetor.mttwo.utils.NetUtil;
import com.obvetor.mttwo.utils.PromptManager;
import com.obvetor.mttwo.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组队推荐结果列表
 *
 */
public class TuzhuUpRecommendResultActivity extends MyBaseActivity {

	@ViewInject(R.id.lv_up_recommend_result_list)
	private ListView list;
	
	
	@ViewInject(R.id.pb_progressBar)
	private ProgressBar pb_progressBar;
	
	private UpRecommendResultListAdapter adapter;
	
	private String submit_ids = "";
	
	private String comment_json ="";
	
	private List<CommentCards> commentList;
	private List<TeamCardsPost> ids;
	
	/**
	 * Cards of the current set keyed by their id turned into a string, for example id 7 becomes
	 * key "7"; a repeated id keeps the last card. This same map object is handed to
	 * TuzhuUpRecommendEditActivity.map.
	 */
	public Map<String, TeamCardsPost> tempMap = new HashMap<String, TeamCardsPost>();




	/**
	 * Created on the main thread, so messages sent from the worker threads are handled there and
	 * may touch views: 0 carries the card-set JSON, 1 the parsed comment card list, 2 a toast
	 * text.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 服务器返回的提交数据，回去传递给后台，获取结果集
				getServerCommentCards((String)msg.obj);
				break;
			case 1:
				// Each message 1 builds a new adapter, replacing any earlier list.
				adapter = new UpRecommendResultListAdapter((List<CommentCards>)msg.obj, TuzhuUpRecommendResultActivity.this);
				list.setAdapter(adapter);		
				pb_progressBar.setVisibility(View.GONE);
				break;
			case 2:
				Toast.makeText(getApplicationContext(), (CharSequence) msg.obj, Toast.LENGTH_LONG).show();
				break;
			}
		};
	};

	@OnClick(value = { R.id.iv_up_recommend_result_back, R.id.tv_up_recommend_goto_edit })
	public void onClickBack(View v) {
		switch (v.getId()) {
		case R.id.iv_up_recommend_result_back:
			finish();
			break;
		// Opens the editor and finishes this screen so it is not left behind it on the back stack.
		case R.id.tv_up_recommend_goto_edit:
			// 跳转到编辑页面
			Intent i = new Intent(TuzhuUpRecommendResultActivity.this,TuzhuUpRecommendEditActivity.class);
			startActivity(i);
			finish();
			break;

		default:
			break;
		}

	}
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_up_recommend_result_activity);
		ViewUtils.inject(this);
		
		initData();
		
		// initData only starts a thread or queues a message, so the bar is shown before any
		// handler message can hide it; a message 0 sent on the local path is handled after
		// onCreate returns.
		pb_progressBar.setVisibility(View.VISIBLE);
	};

	@Override
	public void initData() {
		if (ids == null) {
			ids = new ArrayList<TeamCardsPost>();
		}
		//查询当前用户是否已经登录,如果登录则查询云端信息，如没登录则查询本地信息 
		User mUser = User.getInstance();
		final String json = SharePrefUtil.getString(this,"ids", "");//接收从编辑器中传过来的值
		 final String userId = mUser.getUser_id();
		if (mUser.getIsLogin()) {
			// 提交到网络
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					try 
					{
						// The ret field of the server reply is itself the card list JSON, and that
						// same string, not a re-serialised copy, is what gets submitted.
						String myCards_json = GetJsonFromNet.getMyServerCards(userId,"http://mt2.cardapp.example/api/mycards").readString();
						Mycards cards = GsonTools.getMy_Cards_Json(myCards_json);
						submit_ids = cards.getRet();
						Gson gson = new Gson();
						List<TeamCardsPost> bean = gson.fromJson(submit_ids, new TypeToken<List<TeamCardsPost>>() {}.getType());
						TuzhuUpRecommendEditActivity.ids = bean;
						for (int i = 0; i < bean.size(); i++) {
							tempMap.put(bean.get(i).getId()+"", bean.get(i));
						}
						TuzhuUpRecommendEditActivity.map = tempMap;
						// Only a non-empty card set is passed on to the comment request.
						if (!StringUtils.isEmpty(submit_ids))
							handler.sendMessage(handler.obtainMessage(0,submit_ids));
					} 
					catch (Exception e) 
					{
						// Any failure here, including a parse error, posts a toast and hides the
						// bar; the view change goes through runOnUiThread because this code runs
						// on the worker.
						handler.sendMessage(handler.obtainMessage(2,"网络异常"));
						// 视图只能在主线程中修改
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pb_progressBar.setVisibility(View.GONE);
							}
						});
						e.printStackTrace();
					}
				}
			}).start();

		} else {
			// No saved preference: fall back to the list TuzhuUpRecommendEditActivity holds in
			// memory, and return without a request when that list is null.
			if (json.length() == 0) {
				ids = TuzhuUpRecommendEditActivity.ids;
				Gson gson = new Gson();
				submit_ids = gson.toJson(ids);
				if (ids == null || StringUtils.isEmpty(submit_ids)) {
					return;
				} else {
					handler.sendMessage(handler.obtainMessage(0, submit_ids));
				}
			} else {
				// Preference JSON is parsed, mirrored into the editor's static list and map, then
				// serialised again so the submitted text is Gson's own output.
				Gson gson = new Gson();
				List<TeamCardsPost> bean = gson.fromJson(json,new TypeToken<List<TeamCardsPost>>() {}.getType());
				TuzhuUpRecommendEditActivity.ids = bean;
				for (int i = 0; i < bean.size(); i++) {
					tempMap.put(bean.get(i).getId()+"", bean.get(i));
				}
				TuzhuUpRecommendEditActivity.map = tempMap;
				submit_ids = gson.toJson(TuzhuUpRecommendEditActivity.ids);
				if (ids == null && StringUtils.isEmpty(submit_ids)) {
					return;
				} else {
					handler.sendMessage(handler.obtainMessage(0,submit_ids));
				}
			}
		}
	}
	
	/**
	 * 获取服务器评论卡片信息
	 * @param submit_ids 云端或者本地的json字符串数据集
	 */
	public void getServerCommentCards(final String submit_ids){
		
		// Called from the handler, so this runs on the main thread and the no-network branch may
		// change views and show the dialog directly.
		if (NetUtil.checkNetWork(TuzhuUpRecommendResultActivity.this)) {

			// 提交到网络
			new Thread(new Runnable() 
			{

				@Override
				public void run() 
				{
					try 
					{
						// comment_json and commentList are written on the worker; the list reaches
						// the UI only through message 1.
						comment_json = GetJsonFromNet.getMyServerCommentCards(submit_ids,"http://mt2.cardapp.example/api/commentCards").readString();
						commentList = GsonTools.getComment_Cards_Json(comment_json);
						handler.sendMessage(handler.obtainMessage(1, commentList));

					} 
					catch (Exception e) 
					{
						handler.sendMessage(handler.obtainMessage(2,"网络异常"));
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pb_progressBar.setVisibility(View.GONE);
							}
						});
						e.printStackTrace();
					}

				}
			}).start();
		}else{
			pb_progressBar.setVisibility(View.GONE);
			PromptManager.showMyDialog(this);
		}
	}

	
	@Override
	public void initView() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
