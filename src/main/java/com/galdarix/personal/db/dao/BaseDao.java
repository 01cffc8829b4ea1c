/*
 * Base for the DAOs: subclasses set the context and both database handles, and implement clear.
 */
package com.galdarix.personal.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao {
	protected Context context;
	protected SQLiteDatabase wDatabase, rDatabase;

	/**
	 * 清空数据库
	 */
	public abstract long clear();
}
