// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (ads never fill).
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad: loading it reports "no fill", so it is never loaded and show() does nothing.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void loadAd() {
        adLoaded = false;
        NoFill.report(this, adListener);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Shows the ad if one is loaded; returns whether it was shown. */
    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
        }
        return true;
    }

    @Override
    public void destroy() {
        adListener = null;
        adLoaded = false;
    }
}
