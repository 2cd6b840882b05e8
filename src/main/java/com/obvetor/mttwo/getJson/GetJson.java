/*
 * Builds blocking HTTP requests with the xUtils HttpUtils client and returns the raw
 * ResponseStream for the caller to read. Each method creates its own HttpUtils and RequestParams,
 * so calls share no state. Because sendSync blocks the calling thread until the reply arrives,
 * these calls belong on a background thread.
 */
package com.obvetor.mttwo.getJson;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class GetJson {

	/**
	 * 获取弹窗的文字
	 * @throws HttpException 
	 */
	public static ResponseStream showWords(String url) throws HttpException{
		// Unlike the three POST helpers below, this method lets an HttpException reach the caller
		// instead of printing it.
		HttpUtils http = new HttpUtils();
		return http.sendSync(HttpMethod.GET, url);  
	}
	//search
   public static ResponseStream getSearchNei(String url, String keywords,int page){
	   // Stays null when sendSync throws, so the caller gets null rather than an exception and has
	   // to check for it.
	   ResponseStream responseStream = null;
	   RequestParams params = new RequestParams();
	   params.addBodyParameter("keywords", keywords);
	   // The page number is sent as text; for example, page 3 becomes the body parameter "3".
	   params.addBodyParameter("page", "" + page);
	   try {
		responseStream = new HttpUtils().sendSync(HttpMethod.POST, url, params);
	} catch (HttpException e) {
		e.printStackTrace();
	}
	   return responseStream;
   }
   //add collect
   public static ResponseStream getCollect(String url,String user_id,String URL){
	   ResponseStream responseStream = null;
	   RequestParams params = new RequestParams(); 
	   params.addBodyParameter("user_id", user_id);
	   // The type is fixed to article. The body parameter "url" carries the URL argument, which is
	   // separate from the request address in url.
	   params.addBodyParameter("type", "article");
	   params.addBodyParameter("url",URL);
	   try {
		responseStream = new HttpUtils().sendSync(HttpMethod.POST, url, params);
	} catch (HttpException e) {
		e.printStackTrace();
	}
	   return responseStream;
   }
   //get Collect list
   public static ResponseStream getCollectlist(String url,String user_id,String page){
	   ResponseStream responseStream = null;
	   RequestParams params = new RequestParams(); 
	   params.addBodyParameter("user_id", user_id);
	   params.addBodyParameter("type", "article");
	   // Here page is already a string and is passed on unchanged.
	   params.addBodyParameter("page", page);
	   try {
		responseStream = new HttpUtils().sendSync(HttpMethod.POST, url, params);
	} catch (HttpException e) {
		e.printStackTrace();
	}
	   return responseStream;
   }
}
