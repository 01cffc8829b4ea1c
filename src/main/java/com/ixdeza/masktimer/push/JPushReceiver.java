/*
 * Receives broadcasts from the JPush SDK but acts only when the user opens a notification: it
 * brings up HomeActivity and then reports the opened message id back to JPush. The other push
 * actions are matched and ignored.
 */
package com.ixdeza.masktimer.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ixdeza.masktimer.activity.HomeActivity;

public class JPushReceiver extends BroadcastReceiver{
	/**
	 * Set on every onReceive so that the static enterApp can start an activity; enterApp has no
	 * context to use until a broadcast has arrived.
	 */
	private static Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		JPushReceiver.context = context;
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			enterApp();
			JPushInterface.reportNotificationOpened(
					context,bundle.getString(JPushInterface.EXTRA_MSG_ID));
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
		}
	}
	
	/**
	 * 打开应用主界面
	 */
	public static void enterApp(){
		Intent intent = new Intent(context,HomeActivity.class);
		// NEW_TASK is needed because a broadcast context has no activity task to launch into.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
