/*
 * Runs the mask timer through Robolectric. A type picked on the home screen's timer tab opens
 * TimerActivity, and a different type asks before it replaces the running one. PollingService,
 * fired by a 1000 ms repeating alarm, reads the running MaskInfo kept in PollingService.MaskCache
 * under "timer", then updates its remaining time, notification 99078 and the home time bar. When
 * the time is up, it records history, opens TimeFinishActivity with its sound and posts a do_mask
 * record. A skin test taken while the timer runs adds its seconds.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.DataSetting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.activity.TimeFinishActivity;
import com.ixdeza.masktimer.activity.TimerActivity;
import com.ixdeza.masktimer.bean.MaskInfo;
import com.ixdeza.masktimer.service.PollingService;
import com.ixdeza.masktimer.util.TimeForm;
import com.ixdeza.masktimer.util.TimeKeeper;
import com.baidu.location.BDLocation;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.HistoryKeeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

/** The mask timer picked from the home timer tab, its polling service and its end. */
public class TimerTest extends AppTestBase {

	private static final String POLLING = "com.ixdeza.masktimer.service.PollingService";

	private HomeActivity home() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Idling runs the work posted during setup before a test starts clicking.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Clicks a mask type and opens the timer from a parcelled copy of the intent, as the platform does. */
	private TimerActivity pick(View home, int button) {
		return pickController(home, button).get();
	}

