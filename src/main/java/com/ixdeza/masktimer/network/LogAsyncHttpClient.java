/*
 * Extends the async HTTP client so that these post calls log their URL and parameters, under the
 * tag given at construction, before handing the request to the parent. Both constructors add a
 * form-urlencoded Content-Type header that goes with every request from the instance. The Context
 * constructor also installs a persistent cookie store, so cookies are kept across client
 * instances.
 */
package com.ixdeza.masktimer.network;

import android.content.Context;

import com.lanbelia.android.utils.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.Date;

import org.apache.http.Header;

/**
 * <p>
 * 日志封装
 * </p>
 */
public class LogAsyncHttpClient extends AsyncHttpClient {

	private String tag;

	public LogAsyncHttpClient(String tag) {
		this.tag = tag;
		addHeader("Content-Type", "application/x-www-form-urlencoded");
	}

	public LogAsyncHttpClient(Context context, String tag) {
		this.tag = tag;
		addHeader("Content-Type", "application/x-www-form-urlencoded");
		PersistentCookieStore cookieStore = new PersistentCookieStore(context);

		// Drop expired cookies and use the persistent store
		Date date = new Date(System.currentTimeMillis());
		// Cookies whose expiry is already past are removed before the store is installed.
		cookieStore.clearExpired(date);
		setCookieStore(cookieStore);
	}

	@Override
	public RequestHandle post(Context context, String url, Header[] headers,
			RequestParams params, String contentType,
			ResponseHandlerInterface responseHandler) {
		LogUtil.d(tag, "请求地址：" + url);
		// With a SecurityRequestParams, the logged values are already encoded, because its put
		// stores them that way.
		if (params != null)
			LogUtil.d(tag, "请求参数：" + params.toString());
		else
			LogUtil.d(tag, "无请求参数");

		return super.post(context, url, headers, params, contentType,
				responseHandler);
	}

	/**
	 * Only these two post overloads are overridden; other methods come from the parent and log
	 * nothing of their own here.
	 */
	@Override
	public RequestHandle post(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		LogUtil.d(tag, "请求地址：" + url);
		if (params != null)
			LogUtil.d(tag, "请求参数：" + params.toString());
		else
			LogUtil.d(tag, "无请求参数");
		return super.post(url, params, responseHandler);
	}
}
