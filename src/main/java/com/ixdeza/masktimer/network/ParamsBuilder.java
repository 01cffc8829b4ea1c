/*
 * Creates a new SecurityRequestParams on each call, so every value later put into it is
 * AES-encoded. The static field holds the latest instance.
 */
package com.ixdeza.masktimer.network;

import android.content.Context;

import com.loopj.android.http.RequestParams;

public class ParamsBuilder {
	private static SecurityRequestParams requestParams;
	private static String SECDATE_KEY = "_secdata";

	public static RequestParams buildParams(Context context) {
		requestParams = new SecurityRequestParams();
		return requestParams;
	}

}
