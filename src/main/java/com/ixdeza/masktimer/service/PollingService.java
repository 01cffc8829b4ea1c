/*
 * Each time it is started, spawns a thread that checks the mask timer cached in the static
 * MaskCache under "timer". The thread computes the seconds remaining and, when none are left, ends
 * the timer: it calls the timeOver hook, resets the entry, records history and opens the finish
 * screen. It then refreshes an ongoing notification with the mask name, remaining time and icon.
 * AlarmReceiver reads the same cache key, so both paths share one timer entry.
 */
package com.ixdeza.masktimer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.caldroid.R;
import com.ixdeza.masktimer.activity.TimeFinishActivity;
import com.ixdeza.masktimer.activity.TimerActivity;
import com.ixdeza.masktimer.bean.MaskInfo;
import com.ixdeza.masktimer.util.TimeForm;
import com.lanbelia.android.utils.LogUtil;
import com.roomorama.caldroid.HistoryKeeper;

import java.util.Hashtable;

/**
 * 定时广播服务
 * 
 */
public class PollingService extends Service {

	public static final String ACTION = "com.ixdeza.masktimer.service.PollingService";

	/**
	 * 倒计时实体缓存
	 */
	public static Hashtable<String, MaskInfo> MaskCache = new Hashtable<String, MaskInfo>();

	private NotificationManager mManager;
	private Notification mNotification;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound and works only through start calls.
		return null;
	}

	@Override
	public void onCreate() {
		initNotifiManager();
	}
	int count = 0;
	@Override
	public void onStart(Intent intent, int startId) {
		// Each start request runs exactly one check on a new thread; the service does not repeat
		// by itself, so polling continues only while something keeps starting it.
		new PollingThread().start();
	}

	/** 初始化通知栏 */
	private void initNotifiManager() {
		mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// 通知栏图标
		int icon = R.drawable.ic_launcher;
		// 通知内容
		CharSequence tickerText = "New Message";
		mNotification = new Notification();
		mNotification.icon = icon;
		mNotification.tickerText = tickerText;
		// 设置通知方式声音
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		// 点击后自动清除
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	/** 显示通知栏 */
	private void showNotification() {
		// 通知的时间
		mNotification.when = System.currentTimeMillis();
		// 点击通知时转移内容
		Intent intent = new Intent(this, TimerActivity.class);
		// 取消已有的PendingIntent并创建新的
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		// 通知管理者调用setLatestEventInfo()方法设置应用
		mNotification.setLatestEventInfo(this, getResources().getString(
				R.string.app_name), "You have new message!", pendingIntent);
		// 最后调用manager的notify方法把创建的notification传入最终实现显示通知
		mManager.notify(TimerActivity.TIMER_NOTIFICATION, mNotification);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service:onDestroy");
	}

	/**
	 * Rebuilds the notification from scratch on every poll from the current cache entry; nothing
	 * is posted while the entry is missing or has no name.
	 */
	private void setMsgNotification() {
		MaskInfo info = MaskCache.get("timer");
		if (info != null && info.getName() != null) {
			int icon = R.drawable.ic_launcher;
			// 通知内容
			CharSequence tickerText = "";
			long when = System.currentTimeMillis();
			mNotification = new Notification(icon, tickerText, when);
			// 设置为"正在进行中"（点击不消失）
			mNotification.flags = Notification.FLAG_ONGOING_EVENT
					| Notification.FLAG_NO_CLEAR;
			// 加载自己的布局,创建一个自定义View，并指定显示自定义View的XML文件。
			RemoteViews contentView = new RemoteViews(getPackageName(),
					com.example.byhm_iyoudoo_mask.R.layout.dialog_timer_bar);
			// 设置面膜名称和剩余时间
			contentView.setTextViewText(com.example.byhm_iyoudoo_mask.R.id.txv_mask_name, info.getName());
			// Remaining seconds, as last stored by a poll, are cast to int before formatting.
			contentView.setTextViewText(com.example.byhm_iyoudoo_mask.R.id.txv_mask_time,
					TimeForm.FormTime((int) info.getLast_time()));
			contentView.setImageViewResource(com.example.byhm_iyoudoo_mask.R.id.img_mask_icon,
					info.getImageId());
			// 指定通知内容
			mNotification.contentView = contentView;
			Intent intent = new Intent(this, TimerActivity.class);
			intent.putExtra("mask_info", info);
			// FLAG_UPDATE_CURRENT with the same request code keeps one PendingIntent and swaps in
			// the latest mask_info extra on each poll.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			mNotification.contentIntent = contentIntent;
			// 发送通知
			mManager.notify(TimerActivity.TIMER_NOTIFICATION, mNotification);
		}
	}

	public interface TimeFinish {
		public void timeFinished();
	}

	/**
	 * Optional static hook called when a polling thread ends a timer, before the cache entry is
	 * reset.
	 */
	public static TimeFinish timeOver;

	class PollingThread extends Thread {
		@Override
		public void run() {
			LogUtil.i("PollingService",
					"Polling... time=" + System.currentTimeMillis() / 1000);

			long now = System.currentTimeMillis() / 1000;

			MaskInfo data = MaskCache.get("timer");

			// Locks on the class object so that the compute-and-finish steps of concurrent polling
			// threads run one at a time.
			synchronized (PollingService.class) {
				if (data != null && data.getName() != null) {

					long start_time = data.getStart_time();
					long total_time = data.getTotal_time();
					long last = start_time + total_time - now;
					data.setLast_time(last);

					LogUtil.i("PollingService", "last=" + last);

					if (last <= 0) {
						// 结束timer
						if (timeOver != null) {
							timeOver.timeFinished();
						}
						// The entry is replaced with a new MaskInfo rather than removed, while the
						// finished data still reaches the finish screen as the timer_info extra.
						MaskCache.put("timer", new MaskInfo());
						HistoryKeeper.AddHistory(PollingService.this,
								data.getType());

						Intent intent2Finish = new Intent(PollingService.this,
								TimeFinishActivity.class);
						intent2Finish.putExtra("timer_info", data);
						intent2Finish.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PollingService.this.startActivity(intent2Finish);
					}
				}
			}
			// Runs after every poll, outside the lock, and reads the cache again, so after a
			// finish it sees the replacement entry.
			setMsgNotification();
		}
	}
}
