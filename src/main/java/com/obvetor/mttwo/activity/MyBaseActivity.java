/*
 * Base activity shared by the app's screens. On creation it initialises the shared image loader,
 * builds display options cached in memory and on disk, plays a fade transition and turns on
 * swipe-back from the left edge. Resume and pause keep a static foreground flag and a static
 * reference to the resumed instance, and report the lifecycle to the analytics agent. Subclasses
 * supply initView and initData, start network jobs through MyHttpTask.executeProxy, and can show
 * custom toasts or derive a device identifier with getuuid.
 */
package com.obvetor.mttwo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.ViewDragHelper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.utils.CustomToast;
import com.obvetor.mttwo.utils.NetUtil;
import com.obvetor.mttwo.utils.PromptManager;
import com.obvetor.swipebacklayout.lib.SwipeBackLayout;
import com.obvetor.swipebacklayout.lib.app.SwipeBackActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

public abstract class MyBaseActivity extends SwipeBackActivity implements View.OnClickListener {
	public static String SP_NAME ="login_config";//本地存数据文件名称
	/**
	 * Static, so there is one flag for the whole process: every onResume sets it true and every
	 * onPause sets it false.
	 */
	public static boolean isForeground = false;//保存程序是前台还是后台
	/*图片异步加载相关参数*/
	public ImageLoader imageLoader=ImageLoader.getInstance();//图片异步加载
	public Intent intent;
	/**
	 * Built in onCreate, so subclasses can reuse it when displaying images once super.onCreate has
	 * run.
	 */
	public   DisplayImageOptions options;//图片选项
	public boolean isMain=false;//第一页时候为true 否则false
	/*侧滑返回参数*/
	protected SwipeBackLayout mSwipeBackLayout;//侧滑返回布局
	
	 /**
	  * Last resumed instance, returned by getForegroundActivity; it is null between a pause and
	  * the next resume.
	  */
	 private static MyBaseActivity mForegroundActivity;  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)//添加内存缓存
		.cacheOnDisk(true)//添加本地磁盘缓存
		.considerExifParams(true)
		.build();
		 /*Activity播放切换动画*/
		overridePendingTransition(R.anim.fade, R.anim.fade_out);
		/*侧滑返回*/
		mSwipeBackLayout=getSwipeBackLayout();//侧滑屏幕
		// Only drags that start at the left edge begin a swipe.
		mSwipeBackLayout.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);//侧滑屏幕设置为左侧边缘
		mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
			@Override
			public void onScrollStateChange(int state, float scrollPercent) {
			}
			@Override
			public void onEdgeTouch(int edgeFlag) {
			}
			@Override
			public void onScrollOverThreshold() {
			}
		});
		mSwipeBackLayout.setBackgroundColor(Color.TRANSPARENT);//设置侧滑背景
	}
	public static MyBaseActivity getForegroundActivity(){  
        return mForegroundActivity;  
    }  
    public abstract void initView();//找到控件
	public abstract void initData();//初始化数据
	@Override
	public void onResume() {
		super.onResume();
		isForeground = true;
		mForegroundActivity = this;  
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		isForeground = false;
		// Clears the reference only while it still points to this activity, so pausing one
		// instance never erases a different one that has since been resumed.
		if (mForegroundActivity == this) {  
            mForegroundActivity = null;  
        } 
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
     * 显示Toast消息(显示自定义内容)
     * 
     * @param info
     *            Toast消息内容
     * @param time
     *            Toast显示时长
     */
    protected void showToast(String info, int time) {
    	CustomToast toast=new CustomToast(getApplicationContext(), info, time);
		toast.show();
    }
    /**
     * Shortcut that uses the short toast duration.
     */
    public  void showToast(String info) {
    	showToast(info, Toast.LENGTH_SHORT);
    }
   /**
    * Task whose result is an untyped Object. Start it with executeProxy rather than execute so the
    * network is checked first.
    */
   protected abstract class MyHttpTask<Params>extends AsyncTask<Params, Void, Object>{
	   @SuppressWarnings("unchecked")
	  public final AsyncTask<Params, Void, Object> executeProxy(Params... params){
		   if(!NetUtil.checkNetWork(getApplicationContext())){
			   try{
				  PromptManager.showNoNetWork(getApplicationContext());
			   }catch(Exception e){
				   
			   }
			   // With no connection, the no-network prompt is shown, the task is not started and
			   // null is returned, so callers must handle a null result.
			   return null;
		   }else{
		   return execute(params);
		   }
	   }
   }
   /**
    * The Android ID's string hash fills the high 64 bits. The device-id hash, shifted left 32 bits
    * and OR-ed with the serial string's hash, fills the low 64 bits. Concatenation turns a null id
    * into the text "null", so a missing id still hashes. The telephony calls need the phone-state
    * permission.
    */
   public String getuuid(){
	   final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "2222" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		Log.i("engine_uuId", deviceUuid.toString());
		return deviceUuid.toString();
   }
}
