/*
 * Converts between JSON text and Java objects with Gson. Each typed getter delegates to
 * changeGsonToBean or changeGsonToList, and every call builds a new Gson, so no parser state is
 * shared between calls.
 */
package com.obvetor.mttwo.utils;

import com.obvetor.mttwo.bean.CommentCards;
import com.obvetor.mttwo.bean.Mycards;
import com.obvetor.mttwo.bean.Optimal;
import com.obvetor.mttwo.bean.UnionFb;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson parsing helpers. Malformed JSON throws, and a null json string yields null.
 */
public class GsonTools {

	public static String createGsonString(Object object) {
		return new Gson().toJson(object);
	}

	public static <T> T changeGsonToBean(String json, Class<T> cls) {
		return new Gson().fromJson(json, cls);
	}

	/** The json is a top-level array of cls objects. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> changeGsonToList(String json, Class<T> cls) {
		// TypeToken.getParameterized builds the runtime type List<cls>. With a plain List.class,
		// Gson would fill the list with its generic maps instead of cls objects.
		return (List<T>) new Gson().fromJson(json,
				TypeToken.getParameterized(List.class, cls).getType());
	}

	// 公会副本
	public static List<UnionFb> getUnion_Fb_Json(String json) {
		return changeGsonToList(json, UnionFb.class);
	}

	// 最强阵容
	public static List<Optimal> getOptimal_Json(String json) {
		return changeGsonToList(json, Optimal.class);
	}

	public static Mycards getMy_Cards_Json(String json) {
		return changeGsonToBean(json, Mycards.class);
	}

	public static List<CommentCards> getComment_Cards_Json(String json) {
		return changeGsonToList(json, CommentCards.class);
	}
}
