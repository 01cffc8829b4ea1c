/*
 * Lazily builds one DBHelper and one writable and one readable SQLiteDatabase, keeps them in
 * static fields, and hands the same objects to every later caller. Each builder checks its field,
 * then checks it again while holding the class lock before creating it. Only the Context of the
 * first call ever reaches the helper.
 */
package com.galdarix.personal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBBuilder {
	private static DBHelper mHelper;
	private static SQLiteDatabase wDatabase, rDatabase;

	public static SQLiteDatabase buildWDB(Context context) {
		if (wDatabase == null) {
			synchronized (DBBuilder.class) {
				if (wDatabase == null) {
					initHelper(context);
					wDatabase = mHelper.getWritableDatabase();
				}
			}
		}
		return wDatabase;
	}

	public static SQLiteDatabase buildRDB(Context context) {
		if (rDatabase == null) {
			synchronized (DBBuilder.class) {
				if (rDatabase == null) {
					initHelper(context);
					rDatabase = mHelper.getReadableDatabase();
				}
			}
		}
		return rDatabase;
	}

	private static void initHelper(Context context) {
		if (mHelper == null) {
			synchronized (DBBuilder.class) {
				if (mHelper == null) {
					mHelper = new DBHelper(context);
				}
			}
		}
	}
}
