/*
 * Builds an encoded signature string that carries device, app and user data. getSign calls init to
 * refresh every field from the device, app resources, network state and stored token. It then
 * joins the fields into a query-style string of underscore-prefixed keys and AES-encodes it with
 * the cipher from CipherFactory. Instances come only from the static build method, and callers
 * need not call init first because getSign calls it.
 */
package com.ixdeza.masktimer.network;

import android.content.Context;
import android.os.Build;

import com.caldroid.R;
import com.ixdeza.masktimer.security.Cipher;
import com.ixdeza.masktimer.security.CipherFactory;
import com.ixdeza.masktimer.util.EnvironmentUtil;
import com.galdarix.personal.db.service.DataSetting;
import com.lanbelia.android.utils.AppUtil;
import com.lanbelia.android.utils.LogUtil;

/***
 * 
 * @Description 构建secdata
 * 
 */
public class SecdataBuilder {
	private Context context;
	/**DeviceId,IMEI的MD5*/
	private String mDid;
	/**手机品牌*/
	private String mDname;
	/***设备版本*/
	private String mDeviceVersion;
	/**手机型号*/
	private String mModel;
	/***
	 * 用户验证token
	 * */
	private String mToken;

	/**
	 * 设备制造商推送token
	 * */
	private String mDevicetoken;
	/**应用渠道来源*/
	private String mFrom;
	/**网络类型。0.无网络，1.移动网络，2.wifi网络
	 * */
	private int mNetType;
	/**
	 * 操作系统类型*/
	private String PLATFORM;
	/***应用程序的版本号*/
	private String mAppVersion;
	/**语言*/
	private String mLanguage;
	/***
	 * 应用程序的类型
	 * */
	private String mAppType;
	/**应用程序的id*/
	private String mAppID;
	
	/***DataSetting*/
	private DataSetting mDataSetting;
	private Cipher cipher;
	private EnvironmentUtil environment;
	
	
	/**
	 * This is the only way to get an instance, since the constructor is private.
	 */
	public static SecdataBuilder build(Context context) {
		return new SecdataBuilder(context);
	}

	/**
	 * Only the helpers are set up here; the device values are read later, in init.
	 */
	private SecdataBuilder(Context context) {
		this.context = context;
		environment = new EnvironmentUtil(context);
		mDataSetting = new DataSetting(context);
		cipher = CipherFactory.getCipher(CipherFactory.AES);
	}

	/**
	 *  @Description 
	 *  收集设备、应用和用户token信息，供getSign()拼接
	 * */
	public void init() {
		PLATFORM="android";
		mLanguage="zh";
		mDevicetoken="mypushtoken";
		mAppVersion=AppUtil.getAppVersionName(context);
		// 0, 1 or 2, as returned by NetWorkState for no network, mobile or Wi-Fi.
		mNetType=NetWorkState.getNetworkType(context);
		mFrom=context.getResources().getString(R.string.app_name);
		mDid=getEncryptCode(environment.getIMEI());
		mDname=Build.BRAND;
		// The API level as a string, for example "19".
		mDeviceVersion=Build.VERSION.SDK;
		mModel=Build.MODEL;

		// Without a saved token the value is empty, and the string carries "_token=" with nothing
		// after it.
		mToken = mDataSetting.getValue("token", "");
	}
	
	/**
	 * Returns a new string on each call, since init reruns and the request time is read again. For
	 * example, token "abc" on Wi-Fi gives text starting "_token=abc&_did=" and containing
	 * "&_network=2" before it is encoded.
	 */
	public String getSign(){
		init();

		StringBuilder sb = new StringBuilder();
		sb.append("_token=").append(mToken);
		sb.append("&_did=").append(mDid);
		sb.append("&_dname=").append(mDname);
		sb.append("&_requesttime=").append(System.currentTimeMillis()/1000);//秒级时间戳
		sb.append("&_language=").append(mLanguage);
		sb.append("&_version=").append(mDeviceVersion);
		sb.append("&_appversion=").append(mAppVersion);
		sb.append("&_model=").append(mModel);
		sb.append("&_devicetoken=").append(mDevicetoken);
		sb.append("&_from=").append(mFrom);
		sb.append("&_network=").append(mNetType);
		sb.append("&_systemtype=").append(PLATFORM);
		sb.append("&_apptype=").append(mAppType);
		sb.append("&_appid=").append(mAppID);
		
		// The whole joined string is encoded as one value, not field by field.
		String result =cipher.encode(sb.toString());
		LogUtil.i(result);
		return result;
	}
	
	
	/**
	 * The IMEI is stored only as its MD5 hash from MD5Util.
	 */
	private static String getEncryptCode(String str) {
		return MD5Util.getMD5Str(str);
	}

}
