package com.ixdeza.masktimer.bean;

/**
 * 登录与会员信息接口的返回：result 为 1 时 member 为会员信息
 */
public class UserResultBean {

	private int result;
	/**
	 * May be null when result is not 1 or the key is missing.
	 */
	private UserBean member;

	public int getResult() {
		return result;
	}

	public UserBean getMember() {
		return member;
	}
}
