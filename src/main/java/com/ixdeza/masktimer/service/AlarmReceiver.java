/*
 * On each alarm broadcast, recomputes the seconds left on the timer cached in
 * PollingService.MaskCache under "timer" and writes the result back to the entry. When no time is
 * left, it replaces the entry, records the mask type in history and opens the finish screen in a
 * new task, the same check the polling service makes.
 */
package com.ixdeza.masktimer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdeza.masktimer.activity.TimeFinishActivity;
import com.ixdeza.masktimer.bean.MaskInfo;
import com.lanbelia.android.utils.LogUtil;
import com.roomorama.caldroid.HistoryKeeper;

public class AlarmReceiver extends BroadcastReceiver {

	public static String TAG = "AlarmReceiver";

	public static TimerListner timerListner;

	@Override
	public void onReceive(Context context, Intent intent) {

		long now = System.currentTimeMillis() / 1000;

		MaskInfo data = PollingService.MaskCache.get("timer");

		if (data != null && data.getName() != null) {

			long start_time = data.getStart_time();
			long total_time = data.getTotal_time();
			// Times are whole seconds: a start of 1000, a total of 900 and now at 1850 leave 50;
			// now at 1950 gives -50, which also ends the timer.
			long last = start_time + total_time - now;

			data.setLast_time(last);
			LogUtil.i(TAG, "last=" + last);
			if (last <= 0) {
				// 结束timer
				PollingService.MaskCache.put("timer", new MaskInfo());
				HistoryKeeper.AddHistory(context, data.getType());

				Intent intent2Finish = new Intent(context,
						TimeFinishActivity.class);
				intent2Finish.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent2Finish);
			}
		}
	}

	public interface TimerListner {
		void timeChange(long last);
	}
}
