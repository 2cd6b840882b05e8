/*
 * Sends blocking POST requests whose body always carries device=android and returns the raw
 * ResponseStream. getCode lets an HttpException reach its caller. getBabyList prints the exception
 * and returns null.
 */
package com.obvetor.mttwo.getJson;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class retuen_json {
	/**
	 * POST请求，参数 device=android
	 * 
	 * @throws Exception
	 */
	public static ResponseStream getCode(String post) throws Exception {
		RequestParams params = new RequestParams();
		params.addBodyParameter("device", "android");
		return new HttpUtils().sendSync(HttpMethod.POST,
				post, params);

	}
	/**
	 * 参数1  请求地址
	 * 参数2  请求返回类型
	 * 参数3  开始
	 * **/
	public static ResponseStream getBabyList(String url,String type,int start){
		// Left null when the request fails, and that null is what the caller receives.
		ResponseStream responseStream = null;
		RequestParams params = new RequestParams(); 
		params.addBodyParameter("device", "android");
		params.addBodyParameter("type", type);
		// The start offset is sent as text; for example, 20 becomes "20".
		params.addBodyParameter("start", start+"");
		try {
			responseStream = new HttpUtils().sendSync(HttpMethod.POST, url, params);
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return responseStream;
	}
}
