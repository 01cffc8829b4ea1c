/*
 * Shows a mask's countdown screen and ticks the remaining seconds on screen once per second.
 * initData takes the MaskInfo from the launching intent, stamps a start time in seconds when it
 * has none, and shares it with PollingService through MaskCache under the key "timer". Every later
 * step reads that cached entry back. The total is base time plus skin-test time plus air time,
 * with air time only counted while the location switch is on. PollingService reports the end of
 * the countdown through its timeOver callback, and all screen updates go through mHandler on the
 * activity's thread.
 */
package com.ixdeza.masktimer.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdeza.masktimer.bean.MaskInfo;
import com.ixdeza.masktimer.bean.TestResult;
import com.ixdeza.masktimer.service.PollingService;
import com.ixdeza.masktimer.util.PollingUtils;
import com.ixdeza.masktimer.util.TimeForm;
import com.ixdeza.masktimer.util.TimeKeeper;
import com.ixdeza.masktimer.widget.SlipButton;
import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.DataKeys;
import com.galdarix.personal.db.service.DataSetting;
import com.lanbelia.android.utils.LogUtil;

public class TimerActivity extends BaseFragmentActivity {

	private String tag = TimerActivity.class.getSimpleName();
	
	// UI
	private TextView tv_title;
	private TextView txv_zh_name;
	private TextView txv_en_name;
	private ImageView img_masktype;
	private ImageView img_base_time;
	private ImageView img_skin_time;
	private ImageView img_air_time;
	private TextView txv_base_time;
	private TextView txv_skin_time;
	private TextView txv_air_time;
	private TextView txv_total_time;

	private TextView txv_address;
	private LinearLayout lnt_location;

	private SlipButton splitbutton;

	// Data
	// 传进来的口罩数据
	private MaskInfo info;
	// 传进来的口罩数据的基本时间
	private int baseTime;
	// 皮肤检测后给的时间
	private int skinTime;
	// 获得到最快气压的时间
	private int airTime;
	// 总时间
	private int totalTime = 0;

	// 保存的上一个时间
	private long lastTime;
	private double latitude;
	private double longitude;
	/**
	 * Message codes for mHandler: START drives the one-second tick, STORP ends the countdown, and
	 * LOCATION refreshes the air-time row after the switch is turned on.
	 */
	private static final int START = 0x1111;
	private static final int STORP = 0x02;
	private static final int LOCATION = 0x03;
	// 默认是秒
	private long second = 1 * 1000;

	private String locationCBChecked;

	/**
	 * Gates the tick chain: a START that arrives while this is false does not reschedule, so the
	 * chain stops.
	 */
	private boolean timerOn;
	private DataSetting dataSetting;

