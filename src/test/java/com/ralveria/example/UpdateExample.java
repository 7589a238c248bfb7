/*
 * Runs one auto update against an Activity built by Robolectric. It reads the offered version, APK
 * URL, MD5, note and update type from system properties. It prints the title and message of the
 * update dialog if one shows.
 */
package com.ralveria.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.ralveria.module.baseFunction.StaticFunction;
import com.ralveria.module.event.update.AppUpdate;
import com.ralveria.module.event.update.UpdateTestSupport;
import com.ralveria.module.event.update.ott.OttInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host app's part of the auto update, run under Robolectric. Its name keeps it out of the
 * plain test run; see the README for its command and properties.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateExample {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// init fills StaticFunction's shared objects, whose getters return null until this call.
		StaticFunction.init(activity);
		AppUpdate appUpdate = new AppUpdate(activity);

		OttInfo info = new OttInfo();
		info.setVersionName(System.getProperty("update.version", "1.0.1"));
		info.setApkPath(System.getProperty("update.url", ""));
		info.setFileHash(System.getProperty("update.md5", ""));
		info.setApkNewContent(System.getProperty("update.note", ""));
		// A non-numeric update.type makes parseInt throw NumberFormatException; the default 0 is
		// not the forced type.
		info.setUpdateType(Integer.parseInt(System.getProperty("update.type", "0")));
		appUpdate.startAutoCheck(info);

		// Waits up to 30 s and gets null if no dialog shows in that time.
		AlertDialog dialog = UpdateTestSupport.awaitDialog(null);
		if (dialog == null) {
			System.out.println("No update dialog showed.");
		} else {
			System.out.println("Update dialog: " + shadowOf(dialog).getTitle() + " / "
					+ ((TextView) dialog.findViewById(android.R.id.message)).getText());
		}
	}
}
