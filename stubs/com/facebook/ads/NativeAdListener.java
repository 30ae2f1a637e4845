// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdListener.
package com.facebook.ads;

/**
 * Callbacks of a native ad request; adds the media download.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
