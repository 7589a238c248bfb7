/*
 * Each test starts from an auto check of 1.0.1 that has downloaded the APK and shown its dialog.
 * It then presses one answer and checks what the update saved and did. The positive button
 * installs. The negative one ignores this version unless the next offer is forced. A cancel only
 * hides the dialog and stops the timer of the repeated check.
 */
package com.ralveria.module.event.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ralveria.module.baseFunction.StaticFunction;
import com.ralveria.module.event.update.ott.OttMsg;
import com.ralveria.module.event.update.ott.OttUpdate;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The update dialog's three answers, through the dialog that the auto update shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogAnswersTest {
	private UpdateTestSupport support;
	private Activity activity;
	private AppUpdate appUpdate;
	private AlertDialog dialog;

	@Before
	public void setUp() throws Exception {
		support = new UpdateTestSupport();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		StaticFunction.init(activity);
		appUpdate = new AppUpdate(activity);
		appUpdate.startAutoCheck(support.info("1.0.1", 0));
		dialog = UpdateTestSupport.awaitDialog(null);
		assertNotNull("no update dialog", dialog);
	}

	@After
	public void tearDown() {
		support.stop();
	}

	/**
	 * Opens the same file that PreferenceManager writes, named after the package, so the test
	 * reads the module's saved keys.
	 */
	private SharedPreferences preferences() {
		return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
	}

	@Test
	public void installOpensThePackageArchiveAndClearsTheNewFlag() {
		assertTrue(preferences().getBoolean("key_update_has_new", false));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work queued by the click before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("file://" + new File(activity.getFilesDir(), "Client.apk"),
				intent.getDataString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Choosing install clears the has-new flag that the check had set to true.
		assertFalse(preferences().getBoolean("key_update_has_new", true));
	}

	@Test
	public void dontRemindIgnoresThisVersionUnlessForced() throws Exception {
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(preferences().getBoolean("key_remind_no_reminded", false));
		assertEquals("1.0.1", preferences().getString("key_remind_no_version", null));

		// The same version is offered again, not forced, so the check must end at
		// MSG_CHECK_RESULT_NO_MORE_REMIND_UPDATE. The result is polled every 20 ms for up to 10 s.
		appUpdate.startAutoCheck(support.info("1.0.1", 0));
		long end = System.currentTimeMillis() + 10000;
		while (OttUpdate.getInstance(null).checkUpdate() != OttMsg.MSG_CHECK_RESULT_NO_MORE_REMIND_UPDATE
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(OttMsg.MSG_CHECK_RESULT_NO_MORE_REMIND_UPDATE, OttUpdate.getInstance(null).checkUpdate());
		// Four seconds of main-looper time pass and the latest dialog is still the first one, so
		// no new dialog showed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// updateType 1 is forced, so the ignored version is offered again and a newer dialog must
		// show.
		appUpdate.startAutoCheck(support.info("1.0.1", 1));
		assertNotNull("forced update shows no dialog", UpdateTestSupport.awaitDialog(dialog));
	}

	@Test
	public void backHidesTheDialogAndStopsTheHourlyCheck() throws Exception {
		// cancel() takes the back path, which hides the dialog without storing an ignored version.
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(preferences().getString("key_remind_no_version", null));

		Field field = OttUpdate.class.getDeclaredField("mTimer");
		field.setAccessible(true);
		Timer timer = (Timer) field.get(OttUpdate.getInstance(null));
		// Timer.schedule throws IllegalStateException once the Timer is cancelled, so this proves
		// the check's timer was stopped.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {

			@Override
			public void run() {
			}
		}, 0));
	}
}
