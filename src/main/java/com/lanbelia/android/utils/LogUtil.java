/*
 * Static pass-throughs to android.util.Log at info, debug and error level; the one-argument forms
 * log under the fixed default tag.
 */
package com.lanbelia.android.utils;

import android.util.Log;

/**
 * 日志工具，转发到 android.util.Log
 */
public class LogUtil {

	/** 单参数方法使用的默认标签 */
	private static final String TAG = "lanbelia";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
