package com.telterio.applock;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Remembers the app's open screens so they can all be closed at once, for example when the
 * face-down lock sends the user away from the app.
 */
public class KillAllActivity {
    static ArrayList<Activity> activities = new ArrayList<Activity>();

    public static void kill_activity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every remembered screen that is still open and forgets them all.
     */
    public static void chake_and_kill_activity() {
        for (int i = 0; i < activities.size(); i++) {
            if (!activities.get(i).isFinishing()) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }
}
