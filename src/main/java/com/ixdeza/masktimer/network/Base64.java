/*
 * Thin static wrapper, so callers in this package use the Android codec without importing it.
 */
package com.ixdeza.masktimer.network;

/**
 * Base64 编解码，交给 android.util.Base64 完成，flags 取值与其相同（2 为 NO_WRAP）
 */
public class Base64 {

	/** 不换行 */
	public static final int NO_WRAP = android.util.Base64.NO_WRAP;

	/**
	 * Throws IllegalArgumentException on malformed input, as android.util.Base64.decode does.
	 */
	public static byte[] decode(String str, int flags) {
		return android.util.Base64.decode(str, flags);
	}

	public static String encodeToString(byte[] input, int flags) {
		return android.util.Base64.encodeToString(input, flags);
	}
}
