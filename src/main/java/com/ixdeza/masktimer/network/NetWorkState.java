package com.ixdeza.masktimer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p>
 * 网络状态
 * </p>
 */
public class NetWorkState {
	public static final int TYPE_NULL = 0;
	public static final int TYPE_MOBILE = 1;
	public static final int TYPE_WIFI = 2;

	
	/***
	 * <p>get network state</p>
	 * @param context
	 *            used to look up the connectivity service
	 * @return TYPE_NULL, TYPE_MOBILE or TYPE_WIFI
	 */
	public static int getNetworkType(Context context) {
		// Network types other than mobile or Wi-Fi fall through and report TYPE_NULL, the same as
		// having no connection.
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null)
			netType = TYPE_NULL;
		else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			netType = TYPE_MOBILE;
		else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
			netType = TYPE_WIFI;
		return netType;
	}
}
