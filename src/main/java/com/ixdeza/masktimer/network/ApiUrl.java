/*
 * Holds the server endpoints as static strings, each made by appending a path to server_url. The
 * concatenation runs once, when the class is initialized, so assigning server_url later does not
 * change the other fields.
 */
package com.ixdeza.masktimer.network;

public class ApiUrl {
	public static String server_url = "http://server.example:3000/";
	//登录
	public static String login_url = server_url+"api/member/login";
	//获得个人信息
	public static String member_info_url = server_url+"api/member/member_info";
	//更新个人信息
	public static String update_member_info_url = server_url+"api/member/update_member_info";
	//检查版本信息
	public static String check_version_url = server_url+"api/systems/check_version";
	//意见反馈
	public static String feed_back_url = server_url+"api/systems/feedback";
	//获取天气
	public static String get_weather_url = server_url+"api/systems/get_weather";
	//App初始化
	public static String init_app_url = server_url+"api/systems/init_app";
	//面膜计数
	public static String do_mask_url=server_url+"api/systems/do_mask";
	//皮肤测试提交
	public static String skin_detector_url=server_url+"api/member/skin_detector";
}
