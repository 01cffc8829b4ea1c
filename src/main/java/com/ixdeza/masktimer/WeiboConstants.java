/*
 * Holds the fixed Weibo OAuth settings: the app key, the authorization callback page, and the
 * comma-separated scope list requested at login.
 */
package com.ixdeza.masktimer;

/**
 * Interface fields are implicitly public static final, so any class can read these as compile-time
 * constants.
 */
public interface WeiboConstants {

	/**
	 * 微博开放平台分配的 APP_KEY
	 */
	public static final String APP_KEY = "YOUR_APP_KEY";
	
	/**
	 * 授权回调页，未定义将无法使用 SDK 认证登录。
	 */	
	public static final String REDIRECT_URL = "http://app.example/callback";
	
	/** 
	 * OAuth2.0 authorize 接口的 Scope 参数，多个权限用逗号分隔。
	 */
	public static final String SCOPE = 
			"email," +
			"direct_messages_read," +
			"direct_messages_write," +
			"friendships_groups_read," +
			"friendships_groups_write," +
			"statuses_to_me_read," +
			"follow_app_official_microblog," + 
			"invitation_write";
}
