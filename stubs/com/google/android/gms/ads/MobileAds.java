// Stand-in for Google Mobile Ads (17-19 API) com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * SDK start-up: remembers that it was initialized and with which app id.
 */
public class MobileAds {
    private static boolean initialized;
    private static String applicationId;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
        initialized = true;
    }
}
