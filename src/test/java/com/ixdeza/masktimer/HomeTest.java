/*
 * Drives HomeActivity's bottom tabs, its back-key exit and the push setup it performs when
 * created. Tab checks read the fragment in index_framelayout and require it to be resumed and
 * attached. A saved test score makes the test tab open TestResultActivity while the timer tab
 * stays selected. The exit test first starts a location request, posts a notification and
 * schedules the polling alarm, so the exit dialog's confirm can be seen to undo each of them and
 * kill the process. The push test sets a device id, then checks the alias and the activity started
 * when a notification is opened.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.example.byhm_iyoudoo_mask.R;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.activity.TestResultActivity;
import com.ixdeza.masktimer.fragment.PersonFragment;
import com.ixdeza.masktimer.fragment.TestFragment;
import com.ixdeza.masktimer.fragment.TimerIndexFragment;
import com.ixdeza.masktimer.network.AppInfoBuilder;
import com.ixdeza.masktimer.service.PollingService;
import com.ixdeza.masktimer.util.PollingUtils;
import com.ixdeza.masktimer.util.TimeKeeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Home tabs and exit; the push alias and an opened push notification. */
public class HomeTest extends AppTestBase {

	/**
	 * setup() runs create, start and resume, so the tab fragments are in place before any click.
	 */
	private HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** The fragment shown (added, resumed) in the tab container. */
	private Fragment shown(HomeActivity home) {
		Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.index_framelayout);
		assertTrue(f.isResumed() && !f.isDetached());
		return f;
	}

	@Test
	public void tabsSwitchFragments() {
		HomeActivity home = home();
		assertTrue(shown(home) instanceof TimerIndexFragment);
		home.findViewById(R.id.menu_test_btn).performClick();
		assertTrue(shown(home) instanceof TestFragment);
		home.findViewById(R.id.menu_person_btn).performClick();
		assertTrue(shown(home) instanceof PersonFragment);
		assertEquals(app.getString(R.string.person_center_tag),
				((TextView) home.findViewById(R.id.textview_title)).getText().toString());
		home.findViewById(R.id.menu_timer_btn).performClick();
		assertTrue(shown(home) instanceof TimerIndexFragment);
		// With no score saved, none of the tab clicks may start an activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void savedScoreOpensResultAndKeepsTimerTab() {
		// With a stored score of 30, the test tab opens the result page instead of keeping its
		// fragment on screen.
		TimeKeeper.writeResult(app, 30f);
		HomeActivity home = home();
		home.findViewById(R.id.menu_test_btn).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TestResultActivity.class.getName(), started.getComponent().getClassName());
		// The radio selection goes back to the timer tab, matching the fragment and title checked
		// below.
		assertTrue(((RadioButton) home.findViewById(R.id.menu_timer_btn)).isChecked());
		assertFalse(((RadioButton) home.findViewById(R.id.menu_test_btn)).isChecked());
		assertTrue(shown(home) instanceof TimerIndexFragment);
		assertEquals(app.getString(R.string.app_name),
				((TextView) home.findViewById(R.id.textview_title)).getText().toString());
	}

	@Test
	public void backKeyAsksThenStopsEverythingAndExits() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		HomeActivity home = home();
		LocationClient client = ((LocationApplication) app).mLocationClient;
		// requestLocation gives 0 while the client runs and 1 after the exit has stopped it, as
		// checked at the end.
		assertEquals(0, client.requestLocation());
		// The exit must cancel the notification with this id, which is checked after the confirm.
		nm.notify(99078, new Notification());
		// A one-second interval with the service's action schedules one alarm, which the exit must
		// cancel.
		PollingUtils.startPollingService(app, 1, PollingService.class,
				"com.ixdeza.masktimer.service.PollingService");
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());

		// onKeyDown consumes the back key and only shows the dialog; the process is still alive
		// until the confirm.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.exit_app_alert),
				((TextView) dialog.findViewById(R.id.txvShowText)).getText().toString());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		dialog.findViewById(R.id.bt_confirm).performClick();

		assertFalse(dialog.isShowing());
		assertNull(shadowOf(nm).getNotification(99078));
		assertEquals(0, shadowOf(am).getScheduledAlarms().size());
		assertEquals(1, client.requestLocation());
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void pushAliasAndOpenedNotification() {
		// The device id is set before home is created, and the alias is reset because it is a
		// static field that would otherwise carry over from an earlier test.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
		JPushInterface.alias = null;
		// Creating home is enough to set the push alias to the app's push token.
		home();
		String token = new AppInfoBuilder(app).getPushToken();
		assertNotNull(token);
		assertEquals(token, JPushInterface.alias);

		// The opened-notification broadcast is delivered through the main looper, hence the idle
		// before reading the started intent.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_MSG_ID, "m1"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
		// The start comes from a broadcast receiver, not an activity, so the intent carries
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
