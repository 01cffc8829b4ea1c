/*
 * Holds a user's profile strings behind getters and setters and turns them into ContentValues for
 * the user table. bean2Values keys each value by the user table's column constant, so the two
 * classes have to agree on the column set.
 */
package com.galdarix.personnal.db.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.personal.db.table.UserTable;

public class UserInfoBean extends BaseBean<UserInfoBean> {
	private static final long	serialVersionUID	= 1L;
	/**
	 * Each private field corresponds to one TEXT column of the user table, which carries the same
	 * name with a leading underscore.
	 */
	private String						pid;
	private String						power;
	private String						phone_number;
	private String						backpic;
	private String						head;
	private String						type;
	/**
	 * Counts are kept as strings, matching the TEXT columns they are stored in.
	 */
	private String						piccount;
	private String						mvcount;
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPower() {
		return power;
	}
	public void setPower(String power) {
		this.power = power;
	}
	public String getPhone_number() {
		return phone_number;
	}
	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}
	public String getBackpic() {
		return backpic;
	}
	public void setBackpic(String backpic) {
		this.backpic = backpic;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPiccount() {
		return piccount;
	}
	public void setPiccount(String piccount) {
		this.piccount = piccount;
	}
	public String getMvcount() {
		return mvcount;
	}
	public void setMvcount(String mvcount) {
		this.mvcount = mvcount;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	@Override
	public ContentValues bean2Values() {
		// Null fields are put as null values, so an insert stores NULL in those columns; the login
		// flag column is not included.
		ContentValues cv = new ContentValues();
		cv.put(UserTable._pid, pid);
		cv.put(UserTable._power, power);
		cv.put(UserTable._phone_number, phone_number);
		cv.put(UserTable._backpic, backpic);
		cv.put(UserTable._head, head);
		cv.put(UserTable._type, type);
		cv.put(UserTable._piccount, piccount);
		cv.put(UserTable._mvcount, mvcount);
		return cv;
	}
	
	@Override
	public UserInfoBean values2Bean(ContentValues values) {
		return null;
	}

	@Override
	public UserInfoBean cursor2Bean(Cursor cursor) {
		return null;
	}
	
}
