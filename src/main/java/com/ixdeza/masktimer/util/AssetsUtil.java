/*
 * Copies a resource stream into memory or into a file with a 4096-byte buffer loop. Read errors
 * are printed and swallowed, so getText returns "" and getRawFile still returns f even if the copy
 * stopped early.
 */
package com.ixdeza.masktimer.util;

import android.content.Context;

import com.example.byhm_iyoudoo_mask.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 与 raw 资源
 */
public class AssetsUtil {

	/**
	 * 以 UTF-8 读取 assets 中的文本文件
	 * 
	 * @return 文件内容；读取失败时返回 ""
	 */
	public static String getText(Context context, String name) {
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding only after all bytes are collected keeps multi-byte UTF-8 characters intact
			// when a read splits them.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			close(in);
		}
	}

	/**
	 * 把分享图片 R.raw.share_image 写入文件 f
	 * 
	 * @return f
	 * @throws FileNotFoundException 无法打开 f 写入时
	 */
	public static File getRawFile(Context context, File f) throws FileNotFoundException {
		// The output is opened first, so an unwritable f throws before the resource is opened.
		FileOutputStream out = new FileOutputStream(f);
		InputStream in = context.getResources().openRawResource(R.raw.share_image);
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed here even when copying fails.
			close(in);
			close(out);
		}
		return f;
	}

	/**
	 * Accepts null, so getText can call it when open threw before in was assigned.
	 */
	private static void close(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