	/**
	 * Returns the controller so that a test can pause and resume the timer and feed results to it.
	 */
	private ActivityController<TimerActivity> pickController(View home, int button) {
		home.findViewById(button).performClick();
		// getNextStartedActivity takes the intent off the queue, so each click's intent is read
		// only once.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TimerActivity.class.getName(), started.getComponent().getClassName());
		Parcel parcel = Parcel.obtain();
		started.writeToParcel(parcel, 0);
		// Reading must restart at position 0 after writing; the rebuilt intent is a copy, so only
		// extras that survive parcelling reach the timer.
		parcel.setDataPosition(0);
		return Robolectric.buildActivity(TimerActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private AlarmManager alarms() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void pickingTypesOpensTimerAsksBeforeSwitchingAndCancels() throws Exception {
		TimeKeeper.writeResult(app, 20); // skin time (20 - 11) * 10 = 90
		HomeActivity home = home();
		TimerActivity timer = pick(home.getWindow().getDecorView(), R.id.btn_quick_start);
		View screen = timer.getWindow().getDecorView();
		assertEquals("快速开始", text(screen, R.id.txv_zh_name));
		// Quick start has 900 base seconds; adding the 90 skin seconds gives 990, shown as 16:30.
		assertEquals("15:00", text(screen, R.id.txv_base_time));
		assertEquals("01:30", text(screen, R.id.txv_skin_time));
		assertEquals("16:30", text(screen, R.id.txv_total_time));
		// One second of main-looper time ticks the countdown, so its ticks run as main-looper
		// messages.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("16:29", text(screen, R.id.txv_total_time));

		DataSetting setting = new DataSetting(app);
		View slip = timer.findViewById(R.id.splitbutton);
		// The split button toggles location_checked, which is saved as text: the first click
		// stores "false" and the second stores "true".
		slip.performClick();
		assertEquals("false", setting.getValue("location_checked", null));
		slip.performClick();
		assertEquals("true", setting.getValue("location_checked", null));

		home.findViewById(R.id.btn_moisturizing).performClick();
		// With a timer running, another type starts nothing and instead asks first, naming the
		// running mask in the alert.
		assertNull(shadowOf(app).getNextStartedActivity());
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("快速开始" + app.getString(R.string.count_timeing_alert), text(ask.getWindow().getDecorView(), R.id.txvShowText));
		// Confirming replaces the running timer with the moisturizing one.
		TimerActivity next = pick(ask.getWindow().getDecorView(), R.id.bt_confirm);
		assertEquals("保湿面膜", text(next.getWindow().getDecorView(), R.id.txv_zh_name));

		// A notification posted under 99078 lets the test see that the cancel removes it.
		notifications().notify(99078, new Notification());
		next.findViewById(R.id.btn_cancl).performClick();
		// Cancelling clears the cached mask's name, leaves no alarm, removes the notification and
		// finishes the screen.
		assertNull(PollingService.MaskCache.get("timer").getName());
		assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());
		assertNull(shadowOf(notifications()).getNotification(99078));
		assertTrue(next.isFinishing());
	}

	@Test
	public void sameTypeReopensRunningTimerOtherTypeCancelledKeepsIt() throws Exception {
		HomeActivity home = home();
		pick(home.getWindow().getDecorView(), R.id.btn_firming);
		MaskInfo running = PollingService.MaskCache.get("timer");

		// The running type reopens without asking; assertSame holds because this intent is read
		// from the queue without parcelling, so its extra is the cached object itself.
		home.findViewById(R.id.btn_firming).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertSame(running, shadowOf(app).getNextStartedActivity().getSerializableExtra("mask_info"));

		home.findViewById(R.id.btn_soothing).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("紧致面膜" + app.getString(R.string.count_timeing_alert), text(ask.getWindow().getDecorView(), R.id.txvShowText));
		// Cancelling closes the dialog, starts nothing and leaves the cached mask untouched.
		ask.findViewById(R.id.bt_cancle).performClick();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertSame(running, PollingService.MaskCache.get("timer"));
	}

	@Test
	public void pollingUpdatesTimeAndNotificationThenFinishesMask() throws Exception {
		BDLocation here = new BDLocation();
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		// The saved location must come back as latitude and longitude in the do_mask record.
		TimeKeeper.writeLocation(app, here);
		HomeActivity home = home();
		pick(home.getWindow().getDecorView(), R.id.btn_whitening);

		ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		// Picking a type schedules a 1000 ms repeating alarm whose intent starts PollingService
		// with the POLLING action.
		assertEquals(1000, alarm.interval);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(POLLING, intent.getAction());
		assertEquals(PollingService.class.getName(), intent.getComponent().getClassName());

		// one run: the remaining time and the ongoing notification showing it
		MaskInfo running = PollingService.MaskCache.get("timer");
		// The service is started directly with the alarm's own intent, as the alarm would start
		// it; its work finishes asynchronously, hence the wait.
		Robolectric.buildService(PollingService.class, intent).create().startCommand(0, 1);
		waitFor(() -> running.getLast_time() != 0 && shadowOf(notifications()).getNotification(99078) != null);
		// The notification's RemoteViews are inflated into a FrameLayout so their texts can be
		// read.
		View shown = shadowOf(notifications()).getNotification(99078).contentView.apply(app, new FrameLayout(app));
		assertEquals("美白面膜", text(shown, R.id.txv_mask_name));
		assertEquals(TimeForm.FormTime((int) running.getLast_time()), text(shown, R.id.txv_mask_time));
		// A second of main-looper time lets the home time bar show the running mask.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View timeBar = home.findViewById(R.id.time_bar);
		assertEquals(View.VISIBLE, timeBar.getVisibility());
		assertEquals("美白面膜", text(timeBar, R.id.txv_mask_name));
		// the timer tab shown again gets a new bar, filled at once
		home.findViewById(R.id.menu_person_btn).performClick();
		home.findViewById(R.id.menu_timer_btn).performClick();
		assertEquals("美白面膜", text(home.findViewById(R.id.time_bar), R.id.txv_mask_name));

		// The finish sound's source gets media info 600 ms long, so ShadowMediaPlayer can prepare
		// and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.shake_guess),
				new ShadowMediaPlayer.MediaInfo(600, 0));
		// Moving the start time back by total_time + 1 seconds makes the next poll find the time
		// up; for a total of 900, the start becomes now - 901.
		running.setStart_time(System.currentTimeMillis() / 1000 - running.getTotal_time() - 1);
		Robolectric.buildService(PollingService.class, intent).create().startCommand(0, 1);
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		// Finishing records WHITENING alone in today's history.
		assertEquals(Arrays.asList(MaskInfo.WHITENING),
				HistoryKeeper.readHistory(app, CalendarHelper.convertDateToDateTime(new Date())));
		TimeFinishActivity finish = nextActivity(TimeFinishActivity.class);
		// The private mp player is read by reflection to see that the sound was started.
		MediaPlayer sound = ReflectionHelpers.getField(finish, "mp");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
		// The do_mask post is asynchronous; its "onFinish" log under the "do_mask" tag shows that
		// the request is done, so the server has it.
		waitFor(() -> ShadowLog.getLogsForTag("do_mask").stream().anyMatch(log -> log.msg.contains("onFinish")));
		// The record is JSON sent in the do_mask form field, carrying classif, latitude and
		// longitude.
		JsonObject record = JsonParser.parseString(server.received("api/systems/do_mask").get(0).get("do_mask")).getAsJsonObject();
		assertEquals(MaskInfo.WHITENING, record.get("classif").getAsInt());
		assertEquals(39.9, record.get("latitude").getAsDouble(), 1e-9);
		assertEquals(116.4, record.get("longitude").getAsDouble(), 1e-9);
	}

