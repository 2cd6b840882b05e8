/*
 * Fetches the recommended-team list on a worker thread and parses it into Optimal entries, putting
 * a filter-label entry first. It builds one clickable text tab per entry and loads the selected
 * entry's URL in the WebView. The handler runs on the main thread and receives each result: 0
 * means the JSON is ready, 1 loads json_html, 2 shows the retry dialog and 1000 reports a failed
 * fetch. bean, json_html, _num, lostIndex and flag are shared between the click handlers, the
 * worker threads and the handler. The WebViewClient decides which links inside the page load in
 * place, which open the image viewer and which open WebviewActivity.
 */
package com.obvetor.mttwo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.bean.Optimal;
import com.obvetor.mttwo.iamgview.ShowWebImageActivity;
import com.obvetor.mttwo.utils.GetJsonFromNet;
import com.obvetor.mttwo.utils.GsonTools;
import com.obvetor.mttwo.utils.NetUtil;
import com.obvetor.mttwo.utils.PromptManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 队伍推荐使用
 */
public class TuzhuOptimumGroupActivity extends MyBaseActivity {
    @ViewInject(R.id.wv_optimum_group_web_view)
    private WebView webview;// 网络控件
    private String url;// 网址
    private WebSettings settings;// 设置
    @ViewInject(R.id.optimal_radioGroup)
    private RadioGroup optimal_radioGroup;// 获取单选框的组
    @ViewInject(R.id.progressBar2)
    private ProgressBar progressBar;// 进度条
    @ViewInject(R.id.tz_webview_pb)
    private ProgressBar mProgressBar;// 进度条
    private myWebViewClient mWebViewClient;// 控制
    private TextView text; // 控件

    /**
     * Raw response, written by the fetch thread before it posts message 0 and read by the handler.
     */
    private String optimal_json;
    /**
     * Index 0 is the filter-label entry with an empty URL; the parsed teams start at index 1. Each
     * tab's view id equals its index here.
     */
    private List<Optimal> bean = null;
    private int width = 0;// 设置屏幕的宽度
    /**
     * URL currently shown in the WebView; it is an empty string until a team is chosen or loaded
     * by default.
     */
    private String json_html = "";// 获取到的html界面
    /**
     * Index of the last tab clicked, which the retry dialog uses to load that page again.
     */
    private int _num = 0;
    /**
     * While true, a failed page lookup may show the error dialog; it is cleared after one dialog
     * and set again only by the dialog's cancel button.
     */
    private boolean flag = true; // 标记

    @OnClick(R.id.back)
    public void onClickBack(View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tz_optimum_group_activity);
        ViewUtils.inject(this);
        progressBar.setVisibility(View.VISIBLE);// 设置为可见

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;

        // 获取推荐队伍的json数据
        getNetJson();
        // 设置网络控件的背景颜色
        webview.setBackgroundColor(Color.parseColor("#2e2e2e"));

