/*
 * Carries the app and device details sent with a request: app id and version, device type, name
 * and version, push token and request time. Callers fill it through the setters. getJson then
 * turns the whole object into a JSON string with Gson.
 */
package com.ixdeza.masktimer.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class AppInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int appid;
	private String appversion;
	private int device_type;
	private String dname;
	private String dversion;
	private String push_token;
	private long requesttime;

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public int getDevice_type() {
		return device_type;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public String getDname() {
		return dname;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public String getDversion() {
		return dversion;
	}

	public void setDversion(String dversion) {
		this.dversion = dversion;
	}

	public String getPush_token() {
		return push_token;
	}

	public void setPush_token(String push_token) {
		this.push_token = push_token;
	}

	public long getRequesttime() {
		return requesttime;
	}

	public void setRequesttime(long requesttime) {
		this.requesttime = requesttime;
	}

	/**
	 * Gson reads the fields directly, so the JSON keys are the field names, such as device_type
	 * and push_token. The static serialVersionUID is not written.
	 */
	public String getJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