	@Test
	public void skinTestExtendsRunningTimerAndFinishEndsItsCountdown() throws Exception {
		HomeActivity home = home();
		ActivityController<TimerActivity> controller = pickController(home.getWindow().getDecorView(), R.id.btn_quick_start);
		TimerActivity timer = controller.get();
		Intent polling = shadowOf(shadowOf(alarms()).peekNextScheduledAlarm().operation).getSavedIntent();
		MaskInfo running = PollingService.MaskCache.get("timer");
		Robolectric.buildService(PollingService.class, polling).create().startCommand(0, 1);
		// A first poll leaves the mask running, with time remaining and its notification shown.
		waitFor(() -> running.getLast_time() > 0 && shadowOf(notifications()).getNotification(99078) != null);

		// the skin test taken from the timer: 20 points give (20 - 11) * 10 = 90 more
		timer.findViewById(R.id.btn_go_test).performClick();
		Intent test = shadowOf(timer).getNextStartedActivityForResult().intent;
		// Pausing, saving score 20, delivering RESULT_OK and resuming replays a return from the
		// skin test that was started for a result.
		controller.pause();
		TimeKeeper.writeResult(app, 20);
		shadowOf(timer).receiveResult(test, Activity.RESULT_OK, null);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		// Quick start's 900 seconds gain the 90; a last_time above 900 shows that the extra time
		// went into the running countdown.
		assertEquals(900 + 90, running.getTotal_time());
		assertTrue(running.getLast_time() > 900);
		assertEquals(TimeForm.FormTime((int) running.getLast_time()), text(timer.getWindow().getDecorView(), R.id.txv_total_time));

		// the service finds the time up while the timer shows: its countdown ends at 00:00
		running.setStart_time(System.currentTimeMillis() / 1000 - running.getTotal_time() - 1);
		Robolectric.buildService(PollingService.class, polling).create().startCommand(0, 1);
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		// Two seconds of looper time let the timer's own ticks meet the finished mask.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("00:00", text(timer.getWindow().getDecorView(), R.id.txv_total_time));
		Handler ticks = ReflectionHelpers.getField(timer, "mHandler");
		// No message with what 0x1111 remains in the handler, so the countdown has stopped instead
		// of continuing past 00:00.
		assertFalse(ticks.hasMessages(0x1111));
	}

	@Test
	public void timerBarLeftWithItsTabIsNoLongerRefreshed() {
		HomeActivity home = home();
		View oldBar = home.findViewById(R.id.time_bar);
		home.findViewById(R.id.menu_person_btn).performClick();
		// The mask appears in the cache only after the timer tab has been left.
		PollingService.MaskCache.put("timer", MaskInfo.getMaskInfo(MaskInfo.FIRMING));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The old bar stays INVISIBLE, so it is no longer refreshed once its tab is left.
		assertEquals(View.INVISIBLE, oldBar.getVisibility());
	}
}
