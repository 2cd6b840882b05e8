/*
 * Shows one comment with its replies and lets a logged-in user post a reply. onCreate reads the
 * intent extras, then either loads replies through initData or opens a login dialog. initData
 * posts the reply-list request, caches the response in shared preferences, and on failure parses
 * that cache instead. fillList puts the parent comment, taken from CommentActivity.mylists at
 * list_index, ahead of the fetched replies, and MyDetails_ListAdapter draws index 0 as the header
 * row and the rest as reply rows. Sending a reply posts it and, on success, reloads the list
 * through initData.
 */
package com.obvetor.mttwo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.login.controller.Login_Activity_Main;
import com.obvetor.login.model.User;
import com.obvetor.mttwo.R;
import com.obvetor.mttwo.mian.playdialog.Effectstype;
import com.obvetor.mttwo.mian.playdialog.NiftyDialogBuilder;
import com.obvetor.mttwo.model.api.comments.And_reply;
import com.obvetor.mttwo.model.api.comments.CommentList;
import com.obvetor.mttwo.model.api.comments.Mylist2;
import com.obvetor.mttwo.utils.GsonTools;
import com.obvetor.mttwo.utils.MyStringUtils;
import com.obvetor.mttwo.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Views marked with ViewInject are bound by ViewUtils.inject in onCreate, so they are null until
 * that call has run.
 */
