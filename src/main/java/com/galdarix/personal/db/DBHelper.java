/*
 * Opens the app's SQLite file at version 1. Only when the file is first created, it has the map,
 * user, province and city table classes create their tables, in that order.
 */
package com.galdarix.personal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdarix.personal.db.table.CityTable;
import com.galdarix.personal.db.table.MapTable;
import com.galdarix.personal.db.table.ProvinceTable;
import com.galdarix.personal.db.table.UserTable;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "mask_timer.db";
	private static final int DATABASE_VERSION = 1;
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		MapTable.createTab(db);
		UserTable.createTab(db);
		//省
		ProvinceTable.createTab(db);
		//城市
		CityTable.createTab(db);
	}

	/**
	 * Empty, so raising DATABASE_VERSION runs this method without changing any existing table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
