/*
 * Lists the article titles read from the locally stored nav.json and opens the tapped article in
 * WebviewActivity. initData must run before initView, because initView walks the articles list to
 * build the titles. The titles are added in the same order as the articles, so a list position
 * indexes both lists.
 */
package com.obvetor.mttwo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.getJson.getNavJson;
import com.obvetor.mttwo.nav.bean.Articles;
import com.obvetor.mttwo.utils.GetJsonTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯攻略: nav.json 中 Articles 的文章列表, 点击用 WebviewActivity 打开
 */
public class TuZhuAdvisoryStrategyActivity extends MyBaseActivity {

	@ViewInject(R.id.advisory_list)
	private ListView advisory_list;
	private List<Articles> articles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_advisory_strategy_activity);
		ViewUtils.inject(this);
		initData();
		initView();
	}

	@Override
	public void initData() {
		// getFilesDir() has no trailing slash, so "/" is added; getNavJson.show appends
		// "MtTwo/nav.json" to it.
		articles = GetJsonTool.getFromAnv(getNavJson.show(getFilesDir() + "/")).getArticles();
	}

	@Override
	public void initView() {
		List<String> titles = new ArrayList<String>();
		for (Articles article : articles) {
			titles.add(article.getTitle());
		}
		// Each row uses the item layout as a plain text view holding one title.
		advisory_list.setAdapter(new ArrayAdapter<String>(this, R.layout.tz_advisory_strategy_item, titles));
		advisory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(TuZhuAdvisoryStrategyActivity.this, WebviewActivity.class);
				// The position comes from the same list order used to build the titles, so it
				// selects the article whose title was tapped.
				i.putExtra("title", articles.get(position).getTitle());
				i.putExtra("url", articles.get(position).getUrl());
				startActivity(i);
			}
		});
	}

	@OnClick(R.id.advisory_goback)
	@Override
	public void onClick(View v) {
		finish();
	}
}
