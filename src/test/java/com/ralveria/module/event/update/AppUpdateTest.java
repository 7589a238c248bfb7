/*
 * Runs the update flow against the local server from UpdateTestSupport. An auto check must
 * download the APK, accept its MD5, and show a dialog titled with the version that holds the note.
 * Version names must compare part by part as numbers.
 */
package com.ralveria.module.event.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.ralveria.module.baseFunction.StaticFunction;
import com.ralveria.module.event.update.ott.OttUpdate;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
	private UpdateTestSupport support;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		support = new UpdateTestSupport();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Building the support object first resets the module's statics; init then points them at
		// this test's Activity.
		StaticFunction.init(activity);
	}

	@After
	public void tearDown() {
		support.stop();
	}

	@Test
	public void autoCheckDownloadsVerifiesAndShowsTheDialog() throws Exception {
		new AppUpdate(activity).startAutoCheck(support.info("1.0.1", 0));

		AlertDialog dialog = UpdateTestSupport.awaitDialog(null);
		assertNotNull("no update dialog", dialog);
		assertEquals("1.0.1", shadowOf(dialog).getTitle().toString());
		assertEquals("修复问题",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The download lands as Client.apk in the app's files directory, with the served bytes
		// unchanged.
		assertArrayEquals(UpdateTestSupport.APK,
				Files.readAllBytes(new File(activity.getFilesDir(), "Client.apk").toPath()));
	}

	@Test
	public void versionsCompareByNumberPerPart() {
		OttUpdate update = OttUpdate.getInstance(activity);
		// The assertion messages treat the installed version as 1.0.0. A missing part counts as
		// zero, so 1.0 equals it, and 10 is newer than 1 by number.
		assertTrue("10.0 is newer than 1.0.0", update.hasNew("10.0"));
		assertFalse("1.0 is 1.0.0", update.hasNew("1.0"));
	}
}
