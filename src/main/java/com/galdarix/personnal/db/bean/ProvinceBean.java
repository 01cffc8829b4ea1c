/*
 * Converts a province between its fields and the province table's columns: bean2Values for writing
 * and cursor2Bean for reading one row.
 */
package com.galdarix.personnal.db.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.personal.db.table.ProvinceTable;

public class ProvinceBean extends BaseBean<ProvinceBean> {

	private static final long	serialVersionUID	= 1L;
	public int								pro_id;
	public String							pro_name;

	public ProvinceBean() {
		super();
	}

	public ProvinceBean(int pro_id, String pro_name) {
		super();
		this.pro_id = pro_id;
		this.pro_name = pro_name;
	}

	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();
		values.put(ProvinceTable._pro_id, pro_id);
		values.put(ProvinceTable._pro_name, pro_name);
		return values;
	}

	@Override
	public ProvinceBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public ProvinceBean cursor2Bean(Cursor cursor) {
		// Overwrites this instance and returns it, so the cursor must sit on a row and include
		// both columns; collecting several rows needs a new bean for each.
		pro_id = cursor.getInt(cursor.getColumnIndex(ProvinceTable._pro_id));
		pro_name = cursor.getString(cursor.getColumnIndex(ProvinceTable._pro_name));
		return this;
	}

}
