// Stand-in for Google Mobile Ads (17-19 API) com.google.android.gms.ads.formats.UnifiedNativeAd.
package com.google.android.gms.ads.formats;

/**
 * A loaded native ad's assets. The AdLoader stand-in never fills, so no instance is made here.
 */
public abstract class UnifiedNativeAd {

    /** Called with each loaded ad. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract void destroy();
}
