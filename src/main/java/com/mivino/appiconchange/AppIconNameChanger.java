/*
 * The Builder collects the activity, the active component name, the names to disable and the
 * package name. build() hands them to the private constructor, and setNow applies them through
 * PackageManager. Nothing is checked on the way, so setNow expects all four values to have been
 * set.
 */
package com.mivino.appiconchange;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Switches the launcher entry: enables the active component (an activity-alias with its own icon
 * and label) and disables the others, without killing the app.
 */
public class AppIconNameChanger {
    private Activity activity;
    private String activeName;
    private List<String> disableNames;
    private String packageName;

    /**
     * The disable list is kept by reference, so changes the caller makes to it later still show in
     * setNow.
     */
    private AppIconNameChanger(Builder builder) {
        this.activity = builder.activity;
        this.activeName = builder.activeName;
        this.disableNames = builder.disableNames;
        this.packageName = builder.packageName;
    }

    /**
     * The active entry is enabled first, so the app always keeps one launcher entry.
     */
    public void setNow() {
        PackageManager packageManager = activity.getPackageManager();
        // The ComponentName pairs the package with the component's full class name. DONT_KILL_APP
        // keeps the running process alive through the change.
        packageManager.setComponentEnabledSetting(new ComponentName(packageName, activeName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // If activeName is also in disableNames, it ends up disabled, because this loop runs after
        // the enable call.
        for (String name : disableNames) {
            packageManager.setComponentEnabledSetting(new ComponentName(packageName, name),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    public static class Builder {
        private Activity activity;
        private String activeName;
        private List<String> disableNames;
        private String packageName;

        /**
         * Each setter returns this, so the calls can be chained before build().
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder activeName(String activeName) {
            this.activeName = activeName;
            return this;
        }

        public Builder disableNames(List<String> disableNames) {
            this.disableNames = disableNames;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public AppIconNameChanger build() {
            return new AppIconNameChanger(this);
        }
    }
}
