/*
 * Returns the current display's width and height in pixels through DisplayMetrics, with getWeight
 * giving the width.
 */
package com.telterio.allarrylist;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read from the activity's display.
 */
public class ScreenDimension {
    public static int getWeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the object in place for the display's current rotation, so width and
        // height swap when the screen turns.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
