/*
 * Opens a SQLite card database through one lazily created shared instance and answers lookups on
 * cards, favourite cards, equipment, crafting parts, skills and the stages where cards or items
 * are found. init must run before any query, because it sets both the DbUtils handle and the file
 * path that exe_Sql reuses. Queries take one of two routes: the xUtils Selector API, which maps
 * rows to bean classes, or hand-built SQL strings run through execQuery, whose cursor columns are
 * copied into beans by name. Each paged query has a count method with the same filter, so a caller
 * can work out how many pages there are. Most methods catch DbException, print the stack trace and
 * return null, a partial list or zero.
 */
package com.obvetor.mttwo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obvetor.mttwo.bean.CardGroup;
import com.obvetor.mttwo.bean.CardsModel;
import com.obvetor.mttwo.bean.ItemModel;
import com.obvetor.mttwo.bean.Pass;
import com.obvetor.mttwo.bean.Skill;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作方法
 */
public class BaseData {
	/**
	 * Default directory used until init runs; init replaces it with the app files directory plus
	 * "/MtTwo/". exe_Sql opens path + "cards.sqlite", so both access routes reach the same file
	 * only after init has set this.
	 */
	private String path = "/data/data/com.obvetor.mttwo/files/MtTwo/";
	/**
	 * Shared xUtils handle used by every query method; it stays null until init runs, so calling a
	 * query first fails at the first call on db.
	 */
	private DbUtils db;// 数据库操作类
	private static BaseData instance;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards; the
	 * null check has no locking.
	 */
	public static BaseData getInstance() {
		if (instance == null) {
			instance = new BaseData();
		}
		return instance;
	}
	/**
	 * Gives callers the shared handle for queries not written here; it is null before init.
	 */
	public DbUtils getDbUtils(){
		return db;
	}
	//加载数据库操作
	public void init(Context mContext) {
		// getFilesDir is the app's private files directory, so the database lives in a "MtTwo"
		// subfolder of it.
		path = mContext.getFilesDir() + "/MtTwo/";
		// Opens, or creates, cards.sqlite in that folder; every later db call uses this handle.
		db = DbUtils.create(mContext, path, "cards.sqlite");
		db.configAllowTransaction(true);// 支持事务
		// Debug mode makes xUtils log the SQL it runs.
		db.configDebug(true);// 开启调试模式
	}

	/**
	 * 执行SQL语句,失败时忽略
	 */
	public void exe_Sql(String what) {
		// Opens a second, separate connection instead of using db; flag 0 is
		// SQLiteDatabase.OPEN_READWRITE. Any exception, from a missing file or bad SQL alike, is
		// swallowed, so the caller gets no sign of failure.
		try {
			SQLiteDatabase myDatabase = SQLiteDatabase.openDatabase(path + "cards.sqlite", null,
					0);
			myDatabase.execSQL(what);
			myDatabase.close();
		} catch (Exception ex) {

		}
	}

