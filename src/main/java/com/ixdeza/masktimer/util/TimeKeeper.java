/*
 * Persists a score, a time value and a last known location between runs. The score and the time
 * are stored as floats in the "skin_time" SharedPreferences file, while the location goes through
 * DataSetting as longitude and latitude strings under DataKeys keys. Writers do nothing and
 * readers return null or 0 when the Context is null. clear wipes only the SharedPreferences file,
 * so a stored location survives it.
 */
package com.ixdeza.masktimer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.ixdeza.masktimer.bean.TestResult;
import com.galdarix.personal.db.service.DataKeys;
import com.galdarix.personal.db.service.DataSetting;

public class TimeKeeper {

	private static final String PREFERENCES_NAME = "skin_time";
	private static final String KEY_SCORE = "skin_score";
	private static final String KEY_BAIDU_LATITUDE = "baidu_location_latitude";
	private static final String KEY_BAIDU_LONGITUDE = "baidu_location_longitude";
	private static final String KEY_AIR_TIME = "location_air_time";
	
	public static void writeResult(Context context, float score) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = sp.edit();
			editor.putFloat(KEY_SCORE, score);
			// commit writes synchronously on the calling thread before returning.
			editor.commit();
		}
	}

	public static TestResult readResult(Context context) {
		if (context == null) {
			return null;
		}
		
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// Before any score is written the default is 0, so a TestResult is returned whenever the
		// Context is non-null.
		float score = sp.getFloat(KEY_SCORE, 0);
		
		return new TestResult(context, score);
	}
	                         
	public static BDLocation readBDLocation(Context context){
		BDLocation location = new BDLocation();
		if (context == null) {
			return null;
		}
		
		// The location is kept under DataKeys' keys, not the unused KEY_BAIDU_* constants.
		DataSetting sp = new DataSetting(context);
		// The stored strings are parsed with Double.parseDouble: the default "0" gives 0.0, and a
		// non-numeric stored string throws NumberFormatException.
		String longitude_str = sp.getValue(DataKeys.LONGITUDE, "0");
		double longitude_dou = Double.parseDouble(longitude_str);
		
		String latitude_str = sp.getValue(DataKeys.LATITUDE, "0");
		double latitude_dou = Double.parseDouble(latitude_str);
		
		location.setLatitude(latitude_dou);
		location.setLongitude(longitude_dou);
		return location;	
	}
	
	
	public static void writeLocation(Context context,BDLocation location){
		if (context != null && location!=null) {
			DataSetting sp = new DataSetting(context);
			// String.valueOf(double) gives text that Double.parseDouble in readBDLocation reads
			// back to the same value.
			sp.setValue(DataKeys.LONGITUDE, String.valueOf(location.getLongitude()));
			sp.setValue(DataKeys.LATITUDE, String.valueOf(location.getLatitude()));
		}
	}
	
	public static void writeAireTime(Context context, float aire_time){
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = sp.edit();
			editor.putFloat(KEY_AIR_TIME, aire_time);
			editor.commit();
		}
	}
	
	public static float readAirTime(Context context){
		if (context == null) {
			return 0;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// When no time has been written, the literal default shown is returned; a null Context
		// returns 0 instead.
		return sp.getFloat(KEY_AIR_TIME, 314159);
	}
	
	public static void clear(Context context) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		}
	}
}
