// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (ads never fill).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad with a media view and an icon.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Remembers the ad's view; with no ad content there is nothing to click through to. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
        unregisterView();
        registeredView = view;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView) {
        registerViewForInteraction(view, mediaView, adIconView, null);
    }
}
