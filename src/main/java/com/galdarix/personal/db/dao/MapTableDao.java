/*
 * Stores string key-value pairs in tab_map, one row per key as long as writes go through setMap.
 * setMap first tries an insert, which addMap refuses when the key already exists, and then falls
 * back to an update by key. Reads return a MapBean built from the row, or null. Deletes return the
 * number of rows removed, or -1.
 */
package com.galdarix.personal.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galdarix.personal.db.DBBuilder;
import com.galdarix.personnal.db.bean.MapBean;
import com.lanbelia.android.utils.LogUtil;

import java.util.ArrayList;

/**
 * 键值对表
 */
public class MapTableDao extends BaseDao {
	public MapTableDao(Context context) {
		this.context = context;
		rDatabase = DBBuilder.buildRDB(context);
		wDatabase = DBBuilder.buildWDB(context);
	}

	/**
	 * 将某组数据存入数据库
	 * 
	 * @param key
	 * @param value
	 */
	public void setMap(String key, String value) {
		// A null value is stored as an empty string, so the stored value is never null.
		if (value == null) {
			value = "";
		}
		final MapBean map_bean = new MapBean(key, value);
		// addMap returns -1 when the key exists, so setMap("a", "2") after setMap("a", "1")
		// updates that row in place instead of adding a second one.
		long result = addMap(map_bean);
		// 更新数据
		if (result < 1) {
			updateMap(map_bean);
		}
	}

	/**
	 * 根据key 值获得value
	 * 
	 * @param key
	 */
	public MapBean getMap(String key) {
		return getMapByKey(key);
	}

	/**
	 * 根据key 删除key-value
	 * 
	 * @param key
	 */
	public long deleteMap(String key) {
		return deleteMapBykey(key);
	}

	/**
	 * 
	 * @param map_bean
	 */
	private long addMap(MapBean map_bean) {
		long result = -1;
		// 检测是否存在key在库中
		int count = getMapBykeyCount(map_bean.key);
		if (count > 0) {
			return result;
		}
		try {
			if (!wDatabase.isOpen()) {
				return result;
			}
			ContentValues cv = new ContentValues();
			cv.put("_key", map_bean.key);
			cv.put("_value", map_bean.value);
			result = wDatabase.insert("tab_map", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 更新数据
	 * 
	 * @param map_bean
	 */
	private long updateMap(MapBean map_bean) {
		long result = -1;
		try {
			if (!wDatabase.isOpen()) {
				return result;
			}
			ContentValues cv = new ContentValues();
			cv.put("_key", map_bean.key);
			cv.put("_value", map_bean.value);
			// Rewrites the value of each row whose key matches and returns how many rows changed,
			// which is 0 when the key is absent.
			result = wDatabase.update("tab_map", cv, "_key = ?", new String[] { map_bean.key });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据key 查询
	 * 
	 * @param key
	 * @return 没有数据时返回null
	 */
	private MapBean getMapByKey(String key) {
		MapBean map_bean = null;
		if (!rDatabase.isOpen()) {
			return map_bean;
		}
		Cursor cursor = getMapByKeyCursor(key);
		LogUtil.i("cursor.getCount()=" + cursor.getCount());
		try {
			// If several rows share the key, each pass replaces the bean, so the last row wins;
			// when there is no row, null is returned.
			while (cursor.moveToNext()) {
				map_bean = new MapBean();
				map_bean.cursorToBean(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return map_bean;
	}

	/**
	 * 根据key 查询条数
	 * 
	 * @param key
	 */
	private int getMapBykeyCount(String key) {
		int count = 0;

		Cursor cursor = getMapByKeyCursor(key);
		try {
			count = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return count;
	}

	private Cursor getMapByKeyCursor(String key) {
		Cursor cursor = null;
		if (!rDatabase.isOpen()) {
			return cursor;
		}
		String sql = "select * from tab_map where _key = ?";
		// String.valueOf turns a null key into the text "null", so a null lookup searches for that
		// literal key.
		cursor = rDatabase.rawQuery(sql, new String[] { String.valueOf(key) });
		LogUtil.i("cursor.getCount()=" + cursor.getCount());
		return cursor;
	}

	/**
	 * 根据key 删除某项数据
	 * 
	 * @param key
	 */
	private long deleteMapBykey(String key) {
		long result = -1;
		try {
			if (!wDatabase.isOpen()) {
				return result;
			}
			// Returns the number of rows deleted; any exception is swallowed and leaves -1.
			result = wDatabase.delete("tab_map", "_key = ?", new String[] { key });
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取全部数据
	 * 
	 * @return 返回集合如果为空说明没有数据
	 */
	public ArrayList<MapBean> getAllData() {
		ArrayList<MapBean> result = new ArrayList<MapBean>();
		// 如果数据库被关闭
		if (!rDatabase.isOpen()) {
			return result;
		}

		String sql = "select * from tab_map";
		Cursor cursor = rDatabase.rawQuery(sql, null);
		try {
			// Builds one bean per row in the order the query returns them; an exception partway
			// through keeps the beans already read.
			while (cursor.moveToNext()) {

				MapBean map_bean = new MapBean();
				map_bean.cursorToBean(cursor);
				result.add(map_bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	@Override
	public long clear() {
		// Same as the city clear: -1 on a closed database or an exception, otherwise the row count
		// of the cursor returned for the DELETE.
		long result = -1;
		Cursor cursor = null;
		try {
			if (!rDatabase.isOpen()) {
				return result;
			}
			String sql = "DELETE from tab_map";
			cursor = rDatabase.rawQuery(sql, null);

			result = cursor.getCount();
		} catch (Exception e) {
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
}
