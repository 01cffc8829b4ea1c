/*
 * Outer Gson object of the version check reply, holding the status and the nested version details.
 */
package com.ixdeza.masktimer.update;

/**
 * 版本检查接口的返回；result 不为 0 时 version 为服务器上的版本
 */
public class VersionInfo {

	private int result;
	private VersionDetialInfo version;

	public int getResult() {
		return result;
	}

	public VersionDetialInfo getVersion() {
		return version;
	}
}
