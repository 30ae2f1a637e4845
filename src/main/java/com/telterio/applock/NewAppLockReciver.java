package com.telterio.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Locks a newly installed app (PACKAGE_ADDED, not an update) while the Settings row "Lock new
 * app" (Lock_new_App) is on.
 */
public class NewAppLockReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                && Saveboolean.getbooleandata(context, "Lock_new_App")) {
            String pakagename = intent.getData().getSchemeSpecificPart();
            new DataBaseUnlockapp(context).insertApp_Data(pakagename);
        }
    }
}
