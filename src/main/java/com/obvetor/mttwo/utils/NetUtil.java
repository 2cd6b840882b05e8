/*
 * Checks network availability through the system ConnectivityManager and forwards string
 * preference reads and writes to SharePrefUtil, so both classes see the same stored values.
 */
package com.obvetor.mttwo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	/**
	 * 是否有可用的网络连接
	 */
	public static boolean checkNetWork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// When no default network exists the active info is null, and that counts as no
		// connection.
		return info != null && info.isConnected();
	}

	// The same "config" preferences as SharePrefUtil.
	public static String getString(Context context, String key, String defValue) {
		return SharePrefUtil.getString(context, key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		SharePrefUtil.saveString(context, key, value);
	}
}
