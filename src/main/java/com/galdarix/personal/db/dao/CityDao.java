/*
 * Reads and writes the city table through the shared handles from DBBuilder. Rows go in one at a
 * time through addRow or as a batch through addRows, and come back filtered by province id or as a
 * count. The transaction methods act on the shared writable handle, so an open transaction also
 * covers writes made through other DAOs until it ends.
 */
package com.galdarix.personal.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galdarix.personal.db.DBBuilder;
import com.galdarix.personnal.db.bean.CityBean;
import com.lanbelia.android.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市表
 */
public class CityDao extends BaseDao {
	public CityDao(Context context) {
		this.context = context;
		rDatabase = DBBuilder.buildRDB(context);
		wDatabase = DBBuilder.buildWDB(context);
	}

	/**
	 * 删除数据库所有数据
	 * 
	 * @return 是否执行成功
	 */
	@Override
	public long clear() {
		// Returns -1 if the database is closed or the statement throws; otherwise it returns the
		// row count of the cursor that rawQuery gives back for the DELETE.
		long result = -1;
		Cursor cursor = null;
		try {
			if (!rDatabase.isOpen()) {
				return result;
			}
			String sql = "DELETE from tab_city";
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

	public long addRow(CityBean city_bean) {
		// Stays 0 for a null bean, a closed database or a thrown exception; otherwise it holds
		// what insert returns, the new row id or -1.
		long result = 0;
		if (city_bean == null) {
			return result;
		}
		ContentValues value = city_bean.bean2Values();
		try {
			if (!wDatabase.isOpen()) {
				return result;
			}
			result = wDatabase.insert("tab_city", null, value);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 城市表查询
	 * 
	 * @param pro_id
	 * @return 返回集合如果为空说明没有数据
	 */
	public ArrayList<CityBean> getCitiys(int pro_id) {
		ArrayList<CityBean> result = new ArrayList<CityBean>();
		// 如果数据库被关闭
		if (!rDatabase.isOpen()) {
			return result;
		}

		Cursor cursor = getCursorBy(pro_id);
		try {
			while (cursor.moveToNext()) {
				CityBean cityBean = new CityBean();
				cityBean.cursor2Bean(cursor);
				result.add(cityBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	private Cursor getCursorBy(int pro_id) {
		Cursor cursor = null;
		if (!rDatabase.isOpen()) {
			return cursor;
		}
		// The int is placed inside quotes, so pro_id 5 gives where _pro_id ='5'.
		String sql = "select * from tab_city where _pro_id ='" + pro_id + "'";
		cursor = rDatabase.rawQuery(sql, null);
		LogUtil.i("cursor.getCount()=" + cursor.getCount());
		return cursor;
	}

	public int getCityNum() {
		String sql = "select count(_id) from tab_city";
		return getNumBySql(sql);
	}

	/**
	 * 某个查询的条数
	 */
	private int getNumBySql(String sql) {
		// Stays -1 when the cursor has no row; a count query returns one row, so an empty table
		// gives 0.
		int count = -1;
		LogUtil.d("获取数据条数 sql=" + sql);
		Cursor cursor = rDatabase.rawQuery(sql, null);
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				if (!cursor.isAfterLast()) {
					count = cursor.getInt(0);
				}
			}
		}
		cursor.close();
		return count;
	}

	/**
	 * 添加城市表
	 * 
	 * @param city_bean
	 */
	private void insertRow(CityBean city_bean) {
		if (!wDatabase.isOpen()) {
			return;
		}
		// execSQL throws on a failed insert instead of returning a code, which lets addRows stop
		// and roll back.
		String sql = "insert into tab_city  (_city_id,_city_name,_pro_id ) values(?,?,?)";
		wDatabase.execSQL(sql, new Object[] { city_bean.city_id,
				city_bean.city_name, city_bean.pro_id });

	}

	/**
	 * 添加多个城市 如果有出错则全部回退
	 * 
	 * @param list
	 */
	public void addRows(List<CityBean> list) {
		// If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
		// every row of the batch; the exception is only printed, so callers see no failure.
		beginTransaction();
		try {
			for (CityBean city_bean : list) {
				insertRow(city_bean);
			}
			setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			endTransaction();
		}
	}

	public void beginTransaction() {
		wDatabase.beginTransaction();
	}

	public void endTransaction() {
		// Checked first, so calling this outside a transaction does nothing instead of throwing.
		if (wDatabase.inTransaction()) {
			wDatabase.endTransaction();
		}
	}

	public void setTransactionSuccessful() {
		wDatabase.setTransactionSuccessful();
	}
}
