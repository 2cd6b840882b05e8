/*
 * Asks the remote API for the advertisement articles of one device type in a single blocking POST
 * and maps the JSON reply onto Article_Adv objects. The parsed list is kept in mArticle_Advs and
 * returned. A call that fails on the network or while reading therefore hands back whatever the
 * last good call left there, which is an empty list at first.
 */
package com.obvetor.mttwo.engine;

import android.content.Context;
import android.util.Log;

import com.obvetor.mttwo.nav.bean.Article_Adv;
import com.obvetor.mttwo.impl.BaseEngine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AdImpl extends BaseEngine
{
	public List<Article_Adv> mArticle_Advs = new ArrayList<Article_Adv>();
	public String device = "android";
	ResponseStream responseStream = null;
	RequestParams params = new RequestParams();
	/**
	 * Sets a 5000 ms timeout for each request this instance sends.
	 */
	HttpUtils http = new HttpUtils(5000);

	public AdImpl(Context context)
	{
		super(context);
	}
	
	public List<Article_Adv> getArticle_adv(String device){
		this.device = device;
		 params = new RequestParams();
		 params.addBodyParameter("device", device);
		 http.configCurrentHttpCacheExpiry(10 * 1000);
		try {
			responseStream = http.sendSync(HttpRequest.HttpMethod.POST, "http://api.cardguide.example/api/article_adv", params);
			String resulta = responseStream.readString();
			if(resulta!=null){
				Gson gson = new Gson();
		        // The anonymous TypeToken subclass keeps ArrayList<Article_Adv> as a runtime type,
		        // so Gson builds Article_Adv elements rather than plain maps.
		        Type type = new TypeToken<ArrayList<Article_Adv>>() {}.getType();
		        mArticle_Advs = gson.fromJson(resulta, type);
		      
		       Log.i("engin", String.valueOf(mArticle_Advs));
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return mArticle_Advs;
		
	}

}
