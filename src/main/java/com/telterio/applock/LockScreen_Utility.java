package com.telterio.applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.settings.SplashScreen;

/**
 * What the PIN screen (Changepincode) and the pattern screen (PatternScreen) share: the saved theme
 * as background, the forgot-password link, the locked app's icon and name, the key-press vibration,
 * the fingerprint, where a right entry leads and where Back leads.
 */
public class LockScreen_Utility {

    /**
     * "THEAMTYPE" "ONE" is the look the layout gives; any other theme type paints the saved
     * "COLOR" (an ARGB colour, 0 when none is saved).
     */
    public static void set_theam(Activity activity, View background) {
        if (!Saveboolean.get_theamtype(activity).equalsIgnoreCase("ONE") && Saveboolean.getcolor(activity) != 0) {
            background.setBackgroundColor(Saveboolean.getcolor(activity));
        }
    }

    /**
     * The "forgot password" text opens ForgotPassword.
     */
    public static void set_forgotpassword(final Activity activity) {
        activity.findViewById(R.id.forgotpassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ForgotPassword.class));
            }
        });
    }

    /**
     * Shows the icon and name of the app the screen is open for.
     */
    public static void set_appicon(Activity activity, String pakagename) {
        ApplockUtility applockUtility = new ApplockUtility(activity);
        ((ImageView) activity.findViewById(R.id.appicon)).setImageDrawable(applockUtility.geticonfrompakagename(pakagename));
        ((TextView) activity.findViewById(R.id.appname)).setText(applockUtility.getappnamefrompakagename(pakagename));
    }

    /**
     * With "FINGERPRINT" on, an enrolled finger unlocks the app the screen is open for at that time.
     */
    public static void listen_finger(final Activity activity, Finger_Utility finger_utility) {
        if (Saveboolean.getbooleandata(activity, "FINGERPRINT")) {
            finger_utility.startlisten(activity, new Runnable() {
                @Override
                public void run() {
                    unlock_app(activity, getpakagename(activity));
                }
            });
        }
    }

    /**
     * A short buzz on each key press while "VIBRATION_ON_OFF" is on.
     */
    public static void vibrate(Activity activity) {
        if (Saveboolean.getbooleandata(activity, "VIBRATION_ON_OFF")) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(40);
        }
    }

    /**
     * This app itself opens at the splash; another locked app is let through until the relock
     * delay takes it back out of tempAllowedPackages.
     */
    public static void unlock_app(Activity activity, String pakagename) {
        if (pakagename.equalsIgnoreCase(activity.getPackageName())) {
            Intent myintent = new Intent(activity, SplashScreen.class);
            myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(myintent);
        } else {
            ActivityStartingHandler.tempAllowedPackages.add(pakagename);
        }
        activity.finish();
    }

    /**
     * Back on a lock screen never shows what it covers: it goes to the home screen, and for this
     * app also closes the app's open screens.
     */
    public static void go_home(Activity activity, String pakagename) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        if (pakagename.equalsIgnoreCase(activity.getPackageName())) {
            KillAllActivity.chake_and_kill_activity();
        }
        activity.finish();
    }

    /**
     * The package the lock screen was opened for; this app when the extra is missing.
     */
    public static String getpakagename(Activity activity) {
        String pakagename = activity.getIntent().getStringExtra("PAKAGENAME");
        if (pakagename == null) {
            pakagename = activity.getPackageName();
        }
        return pakagename;
    }
}
