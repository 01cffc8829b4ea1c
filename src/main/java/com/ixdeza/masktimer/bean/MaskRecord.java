/*
 * Describes one mask session for upload: a version number, a classification code, the time of the
 * session and the latitude and longitude where it happened. getJson serialises the whole object
 * with Gson.
 */
package com.ixdeza.masktimer.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class MaskRecord implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int sversion;
	private int classif;
	private long do_time;		// 做膜时间
	private double latitude;	//纬度
	private double longitude;		//经度
	
	public int getSversion() {
		return sversion;
	}
	public void setSversion(int sversion) {
		this.sversion = sversion;
	}
	public int getClassif() {
		return classif;
	}
	public void setClassif(int classif) {
		this.classif = classif;
	}
	public long getDo_time() {
		return do_time;
	}
	public void setDo_time(long do_time) {
		this.do_time = do_time;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	/**
	 * JSON keys follow the field names, so renaming a field changes the output format.
	 */
	public String getJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	  }
	
	
}