        // The fetch result reaches the handler on this same thread only after onCreate returns, so
        // on first creation bean is still null here and the tabs are built in handler case 0.
        if (bean != null) {
            initGroupRaid();// 初始化单选框
        }
        initData();

    }

    /**
     * While this is null, .htm links in the listed directory of the other guide site may load
     * inside this WebView.
     */
    public String isfirst = null;

    /**
     * 数据方法
     */
    @Override
    public void initData() {
        mWebViewClient = new myWebViewClient();// 创建java中WebViewClient对象
        webview.setWebViewClient(mWebViewClient);// 调用WebViewClient类
        webview.setWebChromeClient(new WebChromeClient());// 调用WebChromeClient类的对象
        settings = webview.getSettings();// 调用网络设置
        // 设置缓存
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setSaveFormData(true);
        // 插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // The app cache is kept in a folder under the app's cache directory.
        String path = getCacheDir() + "/mttwo/";
        settings.setAppCachePath(path);
        settings.setAppCacheEnabled(true);
        Log.i("path", path + "/path");
        // On first creation json_html is still empty; the real page is loaded later by the
        // handler.
        webview.loadUrl(json_html);
    }

    /**
     * 实现WebViewClient类，处理页面中的链接跳转
     */
    class myWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean res = true;
            // Decodes the whole URL before it is split and matched, so encoded characters don't
            // break the substring checks.
            String s = URLDecoder.decode(url);
            String[] ulrs = s.split("/");
            if (ulrs.length != 0) {
                // For example, ".../a/page.htm" gives the last segment "page.htm", and sub is the
                // URL with that segment removed, which is its directory.
                String lostURi = ulrs[ulrs.length - 1];

                String sub = s.replace(lostURi, "");

                // Only here is the link left for this WebView to load (res becomes false), and
                // only when the directory also appears in the current page URL.
                if (isfirst == null && lostURi.contains(".htm") && s.contains("http://other-guide.example/")
                        && json_html.contains(sub)) {
                    super.shouldOverrideUrlLoading(view, s);
                    res = false;
                } else if (s.contains("card=")) {
                    Log.i("url1", s);
                } else if (s.contains(".jpg") || s.contains(".png") || s.contains(".jpeg")) {
                    openImage(s);
                } else {
                    // Guide-site pages are switched to the "m_" form: "x.htm" becomes "m_x.htm",
                    // "m2_x.htm" becomes "m_x.htm", and a name that already contains "m_" is kept.
                    if (lostURi.contains(".htm") && s.contains("http://guide.example/")) {
                        String lostChanegedURi = "";
                        if (lostURi.contains("m_")) {
                            lostChanegedURi = lostURi;
                        } else if (lostURi.contains("m2_")) {
                            lostChanegedURi = lostURi.replace("m2_", "m_");
                        } else {
                            lostChanegedURi = "m_" + lostURi;
                        }
                        // String.replace changes every occurrence of the segment in the URL, not
                        // only the last one.
                        s = s.replace(lostURi, lostChanegedURi);
                    }
                    Log.i("messages", "webAct url  cur url" + TuzhuOptimumGroupActivity.this.url + s);
                    // Every other link opens in a new WebviewActivity with an empty title, and
                    // this page stays as it is.
                    Intent i1 = new Intent(TuzhuOptimumGroupActivity.this, WebviewActivity.class);
                    i1.putExtra("url", s);
                    i1.putExtra("title", "");
                    i1.putExtra("isfrist", "yes");
                    startActivity(i1);
                }
            }

            // true tells the WebView not to load the link itself.
            return res;
        }
    }

    public void openImage(String img) {
        Intent intent = new Intent();
        intent.putExtra("image", img);
        intent.setClass(this, ShowWebImageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The view's toString must contain "TextView" and its id must not be 0, so the filter
        // label (id 0) and views that aren't tabs are ignored.
        String s = "" + v;
        if (v.getId() != 0&&s.contains("TextView")) { // 判断点击的是否为筛选文字
          // Clicking the tab that is already selected does nothing.
          if(lostIndex != v.getId()){
            // Resets every tab to the default color, using the ids 0 to size-1 given out in
            // initGroupRaid.
            for (int i = 0; i < bean.size(); i++) {
                text = (TextView) findViewById(i);
                text.setTextColor(0xffbebebe);
            }
            int num = v.getId();// 获取控件ID
            Log.i("num", num + "ID:" + s);
            _num = num;
            text = (TextView) findViewById(num);// 将控件初始化
            text.setTextColor(0xfff5af05);
            lostIndex = num;
            // 显示从服务器获取到的html网页
            getHtml(num);
          }

        }
    }

public int lostIndex = -1;
    /**
     * Reads the entry's URL on a worker thread and posts it as message 1. An exception, such as an
     * index outside bean, posts message 2 at most once until flag is reset.
     */
    private void getHtml(final int num) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    json_html = bean.get(num).getUrl();
                    handler.sendMessage(handler.obtainMessage(1, json_html));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (flag) {
                        handler.sendEmptyMessage(2); // 发送网络错误
                        flag = false;
                    }
                }
            }
        }).start();
    }

    /*
     * 创建上测固定线上的控件
     */
    private void initGroupRaid() {
        // Adds one tab per entry, each inside its own vertical LinearLayout. The first is
        // left-aligned and the rest are centred; each tab's id is its index so onClick can find
        // its entry.
        if (bean != null) {
            for (int i = 0; i < bean.size(); i++) {
                LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView text = new TextView(getApplicationContext());
                text.setLayoutParams(timeParams);
                if (i == 0) {
                    text.setGravity(Gravity.LEFT);
                    text.setLayoutParams(timeParams);
                } else
                    text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setPadding(20, 0, 20, 0);// 设置内边距
                LinearLayout layout = new LinearLayout(getApplicationContext());// 下线性布局管理器
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParams);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setText(bean.get(i).getTitle());

                // Entry 1 starts highlighted because handler case 0 loads entry 1 by default.
                if (i == 1)
                    text.setTextColor(0xfff5af05);
                else
                    text.setTextColor(0xffbebebe);// 设置字体颜色
                text.setTextSize(14);// 设置字体大小
                text.setId(i);
                text.setOnClickListener(this);// 当组件text监听
                layout.addView(text);
                optimal_radioGroup.addView(layout);

            }
        }
    }

    /**
     * With no network, no thread starts: the progress bar is hidden and the prompt dialog is shown
     * instead.
     */
    private void getNetJson() {
        // 第一个参数为当前上下文环境,判断是否连接网络
        if (NetUtil.checkNetWork(TuzhuOptimumGroupActivity.this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        optimal_json = GetJsonFromNet.optimal_recommend("http://guide.example/api/strongest_group").readString();
                        handler.sendEmptyMessage(0); // 发送消息
                    } catch (Exception e) {
                        handler.sendEmptyMessage(1000); // 发送错误信息
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            progressBar.setVisibility(View.GONE);// 设置进度条不可见
            PromptManager.showMyDialog(TuzhuOptimumGroupActivity.this); // 初始化网络
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles messages there
     * and may touch the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The list is built only once; the placeholder goes in first so the parsed
                    // teams start at index 1.
                    if (bean == null) {
                        bean = new ArrayList<Optimal>();
                        bean.add(new Optimal("筛选：", ""));// 初始化筛选
                        bean.addAll(GsonTools.getOptimal_Json(optimal_json)); // 解析Json
                    }

                    initGroupRaid();// 显示新的队伍
                    // Opens the first parsed team by default, if the server sent any.
                    if (bean.size() > 1) {
                        json_html = bean.get(1).getUrl();
                        webview.loadUrl(json_html);// 显示myWebView
                    }
                    progressBar.setVisibility(View.GONE);// 设置progressBar不可见
                    break;
                case 1:
                    webview.loadUrl(json_html);
                    break;
                case 2:
                    diaoDialog(); // 弹出对话框
                    break;
                // Falls through to default, which only breaks.
                case 1000: // 网络错误
                    Toast.makeText(TuzhuOptimumGroupActivity.this, "网络异常", Toast.LENGTH_LONG).show();// 提示网络异常
                    progressBar.setVisibility(View.GONE);// 设置进度条不可见
                default:
                    break;
            }
        }
    };

    /**
     * Retry fetches the JSON again only if bean was never built, and reloads the page only if no
     * page URL is set. Cancel sets flag again so a later failure can show this dialog again.
     */
    public void diaoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("网络错误!").setCancelable(false).setMessage("请检查网络连接")
                .setPositiveButton("重新加载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (bean == null)
                            getNetJson(); // 在网络获取json
                        if (json_html.equals(""))
                            getHtml(_num);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        flag = true;
                    }
                });
        builder.create();
        builder.show();
    }

    @Override
    public void initView() {

    }
}
