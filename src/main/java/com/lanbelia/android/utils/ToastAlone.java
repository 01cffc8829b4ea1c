/*
 * Keeps one shared toast in a static field.
 */
package com.lanbelia.android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 同一时间只显示一个 Toast，新的文字替换正在显示的
 */
public class ToastAlone {

	private static Toast toast;

	public static void showToast(Context context, String text, int duration) {
		if (toast != null) {
			// Cancelling the previous toast hides it at once instead of queueing the new one
			// behind it.
			toast.cancel();
		}
		// The application context keeps the static toast from holding an activity.
		toast = Toast.makeText(context.getApplicationContext(), text, duration);
		toast.show();
	}

	public static void show(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}
}
