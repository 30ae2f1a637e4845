// Stand-in for Facebook Audience Network's com.facebook.ads.AdOptionsView: the "AdChoices" corner
// of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small horizontal layout with the ad-options mark, in the icon colour.
 */
public class AdOptionsView extends LinearLayout {
    private final NativeAdBase nativeAd;
    private final TextView icon;

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        this.nativeAd = nativeAd;
        setOrientation(HORIZONTAL);
        icon = new TextView(context);
        icon.setText("AdChoices");
        icon.setTextSize(10);
        addView(icon);
    }

    public void setIconColor(int color) {
        icon.setTextColor(color);
    }
}
