/*
 * Version details parsed by Gson from the version check reply; version_code is an int comparable
 * with AppUtil.getAppVersionCode.
 */
package com.ixdeza.masktimer.update;

/**
 * 服务器上的版本：版本号、更新说明、apk 下载地址
 */
public class VersionDetialInfo {

	private int version_code;
	private String msg;
	private String url;

	public int getVersion_code() {
		return version_code;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}
}
