/*
 * Asks three server endpoints for update data (navigation version, database version and client app
 * version) and parses each JSON reply into a model bean through GsonTools. One HttpUtils, created
 * with a 2000 ms connection timeout, is reused by every call. Each method stores its argument in a
 * public field, rebuilds the shared params, sets a cache expiry and posts synchronously. Every
 * method returns null on a network or read failure. Because params and responseStream are instance
 * fields, one instance should not serve concurrent calls.
 */
package com.obvetor.mttwo.impl;

import android.content.Context;
import android.util.Log;

import com.obvetor.mttwo.bean.Client_Version_model;
import com.obvetor.mttwo.bean.Nav_Version_model;
import com.obvetor.mttwo.bean.Sql_NeedUpdate_model;
import com.obvetor.mttwo.utils.GsonTools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;

public class NavEngine_Impl extends BaseEngine {

	public Integer nav_version;
	public float db_version;
	public String app_version;
	ResponseStream responseStream = null;
	/**
	 * All calls on this instance share one parameter field; each call starts it anew and adds its
	 * own parameters to it.
	 */
	RequestParams params = new RequestParams();
	HttpUtils http = new HttpUtils(2000);

	public NavEngine_Impl(Context context) {
		super(context);
	}

	public Nav_Version_model getNav_Update(Integer nav_version) {
		this.nav_version = nav_version;
		try {
			params = new RequestParams();
			params.addBodyParameter("nav_version", String.valueOf(nav_version));
			params.addBodyParameter("device", "Android");
			 http.configCurrentHttpCacheExpiry(1000);
			responseStream = http.sendSync(HttpMethod.POST,
					"http://server.example/api/navUpdate", params);
			// Falls through to the final return null when sendSync yields no stream.
			if (responseStream != null)
				return GsonTools.changeGsonToBean(responseStream.readString(),
						Nav_Version_model.class);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Sql_NeedUpdate_model getNeed_Update(float db_version) {
		this.db_version = db_version;
		params = new RequestParams();
		params.addBodyParameter("version", String.valueOf(db_version));
		params.addBodyParameter("device", "Android");
		try {
			http.configCurrentHttpCacheExpiry(10000);
			responseStream = http.sendSync(HttpMethod.POST,
					"http://server.example/api/update", params);
			if (responseStream != null){
				return GsonTools.changeGsonToBean(responseStream.readString(),
						Sql_NeedUpdate_model.class);
				}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Client_Version_model getClient_Version(String version) {
		app_version = version;
		params = new RequestParams();
		// String.valueOf turns a null version into the text "null" rather than failing.
		params.addBodyParameter("version", String.valueOf(app_version));
		params.addBodyParameter("type", String.valueOf(2));
		params.addBodyParameter("device", "Android");
		try {
			// Diagnostic logging only. Its exceptions are printed and do not stop the request
			// below.
			Log.i("params", params.getEntity().getContent().toString()+String.valueOf(2)+app_version);
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			http.configCurrentHttpCacheExpiry(10000);
			responseStream = http.sendSync(HttpMethod.POST,
					"http://server.example/api/version", params);
			if (responseStream != null) {
				String result = responseStream.readString();
				return GsonTools.changeGsonToBean(result,
						Client_Version_model.class);
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
