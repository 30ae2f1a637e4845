package com.telterio.applock;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.appsfuntime.gallerylock.R;
import com.telterio.settings.Settings;
import com.telterio.settings.SplashScreen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.zhanghai.android.patternlock.PatternScreen;

/**
 * The app-lock watcher. Every POLL_TIME ms it reads which app came to the front (usage events,
 * MOVE_TO_FOREGROUND) and, when that app is locked in DataBaseUnlockapp and not in
 * tempAllowedPackages, opens the lock screen of the saved type for it. An unlocked app stays
 * allowed for the relock delay (RELOCK_TIMER) after it leaves the front; "until the screen is
 * locked" keeps it allowed until the screen goes off. Does nothing while APP_LOCK_SERVICS is off.
 * While it runs it also locks newly installed apps (NewAppLockReciver). From Android 8 on it runs
 * as a foreground service, with a silent notification.
 */
public class ActivityStartingHandler extends Service {

    /**
     * Apps unlocked a moment ago: the lock screens add to it, the relock delay and Timerpoup
     * take them out again.
     */
    public static final Set<String> tempAllowedPackages = new HashSet<String>();

    static final int POLL_TIME = 500;
    /**
     * RELOCK_TIMER value of "until the screen is locked" (Timerpoup).
     */
    static final int UNTIL_SCREEN_OFF = 518400000;
    /**
     * How far back each poll reads the usage events; the last app moved to the front within it is
     * the one in front.
     */
    static final int EVENT_TIME = 60000;

    Handler handler;
    DataBaseUnlockapp dataBaseUnlockapp;
    Saveboolean saveboolean;
    String forgroundpakage = "";
    HashMap<String, Runnable> relockrunnable = new HashMap<String, Runnable>();
    BroadcastReceiver screenoffreciver;
    NewAppLockReciver newAppLockReciver;

    Runnable pollrunnable = new Runnable() {
        @Override
        public void run() {
            chake_forground_app();
            handler.postDelayed(this, POLL_TIME);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        dataBaseUnlockapp = new DataBaseUnlockapp(this);
        saveboolean = new Saveboolean();
        screenoffreciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                screen_off();
            }
        };
        registerReceiver(screenoffreciver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // PACKAGE_ADDED no longer reaches manifest receivers from Android 8 on, so the watcher
        // listens for it too while it runs.
        newAppLockReciver = new NewAppLockReciver();
        IntentFilter packagefilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packagefilter.addDataScheme("package");
        registerReceiver(newAppLockReciver, packagefilter);
        handler.postDelayed(pollrunnable, POLL_TIME);
        // From Android 8 on a background service is stopped soon; a foreground one keeps watching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel("APPLOCK", getString(R.string.Applock), NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, "APPLOCK")
                    .setSmallIcon(R.drawable.applock_icon)
                    .setContentTitle(getString(R.string.Applock))
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(screenoffreciver);
        unregisterReceiver(newAppLockReciver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One poll: when another app has come to the front, the one that left starts its relock
     * delay and the new one is locked if it must be.
     */
    public void chake_forground_app() {
        if (!Saveboolean.getbooleandata(this, "APP_LOCK_SERVICS")) {
            return;
        }
        String pakagename = get_forground_pakage();
        if (pakagename == null || pakagename.equals(forgroundpakage)) {
            return;
        }
        String previous = forgroundpakage;
        forgroundpakage = pakagename;
        app_left_front(previous);
        app_came_to_front(pakagename);
    }

    /**
     * The package of the last app moved to the front within EVENT_TIME, or null when none moved.
     * Before Lollipop, the top task's package.
     */
    private String get_forground_pakage() {
        String pakagename = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService("usagestats");
            long now = System.currentTimeMillis() + 1;
            UsageEvents usageEvents = usageStatsManager.queryEvents(now - EVENT_TIME, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    pakagename = event.getPackageName();
                }
            }
        } else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            pakagename = am.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        return pakagename;
    }

    private void app_left_front(final String pakagename) {
        if (!tempAllowedPackages.contains(pakagename)) {
            return;
        }
        int relocktime = saveboolean.get_relocktimer(this);
        if (relocktime == 0) {
            tempAllowedPackages.remove(pakagename);
            return;
        }
        Runnable relock = new Runnable() {
            @Override
            public void run() {
                relockrunnable.remove(pakagename);
                tempAllowedPackages.remove(pakagename);
            }
        };
        relockrunnable.put(pakagename, relock);
        handler.postDelayed(relock, relocktime);
    }

    private void app_came_to_front(String pakagename) {
        // This app's own screens, the lock screens among them, are guarded by the app itself.
        if (pakagename.equals(getPackageName())) {
            return;
        }
        Runnable relock = relockrunnable.remove(pakagename);
        if (relock != null) {
            handler.removeCallbacks(relock);
        }
        if (!tempAllowedPackages.contains(pakagename) && dataBaseUnlockapp.is_applocked(pakagename)) {
            blockActivity(pakagename);
        }
    }

    /**
     * With "until the screen is locked" every unlocked app is locked again, also the one in
     * front when the screen comes back.
     */
    private void screen_off() {
        if (saveboolean.get_relocktimer(this) == UNTIL_SCREEN_OFF) {
            handler.removeCallbacksAndMessages(null);
            relockrunnable.clear();
            tempAllowedPackages.clear();
            forgroundpakage = "";
            handler.postDelayed(pollrunnable, POLL_TIME);
        }
    }

    private void blockActivity(String pakagename) {
        if (Saveboolean.getbooleandata(this, "LOCKTYPE")) {
            Settings.ischnagepattner = false;
            SplashScreen.isforgotpass = true;
            Buttonclick.isadshow = false;
            Intent lockIntent = new Intent(this, PatternScreen.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            lockIntent.putExtra("PAKAGENAME", pakagename);
            startActivity(lockIntent);
        } else {
            Buttonclick.isadshow = false;
            SplashScreen.isforgotpass = true;
            Intent lockIntent = new Intent(this, Changepincode.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            lockIntent.putExtra("PAKAGENAME", pakagename);
            startActivity(lockIntent);
        }
    }
}
