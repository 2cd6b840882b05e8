package com.obvetor.login.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvetor.login.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the signed-in user in the "login" preferences, every value as text under the key
 * MainActivity.changelogin reads.
 */
public class PreferencesService {
	private static final String[] KEYS = { "name", "client_id", "timestamp", "uuid", "Unique",
			"remember", "password", "user_id", "email", "vcode", "oldpassword", "avatar",
			"isLogin" };
	private final Context context;

	public PreferencesService(Context context) {
		this.context = context;
	}

	public void save(User user) {
		String[] values = { user.getName(), user.getClient_id(), user.getTimestamp(),
				user.getUuid(), user.getUnique(), String.valueOf(user.getRemember()),
				user.getPassword(), user.getUser_id(), user.getEmail(), user.getVcode(),
				user.getOldpassword(), user.getAvatar(), String.valueOf(user.getIsLogin()) };
		SharedPreferences.Editor editor = preferences().edit();
		for (int i = 0; i < KEYS.length; i++) {
			editor.putString(KEYS[i], values[i]);
		}
		editor.commit();
	}

	/** The saved values by key, or null when no user was ever saved. user is not read. */
	public Map<String, String> read(User user) {
		SharedPreferences preferences = preferences();
		if (!preferences.contains("isLogin")) {
			return null;
		}
		Map<String, String> data = new HashMap<String, String>();
		for (String key : KEYS) {
			data.put(key, preferences.getString(key, null));
		}
		return data;
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences("login", Context.MODE_PRIVATE);
	}
}
