package com.benhirashima.deviceadminbugdemo;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.telterio.applock.Saveboolean;

/**
 * Device-admin receiver behind uninstall protection: while this app is an active admin it cannot
 * be uninstalled. The PREVENTINSTALLER flag that the scan and Settings read follows its state.
 */
public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        Saveboolean.savebooleandata(context, "PREVENTINSTALLER", true);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        Saveboolean.savebooleandata(context, "PREVENTINSTALLER", false);
    }
}
