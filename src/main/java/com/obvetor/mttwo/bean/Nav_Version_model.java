/*
 * Holds version data for a tab part and a nav part; each part has an update flag, a version number
 * and a JSON address. The fields are public and are also reachable through the accessors.
 */
package com.obvetor.mttwo.bean;

public class Nav_Version_model {
	public int tab_needupdate;
	public int tab_version;
	public String tab_jsonurl;
	public int nav_needupdate;

	public int getTab_needupdate() {
		return tab_needupdate;
	}

	public void setTab_needupdate(int tab_needupdate) {
		this.tab_needupdate = tab_needupdate;
	}

	public int getTab_version() {
		return tab_version;
	}

	public void setTab_version(int tab_version) {
		this.tab_version = tab_version;
	}

	public String getTab_jsonurl() {
		return tab_jsonurl;
	}

	public void setTab_jsonurl(String tab_jsonurl) {
		this.tab_jsonurl = tab_jsonurl;
	}

	public int getNav_needupdate() {
		return nav_needupdate;
	}

	public void setNav_needupdate(int nav_needupdate) {
		this.nav_needupdate = nav_needupdate;
	}

	/**
	 * nav_version is an Integer, so this getter unboxes it and throws NullPointerException when
	 * the field is null; tab_version is a plain int.
	 */
	public int getNav_version() {
		return nav_version;
	}

	public void setNav_version(int nav_version) {
		this.nav_version = nav_version;
	}

	public String getNav_jsonurl() {
		return nav_jsonurl;
	}

	public void setNav_jsonurl(String nav_jsonurl) {
		this.nav_jsonurl = nav_jsonurl;
	}

	public Integer nav_version;
	public String nav_jsonurl;

	@Override
	public String toString() {
		// The printed label is NavUpdate rather than the class name.
		return "NavUpdate [tab_needupdate=" + tab_needupdate + ", tab_version="
				+ tab_version + ", tab_jsonurl=" + tab_jsonurl
				+ ", nav_needupdate=" + nav_needupdate + ", nav_version="
				+ nav_version + ", nav_jsonurl=" + nav_jsonurl + "]";
	}

}
