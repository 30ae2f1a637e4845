// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (no ad network here: ads never fill).
package com.facebook.ads;

/**
 * An ad of the network: it can be loaded and destroyed.
 */
public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
