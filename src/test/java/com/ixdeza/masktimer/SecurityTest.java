/*
 * Checks that values put into the app's request parameters are held encrypted yet reach the test
 * server exactly as put. It checks that the encrypted sign string carries the hashed Wi-Fi MAC
 * when the phone refuses its device id, and the hashed device id otherwise, together with the
 * token, app name, version, model, system type and request time. It also checks that the access
 * type is Unknown when Wi-Fi is off and there is no mobile network.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.example.byhm_iyoudoo_mask.R;
import com.galdarix.personal.db.service.DataSetting;
import com.ixdeza.masktimer.network.ApiUrl;
import com.ixdeza.masktimer.network.LoadingResponseHandler;
import com.ixdeza.masktimer.network.LogAsyncHttpClient;
import com.ixdeza.masktimer.network.ParamsBuilder;
import com.ixdeza.masktimer.network.SecdataBuilder;
import com.ixdeza.masktimer.security.AESCipher;
import com.ixdeza.masktimer.util.EnvironmentUtil;
import com.loopj.android.http.RequestParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;
import java.util.Map;

/** Encrypted request values, the signed device string, IMEI or MAC. */
public class SecurityTest extends AppTestBase {

	/** "k=v&k=v" into a map, splitting each pair at its first '='. */
	private static Map<String, String> pairs(String text) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			// Splitting at the first '=' keeps any later '=' in the value, so "k=a==" maps k to
			// "a=="; values are not URL-decoded, and a pair with no '=' makes substring(0, -1)
			// throw.
			int eq = pair.indexOf('=');
			map.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return map;
	}

	@Test
	public void valuesGoOutEncryptedAndDecryptToWhatWasPut() throws Exception {
		// The Chinese text and the full-width '！' put multi-byte UTF-8 characters through the
		// round trip, not only ASCII.
		String text = "面膜 mask 1号！";
		RequestParams params = ParamsBuilder.buildParams(app);
		params.put("body", text);
		params.put("days", 7);
		params.put("since", 1400000000123L);

		Map<String, String> raw = pairs(params.toString());
		// The plain words and the timestamp digits are already gone from params.toString(), so
		// each value is encrypted when it is put, not when it is sent.
		assertFalse(raw.get("body").contains("面膜"));
		assertFalse(raw.get("since").contains("1400000000123"));
		// A fresh AESCipher decodes the printed value, so decoding needs no state from the
		// instance that encoded it.
		assertEquals(text, new AESCipher().decode(raw.get("body")));

		new LogAsyncHttpClient(app, "security").post(ApiUrl.feed_back_url, params,
				new LoadingResponseHandler(app, false, "security") {
					public void success(String content) {}
					public void failure() {}
				});
		waitFor(() -> server.received("api/systems/feedback").size() == 1);
		Map<String, String> got = server.received("api/systems/feedback").get(0);
		// Map equality means the server decrypted exactly these three fields, with the numbers as
		// decimal text, so buildParams(app) adds no fields of its own here.
		assertEquals(Map.of("body", text, "days", "7", "since", "1400000000123"), got);
	}

	@Test
	public void signCarriesWifiMacWithoutPhonePermissionElseDeviceId() throws Exception {
		// A fixed MAC and a fixed device id make both expected _did hashes predictable.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:1a:2b:3c:4d:5e");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("860000000000001");
		new DataSetting(app).setValue("token", "tok-42");

		// Robolectric grants a targetSdk-22 app its manifest permissions in PackageManager, so
		// "no permission" is the phone refusing the device id (SecurityException), as on Android 10+
		phone.setReadPhoneStatePermission(false);
		// With the device id refused, getIMEI falls back to the Wi-Fi MAC.
		assertEquals("02:1a:2b:3c:4d:5e", new EnvironmentUtil(app).getIMEI());
		// getSign() is encrypted; once decoded, it has the same "k=v&k=v" form that pairs splits.
		Map<String, String> sign = pairs(new AESCipher().decode(SecdataBuilder.build(app).getSign()));
		assertEquals("a5d9e3560f9e770f2c32333d595e6bf5", sign.get("_did"));// MD5 of the MAC
		assertEquals("tok-42", sign.get("_token"));
		assertEquals(app.getString(R.string.app_name), sign.get("_from"));
		assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
				sign.get("_appversion"));
		assertEquals(Build.MODEL, sign.get("_model"));
		assertEquals("android", sign.get("_systemtype"));
		// _requesttime is in Unix seconds and may be up to 5 seconds off from now, which allows
		// for a slow run.
		long now = System.currentTimeMillis() / 1000;
		assertEquals(now, Long.parseLong(sign.get("_requesttime")), 5);

		phone.setReadPhoneStatePermission(true);
		// With the permission back, the device id replaces the MAC, and a fresh build reflects the
		// change.
		assertEquals("860000000000001", new EnvironmentUtil(app).getIMEI());
		sign = pairs(new AESCipher().decode(SecdataBuilder.build(app).getSign()));
		assertEquals("40bab137c0b007a222fa3fa1782c5ea7", sign.get("_did"));// MD5 of the device id
	}

	@Test
	public void accessTypeOfDeviceWithoutMobileNetworkAndWifiOffIsUnknown() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is present but DISCONNECTED and the TYPE_MOBILE entry is null, so neither network
		// is usable and both returned values read "Unknown".
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertArrayEquals(new String[] {"Unknown", "Unknown"}, new EnvironmentUtil(app).getAccesstype(app));
	}
}
