// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdListener.
package com.facebook.ads;

/**
 * Callbacks of a full-screen ad; adds its display and dismissal.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
