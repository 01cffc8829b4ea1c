/*
 * Creates a key/value table whose column names are exposed as constants for callers building
 * queries.
 */
package com.galdarix.personal.db.table;

import android.database.sqlite.SQLiteDatabase;

public class MapTable {
	public static final String	TAB_MAP		= "tab_map";

	public static final String	_key			= "_key";
	public static final String	_value		= "_value";

	public static void createTab(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TAB_MAP);
		builder.append("(_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		builder.append(_key);
		// A second row with an existing _key violates this UNIQUE constraint rather than adding a
		// duplicate.
		builder.append(" TEXT UNIQUE, ");
		builder.append(_value);
		builder.append(" TEXT);");
		db.execSQL(builder.toString());
	}

}
