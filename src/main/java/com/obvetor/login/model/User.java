/*
 * Keeps a single process-wide record of account fields behind a lazily created instance. Each
 * field is a plain getter and setter pair with no checks, so every caller of getInstance reads and
 * changes the same values. Strings start as null, remember as 0 and isLogin as false until a
 * setter runs.
 */
package com.obvetor.login.model;

/**
 * The signed-in user, one for the app. MainActivity.changelogin fills it from PreferencesService.
 */
public class User {
	/**
	 * Created by the first getInstance call and kept for the life of the process.
	 */
	private static User instance;

	private String name;
	private String client_id;
	private String timestamp;
	private String uuid;
	/**
	 * PreferencesService saves this value under the key "Unique", with a capital letter, unlike
	 * the other keys.
	 */
	private String unique;
	/**
	 * PreferencesService stores this as text through String.valueOf, so 1 is saved as "1".
	 */
	private int remember;
	private String password;
	private String user_id;
	private String email;
	private String vcode;
	private String oldpassword;
	private String avatar;
	/**
	 * PreferencesService saves this as the text "true" or "false", and the presence of that key
	 * decides whether read returns anything.
	 */
	private boolean isLogin;

	/**
	 * Private so that getInstance is the only way to get a User.
	 */
	private User() {
	}

	/**
	 * Synchronized so two threads calling it together cannot each create their own instance.
	 */
	public static synchronized User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUnique() {
		return unique;
	}

	public void setUnique(String unique) {
		this.unique = unique;
	}

	public int getRemember() {
		return remember;
	}

	public void setRemember(int remember) {
		this.remember = remember;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public boolean getIsLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}
}
