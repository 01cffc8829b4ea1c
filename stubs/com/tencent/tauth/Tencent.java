// Stand-in for the QQ sign-in SDK: keeps the QQ session the app sets, asks the QQ sign-in app for
// a result (request code 10100; the sign-in app answers result code 10101) and hands its answer
// (the result Intent's extras as a JSONObject) to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	/** The action of the Intent the sign-in app answers. */
	public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
	/** The request code of that Intent. */
	public static final int REQUEST_LOGIN = 10100;

	private final QQToken qqToken = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/** A token is set and not yet expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(qqToken.accessToken) && System.currentTimeMillis() < qqToken.expiresTime;
	}

	public QQToken getQQToken() {
		return qqToken;
	}

	/** expiresInSeconds: seconds from now. */
	public void setAccessToken(String token, String expiresInSeconds) {
		qqToken.accessToken = token;
		qqToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
	}

	public void setOpenId(String openId) {
		qqToken.openId = openId;
	}

	/** Starts the sign-in app for a result; the answer comes back through handleResultData. */
	public void login(Activity activity, String scope, IUiListener listener) {
		activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_LOGIN);
	}

	/** Forgets the token and the open id. */
	public void logout(Context context) {
		qqToken.accessToken = null;
		qqToken.expiresTime = 0;
		qqToken.openId = null;
	}

	/** Hands the listener the result's extras as a JSONObject (empty when there are none). */
	public static boolean handleResultData(Intent data, IUiListener listener) {
		JSONObject response = new JSONObject();
		Bundle extras = data == null ? null : data.getExtras();
		if (extras != null) {
			try {
				for (String key : extras.keySet()) {
					response.put(key, JSONObject.wrap(extras.get(key)));
				}
			} catch (JSONException e) {
				listener.onError(new UiError(-1, e.getMessage(), null));
				return false;
			}
		}
		listener.onComplete(response);
		return true;
	}
}
