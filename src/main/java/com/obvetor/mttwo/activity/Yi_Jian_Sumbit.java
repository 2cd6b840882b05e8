/*
 * Collects a feedback text and a contact entry, sends them with a short device description to a
 * feedback service, and reports the result. A tap on the submit view runs sumbit, which checks
 * both fields, shows the yijian_linear layout and starts a worker thread. The worker stores the
 * raw reply in yijian_json and posts an empty message. The handler then hides the layout and shows
 * a success or failure toast on the main thread. The back view simply finishes the activity.
 */
package com.obvetor.mttwo.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.utils.GetJsonFromNet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 意见反馈提交界面
 */
public class Yi_Jian_Sumbit  extends MyBaseActivity implements View.OnClickListener{
	
	@ViewInject(value = R.id.yijian_)
	private EditText yijian_;
	
	@ViewInject(value = R.id.yijian_lianxi)
	private EditText yijian_lian;
	
	@ViewInject(value = R.id.yijian_linear)
	private LinearLayout yijian_linear;
	
	@ViewInject(value = R.id.tz_yijian_sumbit)
	private TextView tz_yijian_sumbit;
	
	
	@ViewInject(value = R.id.tz_yijiantivity_goback)
	private ImageView tz_yijiantivity_goback;
	/**
	 * Raw reply text, written by the submit thread and read by the handler. It is "" when the
	 * request throws.
	 */
	private String yijian_json;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuzhu_yijian_sumbit);
		// Injection must run after setContentView so the annotated fields can find their views,
		// and before the listeners below are attached, because until then those fields are still
		// null.
		ViewUtils.inject(this);
		tz_yijiantivity_goback.setOnClickListener(this);
		tz_yijian_sumbit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tz_yijian_sumbit:
			sumbit();
			break;
		case R.id.tz_yijiantivity_goback:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Built as a field while the activity is constructed on the main thread, so it runs on the
	 * main looper and handleMessage may touch views. The message itself carries nothing; only
	 * yijian_json is read.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			yijian_linear.setVisibility(View.GONE);
			// A plain substring test on the reply. The empty string stored after an exception
			// never matches, so that case takes the failure toast.
			if(yijian_json.contains("success")){
				yijian_.setText("");   //清空输入框
				yijian_lian.setText("");
				Toast.makeText(getApplicationContext(), "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(getApplicationContext(), "\u63d0\u4ea4\u5931\u8d25", Toast.LENGTH_LONG).show();
			}
		};
	};
	/**
	 * 点击提交，调用反馈接口
	 */
	private void sumbit() {
		Log.i("One", "" + yijian_);
		Log.i("One", "" + yijian_lian);
			// Both fields are required after trimming. Input of only spaces trims to an empty
			// string and is rejected with a toast, and then neither the progress layout nor the
			// request is started.
			if(yijian_.getText().toString().trim().equals("")||yijian_lian.getText().toString().trim().equals("")){
				Toast.makeText(getApplicationContext(), "\u5fc5\u987b\u586b\u5199\u5b8c\u6bd5", Toast.LENGTH_LONG).show();
			}else{
			yijian_linear.setVisibility(View.VISIBLE);
				final String yijian=yijian_.getText().toString().trim();
				final String yijianlianxi=yijian_lian.getText().toString().trim();
			// Hand-built JSON with two keys. device holds the phone model, and system joins the
			// SDK level, the release version and the app version, each after a fixed label.
			String info="{\"device\":\""+ android.os.Build.MODEL+"\","+"\"system\":\""+"SDK\u7248\u672c"+ Build.VERSION.SDK+"\u7cfb\u7edf\u7248\u672c"+ Build.VERSION.RELEASE+ "APP\u7248\u672c"+AboutActivity.getAppVersionName(getApplicationContext())+"\"}";
				// The request runs off the main thread. On an exception the trace is printed and the
				// handler reports the failure.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							yijian_json = GetJsonFromNet.yijian_sumbit("http://feedback.example/api/bug", yijian,yijianlianxi,info).readString();
							// Posted only after yijian_json is assigned, so the handler sees this
							// reply and not an older one.
							handler.sendEmptyMessage(0);  
						} catch (Exception e) {
							e.printStackTrace();
							yijian_json = "";
							handler.sendEmptyMessage(0);
						}
					}
				}).start();
			}
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
