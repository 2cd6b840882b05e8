/*
 * Reads card_group rows for one item_id through a DbUtils handle that BaseData builds from the
 * given Context in the constructor. Three reads are offered: a raw SQL query mapped column by
 * column, an ORM query returning CardGroup objects, and a projection returning only card_id
 * values. Each catches DbException, prints it and returns whatever it holds at that point.
 */
package com.obvetor.mttwo.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.obvetor.mttwo.bean.CardGroup;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class CardGroupDao {
	private BaseData baseData = new BaseData();
	private DbUtils db;

	/**
	 * BaseData must be initialised with the context before getDbUtils is called, or db would not
	 * be ready for the queries below.
	 */
	public CardGroupDao(Context c) {
		baseData.init(c);
		db = baseData.getDbUtils();
	}

	public List<CardGroup> queryCardGroup(int cardId, int item_id) {
		List<CardGroup> arrListCardGroup = new ArrayList<CardGroup>();
		// item_id is an int, so concatenating it puts only a number into the SQL; for example 12
		// gives "... where b.item_id=12".
		String sql = "select * from card_group  b where b.item_id=" + item_id;
		try {
			Cursor cursor = db.execQuery(sql);
			while (cursor.moveToNext()) {
				CardGroup group = new CardGroup();

				// Columns are found by name, so the result does not depend on the column order of
				// the table.
				group.setId(cursor.getInt(cursor.getColumnIndex("id")));
				group.setItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
				group.setCardId(cursor.getInt(cursor.getColumnIndex("card_id")));
				group.setName(cursor.getString(cursor.getColumnIndex("name")));
				group.setDescription(cursor.getString(cursor
						.getColumnIndex("description")));
				arrListCardGroup.add(group);

			}
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
			Log.i("qiangdb", "sql:" + e.getMessage());
			System.out.println(e.getMessage());
		}
		// Logged after the try block, so the SQL text appears whether or not the query failed.
		Log.i("qiangdb", "sql:" + sql);
		return arrListCardGroup;

	}

	/** 通过装备id找到对应的套装 */
	public List<CardGroup> findGroups(int item_id) {
		// Starts as an empty list, so a DbException leaves the caller with an empty list.
		List<CardGroup> findAll = new ArrayList<CardGroup>();
		try {
			findAll = db.findAll(Selector.from(CardGroup.class).where(
					"item_id", "=", item_id));
			Log.i("One", findAll + "sbsbbs");
		} catch (DbException e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		return findAll;
	}

	/** 通过item查找所有的card_id */
	public List<DbModel> findDbMode(int item_id) {
		// Starts as null, so unlike findGroups a DbException gives the caller null; each returned
		// DbModel carries just the card_id column.
		List<DbModel> findDbModelAll = null;
		try {
			findDbModelAll = db.findDbModelAll(Selector
					.from(CardGroup.class)
					.where("item_id", "=", item_id)
					.select("card_id"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return findDbModelAll;
	}
}
