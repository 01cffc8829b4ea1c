/*
 * Gives the app's fragment activities a common lifecycle. Subclasses supply view lookup, data
 * setup, listeners and a click handler. In return they inherit shared helpers (HTTP client, image
 * loader, settings store) and resume/pause reporting to the analytics and push SDKs.
 */
package com.ixdeza.masktimer.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.galdarix.personal.db.service.DataSetting;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected Context mContext;
	/** 初始化com.loopj.android.http.AsyncHttpClient */
	protected AsyncHttpClient asyncHttpClient;

	protected ImageLoader imageLoader;
	
	protected DataSetting dataSeting;

	protected abstract void initView();

	protected abstract void initData();

	/** Activity监听器 */
	protected abstract void setListener();

	/** Activity点击事件 */
	public abstract void onClick(View v);
	

	/*
	 * 初始化公共对象后依次调用 initView、initData、setListener
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mContext is assigned first because the settings store below and the subclass hooks that
		// follow both use it.
		mContext = this;
		/***** 初始化com.loopj.android.http.AsyncHttpClient *******/
		asyncHttpClient = new AsyncHttpClient();

		imageLoader = ImageLoader.getInstance();
		
		dataSeting = new DataSetting(mContext);

		// Subclasses call setContentView before super.onCreate, since initView runs here and would
		// otherwise find no views to look up.
		initView();
		initData();
		setListener();
	}
	
	public void onBack(){
		finish();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are forwarded in matching pairs to both SDKs, each given this activity
		// as context.
		MobclickAgent.onResume(mContext);
		JPushInterface.onResume(mContext);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
		JPushInterface.onPause(mContext);
	}
        
}
