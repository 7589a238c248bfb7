/*
 * Each test builds one object first. The constructor stops a live OttUpdate, nulls the OttUpdate,
 * OttInfo and DeviceHelper singletons, resets checkResult and the dialog shadows, and starts an
 * HTTP server that serves the APK bytes. info() builds an OttInfo pointing at that server with the
 * bytes' MD5, and stop() ends both the server and the update.
 */
package com.ralveria.module.event.update;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.ralveria.module.event.update.ott.OttInfo;
import com.ralveria.module.event.update.ott.OttMsg;
import com.ralveria.module.event.update.ott.OttUpdate;
import com.ralveria.module.utils.DeviceHelper;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.time.Duration;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Serves an APK's bytes on 127.0.0.1 and clears the module's static instances, which outlive
 * the application that each Robolectric test gets.
 */
public class UpdateTestSupport {
	public static final byte[] APK = "not a real apk, only its bytes".getBytes();
	public HttpServer server;

	public UpdateTestSupport() throws Exception {
		if (getStatic(OttUpdate.class, "mInstance") != null) {
			// unInit runs while the old instance is still reachable through the field that is
			// nulled next.
			OttUpdate.getInstance(null).unInit();
		}
		setStatic(OttUpdate.class, "mInstance", null);
		setStatic(OttUpdate.class, "checkResult", OttMsg.MSG_NO_CHECKED);
		setStatic(OttInfo.class, "mInstance", null);
		// DeviceHelper keeps its first context, so it is cleared in order to read this test's
		// application.
		setStatic(DeviceHelper.class, "mInstance", null);
		// Without the reset, getLatestAlertDialog could return a previous test's dialog.
		ShadowAlertDialog.reset();
		// Port 0 lets the system pick a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Client.apk", exchange -> {
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
		OttUpdate.getInstance(null).unInit();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/Client.apk";
	}

	public OttInfo info(String version, int updateType) throws Exception {
		OttInfo info = new OttInfo();
		info.setVersionName(version);
		info.setApkPath(url());
		info.setApkNewContent("修复问题");
		info.setUpdateType(updateType);
		info.setFileHash(md5(APK));
		return info;
	}

	public static String md5(byte[] bytes) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
			// b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff and 10 as 0a,
			// giving 32 lowercase hex digits.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/** Idles the main looper until a dialog newer than {@code previous} shows, for at most 30 s. */
	public static AlertDialog awaitDialog(AlertDialog previous) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			// Each round advances 100 ms of looper time and sleeps 20 ms of real time so that work
			// on other threads can progress. A dialog counts only if it differs from previous and
			// is showing.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog != previous && dialog.isShowing()) {
				return dialog;
			}
			Thread.sleep(20);
		}
		return null;
	}

	private static Object getStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
