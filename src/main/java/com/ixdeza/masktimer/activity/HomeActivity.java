/*
 * Main screen with three tabs (timer, test, person), switched by a radio group through a fragment
 * manager keyed by name. It starts location updates on the application's shared client and
 * registers a push alias. It also tracks login state from stored login info to gate the calendar
 * page. Exiting is confirmed first, then polling, location and the timer notification are shut
 * down. The test tab is special: if a saved result with a positive score exists, it opens the
 * result screen instead and restores the previous tab.
 */
package com.ixdeza.masktimer.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.ixdeza.masktimer.LocationApplication;
import com.ixdeza.masktimer.bean.TestResult;
import com.ixdeza.masktimer.fragment.PersonFragment;
import com.ixdeza.masktimer.fragment.TestFragment;
import com.ixdeza.masktimer.fragment.TimerIndexFragment;
import com.ixdeza.masktimer.network.AppInfoBuilder;
import com.ixdeza.masktimer.service.PollingService;
import com.ixdeza.masktimer.util.FragmentChangeManager;
import com.ixdeza.masktimer.util.PollingUtils;
import com.ixdeza.masktimer.util.TimeKeeper;
import com.ixdeza.masktimer.widget.AppDialog;
import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.DataKeys;
import com.lanbelia.android.utils.LogUtil;

import java.util.Set;

public class HomeActivity extends BaseFragmentActivity {
	
	private FragmentChangeManager fragmentChangeManager;
	private RadioGroup index_radio;
	private RadioButton menu_timer_btn;
	private RadioButton menu_test_btn;
	private RadioButton menu_person_btn;
	
	/**
	 * Last tab actually shown; the test tab never becomes current, so setAction can always fall
	 * back to a real tab.
	 */
	private Action currentAction;
	
	/**
	 * Refreshed in onResume, so returning from the login screen updates calendar access.
	 */
	private boolean isLogin = false;
	private TextView tv_title;
	
	//定位功能
	private LocationClient mLocationClient;
	
