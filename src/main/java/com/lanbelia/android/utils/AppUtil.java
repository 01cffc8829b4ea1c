/*
 * Reads this app's own PackageInfo to get its version name and code.
 */
package com.lanbelia.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 应用版本信息
 */
public class AppUtil {

	public static String getAppVersionName(Context context) {
		// versionName is null when the manifest sets none.
		return getPackageInfo(context).versionName;
	}

	public static int getAppVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// Flag 0 asks for no optional details; the version fields are filled regardless.
			return pm.getPackageInfo(context.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			// 自身的包总能找到
			throw new IllegalStateException(e);
		}
	}
}
