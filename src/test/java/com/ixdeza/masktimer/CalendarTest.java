/*
 * Exercises the home screen's calendar button when logged in and when logged out. With a stored
 * login_info and two masks recorded through HistoryKeeper, the button leads to CalendarActivity.
 * Its DateCellViews are collected from the window, and each is checked so that only a cell marked
 * as today shows images, exactly two of them. Without a login, the same button raises a dialog
 * whose confirm opens LoginActivity and dismisses the dialog.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.DataSetting;
import com.ixdeza.masktimer.activity.CalendarActivity;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.activity.LoginActivity;
import com.ixdeza.masktimer.bean.MaskInfo;
import com.roomorama.caldroid.DateCellView;
import com.roomorama.caldroid.HistoryKeeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The home calendar button and the month calendar of the masks done. */
public class CalendarTest extends AppTestBase {

	@Test
	public void loggedInCalendarShowsTodayWithTodaysMaskIcons() throws Exception {
		// The two history entries recorded now are what the today cell must show as two visible
		// images.
		HistoryKeeper.AddHistory(app, MaskInfo.WHITENING);
		HistoryKeeper.AddHistory(app, MaskInfo.FIRMING);
		// A stored login_info makes the button open the calendar, where the logged-out test below
		// gets the login dialog instead.
		new DataSetting(app).setValue("login_info", "{\"id\":1}");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.button_calendar).performClick();
		CalendarActivity calendar = nextActivity(CalendarActivity.class);
		// Runs the work the calendar posted while starting, before its cells are read.
		shadowOf(Looper.getMainLooper()).idle();

		List<DateCellView> cells = new ArrayList<DateCellView>();
		collectCells(calendar.getWindow().getDecorView(), cells);
		int today = 0;
		for (DateCellView cell : cells) {
			// A cell counts as today when its today label is visible; every other cell must show
			// no images at all.
			boolean isToday = cell.findViewById(com.caldroid.R.id.txv_today).getVisibility() == View.VISIBLE;
			today += isToday ? 1 : 0;
			assertEquals(isToday ? 2 : 0, visibleImages(cell));
		}
		// Guards against a calendar that drew no today cell, where the loop alone would pass
		// without checking anything.
		assertTrue("no cell shows today", today > 0);
	}

	@Test
	public void loggedOutCalendarAsksToLogInFirst() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.button_calendar).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.login_dialog_alert),
				((TextView) ask.findViewById(R.id.txvShowText)).getText().toString());
		ask.findViewById(R.id.bt_confirm).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(ask.isShowing());
	}

	/**
	 * Stops at a DateCellView without descending, so views inside a cell are never counted as
	 * further cells.
	 */
	private static void collectCells(View view, List<DateCellView> found) {
		if (view instanceof DateCellView) {
			found.add((DateCellView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectCells(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/**
	 * Counts the visible ImageViews in the subtree, the view itself included; visibility is
	 * checked per view, so an image inside a hidden group still counts.
	 */
	private static int visibleImages(View view) {
		int count = view instanceof ImageView && view.getVisibility() == View.VISIBLE ? 1 : 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				count += visibleImages(((ViewGroup) view).getChildAt(i));
			}
		}
		return count;
	}
}
