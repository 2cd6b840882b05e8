/*
 * Shows a web page in a WebView with a title bar, sharing, a favourite toggle and full-screen
 * video support. onCreate reads the url, title, "isfrist" and tag extras, wires the views in
 * initView, configures and loads the page in initData, then, unless tag is null or "1", sets the
 * favourite icon from a server check or a logged-out default. Link clicks go through
 * myWebViewClient, which keeps same-directory pages in place only on a page with no "isfrist"
 * extra and otherwise opens images in ShowWebImageActivity or pages in a new WebviewActivity.
 * myWebChromeClient drives the progress bar and swaps the WebView for a container while video is
 * full screen, with mCustomView as the shared marker that onKeyDown and onStop check.
 */
package com.obvetor.mttwo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.login.controller.Login_Activity_Main;
import com.obvetor.login.model.User;
import com.obvetor.mttwo.R;
import com.obvetor.mttwo.bean.ISCollectModel;
import com.obvetor.mttwo.iamgview.ShowWebImageActivity;
import com.obvetor.mttwo.utils.GsonTools;
import com.obvetor.mttwo.utils.NetUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.net.URLDecoder;
import java.util.List;

public class WebviewActivity extends MyBaseActivity{

	
	private WebView webView;
	private WebSettings settings;
	@ViewInject(R.id.tz_webview_pb)
	private ProgressBar mProgressBar;
	/**
	 * Callback the WebView gave with the current full-screen view; it is told when that view is
	 * hidden.
	 */
	private WebChromeClient.CustomViewCallback customViewCallback;
	public String title;
	
	private myWebViewClient mWebViewClient;
	
	private myWebChromeClient mWebChromeClient;
	private FrameLayout customViewContainer;
	/**
	 * Non-null only while a full-screen custom view is shown: set in onShowCustomView, cleared in
	 * onHideCustomView.
	 */
	private View mCustomView;
	@ViewInject(R.id.tz_activity_title)
	private TextView titleView;
	@ViewInject(R.id.tz_activity_goback)
	private ImageView goback;
	
	
	
	@ViewInject(R.id.tz_activity_iidown)
	private ImageView share;
	
	@ViewInject(R.id.tz_activity_collect)
	private ImageView collect;
	
	public String url;
	/**
	 * Null unless the launching intent supplied "isfrist"; links opened from this screen always
	 * pass "yes".
	 */
	public String isfirst=null;
	
	public String lostUrl="";
	
