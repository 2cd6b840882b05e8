/* Stand-in for xUtils 2's SqlInfo: an SQL text and the values bound to its '?' in order. */
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {
	private final String sql;
	private final String[] bindArgs;

	public SqlInfo(String sql, String... bindArgs) {
		this.sql = sql;
		this.bindArgs = bindArgs;
	}

	public String getSql() {
		return sql;
	}

	public String[] getBindArgs() {
		return bindArgs;
	}
}
