/*
 * Holds one key/value row and converts it to and from the ContentValues form used for database
 * writes and the Cursor form used for reads. Each conversion fills this same instance and returns
 * it, so a caller can reuse one bean per row.
 */
package com.galdarix.personnal.db.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.personal.db.table.MapTable;

/**
 * tab_map 的一行：键值对
 */
public class MapBean extends BaseBean<MapBean> {

	private static final long	serialVersionUID	= 1L;
	public String							key;
	public String							value;

	public MapBean() {
		super();
	}

	public MapBean(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	/**
	 * 读取游标当前行的 _key、_value，填入本对象并返回
	 */
	public MapBean cursorToBean(Cursor cursor) {
		// getColumnIndex returns -1 when the cursor lacks a column, so the query must select both
		// _key and _value.
		key = cursor.getString(cursor.getColumnIndex(MapTable._key));
		value = cursor.getString(cursor.getColumnIndex(MapTable._value));
		return this;
	}

	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();
		values.put(MapTable._key, key);
		values.put(MapTable._value, value);
		return values;
	}

	@Override
	public MapBean values2Bean(ContentValues values) {
		key = values.getAsString(MapTable._key);
		value = values.getAsString(MapTable._value);
		return this;
	}

	@Override
	public MapBean cursor2Bean(Cursor cursor) {
		return cursorToBean(cursor);
	}

}
