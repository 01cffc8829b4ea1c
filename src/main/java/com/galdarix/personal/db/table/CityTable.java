/*
 * Creates the city table from the column name constants that the city bean also uses as its keys.
 */
package com.galdarix.personal.db.table;

import android.database.sqlite.SQLiteDatabase;

public class CityTable {
	public static final String	TAB_NAME	= "tab_city";

	public static final String	_city_id	= "_city_id";
	public static final String	_city_name	= "_city_name";
	public static final String	_pro_id		= "_pro_id";

	public static void createTab(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		// IF NOT EXISTS lets createTab run again on an existing database without error.
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TAB_NAME);
		builder.append("(_id INTEGER PRIMARY KEY , ");
		builder.append(_city_id);
		builder.append(" TEXT, ");
		builder.append(_city_name);
		builder.append(" TEXT, ");
		builder.append(_pro_id);
		builder.append(" TEXT);");
		db.execSQL(builder.toString());
	}

}
