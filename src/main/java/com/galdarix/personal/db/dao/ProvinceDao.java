/*
 * Reads and writes rows of tab_province through the read and write database handles that the
 * constructor gets from DBBuilder. Lookups run raw SQL and turn each cursor row into a
 * ProvinceBean with cursor2Bean. Single inserts go through bean2Values, while batch inserts bind
 * _pro_id and _pro_name directly. Batch loading wraps every insert in one transaction, so callers
 * of the public transaction methods must call beginTransaction, then setTransactionSuccessful to
 * keep the writes, and always endTransaction.
 */
package com.galdarix.personal.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galdarix.personal.db.DBBuilder;
import com.galdarix.personnal.db.bean.ProvinceBean;
import com.lanbelia.android.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDao extends BaseDao{

	public ProvinceDao(Context context){
		this.context = context;
		rDatabase = DBBuilder.buildRDB(context);
		wDatabase = DBBuilder.buildWDB(context);
	}

	@Override
	public long clear() {
		long row = -1;
		Cursor cursor = null;
		try {
			if (rDatabase.isOpen()) {
				String sql = "DELETE from tab_province";
				cursor = rDatabase.rawQuery(sql, null);
				// getCount steps the cursor, which runs the DELETE. A DELETE returns no result
				// rows, so success reports 0, and -1 means the read handle was closed or the
				// statement threw.
				row = cursor.getCount();
			}
		} catch (Exception e) {
			return -1;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return row;
	}

	/**
	 * 向 tab_province 插入一条Bean数据
	 * 
	 * @param pro_bean
	 * 
	 * @return
	 */
	public long addRow(ProvinceBean pro_bean) {
		ContentValues values;
		long row = 0L;
		// A null bean returns 0 without touching the database, and 0 also comes back when the
		// write handle is closed; SQLiteDatabase.insert otherwise gives the new row id, or -1 on
		// failure.
		if (pro_bean == null) {
			row = 0;
		} else {
			values = pro_bean.bean2Values();
			try {
				if (wDatabase.isOpen()) {
					// 向指定表插入值
					row = wDatabase.insert("tab_province", null, values);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return row;

	}

	/**
	 * 通过省份的id获取一个Bean
	 * 
	 * @param pro_id
	 * @return
	 */
	public ProvinceBean getProvince(int pro_id) {
		ProvinceBean pro_bean = null;
		if (rDatabase.isOpen()) {
			Cursor cursor = getCursorByProId(pro_id);
			try {
				// If several rows share the id the loop keeps the last one; null comes back when
				// none match or the read handle is closed.
				while (cursor.moveToNext()) {
					pro_bean = new ProvinceBean();
					pro_bean.cursor2Bean(cursor);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return pro_bean;
	}

	/**
	 * 从数据库获取全部省份
	 * 
	 * @return
	 */
	public ArrayList<ProvinceBean> getProvinces() {
		ArrayList<ProvinceBean> list = new ArrayList<ProvinceBean>();
		if (rDatabase.isOpen()) {
			Cursor cursor = getCursor();
			try {
				ProvinceBean pro_bean = null;
				while (cursor.moveToNext()) {
					pro_bean = new ProvinceBean();
					pro_bean.cursor2Bean(cursor);
					list.add(pro_bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return list;
	}

	/**
	 * 获取游标
	 * 
	 * @return
	 */
	private Cursor getCursor() {
		Cursor cursor = null;
		if (rDatabase.isOpen()) {
			String sql = "select * from tab_province";
			cursor = rDatabase.rawQuery(sql, null);
		}

		return cursor;
	}

	/**
	 * 获取游标
	 * 
	 * @return
	 */
	private Cursor getCursorByProId(int pro_id) {
		Cursor cursor = null;
		if (rDatabase.isOpen()) {
			String sql = "select * from tab_province where _pro_id ='" + pro_id
					+ "'";
			cursor = rDatabase.rawQuery(sql, null);
			LogUtil.i("cursor.getCount()=" + cursor.getCount());
		}

		return cursor;
	}

	public int getProvinceNum() {
		String sql = "select count(_id) from tab_province";
		return getNumBySql(sql);
	}

	private int getNumBySql(String sql) {
		LogUtil.d("获取数据条数 sql=" + sql);
		int num = -1;
		Cursor cursor = rDatabase.rawQuery(sql, null);
		// A count query yields one row, so 34 stored provinces give 34; -1 stays only if no row
		// comes back.
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst() && (!cursor.isAfterLast())) {
				num = cursor.getInt(0);
			}
		}
		cursor.close();
		return num;
	}

	/**
	 * 批量添加
	 * 
	 * @param provinceList
	 *            省份集合
	 */
	public void addRows(List<ProvinceBean> provinceList) {
		beginTransaction();
		try {
			// execSQL throws on a failed insert, which skips setTransactionSuccessful, so
			// endTransaction rolls back the whole batch; a failure on the third of ten provinces
			// leaves none stored.
			for (ProvinceBean pro_bean : provinceList) {
				insertRow(pro_bean);
			}
			setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			endTransaction();
		}
	}

	/**
	 * 插入数据
	 * 
	 * @param pro_bean
	 */
	private void insertRow(ProvinceBean pro_bean) {
		if (wDatabase.isOpen()) {
			String sql = "insert into tab_province  (_pro_id,_pro_name ) values(?,?)";
			wDatabase.execSQL(sql, new Object[] { pro_bean.pro_id,
					pro_bean.pro_name });
		}
	}

	/**
	 * 开始事务
	 */
	public void beginTransaction() {
		wDatabase.beginTransaction();
	}

	/**
	 * 结束事务
	 */
	public void endTransaction() {
		// The inTransaction check makes this a no-op when no transaction is open on the write
		// handle.
		if (wDatabase.inTransaction()) {
			wDatabase.endTransaction();
		}
	}

	/**
	 * 设置事务成功
	 */
	public void setTransactionSuccessful() {
		wDatabase.setTransactionSuccessful();
	}


}