public class CommentDetailsActivity extends MyBaseActivity {
	@ViewInject(R.id.tz_activity_goback)
	private ImageView goback;
	@ViewInject(R.id.tz_activity_comment_latest_details_title)
	private TextView commentDetails_Title;
	/**
	 * Holds the holder of whichever row getView bound most recently; it is reassigned on every
	 * getView call.
	 */
	public MyViewHolder holder;
	/**
	 * The last parsed reply list, set by the initData callbacks and read by fillList; it stays
	 * null until a response or cached copy has been parsed.
	 */
	protected CommentList commentList;
	@ViewInject(R.id.load_detail)
	private RelativeLayout loadDetail;
	@ViewInject(R.id.tz_activity_comment_latest_details_listView)
	private ListView commentDetails_List;
	@ViewInject(R.id.tz_activity_comment_latest_details_comment_edit)
	private EditText comment_edit;
	@ViewInject(R.id.tz_activity_comment_latest_details_comment_edit_send)
	private TextView send;
	/**
	 * Backing list for the adapter, rebuilt by each fillList call with the parent comment at index
	 * 0.
	 */
	private List<Mylist2> mylists;
	private String title;
	private String tweet_id;
	/**
	 * Index of the parent comment in CommentActivity.mylists.
	 */
	public int list_index;
	private String referrer_id;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_activity_comment_latest_details);
		ViewUtils.inject(this);
		comment_edit.clearFocus();
		title = getIntent().getStringExtra("title");
		tweet_id = getIntent().getStringExtra("tweet_id");
		referrer_id = getIntent().getStringExtra("referrer_id");
		type = getIntent().getStringExtra("type");
		try {
			// A missing or non-numeric "position" extra makes Integer.valueOf throw, which is
			// swallowed, so list_index keeps its default of 0.
			list_index = Integer.valueOf(getIntent().getStringExtra("position"));
		} catch (Exception e) {
		}
		if (title != null && !title.equals("")) {
			commentDetails_Title.setText(title);
		}
		initView();
		User mUser = User.getInstance();
		// initView runs first, so the back and send buttons work even when the login dialog is
		// shown instead of loading data.
		if (mUser.getIsLogin()) {
			initData();
		} else {
			showLogin(CommentDetailsActivity.this, "请登录后进入我叫MT2辩论会");
		}

		commentDetails_List.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				// A finger-driven scroll takes focus from the edit box, and every scroll-state
				// change hides the soft keyboard.
				if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					comment_edit.clearFocus();
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});

	}

	@Override
	public void initView() {
		goback.setOnClickListener(this);
		send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tz_activity_goback:
			finish();
			break;
		case R.id.tz_activity_comment_latest_details_comment_edit_send:
			String commentStr = comment_edit.getText().toString();
			// Whitespace-only text is not treated as empty and is still sent.
			if (commentStr == null || commentStr.equals("")) {
				showToast("评论内容不能为空", Toast.LENGTH_LONG);
				return;
			}
			comment_reply(comment_edit.getText().toString());
			break;

		default:
			break;
		}
	}

	/**
	 * The content sent is read from comment_edit again when the request is built, so it reflects
	 * the box at call time.
	 */
	private void comment_reply(String string) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", User.getInstance().getUser_id());
		params.addBodyParameter("referrer_id", referrer_id);
		params.addBodyParameter("tweet_id", tweet_id);
		params.addBodyParameter("device", "android");
		params.addBodyParameter("content", comment_edit.getText().toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://mt2.api.example/comment/reply", params,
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

						// Rewrites an array holding one empty string into an array holding one
						// empty object, e.g. "reply":[""] becomes "reply":[{}], so Gson can map
						// each element to an object.
						String string = responseInfo.result.replace(
								"\"reply\":[\"\"]", "\"reply\":[{}]");
						// The text is passed through MyStringUtils.substringAfter with the marker
						// "div>" before it is parsed.
						string = MyStringUtils.substringAfter(string, "div>");
						Log.i("a", string);

						if (string != null) {
							And_reply and_reply = GsonTools.changeGsonToBean(
									string, And_reply.class);
							Log.i("myComment_Latest", String.valueOf(commentList));
						}
						// 回复成功后直接重新加载回复列表
						initData();
						SharePrefUtil.saveString(CommentDetailsActivity.this,
								"http://mt2.api.example/comment/reply", responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {

						// Reads a cached response, rewrites an empty-string reply array into an
						// object, parses it, and then shows an error toast.
						String string = SharePrefUtil.getString(
								CommentDetailsActivity.this,
								"http://mt2.api.example/comment/latest", "");
						string = string
								.replace("\"reply\":[\"\"]",
										"\"reply\":{ \"reply_id\": \"\",  \"content\": \"\", \"create_time\":\"\", \"nickname\":\"\"}"); // 讲""的数组解析时候转换成为字典格式，避免解析出错
						if (string != null) {
							Gson gson = new Gson();
							And_reply and_reply = gson.fromJson(string,
									And_reply.class);
						}
						Toast.makeText(getApplicationContext(), "网格故障，请稍后再试",
								Toast.LENGTH_LONG).show();

						// Redraws the list from whatever commentList already holds.
						fillList();

					}
				});

	}

	// 加载回复列表
	@Override
	public void initData() {

		// Requests the first page of 15 replies for tweet_id.
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", User.getInstance().getUser_id());
		params.addBodyParameter("tweet_id", tweet_id);
		params.addBodyParameter("number", "15");
		params.addBodyParameter("page", "1");
		params.addBodyParameter("device", "android");
		// The constructor argument is the connection timeout in milliseconds.
		HttpUtils http = new HttpUtils(2000);
		http.send(HttpRequest.HttpMethod.POST, "https://mt2.api.example/comment/replylist", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						// The loading overlay is shown while data arrives and hidden again in
						// onSuccess and in fillList.
						loadDetail.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						loadDetail.setVisibility(View.GONE);
						String string = responseInfo.result.replace(
								"\"reply\":[\"\"]", "\"reply\":[{}]"); // 讲""的数组解析时候转换成为字典格式，避免解析出错

						if (string != null) {
							commentList = GsonTools.changeGsonToBean(string,
									CommentList.class);
							fillList();
						}
						// The rewritten response is stored under the reply-list key so that
						// onFailure can parse it on a later attempt.
						SharePrefUtil.saveString(CommentDetailsActivity.this,
								"http://mt2.api.example/comment/replylist", string);
					}

					@Override
					public void onFailure(HttpException error, String msg) {

						// On failure the last cached reply list replaces commentList, and a toast
						// tells the user that stored data is being shown.
						String string = SharePrefUtil.getString(
								CommentDetailsActivity.this,
								"http://mt2.api.example/comment/replylist", "");
						if (string != null) {
							Gson gson = new Gson();
							commentList = gson.fromJson(string,
									CommentList.class);
						}
						Toast.makeText(getApplicationContext(), "下载失败,将加载历史数据",
								Toast.LENGTH_LONG).show();
						fillList();
					}
				});
	}

	protected void fillList() {
		// Hides the loading overlay even when there is nothing to show.
		loadDetail.setVisibility(View.GONE);
		// 没有可用数据（如无缓存）时不显示列表
		if (commentList == null || commentList.getData() == null) {
			return;
		}
		// a copy, so that drawing the list again puts the parent in only once
		mylists = new ArrayList<Mylist2>(commentList.getData().getList());
		// 将第一条评论最新评论添加到列表当中显示
		Mylist2 frist = new Mylist2();
		frist.setCreate_time(CommentActivity.mylists.get(list_index)
				.getCreate_time());
		frist.setContent(CommentActivity.mylists.get(list_index).getContent());
		frist.setReply_id(CommentActivity.mylists.get(list_index).getReply_id());
		frist.setUser(CommentActivity.mylists.get(list_index).getUser());
		// Inserting at index 0 shifts every fetched reply down by one, so reply k lands at
		// position k+1.
		mylists.add(0, frist);

		// A new adapter is set on each fillList call instead of notifying an existing one.
		MyDetails_ListAdapter myAdapter = new MyDetails_ListAdapter();
		commentDetails_List.setAdapter(myAdapter);
		commentDetails_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
	}

	public void showLogin(Context context, String content) {
		// The dialog cannot be closed by touching outside it, so the user must pick one of its two
		// buttons, and both buttons finish this activity.
		final NiftyDialogBuilder dialogBuilder = new NiftyDialogBuilder(
				context, R.style.dialog_untran);
		Effectstype effect = Effectstype.Fliph;

		dialogBuilder.withTitle("请登录").withTitleColor("#FFFFFF")
				.withDividerColor("#11000000").withMessage(content)
				.withMessageColor("#FFFFFF")
				.withIcon(context.getResources().getDrawable(R.drawable.tz_app_icon))
				.isCancelableOnTouchOutside(false).withDuration(700)
				.withEffect(effect).withButton1Text("马上登录")
				.withButton2Text("取消")
				.setCustomView(R.layout.tuzhu_custom_view, context)
				.setButton1Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the login screen with "num" set to 0 and closes this activity, so
						// the user does not come back to an empty detail page.
						Intent login = new Intent(CommentDetailsActivity.this,
								Login_Activity_Main.class);
						Bundle bundle = new Bundle();
						bundle.putInt("num", 0);
						login.putExtras(bundle);
						startActivity(login);
						finish();
						dialogBuilder.dismiss();

					}
				}).setButton2Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						finish();
					}
				}).show();
	}

	// ListView适配器
	public class MyDetails_ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Includes the header entry, so the count is the number of replies plus one.
			return mylists.size();
		}

		@Override
		public Object getItem(int position) {
			return mylists.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when there is no convertView, and its
			// holder is kept in the view's tag for reuse.
			if (convertView == null) {
				View itemView = View
						.inflate(
								getApplicationContext(),
								R.layout.tz_activity_comment_latest_details_item,
								null);
				holder = new MyViewHolder(itemView);
				itemView.setTag(holder);
				convertView = itemView;
			} else {
				holder = (MyViewHolder) convertView.getTag();
			}
			// The number of replies, not counting the header entry; e.g. a list of 4 entries gives
			// 3.
			Integer replise_numuber = mylists.size() - 1;
			// The reply icon is hidden once any reply exists and shown with the plain label when
			// there are none.
			if (replise_numuber > 0) {
				holder.replyicon.setVisibility(View.GONE);
			} else {
				holder.replyicon.setVisibility(View.VISIBLE);
				holder.replys.setText("回复");
			}
			if (position == 0) {
				String nickname = mylists.get(position).getUser()
						.getNickname().toString();
				// Appending "111" multiplies the numeric value by 1000 and adds 111, so a
				// create_time of "1400000000" becomes 1400000000111, which Date reads as
				// milliseconds.
				String time = mylists.get(position).getCreate_time() + "111";

				holder.comment
						.setText(mylists.get(position).getContent().toString());

				// 将时间戳转换成为时间文本格式
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date d1 = new Date(Long.valueOf(time));
				String t1 = formatter.format(d1);
				String replytime = MyStringUtils.friendly_time(t1);
				holder.nickname.setText(nickname + "\t" + replytime);
				holder.hoder_RelativeLayout.setVisibility(View.VISIBLE);

				// A type of 1 shows icon1 and a type of 2 shows icon2; any other number leaves
				// both icons as the recycled row had them.
				switch (Integer.valueOf(type)) {
				case 1:
					holder.icon1.setVisibility(View.VISIBLE);
					holder.icon2.setVisibility(View.GONE);
					break;
				case 2:
					holder.icon1.setVisibility(View.GONE);
					holder.icon2.setVisibility(View.VISIBLE);
					break;
				}
				// The header shows the reply count, e.g. 3 replies give "3" followed by a tab and
				// the label.
				if (replise_numuber > 0) {
					holder.replys.setText(replise_numuber + "\t回复");
				} else {
					holder.replys.setText("回复");
				}

			} else {
				// Reply rows hide both icons but keep their space, and clear the reply label so
				// that only the header shows the count.
				if (replise_numuber > 0) {
					holder.icon1.setVisibility(View.INVISIBLE);
					holder.icon2.setVisibility(View.INVISIBLE);
					holder.replys.setText("");
					String nickname = mylists.get(position).getUser()
							.getNickname().toString();
					String time = mylists.get(position).getCreate_time()
							+ "111";
					// 将时间戳转换成为时间文本格式
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date d1 = new Date(Long.valueOf(time));
					String t1 = formatter.format(d1);
					String replytime = MyStringUtils.friendly_time(t1);
					holder.nickname.setText(nickname + "\t" + replytime);

					holder.comment.setText(mylists.get(position).getContent());
				} else {
					holder.hoder_RelativeLayout.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}

	/**
	 * Caches the child views of one row, so a recycled row skips its findViewById lookups.
	 */
	public class MyViewHolder {
		private TextView comment;
		private TextView nickname;
		private TextView replys;
		private ImageView icon1;
		private ImageView icon2;
		private ImageView replyicon;
		private RelativeLayout hoder_RelativeLayout;

		public MyViewHolder(View itemView) {
			comment = (TextView) itemView
					.findViewById(R.id.tz_activity_comment_latest_details_comment);
			icon2 = (ImageView) itemView
					.findViewById(R.id.tz_activity_comment_latest_details_against_icon);
			icon1 = (ImageView) itemView
					.findViewById(R.id.tz_activity_comment_latest_details_title_support_icon);
			nickname = (TextView) itemView
					.findViewById(R.id.tz_activity_comment_latest_details_nicknameandtime);
			replys = (TextView) itemView
					.findViewById(R.id.tz_activity_comment_latest_details_replay);
			replyicon = (ImageView) itemView
					.findViewById(R.id.tz_activity_comment_latest_reply_icon);
			hoder_RelativeLayout = (RelativeLayout) itemView
					.findViewById(R.id.tz_activity_comment_latest_details_titles2);
		}
	}
}