	/**
	 * 调用这个activity用的intent.putSerializable找到时用intent.getSerialilizable
	 * 
	 * @param savedInstanceState
	 */

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_timer);
		dataSetting = new DataSetting(TimerActivity.this);
		super.onCreate(savedInstanceState);

		initNotifiManager();
	}

	@Override
	protected void initView() {
		tv_title = (TextView) findViewById(R.id.textview_title);
		txv_zh_name = (TextView) findViewById(R.id.txv_zh_name);
		txv_en_name = (TextView) findViewById(R.id.txv_en_name);
		img_masktype = (ImageView) findViewById(R.id.img_masktype);
		img_base_time = (ImageView) findViewById(R.id.img_base_time);
		img_skin_time = (ImageView) findViewById(R.id.img_skin_time);
		img_air_time = (ImageView) findViewById(R.id.img_air_time);
		txv_base_time = (TextView) findViewById(R.id.txv_base_time);
		txv_skin_time = (TextView) findViewById(R.id.txv_skin_time);
		txv_air_time = (TextView) findViewById(R.id.txv_air_time);
		txv_total_time = (TextView) findViewById(R.id.txv_total_time);
		splitbutton = (SlipButton) findViewById(R.id.splitbutton);
		txv_address = (TextView) findViewById(R.id.txv_address);
		lnt_location = (LinearLayout) findViewById(R.id.lnt_location);
	}

	@Override
	protected void initData() {
		// The caller must put a MaskInfo under "mask_info"; a missing extra leaves info null, and
		// the next line would then fail.
		info = (MaskInfo) getIntent().getSerializableExtra("mask_info");
		if (info.getStart_time() == 0) {
			// 现在的那个时间戳是毫秒数，由于记录个时间只需要记录秒就足够了，再说这么精确没什么卵用，所以进行了单位转换
			info.setStart_time(System.currentTimeMillis() / 1000);
		}

		// The service may call this from any thread, so the callback only posts STORP and mHandler
		// does the UI work on the activity's looper.
		PollingService.timeOver = new PollingService.TimeFinish() {

			@Override
			public void timeFinished() {
				mHandler.sendEmptyMessage(STORP);
			}
		};

		LogUtil.i(tag, "info.getstatTime=" + info.getStart_time());
		// onResume, onPause and the tick read the mask back from this cache entry, so it must be
		// stored before they run.
		PollingService.MaskCache.put("timer", info);

		tv_title.setText(info.getName());
		txv_zh_name.setText(info.getName());
		txv_en_name.setText(info.getEnglish_name());
		img_masktype.setBackgroundResource(info.getImageId());
		txv_address.setText(dataSetting.getValue(DataKeys.CITY_LOCATION, ""));
		// 设置位置打开
		locationCBChecked = dataSetting.getValue(DataKeys.LOCATION_CHECKED, "true");

		LogUtil.i(tag, "locationCBChecked=" + locationCBChecked);

		// Any stored value other than "true", including a corrupted one, leaves the switch
		// unchecked.
		if ("true".equals(locationCBChecked)) {
			splitbutton.setCheck(true);
		} else {
			splitbutton.setCheck(false);
		}

		if (splitbutton.isChecked()) {
			showLocation();
		} else {
			showNoLocation();
		}

		setTime();
	}

	// 获取总时间
	private void setTime() {
		// Sums the three parts in seconds. For example, base 3600, skin 600 and air 0 give
		// totalTime 4200. The displayed total is lastTime instead when the mask has already run.
		baseTime = info.getBase_time();
		if (splitbutton.isChecked()) {
			airTime = (int) TimeKeeper.readAirTime(mContext);
			// When readAirTime returns 314159, air time counts as zero, the same as when the
			// switch is off.
			if (314159 == airTime) {
				airTime = 0;
			}
		} else {
			airTime = 0;
		}
		setSkinTime();
		totalTime = baseTime + skinTime + airTime;
		txv_base_time.setText(TimeForm.FormTime(baseTime));
		img_base_time.setBackgroundResource(R.drawable.point_green);
		info.setTotal_time(totalTime);
		// 如果last_time为0就说明是第一次执行这个定时器，如果大于0就说明已经执行过，是从历史界面点入
		lastTime = info.getLast_time();
		if (lastTime == 0) {
			txv_total_time.setText(TimeForm.FormTime(totalTime));
		} else {
			txv_total_time.setText(TimeForm.FormTime((int) lastTime));
		}
	}

	/**
	 * A missing test result, or a negative time, counts as zero skin time and shows a red dot. Any
	 * time of zero or more shows a green dot.
	 */
	private void setSkinTime() {
		// 取出来有没有结果
		TestResult result = TimeKeeper.readResult(mContext);
		if (result != null) {
			skinTime = result.getTime();
		} else {
			skinTime = -1;
		}

		if (skinTime < 0) {
			skinTime = 0;
			txv_skin_time.setTextColor(getResources().getColor(
					R.color.timer_mask_type_text));
			img_skin_time.setBackgroundResource(R.drawable.point_red);
		} else {
			txv_skin_time.setTextColor(getResources().getColor(
					R.color.timer_time_text));
			img_skin_time.setBackgroundResource(R.drawable.point_green);
		}
		txv_skin_time.setText(TimeForm.FormTime(skinTime));
	}

	@Override
	protected void setListener() {
		// 按钮的点击功能
		splitbutton.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				if (CheckState) {
					dataSetting.setValue(DataKeys.LOCATION_CHECKED, "true");
					lnt_location.setVisibility(View.VISIBLE);
					// Shows the row now but fills in the air time 1.5 seconds later, through the
					// LOCATION message.
					mHandler.sendEmptyMessageDelayed(LOCATION, 1500);
				} else {
					dataSetting.setValue(DataKeys.LOCATION_CHECKED, "false");
					showNoLocation();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button_back:
			finish();
			break;

		case R.id.btn_go_test:
			Intent intent = new Intent(mContext, TestActivity.class);
			// onActivityResult does not check this request code, so any RESULT_OK that comes back
			// re-reads the skin time.
			startActivityForResult(intent, 18);
			break;
		case R.id.btn_cancl:
			// Replacing the cached mask with an empty MaskInfo is how the other methods here
			// detect that there is no running mask, through a null name.
			PollingService.MaskCache.put("timer", new MaskInfo());
			PollingUtils.stopPollingService(mContext, PollingService.class,
					PollingService.ACTION);
			mManager.cancel(TIMER_NOTIFICATION);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK leaves the skin time as it was.
		if (resultCode == RESULT_OK) {
			if (info.getName() == null) {
				setSkinTime();
			} else {
				// a running mask counts the new skin time in its total and in the time left from its
				// start, as PollingService counts it
				setTime();
				// Remaining seconds are measured from the stored start. For example, start 1000,
				// total 4200 and now 2000 give last_time 3200.
				info.setLast_time(info.getStart_time() + totalTime - System.currentTimeMillis() / 1000);
			}
			LogUtil.i(tag, "onActivityResult");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		info = PollingService.MaskCache.get("timer");
		timerOn = true;
		// 如果last_time为0就说明是第一次执行这个定时器，如果大于0就说明已经执行过，是从历史界面点入
		long currentLastTime = info.getLast_time();
		// There are three cases. A fresh mask counts down from totalTime. A null name means no
		// mask, so no tick is shown. Otherwise the mask resumes from its saved last_time.
		if (currentLastTime == 0 && info.getName() != null) {
			lastTime = totalTime;
		} else if (info.getName() == null) {
			timerOn = false;
		} else {
			lastTime = currentLastTime;
		}
		// Clears any pending tick before starting a new one, so that repeated resumes never run
		// two chains that would each decrement lastTime.
		mHandler.removeMessages(START);
		mHandler.sendEmptyMessage(START);
	}

	@Override
	protected void onPause() {
		super.onPause();

		info = PollingService.MaskCache.get("timer");
		// Stops the tick chain while the screen is hidden; onResume restarts it from the cached
		// state.
		timerOn = false;
		// 当任务倒计时完了以后滞空文字
		if (info.getName() == null) {
			txv_total_time.setText(TimeForm.FormTime(0));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 没有任务时停止轮询服务
		if (info.getName() == null) {
			PollingUtils.stopPollingService(mContext, PollingService.class,
					PollingService.ACTION);
		}
	}

	/**
	 * 定时器循环显示最后的时间
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START:
				// Shows the current value and then decrements it. Starting at 3, the screen reads
				// 3, then 2 one second later, and so on.
				if (timerOn) {
					txv_total_time.setText(TimeForm.FormTime((int) lastTime));
					lastTime--;
					mHandler.sendEmptyMessageDelayed(START, second);
				}
				break;

			case STORP:
				// the countdown is over: the tick chain ends at its next START
				timerOn = false;
				lastTime = 0;
				txv_total_time.setText(TimeForm.FormTime((int) lastTime));
				// The service is only stopped here when the cached mask has been cleared, as the
				// cancel button does.
				if (info.getName() == null) {
					PollingUtils.stopPollingService(mContext,
							PollingService.class,
							PollingService.ACTION);
				}
				break;

			case LOCATION:
				showLocation();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 显示位置信息
	 */
	private void showLocation() {
		// This local value shadows the field, so showing location never changes the total computed
		// in setTime.
		int airTime = (int) TimeKeeper.readAirTime(mContext);
		LogUtil.i("airTime", "airTime=" + airTime);
		if (314159 == airTime) {
			showFailLocation();
		} else {
			lnt_location.setVisibility(View.VISIBLE);
			txv_address.setText(dataSetting.getValue(DataKeys.CITY_LOCATION, ""));
			img_air_time.setBackgroundResource(R.drawable.point_green);
			txv_air_time.setTextColor(getResources().getColor(
					R.color.timer_time_text));
			txv_air_time.setText(TimeForm.FormTime(airTime));
		}
	}

	/**
	 * 关闭后不显示分钟
	 */
	private void showNoLocation() {
		// Turning location off shows zero air time with a red dot and hides the location row.
		showPoint();
		txv_address.setText(R.string.getting_location_lable);
		lnt_location.setVisibility(View.INVISIBLE);
	}

	/**
	 * 获取位置失败的提示
	 */
	private void showFailLocation() {
		// Unlike showNoLocation, this keeps the row visible so that the failure text can be seen.
		showPoint();
		txv_address.setText(R.string.location_fail_lable);
		lnt_location.setVisibility(View.VISIBLE);
	}

	/**
	 * 位置显示为红色小点
	 */
	private void showPoint() {
		img_air_time.setBackgroundResource(R.drawable.point_red);
		txv_air_time.setTextColor(getResources().getColor(
				R.color.timer_mask_type_text));
		txv_air_time.setText(TimeForm.FormTime(0));
	}

	/***********************************************************************************************
	 * Notification suspend information notification
	 ***********************************************************************************************/

	public static final int TIMER_NOTIFICATION = 99078;
	private Notification mNotification;
	private NotificationManager mManager;

	private void initNotifiManager() {
		// The cancel button uses this manager to remove the notification posted under
		// TIMER_NOTIFICATION.
		mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	// create and show a notification
	@SuppressWarnings("deprecation")
	private void showNotification() {
		// mNotification is never assigned, so a call to this method would reach a null field.
		mNotification.when = System.currentTimeMillis();
		// Tapping the notification reopens this activity with the cached mask as its "mask_info"
		// extra, so initData runs on the current state.
		Intent intent = new Intent(TimerActivity.this, TimerActivity.class);
		MaskInfo info = PollingService.MaskCache.get("timer");
		intent.putExtra("mask_info", info);
		PendingIntent pi = PendingIntent.getActivity(TimerActivity.this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		mNotification.setLatestEventInfo(TimerActivity.this, getResources()
				.getString(com.caldroid.R.string.app_name),
				"You have new message!", pi);

		mManager.notify(TIMER_NOTIFICATION, mNotification);
	}

}
