/*
 * Creates one location client when the process starts and registers a listener on it; the client
 * is not started here. Each fix it reports is stored through TimeKeeper, and its city is saved
 * under CITY_LOCATION. The city and coordinates are then posted to the get_weather endpoint. A
 * reply whose result is 1 has its air_time stored; other replies, parse errors and request
 * failures change nothing.
 */
package com.ixdeza.masktimer;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.galdarix.personal.db.service.DataKeys;
import com.galdarix.personal.db.service.DataSetting;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.ixdeza.masktimer.util.TimeKeeper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 应用：持有百度定位客户端，每次定位后保存位置和城市并获取空气时间
 */
public class LocationApplication extends Application {

	// 定位客户端，由 HomeActivity 设置参数并启动
	public LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context is used, so the client holds no activity.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new MyLocationListener());
	}

	/**
	 * 退出应用：结束本进程
	 */
	public static void exitApp() {
		// Ends the process at once, so activities get no further lifecycle callbacks.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * TimeFinishActivity 在 onPause 里调用
	 */
	public void stopSound() {
		// 应用本身不播放声音，没有要停的；计时结束页自己的播放器在它的 onDestroy 里释放
	}

	/**
	 * 定位回调：保存坐标和城市，再请求空气时间
	 */
	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			TimeKeeper.writeLocation(LocationApplication.this, location);
			DataSetting dataSetting = new DataSetting(LocationApplication.this);
			dataSetting.setValue(DataKeys.CITY_LOCATION, location.getCity());
			getWeather(location);
		}
	}

	/**
	 * 按城市和坐标获取空气时间，返回 result 为 1 时保存 air_time
	 */
	private void getWeather(BDLocation location) {
		RequestParams params = ParamsBuilder.buildParams(this);
		params.put("city", location.getCity());
		params.put("latitude", String.valueOf(location.getLatitude()));
		params.put("longitude", String.valueOf(location.getLongitude()));
		AsyncHttpClient httpClient = new LogAsyncHttpClient(this, "get_weather");
		httpClient.post(ApiUrl.get_weather_url, params, new LoadingResponseHandler(this, false, "get_weather") {
			@Override
			public void success(String content) {
				// weatherResult stays null when Gson throws, and Gson also returns null for empty
				// content, so the check below covers both cases.
				WeatherResult weatherResult = null;
				try {
					weatherResult = new Gson().fromJson(content, WeatherResult.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// Gson leaves result at 0 when the key is absent, so a reply without result is
				// ignored as well.
				if (weatherResult != null && weatherResult.result == 1) {
					TimeKeeper.writeAireTime(LocationApplication.this, weatherResult.air_time);
				}
			}

			@Override
			public void failure() {
			}
		});
	}

	/**
	 * get_weather 的返回：{"result":1,"air_time":N}
	 */
	private static class WeatherResult {
		/**
		 * Gson maps these fields by name to the JSON keys, so renaming them breaks parsing.
		 */
		int result;
		float air_time;
	}
}
