/*
 * Wraps the private SharedPreferences file named after the package. It saves strings, ints and
 * booleans with apply() and reads strings and ints with a default the caller gives.
 */
package com.ralveria.module.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's values, saved in the app's SharedPreferences.
 */
public class PreferenceManager {
	private SharedPreferences mPreferences;

	public PreferenceManager(Context context) {
		mPreferences = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
	}

	public void saveStringValue(String key, String value) {
		// apply() writes to disk asynchronously, but later reads through the same
		// SharedPreferences see the new value at once.
		mPreferences.edit().putString(key, value).apply();
	}

	public void saveIntValue(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}

	public void saveBooleanValue(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public String getStringValue(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public int getIntValue(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}
}
