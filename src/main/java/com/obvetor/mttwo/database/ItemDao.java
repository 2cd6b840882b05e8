/*
 * Paged and counted lookups on the item table as ItemModel objects through a DbUtils handle built
 * by BaseData. Pages are 20 rows and zero-based, and each list query has a count partner with the
 * same filter, so a caller can work out how many pages there are. One pair uses ORM selectors with
 * a name LIKE filter; the other pair appends caller-written SQL after "select * from item ".
 * DbException is caught and printed in every method.
 */
package com.obvetor.mttwo.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.obvetor.mttwo.bean.ItemModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ItemDao {
	private BaseData baseData = new BaseData();
	private DbUtils db;

	public ItemDao(Context c) {
		baseData.init(c);
		db = baseData.getDbUtils();
	}

	/** 所有道具 */
	public int queryItemAllCount() {
		// Counts by loading every row and taking the list size; stays 0 if the query throws.
		int count = 0;
		try {
			List<ItemModel> findAll = db.findAll(ItemModel.class);
			count = findAll.size();
		} catch (DbException e) {
			e.printStackTrace();
		}
		Log.i("queryItemAllCount", "queryItemAllCount>>" + count);
		return count;
	}

	/** 所有道具 */
	public List<ItemModel> queryItemAll(int page) {
		// Offset is page*20: page 0 reads rows 1–20, page 2 skips 40 and reads rows 41–60; null on
		// DbException.
		List<ItemModel> arrListCard = null;
		try {
			arrListCard = db.findAll(Selector.from(ItemModel.class).limit(20)
					.offset(page * 20));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return arrListCard;
	}

	/** 按名称模糊查询道具 */
	public List<ItemModel> queryItemLikeAll(String name, int page) {
		List<ItemModel> arrListCard = null;
		try {
			// The name is wrapped in % on both sides so it matches anywhere in the name; % or _
			// inside name keep their LIKE meaning, and a null name becomes the text "%null%".
			arrListCard = db.findAll(Selector.from(ItemModel.class)
					.where("name", "like", "%" + name + "%").limit(20)
					.offset(page * 20));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return arrListCard;
	}

	/**
	 * Applies the same LIKE filter as queryItemLikeAll without limit or offset, loading all
	 * matches to count them.
	 */
	public int queryItemLikeAllCount(String name) {
		int count = 0;
		try {
			List<ItemModel> findAll = db.findAll(Selector.from(ItemModel.class)
					.where("name", "like", "%" + name + "%"));
			count = findAll.size();
		} catch (DbException e) {
			e.printStackTrace();
		}
		Log.i("queryItemLikeAllCount", "queryItemLikeAllCount>>" + count);
		return count;
	}

	public List<ItemModel> queryTypeOrColocAll(String sql, int page) {
		List<ItemModel> findAll = new ArrayList<ItemModel>();
		// The caller's sql is placed right after "item ", so it must be empty or a clause such as
		// a where; the offset is left to SQLite as arithmetic, e.g. page 3 gives "offset 20*3",
		// which is 60.
		String usersql = "select * from item " + sql + " limit 20"
				+ " offset 20*" + page;
		try {
			Cursor cursor = db.execQuery(usersql);
			while (cursor.moveToNext()) {
				ItemModel itemModel = new ItemModel();

				itemModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
				itemModel.setName(cursor.getString(cursor.getColumnIndex("name")));
				itemModel.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				// description is copied only when the column is not NULL, otherwise the model
				// keeps its own default.
				if (cursor.getString(cursor.getColumnIndex("description")) != null) {
					itemModel.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
				}
				itemModel.setEffect(cursor.getString(cursor.getColumnIndex("effect")));
				itemModel.setMinGrade(cursor.getInt(cursor.getColumnIndex("minGrade")));
				itemModel.setType(cursor.getInt(cursor.getColumnIndex("type")));
				itemModel.setColor(cursor.getInt(cursor.getColumnIndex("color")));
				itemModel.setEnchant(cursor.getString(cursor.getColumnIndex("enchant")));
				itemModel.setPrice(cursor.getInt(cursor.getColumnIndex("price")));

				findAll.add(itemModel);
			}
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return findAll;
	}

	public int queryTypeOrColocCount(String sql) {
		// Same caller clause with no limit, so the cursor's row count is the total that
		// queryTypeOrColocAll pages through.
		String usersql = "select * from item " + sql;
		int count = 0;
		try {
			Cursor cursor = db.execQuery(usersql);
			count = cursor.getCount();
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

}
