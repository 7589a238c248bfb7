/*
 * Reads this application's installed version name through the PackageManager, from one lazily made
 * instance.
 */
package com.ralveria.module.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceHelper {
	private static DeviceHelper mInstance;
	private Context mContext;

	/**
	 * Keeps the first context it is given; later calls return that instance and ignore their
	 * argument.
	 */
	public static DeviceHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DeviceHelper(context);
		}
		return mInstance;
	}

	private DeviceHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * 获取本应用版本名称
	 */
	public String getAppVersionName() {
		try {
			return mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
