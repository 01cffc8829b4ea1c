/*
 * Gives HomeActivity a network fix at 39.9, 116.4 and a geocoder answer that names a city. The
 * test then waits until two get_weather answers have been handled, one for each fix. For a city
 * the server has weather for, the air time, coordinates and city are saved, and the timer page
 * opened through quick start shows them. For a city without weather, no air time is saved, and the
 * timer shows the location-failed label with zero air time.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.DataSetting;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.activity.TimerActivity;
import com.ixdeza.masktimer.util.TimeKeeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

/** The location fixes HomeActivity asks for, the air time of the city and its display. */
public class LocationTest extends AppTestBase {

	/** The device is at 39.9, 116.4 in the given city. */
	private void deviceIn(String city) {
		// Enables the network provider and gives it a last-known fix stamped with the current
		// time.
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		// The geocoder is a private field of the application's location client, so it is reached
		// by reflection and primed with a single address.
		Geocoder geocoder = ReflectionHelpers.getField(((LocationApplication) app).mLocationClient, "geocoder");
		shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
	}

	/** Waits until the app has handled the answers to n get_weather requests (one per fix). */
	private void answered(int n) throws Exception {
		// Counts the log lines under the get_weather tag that contain onFinish; the wait needs
		// exactly n, so an extra answer fails it as well.
		waitFor(() -> ShadowLog.getLogsForTag("get_weather").stream().filter(log -> log.msg.contains("onFinish")).count() == n);
	}

	private TimerActivity quickStart(Activity home) {
		home.findViewById(R.id.btn_quick_start).performClick();
		return nextActivity(TimerActivity.class);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void fixSavesPlaceAndCityAirTimeShowsInTimer() throws Exception {
		deviceIn("北京市");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		answered(2);
		assertEquals(240f, TimeKeeper.readAirTime(app), 0); // (80 - 56% humidity) * 10
		DataSetting setting = new DataSetting(app);
		assertEquals("39.9", setting.getValue("location_baidu_latitude", null));
		assertEquals("116.4", setting.getValue("location_baidu_longitude", null));
		assertEquals("北京市", setting.getValue("city_location_baidu", null));
		// The weather request carries the geocoded city name.
		assertEquals("北京市", server.received("api/systems/get_weather").get(0).get("city"));

		TimerActivity timer = quickStart(home);
		// 240 seconds shows as 04:00, minutes then seconds.
		assertEquals("04:00", text(timer, R.id.txv_air_time));
		assertEquals("北京市", text(timer, R.id.txv_address));
		assertEquals("19:00", text(timer, R.id.txv_total_time)); // 900 + 240
	}

	@Test
	public void cityWithoutWeatherSavesNoAirTimeAndTimerShowsLocationFailed() throws Exception {
		deviceIn("三亚市");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		answered(2);
		// Without weather for this city, no air time is written and readAirTime returns 314159.
		assertEquals(314159f, TimeKeeper.readAirTime(app), 0);

		TimerActivity timer = quickStart(home);
		assertEquals(app.getString(R.string.location_fail_lable), text(timer, R.id.txv_address));
		assertEquals("00:00", text(timer, R.id.txv_air_time));
		// With no air time, the total is the 900-second base alone, 15:00.
		assertEquals("15:00", text(timer, R.id.txv_total_time));
	}
}
