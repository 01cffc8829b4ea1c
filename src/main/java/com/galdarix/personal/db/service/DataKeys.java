/*
 * String constants used as keys for stored values: location latitude, longitude and city name,
 * whether a city has been chosen, login information, a test score and licence agreement.
 */
package com.galdarix.personal.db.service;

public class DataKeys {

    // 位置信息
    public static final String LATITUDE = "location_baidu_latitude";    // 纬度
    public static final String LONGITUDE = "location_baidu_longitude";  // 经度
    public static final String CITY_LOCATION = "city_location_baidu";   // 城市名称
    public static final String LOCATION_CHECKED = "location_checked";   // 是否选择过城市
    // 账户信息
    public static final String LOGIN_INFO = "login_info";               // 登录信息
    public static final String TEST_SCORE = "test_score";               // 测试分数
    // 协议信息
    public static final String AGREE_LICENCE = "agree_licence";         // 用户协议
}
