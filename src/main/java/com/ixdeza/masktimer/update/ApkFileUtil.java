/*
 * Provides a fresh, empty update.apk in the app's cache for a download to write into.
 */
package com.ixdeza.masktimer.update;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 新版本 apk 的下载文件
 */
public class ApkFileUtil {

	private static final String APK_NAME = "update.apk";

	private Context context;

	public ApkFileUtil(Context context) {
		this.context = context;
	}

	/** 外部缓存目录（不可用时为内部缓存目录）下的 update.apk，旧文件先删除再新建 */
	public File createFile() throws IOException {
		File dir = context.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is unavailable, and then the
		// internal cache is used.
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File file = new File(dir, APK_NAME);
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		return file;
	}
}
