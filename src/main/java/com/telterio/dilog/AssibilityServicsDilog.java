package com.telterio.dilog;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.telterio.applock.ActivityStartingHandler;

/**
 * Starts the app-lock watcher and handles the usage-access grant it needs to see which app is in
 * front.
 */
public class AssibilityServicsDilog {

    /**
     * Request code of the usage-access settings screen; ScanDetailsActivity checks the grant again
     * when it gets this result.
     */
    public static final int USAGE_ACCESS_REQUEST = 121;

    public static void startservices(Activity activity) {
        ContextCompat.startForegroundService(activity, new Intent(activity, ActivityStartingHandler.class));
    }

    /**
     * True when the user has given this app usage access (always before Lollipop, where the
     * watcher reads the running tasks instead).
     */
    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void requestUsageStatsPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        activity.startActivityForResult(intent, USAGE_ACCESS_REQUEST);
    }
}
