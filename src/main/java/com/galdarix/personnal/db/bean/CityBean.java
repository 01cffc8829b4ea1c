/*
 * Maps one city row to and from Android's ContentValues and Cursor, using the city table's column
 * constants as keys. cursor2Bean fills the current instance from the cursor's current row and
 * returns that same instance.
 */
package com.galdarix.personnal.db.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.personal.db.table.CityTable;

public class CityBean extends BaseBean<CityBean> {

	private static final long	serialVersionUID	= 1L;
	public int								city_id;
	public String							city_name;
	public int								pro_id;

	public CityBean(int city_id, String city_name, int pro_id) {
		super();
		this.pro_id = pro_id;
		this.city_id = city_id;
		this.city_name = city_name;
	}

	public CityBean() {
		super();
	}

	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();
		// The int ids go into TEXT columns; SQLite stores them as text, and getInt in cursor2Bean
		// parses them back.
		values.put(CityTable._pro_id, pro_id);
		values.put(CityTable._city_name, city_name);
		values.put(CityTable._city_id, city_id);
		return values;
	}

	@Override
	public CityBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public CityBean cursor2Bean(Cursor cursor) {
		city_id = cursor.getInt(cursor.getColumnIndex(CityTable._city_id));
		pro_id = cursor.getInt(cursor.getColumnIndex(CityTable._pro_id));
		city_name = cursor.getString(cursor.getColumnIndex(CityTable._city_name));
		return this;
	}

}
