// Stand-in for Google Mobile Ads (17-19 API) com.google.android.gms.ads.AdListener.
package com.google.android.gms.ads;

/**
 * Callbacks of an ad; every one does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
