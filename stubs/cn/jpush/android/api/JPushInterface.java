// Stand-in for the JPush push SDK: there is no push service here. It keeps the alias the app
// sets and answers its callback at once; the other calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	// 推送广播的 action 与 extra 名（与 manifest 中 JPushReceiver 的 intent-filter 一致）
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

	/** The alias the push service would hold for this device (last one set; null before). */
	public static volatile String alias;

	/** Session start; nothing to report without the push service. */
	public static void onResume(Context context) {
	}

	/** Session end; nothing to report without the push service. */
	public static void onPause(Context context) {
	}

	/** The service would keep only this many notifications; it shows none here. */
	public static void setLatestNotificationNumber(Context context, int maxNum) {
	}

	/** Keeps the alias and answers code 0 (success) with that alias and no tags, directly. */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		JPushInterface.alias = alias;
		if (callback != null) {
			// Called directly on the caller's thread; the JPush SDK answers later, after its
			// server replies.
			callback.gotResult(0, alias, null);
		}
	}

	/** Would tell the service the notification was opened; nothing to tell here. */
	public static void reportNotificationOpened(Context context, String msgId) {
	}
}
