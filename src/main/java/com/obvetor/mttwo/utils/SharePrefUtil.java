/*
 * Reads and writes strings in one private preferences file named by NAME. Every call looks the
 * file up again through prefs.
 */
package com.obvetor.mttwo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's "config" SharedPreferences.
 */
public class SharePrefUtil {
	private static final String NAME = "config";

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		// commit writes synchronously and returns only once the value is stored.
		prefs(context).edit().putString(key, value).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