	public static Integer target=100;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuzhu_activity_myweb_view2);
		ViewUtils.inject(this);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		isfirst = getIntent().getStringExtra("isfrist");
		tag=getIntent().getStringExtra("tag");
	
		initView();
		initData();
		
		if(tag==null||tag.equals("1")){
			collect.setVisibility(View.GONE);
			
			
		}else{
			
			 User user = User.getInstance();
			 
			 if(user.getIsLogin()){
			 
				// Asks the favourite-check endpoint whether this article url is already saved for
				// the user; the reply sets both the icon and isCollect.
				HttpUtils http = new HttpUtils(1000);
				RequestParams params = new RequestParams(); 
				params.addBodyParameter("user_id", user.getUser_id());
				params.addBodyParameter("type", "article");
				params.addBodyParameter("url", url);
				
				
				http.send(HttpRequest.HttpMethod.POST, "https://mt2.cardapp.example/api/favorite_done",params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								
								
								String result = responseInfo.result;
								
								
				
								ISCollectModel mycards = GsonTools.changeGsonToBean(result,ISCollectModel.class);
				
								
								// Code 0 puts the button in the add state (isCollect true), code 1
								// in the remove state; any other code leaves the button as the
								// layout defines it and isCollect at its default false.
								if(mycards.getCode()==0){
									collect.setVisibility(View.VISIBLE);
									collect.setImageResource(R.drawable.collectup);
									isCollect=true;
									
								}else if(mycards.getCode()==1){
									collect.setVisibility(View.VISIBLE);
									collect.setImageResource(R.drawable.collectdown);
									isCollect=false;
									
								}
								
								
								
								
							}
							@Override
							public void onFailure(HttpException error, String msg) {
								
							}
				});
				 
			 
		 }else{
				// Logged out: show the add state; a tap then leads to the login screen rather than
				// a request.
				collect.setVisibility(View.VISIBLE);
				collect.setImageResource(R.drawable.collectup);
				isCollect=true;
			}	
	}
		
		
	}
		
		
	public void checkFlash(){
		
		//第一个为一串字符，为查询到的缓存数据，用于比较，第二个为用于取值的标签，第三个为，当第一个数据为空时，获取的默认值。
		String sharedata = NetUtil.getString(this, "flasisinstall", "");
		// Once the user has picked 取消 in the dialog this flag is stored and the check is skipped
		// from then on.
		if(sharedata.equals("flasisinstall")){	
					
		
		} else{
			boolean ishave = check();
			
			
			if( ishave){
				
			}else{
			
			AlertDialog.Builder alert = new AlertDialog.Builder(this);  
			// 确定 only closes the dialog, so the prompt returns next time; 立刻下载 opens the store
			// page; 取消 stores the flag that suppresses it.
			alert.setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage("系统检测到您的手机上未安装Flash播放器，可能无法播放视频！").setPositiveButton("确定", null).setNegativeButton("立刻下载",new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					down_flash();
				}
			}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 当前应用程序的保存位置
					NetUtil.saveString(WebviewActivity.this, "flasisinstall", "flasisinstall");  
				}
			}).show();    
					
			}
	
		    
		}
	}
	
	    public boolean inCustomView() {  
	        return (mCustomView != null);  
	    }  
	      
	    public void hideCustomView() {  
	        mWebChromeClient.onHideCustomView();  
	    } 
	
	
	   /**
	    * The WebView is paused before the activity and resumed after it, so page scripts and media
	    * follow the activity lifecycle.
	    */
	   @Override  
	    public void onPause() {  
	        webView.onPause();  
	        super.onPause();  
	    } 
	   
	 @Override  
	    public void onResume() {  
	        super.onResume();  
	        webView.onResume();  
	    } 
	 
	
	  /**
	   * Leaving the screen while video is full screen restores the normal page layout first.
	   */
	  @Override
		protected void onStop() {
			super.onStop();
			 if (inCustomView()) {  
		            hideCustomView();  
		     }  
		}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Back first leaves full-screen video, then walks back through the WebView's history; only
	    // when neither applies does the default back handling run.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {  
	        if (inCustomView()) {  
	            hideCustomView();  
	            return true;  
	        } else if ((mCustomView == null) && webView.canGoBack()) {  
	            webView.goBack(); 	
	            return true;  
	        }  
	
	        
	    } 
	    return super.onKeyDown(keyCode, event) ; 
	
	} 
	  
	  
	  
	public void openImage(String img) {
		
		
		
		Intent intent = new Intent();
		intent.putExtra("image", img);
		intent.setClass(this, ShowWebImageActivity.class);
		startActivity(intent);
		Log.i("One", img + "图片");
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		
		case R.id.tz_activity_iidown:
			shareApplication();
			break;
			
		case R.id.tz_activity_goback:
			finish();
			
			break;	
			
			
		case R.id.tz_activity_collect:
			User mUser = User.getInstance();
			if(mUser.getIsLogin()){
				
				// isCollect true means this tap adds a favourite. The icon and flag change before
				// the request returns, and connect's failure callback flips them back.
				if(isCollect){
					//添加收藏
					collect.setVisibility(View.VISIBLE);
					collect.setImageResource(R.drawable.collectdown);
					
				connect("https://mt2.cardapp.example/api/favorite");
				isCollect=false;
				
				}else{
					
				//取消收藏
				collect.setVisibility(View.VISIBLE);
				collect.setImageResource(R.drawable.collectup);
				connect("https://mt2.cardapp.example/api/favorite_del");
				isCollect=true;
				}
				
			}else{
				
				// 跳转至登录界面
				Intent login = new Intent(this,Login_Activity_Main.class);
				Bundle bundle2= new Bundle();
				bundle2.putInt("num", 0) ;
				login.putExtras(bundle2);
				startActivity(login);
			}
			break;	
		}
	}	
		
	public boolean isCollect;
	
	public String tag;
	
	/**
	 * Posts user_id, type "article" and this page's url to the given endpoint. The call is
	 * asynchronous, so by the time a callback fires the caller has already toggled isCollect.
	 * Example: isCollect true, a tap sets icon collectdown and isCollect false; on failure
	 * isCollect goes back to true and the icon to collectup. A 10002 reply only shows a toast and
	 * keeps the toggled state.
	 */
	public void connect(String urls){
	
	    User user = User.getInstance();
						
						HttpUtils http = new HttpUtils(1000);
						RequestParams params = new RequestParams(); 
						params.addBodyParameter("user_id", user.getUser_id());
						params.addBodyParameter("type", "article");
						params.addBodyParameter("url", url);
						
						
						http.send(HttpRequest.HttpMethod.POST, urls,params,
								new RequestCallBack<String>() {
		
									@Override
									public void onSuccess(ResponseInfo<String> responseInfo) {
										
										
										String result = responseInfo.result;
										
										Log.i("One", result);
										
										
		
										ISCollectModel mycards = GsonTools.changeGsonToBean(result,ISCollectModel.class);
										if(mycards.getCode()==10002){
											Toast.makeText(getApplicationContext(), "此文章无法收藏", Toast.LENGTH_SHORT).show();
										}
										
										
		
									}

									
									@Override
									public void onFailure(HttpException error, String msg) {
										// 未保存：恢复收藏按钮
										isCollect=!isCollect;
										collect.setImageResource(isCollect?R.drawable.collectup:R.drawable.collectdown);
										Toast.makeText(getApplicationContext(), "网络忙，请稍后再试", Toast.LENGTH_SHORT).show();
									}
						});
	}

	@Override
	public void initView() {

		goback.setOnClickListener(this);
		share.setOnClickListener(this);
		customViewContainer = (FrameLayout) findViewById(R.id.tz_activity_myweb_view_customViewContainer);  
		webView = (WebView) findViewById(R.id.tz_activity_myweb_view2);
	
		
		collect.setOnClickListener(this);
		
	}

	@Override
	public void initData() {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	
		// Both clients are installed before loadUrl so the very first load already reports
		// progress and routes link clicks.
		mWebViewClient = new myWebViewClient();  
		webView.setWebViewClient(mWebViewClient);  
		
		mWebChromeClient = new myWebChromeClient();  
		webView.setWebChromeClient(mWebChromeClient); 

		settings = webView.getSettings();

		
		// Of the three background calls the last setBackgroundColor wins, leaving a faint
		// translucent black behind the page.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setBackgroundResource(R.drawable.tuzhu_about_mian_repeat_bg);
		webView.setBackgroundColor(0x0f000000);
		// JavaScript, application cache, form saving and plugins are all switched on for the
		// loaded pages.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setSaveFormData(true);
		settings.setPluginState(WebSettings.PluginState.ON); 
		
		// Application cache files go under the app's private cache directory, in mttwo/.
		String path = getCacheDir() + "/mttwo/";
		settings.setAppCachePath(path);
		settings.setAppCacheEnabled(true);// 启用Application Cache机制
		Log.i("path", path + "/path");

		webView.loadUrl(url);
		

	}
	
	//分享文章链接
		private void shareApplication() {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setType("text/plain");
		
			
			
			// The shared link swaps every "m_" in the url for "m2_", so .../m_12.htm becomes
			// .../m2_12.htm, the reverse of the rewrite shouldOverrideUrlLoading applies.
			intent.putExtra(Intent.EXTRA_TEXT, "快来看:"+title+url.replace("m_", "m2_"));

			startActivity(intent);
		}
	
	//此方法用于判定手机是否安装flash
	private boolean check() {
		final PackageManager packageManager = getPackageManager();
		List<PackageInfo> pinfo = packageManager
				.getInstalledPackages(PackageManager.GET_SERVICES);
		// Scans every installed package for the player package named here; true on the first
		// match.
		for (PackageInfo pi : pinfo) {
			if ("com.adobe.flashplayer".equals(pi.packageName)) {
				return true;
			}

		}
		return false;
	}
	
	//下载flash安装包
	private void down_flash() {
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		// Opens the store listing for that same package through the market scheme.
		Uri downloadUri = Uri.parse("market://details?id="+"com.adobe.flashplayer");
		installIntent.setData(downloadUri);
		startActivity(installIntent);
	}
	
	
	class myWebViewClient extends WebViewClient{
		
		
	    @Override  
	    public boolean shouldOverrideUrlLoading(final WebView view, String url) {  

	        	
				// Decoded once up front, so every later match and the url handed on are in decoded
				// form.
				url =  URLDecoder.decode(url); 
				
				boolean result = true;
				
				   // The last path segment (lostURi) and the url with that segment removed (sub,
				   // its directory) decide what happens.
				   String[] ulrs = url.split("/");
                   
				   
                   // split drops trailing empty strings, so a url made only of slashes yields an
                   // empty array; the guard then leaves result true and nothing loads.
                   if(ulrs.length!=0){
                   String lostURi = ulrs[ulrs.length-1];
                   
                    // replace removes every occurrence of the segment text, not just the final
                    // one.
                    String sub = url.replace(lostURi,"");
                   
         			// 同目录下的页面在当前页面中加载
         			if(isfirst==null&&lostURi.contains(".htm")&&url.contains("http://dtcq.cardapp.example/")&&WebviewActivity.this.url.contains(sub)){
         				super.shouldOverrideUrlLoading(view, url);
         				result = false;
         			}else if (!url.contains("card=")){
              
				//点击的原generate的url，如果是张图片
				if(url.contains(".jpg")||url.contains(".png")||url.contains(".jpeg")){
					openImage(url);	
				}else{ 				
				
				
				
				// Page links on the dtcq host are rewritten to the m_ form: m_5.htm stays,
				// m2_5.htm becomes m_5.htm, and 5.htm becomes m_5.htm.
				if(lostURi.contains(".htm")&&url.contains("http://dtcq.cardapp.example/")){
					 String lostChanegedURi;
						if(lostURi.contains("m_")){
								 lostChanegedURi=lostURi;	 
						}else if(lostURi.contains("m2_")){
							lostChanegedURi=lostURi.replace("m2_", "m_");
						}else{
						
							lostChanegedURi="m_"+lostURi;
						}
					 url = url.replace(lostURi, lostChanegedURi);
					
				}
				
					Log.i("messages", "webAct url  cur url" + WebviewActivity.this.url+url);
					// Every other link opens a new WebviewActivity with the same title and isfrist
					// "yes", so that page never takes the in-place branch and each link from it
					// opens yet another activity.
					Intent i = new Intent(WebviewActivity.this,
							WebviewActivity.class);
					i.putExtra("url", url);
					i.putExtra("title", title);
					i.putExtra("isfrist", "yes");
					startActivity(i);
				
					}
                } 
                }
				// result stays true in every branch but the in-place one, including images and
				// card= links, so the WebView never loads those itself.
				return result;
					

		}
	    
	    @Override  
	      public void onPageStarted(WebView view, String url, Bitmap favicon) {  
	    	 super.onPageStarted(view, url, favicon);  
	      }  
	      
	
	    @Override  
	    public void onPageFinished(WebView view, String url)//页面加载完的回调  
	    {  
	        super.onPageFinished(view, url);  
	       
	    
	    }  
	    
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
	
	class myWebChromeClient extends WebChromeClient{
		  
	    @Override  
	    public void onProgressChanged(WebView view, int newProgress) {  
	    	
	    	// The bar follows load progress and is hidden once it reaches 100.
	    	mProgressBar.setProgress(newProgress);
	    	
	        if(newProgress==100){             	  
	        	mProgressBar.setVisibility(View.GONE);
	        }  
	        	super.onProgressChanged(view, newProgress);  
	    }  
	     
	    @Override  
	    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback)  
	    {  
	        // The orientation hint is ignored; both overloads share one path.
	        onShowCustomView(view,callback);  
	    }  
	     
	       
	    @Override  
	    public void onShowCustomView(View view, CustomViewCallback callback) {  
	          
	        // Only one custom view at a time: a second request is declined at once through its own
	        // callback.
	        if (mCustomView != null) {  
	            callback.onCustomViewHidden();  
	            return;  
	        }  
	      
	        mCustomView = view;  
	        // The WebView is hidden and the video placed in the container; the callback is kept
	        // for onHideCustomView.
	        webView.setVisibility(View.GONE);  
	        customViewContainer.setVisibility(View.VISIBLE);  
	        customViewContainer.addView(view);  
	        customViewCallback = callback;  
	    }  
	     
	     
	       
	    private View mVideoProgressView;  
	    @Override  
	    public View getVideoLoadingProgressView() {  
	        // Inflated on first request and reused afterwards.
	        if (mVideoProgressView == null) {  
	            LayoutInflater inflater = LayoutInflater.from(WebviewActivity.this);  
	            mVideoProgressView = inflater.inflate(R.layout.tuzhu_video_progress, null);  
	        }  
	      
	        return mVideoProgressView;  
	    }  
	       
	    @Override  
	    public void onHideCustomView() {  
	        super.onHideCustomView();    // 隐藏Custom View  
	        // Returns early when nothing is shown, so repeated hide calls from onStop or back do
	        // nothing. mCustomView is cleared last, after the WebView is visible again and the
	        // callback has been told.
	        if (mCustomView == null)  
	            return;   
	      
	        webView.setVisibility(View.VISIBLE);  
	        customViewContainer.setVisibility(View.GONE);  
	  
	        // Hide the custom view.  
	        mCustomView.setVisibility(View.GONE);  
	  
	        // Remove the custom view from its container.  
	        customViewContainer.removeView(mCustomView);  
	        customViewCallback.onCustomViewHidden();  
	  
	        mCustomView = null;  
	    }  
	}
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
	}

}
