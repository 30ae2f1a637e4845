package com.telterio.dilog;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.renbeza.facedownlock.MotionControlService;
import com.telterio.applock.ActivityStartingHandler;
import com.telterio.applock.Saveboolean;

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

    /** Also listens for the phone laid face down while that option is on. */
    public static void startservices(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, ActivityStartingHandler.class));
        if (Saveboolean.getbooleandata(context, "FACEDOWNLOCK_ACTIVE")) {
            new MotionControlService(context.getApplicationContext());
        }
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
