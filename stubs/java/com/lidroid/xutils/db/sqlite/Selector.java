/*
 * Stand-in for xUtils 2's Selector, written from this app's calls: builds a SELECT on a bean's
 * @Table with every value bound as a '?' parameter (as text: SQLite compares it with a numeric
 * column by that column's affinity). An array value, as with "in", becomes (?,?,...).
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.annotation.Table;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class Selector {
	private final Class<?> entityType;
	private final StringBuilder where = new StringBuilder();
	private final List<String> args = new ArrayList<String>();
	private String columns = "*";
	private String orderBy = "";
	private int limit = -1;
	private int offset;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public Selector where(String column, String op, Object value) {
		return expr(" WHERE ", column, op, value);
	}

	public Selector and(String column, String op, Object value) {
		return expr(" AND ", column, op, value);
	}

	public Selector or(String column, String op, Object value) {
		return expr(" OR ", column, op, value);
	}

	/**
	 * Returns this same Selector with its column list replaced, unlike xUtils 2, where select
	 * gives a separate DbModelSelector for the chosen columns.
	 */
	public Selector select(String... columnNames) {
		columns = String.join(",", columnNames);
		return this;
	}

	public Selector orderBy(String column, boolean desc) {
		orderBy = " ORDER BY " + column + (desc ? " DESC" : "");
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	public SqlInfo toSqlInfo() {
		Table table = entityType.getAnnotation(Table.class);
		String sql = "SELECT " + columns + " FROM "
				+ (table == null ? entityType.getSimpleName() : table.name()) + where + orderBy
				+ (limit < 0 ? "" : " LIMIT " + limit + " OFFSET " + offset);
		return new SqlInfo(sql, args.toArray(new String[0]));
	}

	private Selector expr(String joint, String column, String op, Object value) {
		where.append(joint).append(column.trim()).append(' ').append(op.trim()).append(' ');
		if (value != null && value.getClass().isArray()) {
			where.append('(');
			for (int i = 0; i < Array.getLength(value); i++) {
				where.append(i == 0 ? "?" : ",?");
				args.add(String.valueOf(Array.get(value, i)));
			}
			where.append(')');
		} else {
			where.append('?');
			args.add(String.valueOf(value));
		}
		return this;
	}
}
