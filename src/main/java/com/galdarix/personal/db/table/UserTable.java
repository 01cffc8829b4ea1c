/*
 * Creates the user table; its column constants are shared with the user info bean, which maps its
 * fields onto them. Every column is TEXT except the login flag.
 */
package com.galdarix.personal.db.table;

import android.database.sqlite.SQLiteDatabase;

public class UserTable {
	public static final String	TAB_USER		= "tab_user";

	public static final String	_pid					= "_pid";
	public static final String	_power				= "_power";
	public static final String	_phone_number	= "_phone_number";
	public static final String	_backpic			= "_backpic";
	public static final String	_head					= "_head";
	public static final String	_type					= "_type";
	public static final String	_piccount			= "_piccount";
	public static final String	_mvcount				= "_mvcount";
	public static final String	_islogin				= "_islogin";

	public static void createTab(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TAB_USER);
		// AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
		builder.append("(_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		builder.append(_pid);
		builder.append(" TEXT, ");
		builder.append(_power);
		builder.append(" TEXT, ");
		builder.append(_phone_number);
		builder.append(" TEXT, ");
		builder.append(_backpic);
		builder.append(" TEXT, ");
		builder.append(_head);
		builder.append(" TEXT, ");
		builder.append(_type);
		builder.append(" TEXT, ");
		builder.append(_piccount);
		builder.append(" TEXT, ");
		builder.append(_mvcount);
		builder.append(" TEXT, ");
		// _islogin is the only INTEGER column, and it is not among the fields the user info bean
		// writes, so rows inserted from that bean leave it NULL.
		builder.append(_islogin);
		builder.append(" INTEGER);");
		db.execSQL(builder.toString());
	}

}
