/*
 * Application subclass that publishes itself through the static getInstance and getAppContext once
 * onCreate runs; both return null before that. It also offers label and version lookups plus ad
 * settings that AdActivity reads.
 */
package com.telvoria.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class BaseApplication extends Application {

	private static BaseApplication instance = null;
	private static Context appContext;

	public static BaseApplication getInstance() {
		return instance;
	}

	private AppHelper helper;

	public static String getAppLabel(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		return context.getString(applicationInfo.labelRes);
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static String getVersionName(Context context) {
		// Returned when the package lookup throws NameNotFoundException.
		String versionName = "na";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	public String getAdUnitId() {
		return "";
	}

	public boolean isAdFree() {
		// Returning true makes AdActivity.loadAd skip ad creation unless a subclass overrides
		// this.
		return true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		helper = new AppHelper(this);
		appContext =this;
	}
}
