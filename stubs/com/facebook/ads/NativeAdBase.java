// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdBase (ads never fill).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A native ad: loading it reports "no fill", so it never holds content and its texts stay empty.
 */
public abstract class NativeAdBase implements Ad {

    /** Which media to fetch before onAdLoaded. */
    public enum MediaCacheFlag {
        NONE, ALL
    }

    protected final Context context;
    private final String placementId;
    private NativeAdListener adListener;
    private boolean adLoaded;
    protected View registeredView;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void loadAd() {
        loadAd(MediaCacheFlag.ALL);
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        adLoaded = false;
        NoFill.report(this, adListener);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Forgets the view that was registered for clicks. */
    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
        }
        registeredView = null;
    }

    @Override
    public void destroy() {
        unregisterView();
        adListener = null;
        adLoaded = false;
    }
}
