/*
 * Schedules and cancels a repeating alarm that starts a service. Both methods build the
 * PendingIntent the same way, so a cancel matches the alarm that was set.
 */
package com.ixdeza.masktimer.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 轮询工具：用 AlarmManager 定时启动服务
 */
public class PollingUtils {

	/**
	 * 从现在起每隔 seconds 秒启动一次 cls 服务，Intent 的 action 为 action
	 */
	public static void startPollingService(Context context, int seconds,
			Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// 触发时间从开机时间算起
		long triggerAtTime = SystemClock.elapsedRealtime();
		// seconds * 1000L is computed as a long, so 3600 gives 3600000 ms and large values do not
		// overflow an int.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime,
				seconds * 1000L, getPendingIntent(context, cls, action));
	}

	/**
	 * 取消 startPollingService 用同样的 cls 和 action 设下的定时
	 */
	public static void stopPollingService(Context context, Class<?> cls,
			String action) {
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(getPendingIntent(context, cls, action));
	}

	private static PendingIntent getPendingIntent(Context context,
			Class<?> cls, String action) {
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// Intents with the same cls and action match, so a new start replaces the earlier alarm
		// rather than adding a second one.
		return PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
