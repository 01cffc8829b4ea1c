/*
 * Keeps one tab_user row per phone number. setUserInfo inserts a UserInfoBean when no row holds
 * its phone number and otherwise rewrites the existing row. Separate methods set and read the
 * _head column by phone number. The existence check queries _phone_number with a bound argument on
 * the read handle.
 */
package com.galdarix.personal.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galdarix.personal.db.DBBuilder;
import com.galdarix.personnal.db.bean.UserInfoBean;
import com.lanbelia.android.utils.LogUtil;

public class UserTabDao extends BaseDao {

	public UserTabDao(Context context) {
		this.context = context;
		rDatabase = DBBuilder.buildRDB(context);
		wDatabase = DBBuilder.buildWDB(context);
	}

	public void setUserInfo(UserInfoBean userInfo) {
		// addUserInfo returns -1 when the number is already stored (count 1, insert skipped), the
		// write handle is closed or the insert fails, and each of these falls through to an update
		// keyed by the same phone number.
		if(addUserInfo(userInfo) < 1){
			updateUserInfo(userInfo);
		}
	}
	
	private long addUserInfo(UserInfoBean userInfo){
		ContentValues values;
		long row = -1;
		// 按电话号码查询已有记录数，不存在时才插入个人信息
		int count = getUserCountByPhoneNumber(userInfo.getPhone_number());
		if (!(count > 0)) {
			try {
				if (wDatabase.isOpen()) {
					values = userInfo.bean2Values();
					// 向指定表插入值
					row = wDatabase.insert("tab_user", null, values);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return row;

	}
	
	private long updateUserInfo(UserInfoBean userInfo) {
		ContentValues values;
		long row = -1;
		try {
			if (wDatabase.isOpen()) {
				values = userInfo.bean2Values();
				// update returns the number of rows changed, 0 when no row has that phone number.
				row = wDatabase.update("tab_user", values, "_phone_number = ?", new String[]{userInfo.getPhone_number()});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	/**
	 * 通过电话号码筛选Cursor返回行数，从而判定是否有个人信息
	 * 
	 * @param phoneNumber
	 * @return
	 */
	private int getUserCountByPhoneNumber(String phoneNumber) {
		int count = 0;
		Cursor cursor = getUserCursorCount(phoneNumber);
		try {
			// When the read handle is closed the cursor is null; the resulting exception is caught
			// and the count stays 0, so addUserInfo then attempts the insert.
			count = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return count;
	}

	/**
	 * 通过电话号码取得Cursor
	 * 
	 * @param phoneNumber
	 * @return
	 */
	private Cursor getUserCursorCount(String phoneNumber) {
		Cursor cursor = null;
		if (rDatabase.isOpen()) {
			String sql = "SELECT _phone_number FROM tab_user WHERE _phone_number = ?";
			// String.valueOf turns a null phone number into the text "null", which is then what
			// gets matched.
			cursor = rDatabase.rawQuery(sql, new String[]{String.valueOf(phoneNumber)});
			LogUtil.i("cursor.getCount()=" + cursor.getCount());
		}
		return cursor;
	}

	public void setUserHeadUrlByMobile(String mobile,String headUrl){
		try {
			if(wDatabase.isOpen()){
				String sql = "UPDATE tab_user SET _head = ? WHERE _phone_number = ?";
				// The guard checks wDatabase but the statement runs on rDatabase; a null URL is
				// stored as NULL.
				rDatabase.execSQL(sql, new Object[]{headUrl, String.valueOf(mobile)});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getUserHeadUrlByMobile(String phoneNumber){
		String headUrl = null;
		try {
			if(rDatabase.isOpen()){
				String sql = "SELECT _head FROM tab_user WHERE _phone_number = ?";
				Cursor cursor = rDatabase.rawQuery(sql, new String[]{phoneNumber});
				// If several rows match, the last _head wins.
				while (cursor.moveToNext()) {
					headUrl = cursor.getString(cursor.getColumnIndex("_head"));
				}
				cursor.close();
				return headUrl;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headUrl;
	}
	
	@Override
	public long clear() {
		long row = -1;
		Cursor cursor = null;
		try {
			if (rDatabase.isOpen()) {
				String sql = "DELETE FROM tab_user";
				cursor = rDatabase.rawQuery(sql, null);
				// getCount runs the DELETE and reports 0 on success; -1 means the read handle was
				// closed or the statement threw.
				row = cursor.getCount();
			}
		} catch (Exception e) {
			return -1;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return row;
	}
}