	/**
	 * 获取数据库所有现在可获得的ID卡
	 */
	public List<CardsModel> queryCardsAll(int pageSize, int pageIndex) {
		// Passes pageSize as the row limit and pageIndex straight through as a row offset, not a
		// page number: pageSize 20 with pageIndex 40 returns rows 41 to 60. Returns null if
		// findAll throws or returns null.
		List<CardsModel> user_list;
		try {
			user_list = db.findAll(Selector.from(CardsModel.class).limit(
					pageSize).offset(pageIndex));
			if (user_list != null)
				return user_list;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 通过id查找卡牌
	 * @param id
	 * @return
	 */
	public CardsModel findByCardsId(int id) {
		// Primary-key lookup; returns whatever findById gives, or null when it throws.
		CardsModel item_model = null;
		try {
			item_model = db.findById(CardsModel.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return item_model;
	}
	public int queryCardsAllCount() {
		List<CardsModel> item_model;
		int count = 0;
		try {
			// Counts by loading every card row and taking the list size.
			item_model = db.findAll(Selector.from(CardsModel.class));
			count = item_model.size();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * Returns every card row, or null if the query throws.
	 */
	public List<CardsModel> lokupAll() {
		List<CardsModel> user_list=null;
		try {
			user_list = db.findAll(Selector.from(CardsModel.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user_list;
	}
	/**
	 * 获取数据库所喜欢的ID卡
	 */
	public List<CardsModel> queryLoveCardsAll(int pageIndex) {
		List<CardsModel> user_list = null;
		int offset = 0;
		// Fixed pages of 20: pageIndex 2 gives offset 40, i.e. rows 41 to 60 of the favourites.
		offset = 20 * pageIndex;
		try {
			// Only rows whose love column equals 1 are favourites; the spaces around the column
			// name pass through into the SQL unchanged.
			user_list = db.findAll(Selector.from(CardsModel.class)
					.where(" love ", " = ", 1).limit(20).offset(offset));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user_list;
	}

	public int queryLoveCardsAllCount() {
		List<CardsModel> item_model;
		int count = 0;
		try {
			item_model = db.findAll(Selector.from(CardsModel.class).where(
					" love ", " = ", 1));
			// Same love = 1 filter as queryLoveCardsAll without limit or offset, so the caller can
			// work out page counts: 45 matches give 3 pages of 20.
			count = item_model.size();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	public List<CardsModel> queryLoveLikeCardsAll(String key, int pageIndex) {
		List<CardsModel> user_list = null;
		int offset = 0;
		offset = 20 * pageIndex;
		try {
			// Combines the favourite filter with a Title substring match; the key is wrapped in %
			// so "ab" matches any title containing "ab", and a % or _ inside the key also acts as
			// a wildcard.
			user_list = db.findAll(Selector.from(CardsModel.class)
					.where(" love ", " = ", 1).and("Title", "like",
							"%" + key + "%").limit(20).offset(offset));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user_list;
	}

	/**
	 * Count counterpart of queryLoveLikeCardsAll with the same love and Title conditions.
	 */
	public int queryLoveLikeCardsAllCount(String name) {
		List<CardsModel> item_model;
		int count = 0;
		try {
			item_model = db.findAll(Selector
					.from(CardsModel.class)
					.where(" love ", " = ", 1)
					.and("Title", "like",
							"%" + name + "%"));
			count = item_model.size();
			return count;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 模糊查找卡牌
	 * 
	 * @param name
	 * @param pageIndex
	 * @return List<CardsModel>
	 */
	public List<CardsModel> queryCardsLikeAll(String name, int pageIndex) {
		List<CardsModel> user_list = null;
		int offset = 0;
		offset = 20 * pageIndex;
		try {
			// Title-only substring search over all cards, 20 per page, with offset = 20 *
			// pageIndex.
			user_list = db.findAll(Selector.from(CardsModel.class).where(
					"Title", "like", "%" + name + "%").limit(20).offset(offset));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user_list;
	}

	/**
	 * 模糊查找卡牌总数
	 * 
	 * @param name
	 * @return int
	 */
	public int queryCardsLikeAllCount(String name) {
		List<CardsModel> item_model;
		int count = 0;
		try {
			// Same Title condition as queryCardsLikeAll, unpaged, giving the total for paging.
			item_model = db.findAll(Selector.from(CardsModel.class).where(
					"Title", "like", "%" + name + "%"));
			count = item_model.size();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	public List<CardsModel> queryTypeAll(String sql, int pageIndex) {
		// The caller supplies everything after the table name, typically a where clause. SQLite
		// itself evaluates the offset expression: sql "where place = 2" with pageIndex 1 gives
		// "select * from cards where place = 2 limit 20 offset 20*1".
		String sqlString = "select * from cards " + sql
				+ " limit 20 offset 20*" + pageIndex;
		Cursor cursor = null;
		CardsModel mItem = null;
		List<CardsModel> item_model = new ArrayList<CardsModel>();
		try {
			cursor = db.execQuery(sqlString);
			// Each row becomes a fresh CardsModel filled column by column by name; the other
			// raw-SQL card methods copy the same column list.
			while (cursor.moveToNext()) {

				mItem = new CardsModel();

				mItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
				mItem.setClazz(cursor.getInt(cursor.getColumnIndex("Clazz")));
				mItem.setPlace(cursor.getInt(cursor.getColumnIndex("place")));
				mItem.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				mItem.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
				mItem.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
				// Description is set only when the column is non-NULL, so the bean keeps its own
				// default for NULL values.
				if(cursor.getString(cursor.getColumnIndex("Description"))!=null){
					mItem.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
				}
				mItem.setIcon(cursor.getString(cursor.getColumnIndex("Icon")));
				mItem.setCover(cursor.getString(cursor.getColumnIndex("Cover")));
				mItem.setCover2(cursor.getString(cursor.getColumnIndex("Cover2")));

				mItem.setStrValue(cursor.getInt(cursor.getColumnIndex("StrValue")));
				mItem.setIntValue(cursor.getInt(cursor.getColumnIndex("IntValue")));
				mItem.setDexValue(cursor.getInt(cursor.getColumnIndex("DexValue")));
				mItem.setMaxHealth(cursor.getInt(cursor.getColumnIndex("maxHealth")));
				mItem.setAtnValue(cursor.getInt(cursor.getColumnIndex("AtnValue")));
				mItem.setMagValue(cursor.getInt(cursor.getColumnIndex("MagValue")));
				mItem.setMrValue(cursor.getInt(cursor.getColumnIndex("MrValue")));
				mItem.setCrtValue(cursor.getInt(cursor.getColumnIndex("CrtValue")));
				mItem.setMinStar(cursor.getInt(cursor.getColumnIndex("minStar")));
				mItem.setRecStar(cursor.getInt(cursor.getColumnIndex("recStar")));
				mItem.setAcValue(cursor.getInt(cursor.getColumnIndex("AcValue")));
				mItem.setSource(cursor.getString(cursor.getColumnIndex("Source")));
				mItem.setMusicurl(cursor.getString(cursor.getColumnIndex("musicurl")));
				mItem.setMusictime(cursor.getString(cursor.getColumnIndex("musictime")));
				mItem.setSourceUrl(cursor.getString(cursor.getColumnIndex("SourceUrl")));
				item_model.add(mItem);
			}
			cursor.close();
			// On success the filled list is returned; if execQuery throws, the empty list built
			// above is returned instead of null.
			return item_model;
		} catch (DbException e) {
            e.printStackTrace();
	    }
		return item_model;
	}

	public int queryTypeCount(String sql) {
		// Counts by building a bean for every matched row and returning the list size, so the
		// result equals the number of rows the clause selects.
		String sqlString = "select * from cards " + sql ;
		Cursor cursor = null;
		CardsModel mItem = null;
		List<CardsModel> item_model = new ArrayList<CardsModel>();
		try {
			cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {

				mItem = new CardsModel();

				mItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
				mItem.setClazz(cursor.getInt(cursor.getColumnIndex("Clazz")));
				mItem.setPlace(cursor.getInt(cursor.getColumnIndex("place")));
				mItem.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				mItem.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
				mItem.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
				if(cursor.getString(cursor.getColumnIndex("Description"))!=null){
					mItem.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
				}
				mItem.setIcon(cursor.getString(cursor.getColumnIndex("Icon")));
				mItem.setCover(cursor.getString(cursor.getColumnIndex("Cover")));
				mItem.setCover2(cursor.getString(cursor.getColumnIndex("Cover2")));

				mItem.setStrValue(cursor.getInt(cursor.getColumnIndex("StrValue")));
				mItem.setIntValue(cursor.getInt(cursor.getColumnIndex("IntValue")));
				mItem.setDexValue(cursor.getInt(cursor.getColumnIndex("DexValue")));
				mItem.setMaxHealth(cursor.getInt(cursor.getColumnIndex("maxHealth")));
				mItem.setAtnValue(cursor.getInt(cursor.getColumnIndex("AtnValue")));
				mItem.setMagValue(cursor.getInt(cursor.getColumnIndex("MagValue")));
				mItem.setMrValue(cursor.getInt(cursor.getColumnIndex("MrValue")));
				mItem.setCrtValue(cursor.getInt(cursor.getColumnIndex("CrtValue")));
				mItem.setMinStar(cursor.getInt(cursor.getColumnIndex("minStar")));
				mItem.setRecStar(cursor.getInt(cursor.getColumnIndex("recStar")));
				mItem.setAcValue(cursor.getInt(cursor.getColumnIndex("AcValue")));
				mItem.setSource(cursor.getString(cursor.getColumnIndex("Source")));
				mItem.setMusicurl(cursor.getString(cursor.getColumnIndex("musicurl")));
				mItem.setMusictime(cursor.getString(cursor.getColumnIndex("musictime")));
				mItem.setSourceUrl(cursor.getString(cursor.getColumnIndex("SourceUrl")));
				item_model.add(mItem);
				// Logs the whole list so far after every row, so the log output grows with each
				// row read.
				Log.i("tag", "===="+item_model.toString());
			}
			cursor.close();
		} catch (DbException e) {
            e.printStackTrace();
	    }
		// Zero when the query throws or matches nothing.
		return  item_model.size();
	}
	
	public List<CardsModel> queryLoveColorAll(String sql, int pageIndex) {
		// Appends " and love = 1" after the caller's clause, so sql must already start a where
		// clause: "where place = 2" with pageIndex 0 gives "... where place = 2 and love = 1 limit
		// 20 offset 20*0".
		String sqlString = "select * from cards " + sql
				+ " and love = 1 limit 20 offset 20*" + pageIndex;
		Cursor cursor = null;
		CardsModel mItem = null;
		List<CardsModel> item_model = new ArrayList<CardsModel>();
		try {
			cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {

				mItem = new CardsModel();

				mItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
				mItem.setClazz(cursor.getInt(cursor.getColumnIndex("Clazz")));
				mItem.setPlace(cursor.getInt(cursor.getColumnIndex("place")));
				mItem.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				mItem.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
				mItem.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
				if(cursor.getString(cursor.getColumnIndex("Description"))!=null){
					mItem.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
				}
				mItem.setIcon(cursor.getString(cursor.getColumnIndex("Icon")));
				mItem.setCover(cursor.getString(cursor.getColumnIndex("Cover")));
				mItem.setCover2(cursor.getString(cursor.getColumnIndex("Cover2")));

				mItem.setStrValue(cursor.getInt(cursor.getColumnIndex("StrValue")));
				mItem.setIntValue(cursor.getInt(cursor.getColumnIndex("IntValue")));
				mItem.setDexValue(cursor.getInt(cursor.getColumnIndex("DexValue")));
				mItem.setMaxHealth(cursor.getInt(cursor.getColumnIndex("maxHealth")));
				mItem.setAtnValue(cursor.getInt(cursor.getColumnIndex("AtnValue")));
				mItem.setMagValue(cursor.getInt(cursor.getColumnIndex("MagValue")));
				mItem.setMrValue(cursor.getInt(cursor.getColumnIndex("MrValue")));
				mItem.setCrtValue(cursor.getInt(cursor.getColumnIndex("CrtValue")));
				mItem.setMinStar(cursor.getInt(cursor.getColumnIndex("minStar")));
				mItem.setRecStar(cursor.getInt(cursor.getColumnIndex("recStar")));
				mItem.setAcValue(cursor.getInt(cursor.getColumnIndex("AcValue")));
				mItem.setSource(cursor.getString(cursor.getColumnIndex("Source")));
				mItem.setMusicurl(cursor.getString(cursor.getColumnIndex("musicurl")));
				mItem.setMusictime(cursor.getString(cursor.getColumnIndex("musictime")));
				mItem.setSourceUrl(cursor.getString(cursor.getColumnIndex("SourceUrl")));
				item_model.add(mItem);
			}
			cursor.close();
			return item_model;
		} catch (DbException e) {
            e.printStackTrace();
	    }
		return item_model;
	}

	public int queryLoveColorCount(String sql) {
		// Same favourite condition as queryLoveColorAll without paging; it needs the same
		// where-clause input.
		String sqlString = "select * from cards " + sql
				+ " and love =1";
		Cursor cursor = null;
		CardsModel mItem = null;
		List<CardsModel> item_model = new ArrayList<CardsModel>();
		try {
			cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {

				mItem = new CardsModel();

				mItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
				mItem.setClazz(cursor.getInt(cursor.getColumnIndex("Clazz")));
				mItem.setPlace(cursor.getInt(cursor.getColumnIndex("place")));
				mItem.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				mItem.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
				mItem.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
				if(cursor.getString(cursor.getColumnIndex("Description"))!=null){
					mItem.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
				}
				mItem.setIcon(cursor.getString(cursor.getColumnIndex("Icon")));
				mItem.setCover(cursor.getString(cursor.getColumnIndex("Cover")));
				mItem.setCover2(cursor.getString(cursor.getColumnIndex("Cover2")));

				mItem.setStrValue(cursor.getInt(cursor.getColumnIndex("StrValue")));
				mItem.setIntValue(cursor.getInt(cursor.getColumnIndex("IntValue")));
				mItem.setDexValue(cursor.getInt(cursor.getColumnIndex("DexValue")));
				mItem.setMaxHealth(cursor.getInt(cursor.getColumnIndex("maxHealth")));
				mItem.setAtnValue(cursor.getInt(cursor.getColumnIndex("AtnValue")));
				mItem.setMagValue(cursor.getInt(cursor.getColumnIndex("MagValue")));
				mItem.setMrValue(cursor.getInt(cursor.getColumnIndex("MrValue")));
				mItem.setCrtValue(cursor.getInt(cursor.getColumnIndex("CrtValue")));
				mItem.setMinStar(cursor.getInt(cursor.getColumnIndex("minStar")));
				mItem.setRecStar(cursor.getInt(cursor.getColumnIndex("recStar")));
				mItem.setAcValue(cursor.getInt(cursor.getColumnIndex("AcValue")));
				mItem.setSource(cursor.getString(cursor.getColumnIndex("Source")));
				mItem.setMusicurl(cursor.getString(cursor.getColumnIndex("musicurl")));
				mItem.setMusictime(cursor.getString(cursor.getColumnIndex("musictime")));
				mItem.setSourceUrl(cursor.getString(cursor.getColumnIndex("SourceUrl")));
				item_model.add(mItem);
			}
			cursor.close();
		} catch (DbException e) {
          e.printStackTrace();
	    }
		return  item_model.size();
	}
	
	/**
	 * 统一筛选(分页)
	 * @param sql
	 * @param pageSize
	 * @param pageIndex
	 */
	public List<CardsModel> queryTypeOrColorAll(String sql, int pageSize, int pageIndex) {
		// pageSize and pageIndex go straight into limit and offset, so pageIndex counts rows: 20
		// and 40 return rows 41 to 60 of the filtered set.
		String sqlString = "select * from cards " + sql
				+ " limit "+pageSize+" offset "+pageIndex;
		Cursor cursor = null;
		CardsModel mItem = null;
		List<CardsModel> item_model = new ArrayList<CardsModel>();
		try {
			cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {
				mItem = new CardsModel();

				mItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
				mItem.setClazz(cursor.getInt(cursor.getColumnIndex("Class")));
				mItem.setPlace(cursor.getInt(cursor.getColumnIndex("place")));
				mItem.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				mItem.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
				mItem.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
				if(cursor.getString(cursor.getColumnIndex("Description"))!=null){
					mItem.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
				}
				mItem.setIcon(cursor.getString(cursor.getColumnIndex("Icon")));
				mItem.setCover(cursor.getString(cursor.getColumnIndex("Cover")));
				mItem.setCover2(cursor.getString(cursor.getColumnIndex("Cover2")));

				mItem.setStrValue(cursor.getInt(cursor.getColumnIndex("StrValue")));
				mItem.setIntValue(cursor.getInt(cursor.getColumnIndex("IntValue")));
				mItem.setDexValue(cursor.getInt(cursor.getColumnIndex("DexValue")));
				mItem.setMaxHealth(cursor.getInt(cursor.getColumnIndex("maxHealth")));
				mItem.setAtnValue(cursor.getInt(cursor.getColumnIndex("AtnValue")));
				mItem.setMagValue(cursor.getInt(cursor.getColumnIndex("MagValue")));
				mItem.setMrValue(cursor.getInt(cursor.getColumnIndex("MrValue")));
				mItem.setCrtValue(cursor.getInt(cursor.getColumnIndex("CrtValue")));
				mItem.setMinStar(cursor.getInt(cursor.getColumnIndex("minStar")));
				mItem.setRecStar(cursor.getInt(cursor.getColumnIndex("recStar")));
				mItem.setAcValue(cursor.getInt(cursor.getColumnIndex("AcValue")));
				mItem.setSource(cursor.getString(cursor.getColumnIndex("Source")));
				mItem.setMusicurl(cursor.getString(cursor.getColumnIndex("musicurl")));
				mItem.setMusictime(cursor.getString(cursor.getColumnIndex("musictime")));
				mItem.setSourceUrl(cursor.getString(cursor.getColumnIndex("SourceUrl")));
				item_model.add(mItem);
			}
			cursor.close();
			// The filled list on success, or the empty list when the query throws.
			return item_model;
		} catch (DbException e) {
         e.printStackTrace();
	    }
		return item_model;
	}

	public int queryNewColorCount(String sql) {
		// Counts with cursor.getCount instead of building beans; both branches close the cursor,
		// and the result is 0 when nothing matches or the query throws.
		String sqlString = "select * from cards " + sql;
		int count = 0;
		Cursor cursor = null;
		try {
			cursor = db.execQuery(sqlString);
			if (cursor.getCount()>0) {
				count = cursor.getCount();
				cursor.close();
			}else{
				cursor.close();
			}
			return count;
		} catch (DbException e) {
          e.printStackTrace();
	    }
		return count;
	}

	/**
	 * 模糊查找卡牌(按标题或拼音)
	 * 
	 * @param str
	 * @param pageSize
	 * @param pageIndex
	 * @return List<CardsModel>
	 */
	public List<CardsModel> queryNewLikeCardsAll(String str, int pageSize,
			int pageIndex) {
		List<CardsModel> user_list = null;
		try {
			// Matches cards whose Title or pinyin contains str; pageSize and pageIndex are used
			// directly as limit and row offset.
			user_list = db.findAll(Selector.from(CardsModel.class)
					.where("Title", "like", "%" + str + "%").or("pinyin", "like", "%" +str + "%")
					.limit(pageSize).offset(pageIndex));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user_list;
	}

	/**
	 * 模糊查找卡牌总数
	 * 
	 * @param name
	 * @return int
	 */
	public int queryNewLikeCardsAllCount(String name) {
		List<CardsModel> item_model;
		int count = 0;
		try {
			// Same Title-or-pinyin condition as queryNewLikeCardsAll, unpaged.
			item_model = db.findAll(Selector.from(CardsModel.class).where(
					"Title", "like", "%" + name + "%").or("pinyin", "like", "%" + name + "%"));
			count = item_model.size();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 道具转换成英雄卡
	 * 
	 * @param cardId
	 * @return
	 */
	public List<CardsModel> queryitemToCardsAll(int[] cardId) {
		List<CardsModel> user_list = null;
		try {
			// Returns the cards whose id is in the array. No ordering is applied, so the results
			// need not follow the array order.
			user_list = db.findAll(Selector.from(CardsModel.class).where("id",
					"in", cardId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user_list;
	}

	/**
	 * 获取英雄卡牌会携带指定的卡牌
	 * 
	 * @param CardId
	 * @param integers
	 * @return
	 */
	public List<CardGroup> queryCardGroup(int CardId, int[] integers) {
		// Groups of the given card whose four card_id slots are all drawn from the given ids.
		List<CardGroup> user_list = new ArrayList<CardGroup>();
		CardGroup cardgroup;
		String sqlString="";
		for (int i = 0; i < integers.length; i++) {
			// Builds a comma list from the ids: {5, 9} becomes "5,9," before the closing value is
			// added.
			sqlString+= integers[i]+",";
		}
		// Appending '' closes the trailing comma, so {5, 9} gives "5,9,''". An empty array gives
		// just "''". Because '' is in the list, empty slots also pass the IN tests.
		sqlString += "''";
		// The final condition drops groups whose four slots are all empty, since those would pass
		// every IN test through the '' entry.
		sqlString = "select * from card_group where card_id = " + CardId
				+" and(card_id1 in ("+sqlString
				+")and  card_id2 in ("+sqlString
				+")and card_id3 in ("+sqlString
				+")and  card_id4 in ("+sqlString
				+")) and  (card_id1!='' or card_id2!='' or card_id3!='' or card_id4!='' )";
		Cursor cursor;
		try {
			cursor = db.execQuery(sqlString);
			cursor.getCount();
			while (cursor.moveToNext()) {
				// Only meta_type and meta_value are copied from each group row.
				cardgroup = new CardGroup();
				cardgroup.setMeta_type(cursor.getString(cursor
						.getColumnIndex("meta_type")));
				cardgroup.setMeta_value(cursor.getInt(cursor
						.getColumnIndex("meta_value")));
				user_list.add(cardgroup);
			}
			cursor.close();
		} catch (DbException e) {
			// Returns null on failure, unlike the empty list returned when nothing matches.
			user_list=null;
			e.printStackTrace();
		}
		return user_list;
	}
	/**
	 * 查找给英雄卡牌装备
	 * @param card_id
	 * @param evostr
	 * @return
	 */
	public List<ItemModel> queryItemModelList(int card_id,String evostr) {
		List<ItemModel> item_model = new ArrayList<ItemModel>();
		try {
			String sqlString="";
			// With a non-empty evostr the join is limited to that group. Single quotes are doubled
			// so the value stays one SQL string literal: a'b becomes 'a''b'. Square brackets quote
			// identifiers, which SQLite accepts.
			if(evostr!=null&&!evostr.equals("")){
				sqlString="select a.[evostr],a.[display],a.[com_enchant],b.[id],b.[name],b.[icon],b.[description],b.[effect],b.[price],b.[type],b.[color],b.[minGrade],b.[enchant]" +
						" from cards_evoitem a inner join item b on a.[item_id]=b.[id] where card_id ="+card_id+" and a.[evostr]='"+
						evostr.replace("'", "''")+"'";
			}else {
				sqlString="select a.[evostr],a.[display],a.[com_enchant],b.[id],b.[name],b.[icon],b.[description],b.[effect],b.[price],b.[type],b.[color],b.[minGrade],b.[enchant]" +
						" from cards_evoitem a inner join item b on a.[item_id]=b.[id] where card_id ="+card_id;
			}
			Log.i("messae",sqlString);
			// The inner join keeps only evolution rows whose item_id matches an existing item.
			Cursor cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {
				ItemModel itemModel=new ItemModel();
				itemModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
				itemModel.setName(cursor.getString(cursor.getColumnIndex("name")));
				itemModel.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				itemModel.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				itemModel.setEffect(cursor.getString(cursor.getColumnIndex("effect")));
				itemModel.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
				itemModel.setType(cursor.getInt(cursor.getColumnIndex("type")));
				itemModel.setColor(cursor.getInt(cursor.getColumnIndex("color")));
				itemModel.setMinGrade(cursor.getInt(cursor.getColumnIndex("minGrade")));
				itemModel.setEnchant(cursor.getString(cursor.getColumnIndex("enchant")));
				itemModel.setEvostr(cursor.getString(cursor.getColumnIndex("evostr")));
				item_model.add(itemModel);
			}
			cursor.close();
			// Returns null rather than an empty list when no rows matched, so callers must check
			// for null.
			if(item_model.size()>0){
				return item_model;
			}
		} catch (DbException e) {
		       e.printStackTrace();
		}
		return null;
	}
	/**
	 * 通过cardId得到分组名,层次
	 * @param card_id
	 * @return
	 */
	public List<String> queryItemEvostrBycardId(int card_id){
		List<String> evostr=new ArrayList<String>();
		// Groups by evostr so each distinct value appears once. The same inner join as
		// queryItemModelList means only values with at least one existing item are listed.
		String sqlString="select a.[evostr] from cards_evoitem a inner join item b on a.[item_id]=b.[id]" +
				" where card_id ="+card_id+" group by a.[evostr]";
		try {
			Cursor cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {
				evostr.add(cursor.getString(cursor.getColumnIndex("evostr")));
			}
			cursor.close();
			// null when the card has no evolution items or the query throws.
			if(evostr.size()>0){
				return evostr;
			}
		} catch (DbException e) {
		       e.printStackTrace();
		}
		return null;
	}
	/**
	 * 查找给英雄卡牌装备的总数
	 * @param card_id
	 * @return
	 */
	public int queryItemModelAllCount(int card_id) {
		int count=0;
		try {
			// Uses the same join and card filter as queryItemModelList with no evostr, so the
			// count equals the size of that list for the same card.
			String sqlString="select a.[evostr],a.[display],a.[com_enchant],b.[id],b.[name],b.[icon],b.[description],b.[effect],b.[price],b.[type],b.[color],b.[minGrade],b.[enchant]" +
					" from cards_evoitem a inner join item b on a.[item_id]=b.[id] where card_id ="+card_id;
			Cursor cursor = db.execQuery(sqlString);
		    count = cursor.getCount();
			cursor.close();
		} catch (DbException e) {
		       e.printStackTrace();
		}
		return count;
	}
	/**
	 * 通过mainid找出所需材料或产品
	 * @param id
	 * @return
	 */
	public List<ItemModel> queryItemProductOrMaterials(int id) {
		List<ItemModel> mlist=new ArrayList<ItemModel>();
		try {
			// Reads item_compose rows whose mainid is the given id and joins each subid to its
			// item. number is the quantity stored in the compose row.
			String sqlString="select b.[id],b.[name],b.[icon], a.[number],b.[color] from item_compose a" +
					" inner join item b  on b.id= a.subid where  a.mainid="+id;
			Cursor cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {
				ItemModel itemModel=new ItemModel();
				itemModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
				itemModel.setName(cursor.getString(cursor.getColumnIndex("name")));
				itemModel.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				itemModel.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
				itemModel.setColor(cursor.getInt(cursor.getColumnIndex("color")));
				mlist.add(itemModel);
			}
			cursor.close();
			// Returns an empty list, not null, when nothing matches or the query throws.
			return mlist;
		} catch (DbException e) {
		       e.printStackTrace();
		}
		return mlist;
	}
	/**
	 * 用cardId找出该卡牌的技能
	 * @param cardId
	 * @return
	 */
	public List<Skill> querySkillListBycardId(int cardId){
		List<Skill> sk;
		
		try {
			// Skills for one card, sorted by displayorder; false means ascending in xUtils
			// orderBy.
			sk =  db.findAll(Selector.from(Skill.class)
					.where("card_id", "=", cardId)
					.orderBy("displayorder", false));
			// Returns null if findAll returned null or threw.
			if(sk!=null)
			return sk;
		} catch (DbException e) {
			e.printStackTrace();
			Log.i("abc", e.getMessage());
		}
		
		return null;
	}
	/**
	 * 通过卡牌返回英雄卡牌
	 * @param card_id
	 * @return
	 */
	public CardsModel queryCardBycardId(int card_id){
		// Same primary-key lookup as findByCardsId; null whenever the row is not returned.
		CardsModel sk=null;
		try {
			sk =  db.findById(CardsModel.class,card_id );
			if(sk!=null)
			return sk;
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	/**
	 * 模糊查找卡牌
	 * 
	 * @param name
	 * @param pageIndex
	 * @return List<CardsModel>
	 */
	public List<CardsModel> queryLikeCardsAll(String name, int pageIndex) {
		List<CardsModel> user_list = null;
		int offset = 0;
		// Title-or-pinyin substring search, 20 per page with offset = 20 * pageIndex.
		offset = 20 * pageIndex;
		try {
			user_list = db.findAll(Selector.from(CardsModel.class)
					.where("Title", "like", "%" + name + "%").or("pinyin", "like", "%" +name + "%")
					.limit(20).offset(offset));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user_list;
	}

	/**
	 * 模糊查找卡牌总数
	 * 
	 * @param name
	 * @return int
	 */
	public int queryLikeCardsAllCount(String name) {
		List<CardsModel> item_model;
		int count = 0;
		try {
			// Unpaged count with the same Title-or-pinyin condition as queryLikeCardsAll.
			item_model = db.findAll(Selector.from(CardsModel.class).where(
					"Title", "like", "%" + name + "%").or("pinyin", "like", "%" + name + "%"));
			count = item_model.size();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * 获取指定道具可以在哪里获得？
	 * @param item_id
	 * @return
	 */
	public List<Pass> queryPassListByIditemId(int item_id){
		List<Pass> plist=new ArrayList<Pass>();
		Pass p;
		try {
			// Joins pass_item rows for the item to their pass rows. The id is read from pass_id,
			// which equals b.id by the join condition.
			String sqlString="select * from pass_item a  inner join pass b  on a.[pass_id]= b.id " +
					" where  a.[item_id] ="+item_id;
			Cursor cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {
				p = new Pass();
				p.setId(cursor.getInt(cursor.getColumnIndex("pass_id")));
				p.setName(cursor.getString(cursor.getColumnIndex("name")));
				p.setInstanceid(cursor.getInt(cursor.getColumnIndex("instanceid")));
				p.setCostCon(cursor.getInt(cursor.getColumnIndex("costCon")));
				p.setGetExp(cursor.getInt(cursor.getColumnIndex("getExp")));
				p.setGetMoney(cursor.getInt(cursor.getColumnIndex("getMoney")));
				p.setType(cursor.getInt(cursor.getColumnIndex("type")));
				p.setGlurl(cursor.getString(cursor.getColumnIndex("glurl")));
				p.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				// recommend is read here but not in queryCardProvenanceListByCardId, so Pass
				// objects from that method keep their default value.
				p.setRecommend(cursor.getInt(cursor.getColumnIndex("recommend")));
				plist.add(p);
			}
			cursor.close();
			// null, not an empty list, when no pass gives this item.
			if(plist.size()>0){
				return plist;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 通过card_id返回该卡牌的来源副本
	 * @param card_id
	 * @return
	 */
	public List<Pass> queryCardProvenanceListByCardId(int card_id){
		List<Pass> plist=new ArrayList<Pass>();
		Pass p;
		try {
			// Same pattern as queryPassListByIditemId, over pass_card, for the stages that give a
			// card; null when none.
			String sqlString="select * from pass_card a inner join pass b on a.[pass_id]=b.id"+
					" where a.[card_id]="+card_id;
			Cursor cursor = db.execQuery(sqlString);
			while (cursor.moveToNext()) {
				p = new Pass();
				p.setId(cursor.getInt(cursor.getColumnIndex("pass_id")));
				p.setName(cursor.getString(cursor.getColumnIndex("name")));
				p.setInstanceid(cursor.getInt(cursor.getColumnIndex("instanceid")));
				p.setCostCon(cursor.getInt(cursor.getColumnIndex("costCon")));
				p.setGetExp(cursor.getInt(cursor.getColumnIndex("getExp")));
				p.setGetMoney(cursor.getInt(cursor.getColumnIndex("getMoney")));
				p.setType(cursor.getInt(cursor.getColumnIndex("type")));
				p.setGlurl(cursor.getString(cursor.getColumnIndex("glurl")));
				p.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				plist.add(p);
			}
			cursor.close();
			if(plist.size()>0){
				return plist;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
}
