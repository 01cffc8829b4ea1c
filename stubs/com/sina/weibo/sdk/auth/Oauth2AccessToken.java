// Stand-in for the Weibo sign-in SDK: a Weibo access token (uid, token, expiry time in ms).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String uid;
	private String token;
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/**
	 * Reads "uid", "access_token" and "expires_in" (seconds from now, as a string or a number);
	 * a missing or unreadable expires_in leaves the expiry time 0 (not valid).
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.setUid(values.getString("uid"));
		accessToken.setToken(values.getString("access_token"));
		Object expiresIn = values.get("expires_in");
		if (expiresIn != null) {
			try {
				long seconds = Long.parseLong(String.valueOf(expiresIn));
				accessToken.setExpiresTime(System.currentTimeMillis() + seconds * 1000);
			} catch (NumberFormatException e) {
				// 无法解析：视为无效
			}
		}
		return accessToken;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	/** A token is set and not yet expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}
}
