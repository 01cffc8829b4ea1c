// Stand-in for the Weibo sign-in SDK: the answer to SsoHandler.authorize.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
	/** values: what the sign-in app answered (uid, access_token, expires_in, ...). */
	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException e);
}
