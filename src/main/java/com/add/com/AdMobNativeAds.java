package com.add.com;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * AdMob native ads: starts the SDK and fills the inflated admobnativeads layout from a loaded ad.
 */
public class AdMobNativeAds {
    /**
     * Google's published sample unit for native ads; replace it with the app's own unit to serve
     * real ads.
     */
    public static String ADMOB_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    public static void InitializeAdmob(Activity activity) {
        MobileAds.initialize(activity);
    }

    /**
     * Puts the ad's headline, body, call to action and icon into the views of admobnativeads and
     * hands them to the ad view, which then counts the impression and the clicks.
     */
    public static void ShowNativeAdsAdmob(UnifiedNativeAd nativeAd, LinearLayout adlayout) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) adlayout.findViewById(R.id.unified_ad_view);
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        Button callToAction = (Button) adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = (ImageView) adView.findViewById(R.id.ad_app_icon);

        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setNativeAd(nativeAd);
    }
}
