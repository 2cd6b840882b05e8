/*
 * Wraps three blocking POSTs to the card API: comment cards for a JSON-encoded list of ids, the
 * card ids a user owns, and an update of a user's card ids. All three reuse the params and
 * responseStream fields, rebuilding params at the start of each call. Each returns null when the
 * request throws HttpException or the body cannot be read. The caller's arguments are also kept in
 * the public fields ids, user_id and ids_id.
 */
package com.obvetor.mttwo.engine;

import android.content.Context;
import android.util.Log;

import com.obvetor.mttwo.bean.CommentCards;
import com.obvetor.mttwo.bean.CommentCardsPost;
import com.obvetor.mttwo.bean.Mycards;
import com.obvetor.mttwo.bean.Mycardsupdate;
import com.obvetor.mttwo.impl.BaseEngine;
import com.obvetor.mttwo.utils.GsonTools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.List;

public class CardEnginImpl extends BaseEngine {

	ResponseStream responseStream=null;
	public String user_id;
	public String ids_id;
	public CardEnginImpl(Context context) {
		super(context);
	}
	RequestParams params = new RequestParams();
	/**
	 * A 2000 ms timeout shared by all three requests.
	 */
	HttpUtils http = new HttpUtils(2 * 1000);
	/**
	 * 获取评论卡片
	 */
	public List<CommentCards> getCommentCards(List<CommentCardsPost> ids){
		this.ids = ids;
		List<CommentCards> cards = null ;
		 http.configCurrentHttpCacheExpiry(10 * 1000);
		params = new RequestParams();
		params.addBodyParameter("device", "android");
		// The whole list goes as one form field holding its JSON text, next to the fixed device
		// value.
		params.addBodyParameter("ids", GsonTools.createGsonString(ids));
		try {
			responseStream = http.sendSync(HttpRequest.HttpMethod.POST, "http://api.cardguide.example/api/CommentCards", params);
		} catch (HttpException e1) {
			e1.printStackTrace();
			// Clearing the stream makes the read step below skip, so cards stays null.
			responseStream = null;
		}
		try {
			if(responseStream!=null){
				String result = responseStream.readString();
				cards = GsonTools.changeGsonToList( result,CommentCards.class);
				
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		return cards;
		
	}
	public List<CommentCardsPost> ids;
	/**
	 * 获取玩家拥有卡片ID
	 * 
	 */
	public Mycards getMycards(String user_id){
		Mycards  userCards = null;
		params = new RequestParams();
		params.addBodyParameter("user_id", user_id);
		 http.configCurrentHttpCacheExpiry(10 * 1000);
		try {
			responseStream = http.sendSync(HttpRequest.HttpMethod.POST, "http://api.cardguide.example/api/mycards", params);
		} catch (HttpException e1) {
			e1.printStackTrace();
			responseStream = null;
		}
		try {
			if(responseStream!=null){
				// The reply carries arrays as quoted, escaped strings. Dropping every backslash
				// and the quotes around the brackets turns them into real JSON arrays. Example:
				// {"ids":"[\"a\"]"} becomes {"ids":"["a"]"}, then {"ids":["a"]"}, then
				// {"ids":["a"]}, which Gson can map onto Mycards.
				String respos = responseStream.readString().replace("\\", "").replace("\"[","[").replace("]\"", "]");
				Log.i("respos", respos);
				 userCards = GsonTools.changeGsonToBean(respos,Mycards.class);
				Log.i("respos1", String.valueOf(userCards));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return userCards;

	}
	
	public Mycardsupdate getMycardsupdate(String user_id, String ids_id){
		this.user_id =user_id;
		this.ids_id = ids_id;
		Mycardsupdate  mycardsupdate = null;
		params = new RequestParams();
		params.addBodyParameter("user_id", user_id);
		params.addBodyParameter("ids", ids_id);
		params.addBodyParameter("device", "android");
		 
		
			try {
				responseStream = http.sendSync(HttpRequest.HttpMethod.POST, "http://api.cardguide.example/api/mycardsupdate", params);
				try {
					if(responseStream!=null){
						String results =responseStream.readString();
						mycardsupdate = GsonTools.changeGsonToBean(results,Mycardsupdate.class);
					}
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			} catch (HttpException e) {
				e.printStackTrace();
			}
		
		
		return mycardsupdate;
	
		

	}

}
