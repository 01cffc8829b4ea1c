// Stand-in for the Umeng analytics SDK: there is no analytics service here, so nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/** Page session start; no-op. */
	public static void onResume(Context context) {
	}

	/** Page session end; no-op. */
	public static void onPause(Context context) {
	}
}
