// Stand-in for the Weibo sign-in SDK: revoking a token. There is no Weibo server here: a valid
// token is answered {"result":"true"} at once, any other with a WeiboException.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {

	private final Oauth2AccessToken accessToken;

	public LogoutAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void logout(RequestListener listener) {
		if (accessToken != null && accessToken.isSessionValid()) {
			listener.onComplete("{\"result\":\"true\"}");
		} else {
			listener.onWeiboException(new WeiboException("token is not valid"));
		}
	}
}
