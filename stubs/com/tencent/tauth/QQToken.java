// Stand-in for the QQ sign-in SDK: the QQ session of a Tencent instance (token, expiry, open id).
package com.tencent.tauth;

public class QQToken {

	String accessToken;
	long expiresTime;
	String openId;

	public String getOpenId() {
		return openId;
	}
}
