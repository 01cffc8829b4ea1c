package com.galdarix.personal.db.service;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.galdarix.personal.db.dao.MapTableDao;
import com.galdarix.personal.db.dao.UserTabDao;
import com.galdarix.personnal.db.bean.MapBean;
import com.galdarix.personnal.db.bean.UserInfoBean;

import java.util.ArrayList;

/**
 * Facade over the map table and user table; getInstance shares one instance, the public
 * constructor creates separate ones.
 */
public class DataSetting {

    private static volatile DataSetting mDataSetting;
    private MapTableDao mapTabDao;
    private UserTabDao userTabDao;

    /**
     * 获取 DataSetting单例
     * 
     * @param context
     * @return
     */
    public static DataSetting getInstance(Context context) {
        // Double-checked lock on a volatile field. The first caller's Context is kept in both DAOs
        // for the instance's lifetime.
        if (mDataSetting == null) {
            synchronized (DataSetting.class) {
                if (mDataSetting == null) {
                    mDataSetting = new DataSetting(context);
                }
            }
        }
        return mDataSetting;
    }

    public DataSetting(Context context) {
        mapTabDao = new MapTableDao(context);
        userTabDao = new UserTabDao(context);
    }

    // ------------------------------
    // Map表
    // ------------------------------
    /**
     * 存String
     * 
     * @param key
     * @param value
     */
    private void setString(String key, String value) {
        // A null value is stored as the text "null", so getString later returns "null" rather than
        // the default.
        mapTabDao.setMap(key, String.valueOf(value));
    }

    /**
     * 存Int
     * 
     * @param key
     * @param value
     */
    private void setInt(String key, int value) {
        mapTabDao.setMap(key, String.valueOf(value));
    }

    /**
     * 存Long
     * 
     * @param key
     * @param value
     */
    private void setLong(String key, long value) {
        mapTabDao.setMap(key, String.valueOf(value));
    }

    /**
     * 存Double
     * 
     * @param key
     * @param value
     */
    private void setDouble(String key, double value) {
        mapTabDao.setMap(key, String.valueOf(value));
    }
    
    /**
     * 存Float
     * 
     * @param key
     * @param value
     */
    private void setFloat(String key, float value) {
        mapTabDao.setMap(key, String.valueOf(value));
    }

    /**
     * 存Boolean
     * 
     * @param key
     * @param value
     */
    private void setBoolean(String key, boolean value) {
        mapTabDao.setMap(key, String.valueOf(value));
    }

    /**
     * 读取String
     * 
     * @param key 键
     * @param defalt 默认字符串
     * @return
     */
    private String getString(String key, String defalt) {
        MapBean map_bean = mapTabDao.getMap(key);
        return map_bean != null ? map_bean.value : defalt;
    }

    /**
     * 读取Int
     * 
     * @param key 键
     * @param defalt 默认值
     * @return
     */
    private int getInt(String key, int defalt) {
        // The default applies only when the key is absent; a stored value that is not a number
        // throws NumberFormatException.
        MapBean map_bean = mapTabDao.getMap(key);
        return map_bean != null ? Integer.parseInt(map_bean.value) : defalt;
    }

    /**
     * 读取Long
     * 
     * @param key 键
     * @param defalt 默认值
     * @return
     */
    private long getLong(String key, long defalt) {
        MapBean map_bean = mapTabDao.getMap(key);
        return map_bean != null ? Long.parseLong(map_bean.value) : defalt;
    }

    /**
     * 读取Float
     * 
     * @param key 键
     * @param defalt 默认值
     * @return
     */
    private float getFloat(String key, float defalt) {
        MapBean map_bean = mapTabDao.getMap(key);
        return map_bean != null ? Float.parseFloat(map_bean.value) : defalt;
    }

    /**
     * 读取Double
     * 
     * @param key 键
     * @param defalt 默认值
     * @return
     */
    private double getDouble(String key, double defalt) {
        MapBean map_bean = mapTabDao.getMap(key);
        return map_bean != null ? Double.parseDouble(map_bean.value) : defalt;
    }

    /**
     * 读取Boolean
     * 
     * @param key 键
     * @param defalt 默认值
     * @return
     */
    private boolean getBoolean(String key, boolean defalt) {
        // Any stored text other than "true" (ignoring case) reads as false, not as the default.
        MapBean map_bean = mapTabDao.getMap(key);
        return map_bean != null ? Boolean.parseBoolean(map_bean.value) : defalt;
    }

    /**
     * 存值
     * 
     * @param key 键值
     * @param value 数据值
     */
    public void setValue(String key, String value) {
        // Empty or null keys are ignored; unlike setString, a null value is passed through
        // unchanged.
        if (!TextUtils.isEmpty(key))
            mapTabDao.setMap(key, value);
    }

    /**
     * 获取值
     * 
     * @param key 键值
     * @return
     */
    public String getValue(String key, String defalt) {
        MapBean map_bean = mapTabDao.getMap(key);
        return map_bean != null ? map_bean.value : defalt;
    }

    /**
     * 删除值
     * 
     * @param key 键值
     * @return
     */
    public long deleteValue(String key) {
        return mapTabDao.deleteMap(key);
    }
    
    /**
     * 获取全部
     * 
     * @return
     */
    public ArrayList<MapBean> getAll() {
        return mapTabDao.getAllData();
    }

    // ------------------------------
    // User表
    // ------------------------------
    /**
     * 添加更新用户表
     * @param userInfo
     */
    public void setUserInfo(UserInfoBean userInfo){
        userTabDao.setUserInfo(userInfo);
    }
    
    /**
     * 根据电话号码更新头像url
     * @param mobile 电话号码
     * @param head 头像url
     */
    public void serUserHead(String mobile,String head){
        userTabDao.setUserHeadUrlByMobile(mobile, head);
    }
    
    /**
     * 根据电话号码获取头像url
     * @param mobile 电话号码
     * @return 头像url
     */
    public String getUserHead(String mobile){
        // Anything that is not an http or https URL, including null or "null", becomes null.
        String url = userTabDao.getUserHeadUrlByMobile(mobile);
        if(!URLUtil.isNetworkUrl(url)){
            url = null;
        }
        return url;
    }
}
