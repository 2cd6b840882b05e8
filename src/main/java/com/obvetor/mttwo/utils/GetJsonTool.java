/*
 * Parses JSON strings into Main_Activity_listinfo_model or FromAnv with a new Gson per call;
 * malformed JSON throws Gson's JsonSyntaxException to the caller.
 */
package com.obvetor.mttwo.utils;

import com.obvetor.mttwo.bean.Main_Activity_listinfo_model;
import com.obvetor.mttwo.nav.bean.FromAnv;
import com.google.gson.Gson;

public class GetJsonTool {
	public static Main_Activity_listinfo_model getNoteList(String json){
		Gson gson=new Gson();
		return gson.fromJson(json, Main_Activity_listinfo_model.class);
	}
	public static FromAnv getFromAnv(String json){
		Gson gson=new Gson();
		return gson.fromJson(json, FromAnv.class);
	}

}