	public enum Action {
		menu_timer,
		menu_test,
		menu_person,
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home);
		//定位功能
		mLocationClient = ((LocationApplication) getApplication()).mLocationClient;
		startLocation();
		super.onCreate(savedInstanceState);
	}
	
	protected void initView() {
		tv_title = (TextView)findViewById(R.id.textview_title);
		index_radio = (RadioGroup)findViewById(R.id.index_radio);
		menu_timer_btn = (RadioButton)findViewById(R.id.menu_timer_btn);
		menu_test_btn = (RadioButton)findViewById(R.id.menu_test_btn);
		menu_person_btn = (RadioButton)findViewById(R.id.menu_person_btn);
	}
	
	protected void initData() {
		tv_title.setText(R.string.app_name);
		fragmentChangeManager = new FragmentChangeManager(this, R.id.index_framelayout);
		fragmentChangeManager.addFragment("menu_timer", TimerIndexFragment.class, null);
		fragmentChangeManager.addFragment("menu_test", TestFragment.class, null);
		fragmentChangeManager.addFragment("menu_person", PersonFragment.class, null);
		currentAction = Action.menu_timer;
		// The radio listener is attached only later in setListener, so checking the timer button
		// here does not re-enter setAction.
		setAction(Action.menu_timer);
		
		initPush();
	}
	
	protected void onResume() {
		super.onResume();
		
		// Any non-empty stored login JSON counts as logged in; the empty default means logged out.
		String user_json = dataSeting.getValue(DataKeys.LOGIN_INFO, "");
		if(!TextUtils.isEmpty(user_json)){
			isLogin = true ;
		}else{
			isLogin = false ;
		}
		
		mLocationClient.requestLocation();
	}
	
	private void setAction(Action type) {
		mLocationClient.requestLocation();
		switch (type) {
		case menu_timer:
			menu_timer_btn.setChecked(true);
			fragmentChangeManager.onFragmentChanged("menu_timer");

			currentAction = type;
			break;

		case menu_test:
			// Example: a saved result with score 80 opens TestResultActivity and re-applies
			// currentAction, e.g. menu_timer, re-checking that button so the test tab does not
			// stay selected. No result, or a score of 0, shows the test fragment instead.
			TestResult result = TimeKeeper.readResult(mContext) ;
			if(result == null || result.getScore()<=0){
				fragmentChangeManager.onFragmentChanged("menu_test");
			}else{
				// 已有测试结果时直接打开结果页，并恢复之前的选项
				startActivity(new Intent(mContext,TestResultActivity.class)) ;
				setAction(currentAction);
			}
			break;
			
		case menu_person:
			menu_person_btn.setChecked(true);
			fragmentChangeManager.onFragmentChanged("menu_person");

			currentAction = type;
			break;
		default:
			break;
		}
		LogUtil.i("action", "currentAction="+currentAction) ;
	}

	protected void setListener() {
		index_radio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.menu_timer_btn:
					setAction(Action.menu_timer); 
					tv_title.setText(R.string.app_name);
					break;
				case R.id.menu_test_btn:
					tv_title.setText(R.string.test_title_name);
					setAction(Action.menu_test);
					break;
				case R.id.menu_person_btn:
					setAction(Action.menu_person);	
					tv_title.setText(R.string.person_center_tag);
				default:
					break;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_calendar:
			goCalendarPage();
			break;
		case R.id.button_back:
			finish();
			// The on-screen back button closes this screen and asks the application to exit,
			// without the confirmation dialog used for the hardware back key.
			LocationApplication.exitApp() ;
			break;

		default:
			break;
		}
		
	}

	private void showDialog(){
		final AppDialog dialog = new AppDialog(this);
		dialog.show() ;
		dialog.setShowText(R.string.login_dialog_alert);
		dialog.setConfirmTxt(R.string.login_txt);
		dialog.setConfirmButtonListner(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,LoginActivity.class)) ;
				dialog.dismiss() ;
			}
		});
	}
	
	private void goCalendarPage(){
		// The calendar requires login; otherwise a dialog offers to open the login screen.
		if(isLogin){
			mContext.startActivity(new Intent(mContext,CalendarActivity.class)) ;
		}else{
			showDialog() ;
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is intercepted; repeats from holding the key fall through
		// to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			showDialogExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void showDialogExit(){
		final AppDialog dialog = new AppDialog(this);
		dialog.show() ;
		dialog.setShowText(R.string.exit_app_alert);
		dialog.setConfirmTxt(R.string.exit_app_confirm);
		dialog.setConfirmButtonListner(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss() ;
				// Exit stops polling and location updates and clears the timer notification before
				// closing, so none of them outlive the app.
				PollingUtils.stopPollingService(HomeActivity.this, PollingService.class, PollingService.ACTION);
				stopLocation();
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		        // Uses TimerActivity's notification id, so the notification posted there is the
		        // one removed.
		        notificationManager.cancel(TimerActivity.TIMER_NOTIFICATION);
				finish() ;
				LocationApplication.exitApp() ;
			}
		});
	}
	
	private void startLocation() {
		// Battery-saving mode, gcj02 coordinates, address lookup and a periodic scan interval in
		// milliseconds are all configured before start.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Battery_Saving);
		option.setCoorType("gcj02");
		
		int span = 600000; // 定时定位时间：10分钟
		option.setScanSpan(span);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	private void stopLocation() {
		mLocationClient.stop();
		
	}
	
	private void initPush() {
		// The push alias is the app-info builder's token. The callback ignores its result, so a
		// failed alias registration is not retried here.
		AppInfoBuilder appInfoBuilder = new AppInfoBuilder(mContext);
		// 推送别名使用的 token
		String push_token = appInfoBuilder.getPushToken();
		// 通知栏只保留最近 1 条通知
		JPushInterface.setLatestNotificationNumber(this, 1);
		// 设置JPush别名
		JPushInterface.setAlias(getApplicationContext(), push_token,
				new TagAliasCallback() {
					public void gotResult(int code, String alias,
							Set<String> tags) {
					}

				});
	}
}
