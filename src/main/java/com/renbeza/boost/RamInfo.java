/*
 * Reads device memory through ActivityManager and keeps two static free-memory readings that all
 * instances share: the first reading since the last reset and the latest one. A constructor call
 * with iszero true clears both, and each getRaminfo call then sets the baseline once and refreshes
 * the current value. format_long turns a byte count into a short text with a unit, and cleaneram
 * asks the system to kill a package's background processes.
 */
package com.renbeza.boost;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;

import java.text.DecimalFormat;

public class RamInfo {
	/**
	 * Static, so readings survive across instances; FreeramPrivaous of 0 means no baseline has
	 * been taken yet.
	 */
	public static long FreeramCurrent, FreeramPrivaous;
	public RamInfo(Activity a, boolean iszero) {
		activity = a;
		if (iszero) {
			FreeramCurrent = 0;
			FreeramPrivaous = 0;
		}

	}

	public void cleaneram(String pkg) {
		ActivityManager mActivityManager = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		mActivityManager.killBackgroundProcesses(pkg);
	}

	public void getRaminfo() {
		long totalram = totalRamMemorySize();
		long freeram = freeRamMemorySize();
		long usedram = (totalram - freeram);
		// remember the first free-memory reading so later readings can be compared to it
		if (FreeramPrivaous == 0)
			FreeramPrivaous = freeram;
		// Updated on every call, unlike the baseline above.
		FreeramCurrent = freeram;
	
	
}
	public long totalRamMemorySize() {

		long result ;
		// A fresh MemoryInfo is filled on each call; totalMem and availMem are in bytes.
		MemoryInfo mi = new MemoryInfo();
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		result = mi.totalMem;
		return result;
	}

	public long freeRamMemorySize() {

		long result ;
		MemoryInfo mi = new MemoryInfo();
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		result = mi.availMem;
		return result;
	}

	public String format_long(long size) {
		String result;
		if (size <= 0) {
			result = "0";
		} else {

			final String[] units = new String[] { "B", "KB", "MB", "GB", "TB", "PB", "EB" };
			// digitGroups is the whole number of 1024 steps; for 1536, log10(1536)/log10(1024) ≈
			// 1.06 gives 1, and 1536/1024 prints as "1.5 KB".
			int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
			DecimalFormat formate = new DecimalFormat("#,##0.#");
			result = formate.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
		}
		return result;

	}

	public Activity activity;
}
