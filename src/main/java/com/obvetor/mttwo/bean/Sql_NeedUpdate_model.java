/*
 * Holds one update notice: a need-update flag, a float version, a type and a file name, exposed
 * through both public fields and accessors.
 */
package com.obvetor.mttwo.bean;

public class Sql_NeedUpdate_model {
	public int needupdate;
	public float version;
	public int type;

	public Sql_NeedUpdate_model() {
		super();
	}

	public int getNeedupdate() {
		return needupdate;
	}

	public void setNeedupdate(int needupdate) {
		this.needupdate = needupdate;
	}

	public float getVersion() {
		return version;
	}

	public void setVersion(float version) {
		this.version = version;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	/**
	 * The version argument is an int widened into the float field, so 3 is stored and printed as
	 * 3.0.
	 */
	public Sql_NeedUpdate_model(int needupdate, int version, int type,
			String file) {
		super();
		this.needupdate = needupdate;
		this.version = version;
		this.type = type;
		this.file = file;
	}

	public String file;

	@Override
	public String toString() {
		// The printed label is Update rather than the class name.
		return "Update [needupdate=" + needupdate + ", version=" + version
				+ ", type=" + type + ", file=" + file + "]";
	}

}
