// Stand-in for the Weibo sign-in SDK: asks the Weibo sign-in app for a result and hands its answer
// (the result Intent's extras) to the listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	/** The action of the Intent the sign-in app answers. */
	public static final String ACTION_AUTHORIZE = "com.sina.weibo.sdk.action.AUTHORIZE";
	/** The request code of that Intent. */
	public static final int REQUEST_CODE_SSO_AUTH = 32973;

	private final Activity activity;
	private final WeiboAuth weiboAuth;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.activity = activity;
		this.weiboAuth = weiboAuth;
	}

	/** Starts the sign-in app for a result; the caller's onActivityResult passes it to authorizeCallBack. */
	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
		// With no app for this action this throws ActivityNotFoundException; the Weibo SDK falls
		// back to web sign-in.
		activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE_SSO_AUTH);
	}

	/** For our request: RESULT_OK hands the extras (empty when none) to onComplete, else onCancel. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			Bundle values = data == null ? null : data.getExtras();
			listener.onComplete(values == null ? new Bundle() : values);
		} else {
			listener.onCancel();
		}
	}
}
