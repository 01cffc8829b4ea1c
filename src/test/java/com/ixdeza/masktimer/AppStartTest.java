/*
 * Boots the app the way a launcher would: it resolves the one launcher activity of the app's own
 * package and builds it with the launcher intent. It then uses the base class's polling loop to
 * wait until the start's init_app request has reached the local server and the province table
 * holds 34 rows. Next it advances the main looper in 100 ms steps until the splash finishes, and
 * takes the HomeActivity the splash started. Finally it gathers the visible texts of that window,
 * checks them for the expected labels and draws the decor view into a PNG under target.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.personal.db.dao.ProvinceDao;
import com.ixdeza.masktimer.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: boots the app as its launcher does, lets the splash run through to the home screen,
 * prints what that screen shows and saves a picture of it to target/start-screen.png.
 * Run alone with: mvn -B test -Dtest=AppStartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

	@Test
	public void launcherOpensHomeScreen() throws Exception {
		// Restricting the query to the app's own package means only its manifest's launcher entry
		// can match, so the size check of one pins the start to a single activity.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		assertEquals(1, found.size());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> splashClass = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
		Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();

		// the seeding task runs in the background, then the splash posts its delayed messages
		waitFor(() -> server.received("api/systems/init_app").size() == 1
				&& new ProvinceDao(app).getProvinceNum() == 34);
		// Advancing the clock 100 ms per round lets the splash's delayed messages come due;
		// waitFor's own idle() runs only what is due already.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return splash.isFinishing();
		});
		// nextActivity asserts that the last started intent targets HomeActivity before building
		// it.
		HomeActivity home = nextActivity(HomeActivity.class);

		View screen = home.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(screen, texts);
		System.out.println("Showing: " + home.getClass().getName());
		System.out.println("Texts: " + texts);
		// containsAll ignores order and extra entries, so other visible labels on the screen do
		// not fail the check.
		assertTrue(texts.containsAll(List.of("面膜时间", "日历", "计时", "测试", "我的", "快速开始", "保湿面膜")));

		// Uses the decor view's laid-out size; the NATIVE graphics mode set on the class is what
		// renders real pixels into the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png.getAbsolutePath());
	}

	/**
	 * Depth-first walk that adds each non-empty TextView text in child order; a view that is not
	 * visible or not shown stops the descent, so texts inside a hidden container are skipped.
	 */
	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
