/*
 * Blocking HTTP helpers: each method creates a new xUtils HttpUtils and sends a synchronous POST
 * to the given path, returning the ResponseStream for the caller to read. Failures propagate as
 * exceptions, and the calling thread waits for the response, so callers need to run these off the
 * Android main thread. Every method that builds a body adds device=android to it.
 */
package com.obvetor.mttwo.utils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

public class GetJsonFromNet {

	/**
	 * Sends the enemyData string unchanged as the enemydata field.
	 */
	public static ResponseStream jjc_recommend(String path,String enemyData) throws Exception{
		RequestParams params = new RequestParams();
		params.addBodyParameter("device","android");
		params.addBodyParameter("enemydata",enemyData);
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,params);
	}
	public static ResponseStream prophecy_recommend(String path) throws Exception{
		RequestParams params = new RequestParams();
		params.addBodyParameter("device","android");
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,params);
	}
	/**
	 * num is sent as the ids field.
	 */
	public static ResponseStream prophecy_html(String path,String num) throws Exception{
		RequestParams params = new RequestParams();
		params.addBodyParameter("device","android");
		params.addBodyParameter("ids",num);
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,params);
	}
	/**
	 * The first text argument goes to content and the second to contact, so the argument order
	 * differs from the field order.
	 */
	public static ResponseStream yijian_sumbit(String path,String yijian,String lianxi,String info) throws Exception{
		RequestParams params = new RequestParams();
		params.addBodyParameter("device","android");
		params.addBodyParameter("contact",lianxi);
		params.addBodyParameter("content",yijian);
		params.addBodyParameter("userinfo",info);
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,params);
	}
	/**
	 * Unlike the other methods, ids comes before path in the argument list.
	 */
	public static ResponseStream getMyServerCommentCards(String ids,String path) throws Exception{
		RequestParams params = new RequestParams();
		params.addBodyParameter("device","android");
		params.addBodyParameter("ids",ids);
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,params);
		
	}
	/**
	 * Sends uesrId as user_id; updateServerCards sends the same field and adds ids.
	 */
	public static ResponseStream getMyServerCards(String uesrId,String path) throws Exception{
		RequestParams params = new RequestParams();
		params.addBodyParameter("device","android");
		params.addBodyParameter("user_id",uesrId);
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,params);
	}
	public static ResponseStream updateServerCards(String uesrId,String ids,String path)throws Exception{
		RequestParams params = new RequestParams();
		params.addBodyParameter("device","android");
		params.addBodyParameter("user_id",uesrId);
		params.addBodyParameter("ids",ids);
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,params);
	}
	/**
	 * Passes no RequestParams, so the device field is not sent here.
	 */
	public static  ResponseStream optimal_recommend(String path) throws Exception{
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,null);
	}
	/**
	 * Same request as optimal_recommend, differing only in the path the caller passes.
	 */
	public static  ResponseStream Union_recommend(String path) throws Exception{
		HttpUtils httpUtils = new  HttpUtils();
		return httpUtils.sendSync(HttpRequest.HttpMethod.POST, path,null);
	}
}
