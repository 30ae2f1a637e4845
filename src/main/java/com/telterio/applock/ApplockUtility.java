package com.telterio.applock;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Reads an installed app's icon and label from its package name through the PackageManager.
 */
public class ApplockUtility {
    Activity activity;
    PackageManager packageManager;

    public ApplockUtility(Activity ac) {
        activity = ac;
        packageManager = activity.getPackageManager();
    }

    /**
     * Returns the app's icon, or the system's default app icon when the package is not installed.
     */
    public Drawable geticonfrompakagename(String pakagename) {
        try {
            return packageManager.getApplicationIcon(pakagename);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }

    /**
     * Returns the app's label, or the package name itself when the package is not installed.
     */
    public String getappnamefrompakagename(String pakagename) {
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(pakagename, 0);
            return packageManager.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return pakagename;
        }
    }
}
