// Stand-in for the Baidu location SDK: the device behind it is the platform. While started,
// requestLocation() hands every registered listener, on the main thread, the platform's newest last
// known location (LocationManager over the enabled providers) and, when the option asks for the
// address, the city from the platform Geocoder. No fix: nothing is handed on.
// The scan span is not scheduled: fixes come only from requestLocation().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	// one platform geocoder per client (under Robolectric a run sets its answers through its shadow)
	private final Geocoder geocoder;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	public LocationClient(Context context) {
		this.context = context;
		this.geocoder = new Geocoder(context);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	/**
	 * Asks for a fix, answered later on the main thread.
	 * @return 0 when the request was made, 1 when the client is not started
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// stop() before the answer: nothing is handed on
				if (!started) {
					return;
				}
				BDLocation location = lastKnownLocation();
				// The Baidu SDK still calls the listeners, with an error location type; here they
				// get nothing.
				if (location == null) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	/** The newest last known fix of the enabled providers, or null when there is none. */
	private BDLocation lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : manager.getProviders(true)) {
			Location fix = manager.getLastKnownLocation(provider);
			if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
				newest = fix;
			}
		}
		if (newest == null) {
			return null;
		}
		BDLocation location = new BDLocation();
		// Platform coordinates as they are; the Baidu SDK converts them to the coordinate type
		// set.
		location.setLatitude(newest.getLatitude());
		location.setLongitude(newest.getLongitude());
		if (option != null && option.isNeedAddress) {
			location.setCity(cityOf(newest.getLatitude(), newest.getLongitude()));
		}
		return location;
	}

	/** The Geocoder's locality for the point, or null (no address, or the lookup failed). */
	private String cityOf(double latitude, double longitude) {
		try {
			List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0).getLocality();
			}
		} catch (IOException e) {
			// 无网络或服务不可用：不带城市
		}
		return null;
	}
}
