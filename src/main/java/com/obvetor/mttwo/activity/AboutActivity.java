/*
 * Shows the app's version, opens feedback and favourites screens, and fills a grid with
 * recommended apps fetched from the server. onCreate sets the layout and injects the annotated
 * views before initView and initData use them. initData sends an asynchronous GET and builds the
 * grid's adapter only when the request succeeds. Every click id other than feedback and collect
 * closes the screen.
 */
package com.obvetor.mttwo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.Const.ConstantValue;
import com.obvetor.mttwo.adpter.AboutAppAdapter;
import com.obvetor.mttwo.bean.About_activity_app_list_model;
import com.obvetor.mttwo.utils.GsonTools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 关于页面: 版本号, 意见反馈和我的收藏的入口, 服务器推荐的应用列表
 */
public class AboutActivity extends MyBaseActivity {

	@ViewInject(R.id.about_version)
	private TextView about_version;
	@ViewInject(R.id.about_app_grid)
	private GridView about_app_grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_about_activity);
		// Must run before initView, which writes to about_version; before injection that field is
		// null.
		ViewUtils.inject(this);
		initView();
		initData();
	}

	/** The manifest's versionName, or "" when the package cannot be read. */
	public static String getAppVersionName(Context context) {
		try {
			// Flag 0 asks only for the basic package info, which includes versionName.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	@Override
	public void initView() {
		about_version.setText("版本号:" + getAppVersionName(this));
	}

	// 推荐应用: 服务器返回应用数组, 失败时列表留空
	@Override
	public void initData() {
		new HttpUtils().send(HttpRequest.HttpMethod.GET, ConstantValue.RECOMMENDED_APP, null,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The response body is parsed as a JSON list of app entries, and a new
						// adapter replaces any earlier one.
						about_app_grid.setAdapter(new AboutAppAdapter(getApplicationContext(),
								GsonTools.changeGsonToList(responseInfo.result, About_activity_app_list_model.class)));
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	@OnClick({ R.id.about_goback, R.id.about_feedback, R.id.about_collect })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_feedback:
			startActivity(new Intent(this, Yi_Jian_Sumbit.class));
			break;
		case R.id.about_collect:
			startActivity(new Intent(this, MycollectWebView.class));
			break;
		// R.id.about_goback is the only other id bound by the annotation, so it ends up here.
		default:
			finish();
			break;
		}
	}
}
