/*
 * Drives AppUpdate's manual calls, startCheck, downlaod and reTry, which all work on the shared
 * OttInfo. setUp fills that OttInfo with the local server's URL, the APK's MD5 and the note.
 * Download progress is read through getProgress, and a private running flag tells when a download
 * has ended, so the tests wait on both.
 */
package com.ralveria.module.event.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.ralveria.module.baseFunction.StaticFunction;
import com.ralveria.module.event.update.ott.OttInfo;
import com.ralveria.module.event.update.ott.OttUpdate;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The manual calls on AppUpdate, on the shared OttInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualUpdateTest {
	private UpdateTestSupport support;
	private Activity activity;
	private AppUpdate appUpdate;
	private OttInfo shared;

	@Before
	public void setUp() throws Exception {
		support = new UpdateTestSupport();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		StaticFunction.init(activity);
		appUpdate = new AppUpdate(activity);
		// UpdateTestSupport has just nulled the shared instance, so this is a fresh object with
		// only the three fields below set.
		shared = OttInfo.getInstance();
		OttInfo info = support.info("1.0.1", 0);
		shared.setApkPath(info.getApkPath());
		shared.setFileHash(info.getFileHash());
		shared.setApkNewContent(info.getApkNewContent());
	}

	@After
	public void tearDown() {
		support.stop();
	}

	/** Waits, at most 10 s, until no download runs and the progress is {@code expected}. */
	private void awaitDownload(int expected) throws Exception {
		Field running = OttUpdate.class.getDeclaredField("isDownload");
		running.setAccessible(true);
		OttUpdate ottUpdate = OttUpdate.getInstance(null);
		long end = System.currentTimeMillis() + 10000;
		// Both conditions are needed because the progress can already equal the expected value
		// while a download still runs.
		while ((appUpdate.getProgress() != expected || running.getBoolean(ottUpdate))
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// After 10 s the loop gives up, and this assertion reports the last progress.
		assertEquals(expected, appUpdate.getProgress());
	}

	@Test
	public void startCheckSavesTheDetailsOfANewerVersionOnly() {
		SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),
				Context.MODE_PRIVATE);
		shared.setVersionName("1.0.0");
		// 1.0.0 is not newer than the installed version, so nothing is saved and the key stays
		// absent.
		appUpdate.startCheck(shared);
		assertFalse(preferences.contains("key_update_has_new"));

		shared.setVersionName("1.0.1");
		shared.setVersionCode(2);
		shared.setUpdateType(1);
		// With a newer version every detail is saved under its own key and read back through
		// getVersionName and getUpdateNote.
		appUpdate.startCheck(shared);
		assertTrue(preferences.getBoolean("key_update_has_new", false));
		assertEquals("1.0.1", preferences.getString("key_update_apk_version_name", null));
		assertEquals(2, preferences.getInt("key_update_apk_version_code", 0));
		assertEquals(support.url(), preferences.getString("key_update_apk_Path", null));
		assertEquals("修复问题", preferences.getString("key_update_description", null));
		assertEquals(1, preferences.getInt("key_update_updateType", 0));
		assertEquals(shared.getFileHash(), preferences.getString("key_update_file_Hash", null));
		assertEquals("1.0.1", appUpdate.getVersionName());
		assertEquals("修复问题", appUpdate.getUpdateNote());
	}

	@Test
	public void downloadEndsAt100WithTheApk() throws Exception {
		appUpdate.downlaod();
		awaitDownload(100);
		assertArrayEquals(UpdateTestSupport.APK,
				Files.readAllBytes(new File(activity.getFilesDir(), "Client.apk").toPath()));
	}

	@Test
	public void downloadStopsAt97OnAWrongMd5AndAt0OnAShortPath() throws Exception {
		shared.setFileHash("0123456789abcdef0123456789abcdef");
		appUpdate.downlaod();
		// A hash that does not match the served bytes stops progress at 97 instead of 100.
		awaitDownload(97);

		// With a URL this short the download ends at progress 0.
		shared.setApkPath("http://x");
		appUpdate.downlaod();
		awaitDownload(0);
	}

	@Test
	public void reTryDownloadsOnce1500MsAfterTheLastCall() throws Exception {
		appUpdate.reTry();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// A second call 1000 ms later moves the retry. The next and the last scheduled tasks are
		// the same one, due 1500 ms after this call, so only one download is pending.
		appUpdate.reTry();
		long due = SystemClock.uptimeMillis() + 1500;
		assertEquals(due, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
		assertEquals(due, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Once those 1500 ms pass, the single retry downloads to 100.
		awaitDownload(100);
	}
}
