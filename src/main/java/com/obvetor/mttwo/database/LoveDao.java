/*
 * Reads love rows as Love_Model objects for one card_id and one type, keeping only rows whose
 * column named by sex is above zero. The sex column name is quoted as an identifier by
 * quoteColumn, card_id and the search text are bound as SqlInfo parameters, and the int type is
 * concatenated. Both search methods may add grouping by scene and map the same columns by name
 * into new models.
 */
package com.obvetor.mttwo.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.obvetor.mttwo.bean.Love_Model;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoveDao {
	private BaseData baseData = new BaseData();
	private DbUtils db;

	public LoveDao(Context c) {
		baseData.init(c);
		db = baseData.getDbUtils();
	}

	/**
	 * Returns null, not an empty list, when the query throws.
	 */
	public List<Love_Model> findAll() {
		List<Love_Model> arrList = null;
		try {
			arrList = db.findAll(Love_Model.class);
		} catch (DbException e) {
			e.printStackTrace();
			Log.i("DBSql", e.getMessage());
		}
		return arrList;
	}

	/**
	 * 搜索专用
	 */
	public List<Love_Model> searchLove(Serializable card_id, int type,
			boolean isgroup, String message, String sex) {
		// Starts empty, so a DbException or no matching rows both give an empty list.
		List<Love_Model> arrList = new ArrayList<Love_Model>();

		// 按照card_id查询出来的数据，搜索文字作为参数绑定
		String sql = "SELECT * FROM love WHERE   " + quoteColumn(sex)
				+ " >0 and card_id=? and type=" + type
				+ " and answer like ?";

		try {
			// Appended after the WHERE conditions so the text stays valid SQL; with it SQLite
			// returns one row per scene, ordered by id.
			if (isgroup) {
				sql += " group by scene order by id";
			}
			// Bind values follow the order of the ? marks: card_id first, then the pattern;
			// card_id goes through String.valueOf, so an Integer 5 binds as "5".
			Cursor cursor = db.execQuery(new SqlInfo(sql,
					String.valueOf(card_id),
					"%" + message + "%"));
			while (cursor.moveToNext()) {
				Love_Model love_Model = new Love_Model();
				love_Model.setId(cursor.getInt(cursor.getColumnIndex("id")));
				love_Model.setCardId(cursor.getInt(cursor
						.getColumnIndex("card_id")));
				love_Model.setScene(cursor.getString(cursor
						.getColumnIndex("scene")));
				love_Model.setAnswer(cursor.getString(cursor
						.getColumnIndex("answer")));
				love_Model.setDisplaYorder(cursor.getInt(cursor
						.getColumnIndex("displayorder")));
				love_Model.setType(cursor.getInt(cursor.getColumnIndex("type")));
				love_Model.setScoreMan(cursor.getInt(cursor
						.getColumnIndex("score_man")));
				love_Model.setScoreFemale(cursor.getInt(cursor
						.getColumnIndex("score_female")));
				arrList.add(love_Model);

			}
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Logs the statement with its ? marks, not the bound values.
		Log.i("huangdb", sql);
		return arrList;
	}

	/**
	 * 查询好感度，根据性别不同执行不同的查询条件/性别不同，查询的数据不一样，选择性别之后会更改数据
	 */
	public List<Love_Model> findCursors(Serializable card_id, int type,
			boolean group, String sex) {
		// Same filter as searchLove without the answer LIKE condition, so it returns every answer
		// for the card, type and sex column.
		List<Love_Model> arrList = new ArrayList<Love_Model>();

		// 按照card_id查询出来的数据
		String sql = "SELECT * FROM love WHERE " + quoteColumn(sex)
				+ " > 0 and card_id=? and type=" + type;

		try {
			if (group) {
				sql += " group by scene order by id";
			}
			// Only one ? is in this statement, so only card_id is bound.
			Cursor cursor = db.execQuery(new SqlInfo(sql,
					String.valueOf(card_id)));
			while (cursor.moveToNext()) {
				Love_Model love_Model = new Love_Model();
				love_Model.setId(cursor.getInt(cursor.getColumnIndex("id")));
				love_Model.setCardId(cursor.getInt(cursor
						.getColumnIndex("card_id")));
				love_Model.setScene(cursor.getString(cursor
						.getColumnIndex("scene")));
				love_Model.setAnswer(cursor.getString(cursor
						.getColumnIndex("answer")));
				love_Model.setDisplaYorder(cursor.getInt(cursor
						.getColumnIndex("displayorder")));
				love_Model.setType(cursor.getInt(cursor.getColumnIndex("type")));
				love_Model.setScoreMan(cursor.getInt(cursor
						.getColumnIndex("score_man")));
				love_Model.setScoreFemale(cursor.getInt(cursor
						.getColumnIndex("score_female")));
				arrList.add(love_Model);
			}
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		Log.i("huangdb", sql);
		return arrList;
	}

	/**
	 * Wraps the name in double quotes and doubles any quote inside it, so the text stays one
	 * identifier: a"b becomes "a""b", and a null name becomes "null" in quotes.
	 */
	private static String quoteColumn(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}
}
