/*
 * Lists the signed-in user's favourites. On creation it posts the user id and page 1 to the
 * favourites endpoint, parses the JSON reply into a CollectModel and shows its result list through
 * MyCollectAdapter. While the reply downloads, the progress bar shows the share received so far.
 * Tapping a row opens WebviewActivity with that entry's title and url, and the back button only
 * finishes the activity.
 */
package com.obvetor.mttwo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obvetor.login.model.User;
import com.obvetor.mttwo.R;
import com.obvetor.mttwo.adpter.MyCollectAdapter;
import com.obvetor.mttwo.bean.CollectModel;
import com.obvetor.mttwo.bean.CollectResultModel;
import com.obvetor.mttwo.utils.GsonTools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public  class MycollectWebView extends MyBaseActivity {

	@ViewInject(R.id.collect_list)
	private ListView collectList;
	@ViewInject(R.id.collect_progressbar)
	private ProgressBar collect_progressbar;//进度条
	/**
	 * Rows currently displayed. The parsed reply replaces this list and the item click listener
	 * reads it, so a list position maps straight to an entry.
	 */
	List<CollectResultModel> list=new ArrayList<CollectResultModel>();
	

	 @OnClick(R.id.collect_button_back)
     public void collect_back(View v){
		 finish();
     }
	
	@Override
	public void onClick(View v) {
		
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_about_activity_mycollect);
		// Injection must run after setContentView so the annotated views and the back-button
		// handler can be bound.
		ViewUtils.inject(this);
		 User user = User.getInstance();
		 // The constructor argument is the connection timeout in milliseconds.
		 HttpUtils http = new HttpUtils(1000);
		 RequestParams params = new RequestParams();
		 params.addBodyParameter("user_id",user.getUser_id());
		 params.addBodyParameter("page","1");
		 http.send(HttpRequest.HttpMethod.POST,"https://mt2.obvetor.com/api/favorite_list",params,new RequestCallBack<String>(){
			
			 @Override
			 public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
			     // A null body leaves the list and the adapter untouched.
			     if(result != null){
				    CollectModel collectModel = GsonTools.changeGsonToBean(result, CollectModel.class);
				    list = collectModel.getResult();
				    collectList.setAdapter(new MyCollectAdapter(getApplicationContext(),list));
			      }
			 }
			 @Override
			 public void onLoading(long total, long current, boolean isUploading) {
					super.onLoading(total, current, isUploading);
					
					// Percent of bytes received, for example 512 of 2048 gives 25. The bar is set to
					// it.
					int progress = (int)((current*100)/total);
					collect_progressbar.setVisibility(View.VISIBLE);
					collect_progressbar.setProgress(progress);
				};
			 // On a failure the list stays empty and the user is told.
			 @Override
			     public void onFailure(HttpException error, String msg) {
				     Toast.makeText(getApplicationContext(), "网络忙，请稍后再试", Toast.LENGTH_SHORT).show();
			     }
			});
		 // The listener is set at once, but rows exist only after onSuccess attaches the adapter.
		 collectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MycollectWebView.this,WebviewActivity.class);
				intent.putExtra("title",list.get(position).getTitle());
				intent.putExtra("url",list.get(position).getUrl());
				intent.putExtra("tag", "2");
				startActivity(intent);
			}
		});
	}

	@Override
	public void initView() {
		
		
	}

	
	@Override
	public void initData() {
	}

	
	

	   
}
