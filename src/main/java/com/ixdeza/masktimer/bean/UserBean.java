/*
 * Member profile that Gson fills from the server JSON under matching field names, with getters
 * only. gender uses the same 1 and 0 ids as Gender, so Gender.BuildGenderById can turn it into a
 * constant.
 */
package com.ixdeza.masktimer.bean;

/**
 * 会员信息；字段名即服务器 JSON 的键，整个对象以 JSON 存为 login_info
 */
public class UserBean {

	private int id;
	private String nickname;
	private String mobile;
	/** 生日，秒 */
	private long birthday;
	private String city;
	/** 1 男，0 女 */
	private int gender;
	/** 1 表示已绑定 QQ */
	private int binding_qq;
	/** 1 表示已绑定微博 */
	private int binding_weibo;

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public long getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public int getGender() {
		return gender;
	}

	public int getBinding_qq() {
		return binding_qq;
	}

	public int getBinding_weibo() {
		return binding_weibo;
	}
}
