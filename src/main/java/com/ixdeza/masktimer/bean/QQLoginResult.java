/*
 * Read-only holder that Gson fills from the login callback's JSON under matching field names. It
 * has getters only, so its values come solely from parsing.
 */
package com.ixdeza.masktimer.bean;

/**
 * QQ 登录回调的 JSON；字段名即 JSON 的键
 */
public class QQLoginResult {

	private int ret;
	private String pay_token;
	private String pf;
	/** 有效期，秒 */
	private int expires_in;
	private String openid;
	private String pfkey;
	private String access_token;

	public int getRet() {
		return ret;
	}

	public String getPay_token() {
		return pay_token;
	}

	public String getPf() {
		return pf;
	}

	public int getExpires_in() {
		return expires_in;
	}

	public String getOpenid() {
		return openid;
	}

	public String getPfkey() {
		return pfkey;
	}

	public String getAccess_token() {
		return access_token;
	}
}
