package com.obvetor.mttwo.bean;

/**
 * Holds the result of an app update check: flags for whether an update is needed or forced, the
 * version string, a change log, and group contact fields. The flags and libao are boxed Integer
 * values, so each stays null when not set, and unboxing one then throws NullPointerException.
 */
public class Client_Version_model {

	private Integer force;// 是否强制更新
	private Integer needupdate;// 是否需要更新
	private String version;// 版本号
	private String value;
	private String changelog;// 更新说明
	private String qq;// qq群
	private Integer libao;// 礼包
	private String qqlink;// qq链接

	public Integer getForce() {
		return force;
	}

	public void setForce(Integer force) {
		this.force = force;
	}

	public Integer getNeedupdate() {
		return needupdate;
	}

	public void setNeedupdate(Integer needupdate) {
		this.needupdate = needupdate;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getChangelog() {
		return changelog;
	}

	public void setChangelog(String changelog) {
		this.changelog = changelog;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public Integer getLibao() {
		return libao;
	}

	public void setLibao(Integer libao) {
		this.libao = libao;
	}

	public String getQqlink() {
		return qqlink;
	}

	public void setQqlink(String qqlink) {
		this.qqlink = qqlink;
	}

	@Override
	public String toString() {
		// The printed label is AppUp rather than the class name.
		return "AppUp [force=" + force + ", needupdate=" + needupdate
				+ ", version=" + version + ", value=" + value + ", changelog="
				+ changelog + ", qq=" + qq + ", libao=" + libao + ", qqlink="
				+ qqlink + "]";
	}

}
