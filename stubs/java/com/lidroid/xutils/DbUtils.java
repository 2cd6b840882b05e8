/*
 * Stand-in for xUtils 2's DbUtils, written from this app's calls: queries one SQLite file and maps
 * rows to beans. A bean's table is its @Table name; a field reads the column its @Column or @Id
 * names, else the column of its own name, converted by the field's type; a field with no such
 * column, or a NULL value, keeps its default.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** Opens dbDir/dbName, creating the folder and an empty database when missing. */
	public static DbUtils create(Context context, String dbDir, String dbName) {
		File dir = new File(dbDir);
		dir.mkdirs();
		return new DbUtils(SQLiteDatabase.openOrCreateDatabase(new File(dir, dbName), null));
	}

	/** Does nothing: every call here runs one statement. */
	public void configAllowTransaction(boolean allowTransaction) {
	}

	/** Does nothing: no SQL is logged. */
	public void configDebug(boolean debug) {
	}

	public Cursor execQuery(String sql) throws DbException {
		return execQuery(new SqlInfo(sql));
	}

	public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
		try {
			return database.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgs());
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		List<T> list = new ArrayList<T>();
		Cursor cursor = execQuery(selector.toSqlInfo());
		try {
			while (cursor.moveToNext()) {
				list.add((T) toEntity(selector.getEntityType(), cursor));
			}
		} catch (ReflectiveOperationException | SQLException e) {
			throw new DbException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/** The row whose @Id column (else "id") equals idValue, or null. */
	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		String idColumn = "id";
		for (Field field : entityType.getDeclaredFields()) {
			if (field.isAnnotationPresent(Id.class)) {
				idColumn = columnOf(field);
			}
		}
		List<T> list = findAll(Selector.from(entityType).where(idColumn, "=", idValue).limit(1));
		return list.isEmpty() ? null : list.get(0);
	}

	public List<DbModel> findDbModelAll(Selector selector) throws DbException {
		List<DbModel> list = new ArrayList<DbModel>();
		Cursor cursor = execQuery(selector.toSqlInfo());
		try {
			while (cursor.moveToNext()) {
				list.add(new DbModel(cursor));
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static String columnOf(Field field) {
		Column column = field.getAnnotation(Column.class);
		Id id = field.getAnnotation(Id.class);
		if (column != null) {
			return column.column();
		}
		return id != null && id.column().length() > 0 ? id.column() : field.getName();
	}

	private static Object toEntity(Class<?> type, Cursor cursor) throws ReflectiveOperationException {
		Object entity = type.getDeclaredConstructor().newInstance();
		for (Field field : type.getDeclaredFields()) {
			int i = cursor.getColumnIndex(columnOf(field));
			if (Modifier.isStatic(field.getModifiers()) || i < 0 || cursor.isNull(i)) {
				continue;
			}
			Class<?> t = field.getType();
			Object value;
			if (t == int.class || t == Integer.class) {
				value = cursor.getInt(i);
			} else if (t == long.class || t == Long.class) {
				value = cursor.getLong(i);
			} else if (t == double.class || t == Double.class) {
				value = cursor.getDouble(i);
			} else if (t == float.class || t == Float.class) {
				value = cursor.getFloat(i);
			} else if (t == boolean.class || t == Boolean.class) {
				value = cursor.getInt(i) != 0;
			} else {
				value = cursor.getString(i);
			}
			field.setAccessible(true);
			field.set(entity, value);
		}
		return entity;
	}
}
