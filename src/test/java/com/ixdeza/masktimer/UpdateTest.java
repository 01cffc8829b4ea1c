/*
 * Tests the update check from the person tab against the test server. When the server has no
 * version, or only the app's own version code, the answer is a single-button no-new-version
 * dialog. A higher version code brings a two-button dialog showing the server's message; its
 * confirm downloads the apk under a progress dialog and then starts an install view intent. A
 * missing apk or a cancelled download toasts version_error and installs nothing.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.ixdeza.masktimer.activity.HomeActivity;
import com.ixdeza.masktimer.widget.AppDialog;
import com.ixdeza.masktimer.widget.SingleBtnDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** Update: the check from the person tab, the no-new-version dialog, download and install. */
public class UpdateTest extends AppTestBase {

	private HomeActivity personTab() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.menu_person_btn).performClick();
		return home;
	}

	/** Clicks check update and waits for the answer's dialog of that class. */
	private Dialog check(HomeActivity home, Class<? extends Dialog> cls) throws Exception {
		// The check is answered asynchronously, so the wait lasts until the latest dialog is both
		// of the expected class and showing; an earlier dialog of another class does not count.
		home.findViewById(R.id.btn_person_update).performClick();
		waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog())
				&& ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void noVersionOrSameVersionSaysNoNewVersion() throws Exception {
		HomeActivity home = personTab();
		String noNew = app.getString(R.string.upgrade_context_noverson);
		// the server knows no version (result 0)
		Dialog dialog = check(home, SingleBtnDialog.class);
		assertEquals(noNew, text(dialog, R.id.txvShowText));
		dialog.findViewById(R.id.bt_single).performClick();
		assertFalse(dialog.isShowing());
		// the server's version is the app's own (AppUtil.getAppVersionCode: 1)
		server.setLatestVersion(1, "同一版本", new byte[] {1});
		assertEquals(noNew, text(check(home, SingleBtnDialog.class), R.id.txvShowText));
		// get(1) is the second check request, the first being the one made above.
		assertEquals("1", server.received("api/systems/check_version").get(1).get("system"));
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		byte[] apk = new byte[150_000];
		// A fixed seed gives the same 150,000 bytes on every run, and they are compared byte for
		// byte below.
		new Random(12).nextBytes(apk);
		server.setLatestVersion(2, "新版本：修复计时", apk);
		Dialog dialog = check(personTab(), AppDialog.class);
		assertEquals("新版本：修复计时", text(dialog, R.id.txvShowText));
		assertEquals(app.getString(R.string.update_now_text), text(dialog, R.id.bt_confirm));

		dialog.findViewById(R.id.bt_confirm).performClick();
		// Confirming opens a progress dialog for the download straight away.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Intent[] install = new Intent[1];
		// The array lets the lambda keep the intent it takes, since getNextStartedActivity removes
		// it from the queue.
		waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// ApkFileUtil's file: update.apk in the external cache dir
		File file = new File(app.getExternalCacheDir(), "update.apk");
		// The install intent views that file through a file Uri, and the file holds exactly the
		// served bytes.
		assertEquals(Uri.fromFile(file), install[0].getData());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void failedOrCancelledDownloadInstallsNothing() throws Exception {
		// the server names a new version but has no apk for it (404)
		server.setLatestVersion(2, "新版本", null);
		HomeActivity home = personTab();
		check(home, AppDialog.class).findViewById(R.id.bt_confirm).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The 404 ends in the version_error toast, with the progress dialog dismissed and nothing
		// installed.
		waitFor(() -> app.getString(R.string.version_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progress.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());

		// Clearing the toasts makes the next version_error come from the cancel alone.
		ShadowToast.reset();
		server.setLatestVersion(2, "新版本", new byte[150_000]);
		Dialog update = check(home, AppDialog.class);
		// holding the server keeps the apk back until the download is cancelled
		synchronized (server) {
			// The click and the cancel both happen while the server's lock is held, and the
			// server's sendApk takes that same lock before it reads the apk.
			update.findViewById(R.id.bt_confirm).performClick();
			ShadowDialog.getLatestDialog().cancel();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A cancelled download also toasts version_error.
		assertEquals(app.getString(R.string.version_error), ShadowToast.getTextOfLatestToast());
		// the download would be done well within this time
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Even after the apk could have arrived, nothing is started to install it.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
