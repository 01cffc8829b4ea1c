package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galdarix.personal.db.DBBuilder;
import com.ixdeza.masktimer.service.PollingService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import appserver.AppServer;

/**
 * Runs the app in Robolectric with the app server stand-in on 127.0.0.1:3000 (server.example is
 * mapped there by the hosts file in surefire's argLine).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected Application app;
	protected AppServer server;

	@Before
	public void startApp() throws Exception {
		// the app keeps these in static fields, which outlive one test's application
		ReflectionHelpers.setStaticField(DBBuilder.class, "mHelper", null);
		ReflectionHelpers.setStaticField(DBBuilder.class, "wDatabase", null);
		ReflectionHelpers.setStaticField(DBBuilder.class, "rDatabase", null);
		// PollingService's static state also outlives one test and is reset for the same reason.
		PollingService.MaskCache.clear();
		PollingService.timeOver = null;
		app = RuntimeEnvironment.getApplication();
		// A new server each test, always on port 3000 so the hosts mapping reaches it; it is
		// stopped after the test so the next one can bind the port again.
		server = new AppServer(3000);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, giving requests on other threads time, until the condition holds. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds with a 20 ms sleep make the 10 s in the failure message; time spent in idle()
		// and in the condition comes on top.
		for (int i = 0; i < 500; i++) {
			// Idling before each check lets callbacks posted from other threads run before the
			// condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in 10 s");
	}

	/** Creates, starts and resumes the activity that the app started last, which must be of that class. */
	protected <T extends Activity> T nextActivity(Class<T> cls) {
		// Robolectric takes the intent off its queue, so a second call sees the next started
		// activity.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Built with the started intent so the activity reads the extras it was given.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
