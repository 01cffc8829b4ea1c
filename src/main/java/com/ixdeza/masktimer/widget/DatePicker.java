/*
 * Dialog whose layout, views and listeners are set up by the base class constructor. Cancel only
 * dismisses. OK turns the picker's year, month and day into epoch seconds, passes them to the
 * listener when one is set, and then dismisses.
 */
package com.ixdeza.masktimer.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.example.byhm_iyoudoo_mask.R;
import com.lanbelia.android.base.LanbeliaBaseDialog;

import java.util.Calendar;

/**
 * 生日选择框；确定时把所选日期（当天 0 点，本地时区）以秒传给监听器
 */
public class DatePicker extends LanbeliaBaseDialog {

	private Button wheel_button_cancel;
	private Button wheel_button_ok;
	private android.widget.DatePicker date_picker;

	private ConfirmListner confirmListner;

	public DatePicker(Context context) {
		super(context, R.layout.dialog_date_picker, R.style.dialog_menu);
	}

	@Override
	protected void initView() {
		wheel_button_cancel = (Button) findViewById(R.id.wheel_button_cancel);
		wheel_button_ok = (Button) findViewById(R.id.wheel_button_ok);
		date_picker = (android.widget.DatePicker) findViewById(R.id.date_picker);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		wheel_button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		wheel_button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (confirmListner != null) {
					Calendar calendar = Calendar.getInstance();
					// clear zeroes every field, so the result is midnight; without it the current
					// hour and minute would remain.
					calendar.clear();
					// The picker and Calendar both count months from 0, so getMonth passes
					// straight through; for example, 1 Jan 1990 in UTC+8 gives 631123200.
					calendar.set(date_picker.getYear(), date_picker.getMonth(), date_picker.getDayOfMonth());
					// 秒
					confirmListner.confirmButtonClick(calendar.getTimeInMillis() / 1000);
				}
				dismiss();
			}
		});
	}

	public void setConfirmListner(ConfirmListner confirmListner) {
		this.confirmListner = confirmListner;
	}

	public interface ConfirmListner {
		void confirmButtonClick(long time);
	}

}
