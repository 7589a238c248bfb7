/*
 * Holds the module's shared objects in one static map. init(activity) stores the Activity, its
 * application context, a Handler on the main looper, a new DialogHelper and a PreferenceManager,
 * and the getters cast them back out. Before init every getter returns null. Each later init
 * replaces all five objects, so state held by an earlier DialogHelper is dropped.
 */
package com.ralveria.module.baseFunction;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ralveria.module.utils.PreferenceManager;
import com.ralveria.widget.dialog.DialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared objects, kept under the Define.KEY_STATICTYPE names. A host app calls init(activity) from its
 * Activity before using the module.
 */
public class StaticFunction {
	private static Map<String, Object> mStaticMap = new HashMap<String, Object>();

	public static void init(Activity activity) {
		mStaticMap.put(Define.KEY_STATICTYPE.KEY_ACTIVITY, activity);
		mStaticMap.put(Define.KEY_STATICTYPE.KEY_CONTEXT,
				activity.getApplicationContext());
		// The Handler is bound to the main looper, so work posted through getHandler() runs on the
		// UI thread whatever thread posts it.
		mStaticMap.put(Define.KEY_STATICTYPE.KEY_UI_HANDLER,
				new Handler(Looper.getMainLooper()));
		mStaticMap.put(Define.KEY_STATICTYPE.KEY_HELPER_DIALOG, new DialogHelper());
		mStaticMap.put(Define.KEY_STATICTYPE.KEY_SHAREPERFERENCE,
				new PreferenceManager(activity.getApplicationContext()));
	}

	public static Activity getActivity() {
		return (Activity) mStaticMap.get(Define.KEY_STATICTYPE.KEY_ACTIVITY);
	}

	public static Handler getHandler() {
		return (Handler) mStaticMap.get(Define.KEY_STATICTYPE.KEY_UI_HANDLER);
	}

	public static DialogHelper getDialogHelper() {
		return (DialogHelper) mStaticMap.get(Define.KEY_STATICTYPE.KEY_HELPER_DIALOG);
	}

	public static PreferenceManager getPreferenceManager() {
		return (PreferenceManager) mStaticMap
				.get(Define.KEY_STATICTYPE.KEY_SHAREPERFERENCE);
	}
}
