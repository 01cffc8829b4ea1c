/*
 * Creates the province table, naming its columns with constants the province bean also uses.
 */
package com.galdarix.personal.db.table;

import android.database.sqlite.SQLiteDatabase;

public class ProvinceTable {
	public static final String	TAB_NAME	= "tab_province";

	public static final String	_pro_id		= "_pro_id";
	public static final String	_pro_name	= "_pro_name";

	public static void createTab(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TAB_NAME);
		builder.append("(_id INTEGER PRIMARY KEY , ");
		builder.append(_pro_id);
		// _pro_id is UNIQUE, so each province id can appear in at most one row.
		builder.append(" TEXT UNIQUE, ");
		builder.append(_pro_name);
		builder.append(" TEXT);");
		db.execSQL(builder.toString());
	}

}
