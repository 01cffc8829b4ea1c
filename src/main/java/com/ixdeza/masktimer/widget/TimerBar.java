/*
 * Shows a bar with the current mask's name, icon and remaining time, read once a second from
 * PollingService.MaskCache under the key "timer". The constructors inflate the layout and start
 * the refresh loop on the Handler. Each tick shows and fills the bar when the cached entry has a
 * name, or zeroes the time and hides the bar otherwise, then schedules the next tick. Tapping the
 * bar opens TimerActivity with the cached entry.
 */
package com.ixdeza.masktimer.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdeza.masktimer.activity.TimerActivity;
import com.ixdeza.masktimer.bean.Gender;
import com.ixdeza.masktimer.bean.MaskInfo;
import com.ixdeza.masktimer.service.PollingService;
import com.ixdeza.masktimer.util.TimeForm;
import com.example.byhm_iyoudoo_mask.R;

public class TimerBar extends LinearLayout {

	public interface ConfirmListner {
		public void confirmButtonClick(Gender gender);
	}

	private Context context;
	/**
	 * Message code for one refresh tick; the handler ignores any other code.
	 */
	private final int REFRESH_DATA = 0x1212;
	private MaskInfo info;
	private RelativeLayout rlt_timer_bar;
	private ImageView img_mask_icon;
	private TextView txv_mask_name;
	private TextView txv_mask_time;

	// Polls the timer cache every second and refreshes the bar while it is on its screen
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_DATA:
				info = PollingService.MaskCache.get("timer");
				if (info != null && info.getName() != null) {
					show();
					setMaskInfo();
				} else {
					setMaskTime(0);
					dismiss();
				}

				mHandler.sendEmptyMessageDelayed(REFRESH_DATA, 1000);
				break;

			default:
				break;
			}
		}
	};

	public TimerBar(Context context) {
		super(context);
		this.context = context;
		initView();
		initData();
		setListener();
	}

	public TimerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		initData();
		setListener();
	}

	protected void initView() {
		// Sent before the layout is inflated, but the Handler only runs it after the constructor
		// returns on this thread, so the views exist by the first tick.
		mHandler.sendEmptyMessage(REFRESH_DATA);
		LayoutInflater.from(context).inflate(R.layout.dialog_timer_bar, this);
		// INVISIBLE keeps the bar's space in the layout while it waits for its first tick.
		dismiss();
		rlt_timer_bar = (RelativeLayout) findViewById(R.id.rlt_timer_bar);
		img_mask_icon = (ImageView) findViewById(R.id.img_mask_icon);
		txv_mask_name = (TextView) findViewById(R.id.txv_mask_name);
		txv_mask_time = (TextView) findViewById(R.id.txv_mask_time);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// a bar taken off its screen is not shown again: its refresh ends here
		mHandler.removeMessages(REFRESH_DATA);
	}

	protected void initData() {

	}

	protected void setListener() {

		rlt_timer_bar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at tap time rather than taken from info, so the activity gets the latest
				// entry, which may be null.
				MaskInfo data = PollingService.MaskCache.get("timer");
				goTimer(data);
			}
		});
	}
	
	public void setMaskInfo() {
		// Re-reads the cache and uses the entry without a null check, so a cached entry must
		// exist; the handler calls this only after checking for one.
		info = PollingService.MaskCache.get("timer");
		txv_mask_name.setText(info.getName());
		img_mask_icon.setBackgroundResource(info.getImageId());
		txv_mask_time.setText(TimeForm.FormTime((int) info.getLast_time()));
	}

	public void setMaskTime(int time) {
		txv_mask_time.setText(TimeForm.FormTime(time));
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void dismiss() {
		setVisibility(View.INVISIBLE);
	}

	private void goTimer(MaskInfo info) {
		Intent intent = new Intent(context, TimerActivity.class);
		intent.putExtra("mask_info", info);
		context.startActivity(intent);
	}
}
