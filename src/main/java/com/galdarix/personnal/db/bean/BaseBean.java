package com.galdarix.personnal.db.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 数据表行对象的基类：与 ContentValues、Cursor 互转，并可输出 JSON
 */
public abstract class BaseBean<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 转为写库用的 ContentValues */
	public abstract ContentValues bean2Values();

	/** 由 ContentValues 构建 */
	public abstract T values2Bean(ContentValues values);

	/** 由游标当前行构建 */
	public abstract T cursor2Bean(Cursor cursor);

	/** 以 JSON 文本输出本对象的字段 */
	public String toJSON() {
		// Gson writes the runtime subclass's instance fields. Static fields such as
		// serialVersionUID are always left out of the JSON.
		return new Gson().toJson(this);
	}
}
