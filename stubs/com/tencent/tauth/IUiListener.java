// Stand-in for the QQ sign-in SDK: the answer to a QQ login (see Tencent.handleResultData).
package com.tencent.tauth;

public interface IUiListener {
	/** response: an org.json.JSONObject of what the sign-in app answered. */
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
