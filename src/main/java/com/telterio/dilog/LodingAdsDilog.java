package com.telterio.dilog;

import android.app.Activity;
import android.os.Bundle;

import com.appsfuntime.gallerylock.R;

/**
 * A short "loading ad" screen shown over the app just before an interstitial. MainActivity
 * finishes it through the static instance when the ad is shown.
 */
public class LodingAdsDilog extends Activity {
    public static LodingAdsDilog lodingAdsDilog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lodingadsdilog);
        lodingAdsDilog = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lodingAdsDilog == this) {
            lodingAdsDilog = null;
        }
    }
}
