/*
 * Builds the JSON that describes the app and device: app version, model and product, OS release,
 * request time and a push token. The token is the IMEI encoded by the AES cipher from
 * CipherFactory. getPushToken computes the same token on its own.
 */
package com.ixdeza.masktimer.network;

import android.content.Context;
import android.os.Build;

import com.ixdeza.masktimer.bean.AppInfoBean;
import com.ixdeza.masktimer.security.Cipher;
import com.ixdeza.masktimer.security.CipherFactory;
import com.ixdeza.masktimer.util.EnvironmentUtil;
import com.lanbelia.android.utils.AppUtil;
import com.lanbelia.android.utils.LogUtil;

public class AppInfoBuilder {
	private Context context;
	private EnvironmentUtil environment;
	private Cipher cipher;

	public AppInfoBuilder(Context context) {
		this.context = context;
		environment = new EnvironmentUtil(context);
		cipher = CipherFactory.getCipher(CipherFactory.AES);
	}

	public String getAppInfo() {

		AppInfoBean info = new AppInfoBean();

		String push_token = cipher.encode(environment.getIMEI());

		info.setAppid(1);
		info.setAppversion(AppUtil.getAppVersionName(context));
		info.setDevice_type(1);
		info.setDname(Build.MODEL + " (" + Build.PRODUCT + ")");
		info.setDversion(Build.VERSION.RELEASE);
		info.setPush_token(push_token);
		// Integer division sends whole seconds; for example 5999 ms becomes 5.
		info.setRequesttime(System.currentTimeMillis() / 1000);
		LogUtil.i("push_token", "push_token=" + push_token);

		return info.getJson();

	}

	/**
	 * Encodes the IMEI again on each call; nothing is cached.
	 */
	public String getPushToken() {
		return cipher.encode(environment.getIMEI());
	}

}
