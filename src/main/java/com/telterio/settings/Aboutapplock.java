/*
 * Shows an about screen with the app name and version, three buttons that hand off to
 * Rate_Share_Moreapps, and one native ad slot filled from either a Facebook or an AdMob native ad.
 * The ad objects live in static SplashScreen fields, so an ad loaded on another screen is reused
 * here, and clicking an ad clears it to force a fresh load. callNativeAds picks the network from
 * MainActivity.Nativeadtype. A failure on one network falls back to the other once, guarded by the
 * shared static IscallOneTime flag. IsAdmobAds and IsFacebook mark a request in flight so the
 * other loader holds back. Whichever ad is shown, the loading image is hidden and the other
 * network's container is set to GONE.
 */
package com.telterio.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.add.com.AdMobNativeAds;
import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.KillAllActivity;
import com.telterio.navation.MainActivity;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;
import java.util.List;

public class Aboutapplock extends AppCompatActivity implements NativeAdListener {
    /**
     * Placeholder image shown while no ad is displayed; each successful ad display hides it and
     * each ad click shows it again.
     */
    ImageView LodingImage;
    /**
     * True from the start of an AdMob request until it loads or fails; while it is true,
     * fb_nativeddload starts no Facebook load. Static, so the state is shared across instances.
     */
    public static boolean IsAdmobAds=false;
    /**
     * True while a Facebook load is in flight; the first branch of LoadNativeAdsAdmob requires it
     * to be false.
     */
    public static boolean IsFacebook=false;
    /**
     * Outer ad area, kept visible; the Facebook and AdMob containers inside it are swapped between
     * VISIBLE and GONE.
     */
    RelativeLayout nativeaddrelativelayout_long;
    TextView vcodeText, appnameText;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    LinearLayout topds_area;
    FrameLayout admobadlayout;
    /**
     * Latest instance, used as the Context for ad loading and string lookups; set in onCreate.
     */
    public static Aboutapplock aboutapplock;
    /**
     * Allows one cross-network fallback per callNativeAds call: reset to true there, and set false
     * by the first load failure that hands off to the other network.
     */
    static boolean IscallOneTime = true;

    /**
     * Starts with the outer ad area and the loading image visible and both network containers
     * hidden until an ad arrives.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutapploc);
        // Must be assigned before actiobar and callNativeAds, which use it as their Context.
        aboutapplock = Aboutapplock.this;
        nativeaddrelativelayout_long = (RelativeLayout) findViewById(R.id.nativeaddlay);
        nativeaddrelativelayout_long.setVisibility(View.VISIBLE);
        admobadlayout= (FrameLayout) findViewById(R.id.fl_adplaceholder);
        admobadlayout.setVisibility(View.GONE);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage = findViewById(R.id.nativeadsloding);
        LodingImage.setVisibility(View.VISIBLE);
        KillAllActivity.kill_activity(aboutapplock);
        actiobar();
        setVersionname();
        startappbaner_centeradd();
        uperlayoutSize();
        // Ads load only when the network check passes; otherwise the loading image stays visible.
        if (Rate_Share_Moreapps.isNetworkAvaliable(this,false)) {

               callNativeAds();

        }
    }

    /**
     * Wires the three ripple buttons to Rate_Share_Moreapps helpers, each receiving this activity.
     */
    private void startappbaner_centeradd() {

        final MaterialRippleLayout fb, gp, tw;

        fb = (MaterialRippleLayout) findViewById(R.id.frambtn);
        gp = (MaterialRippleLayout) findViewById(R.id.savebtn);
        tw = (MaterialRippleLayout) findViewById(R.id.sharebtn);
        fb.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Rate_Share_Moreapps.fblike(Aboutapplock.this);
            }
        });
        gp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Rate_Share_Moreapps.gp(Aboutapplock.this);
            }
        });
        tw.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Rate_Share_Moreapps.tp(Aboutapplock.this);
            }
        });
    }

    /**
     * The toolbar home item acts like back; true is returned for every item, so any item counts as
     * handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    private void setVersionname() {
        vcodeText = (TextView) findViewById(R.id.vcodeText);
        appnameText = (TextView) findViewById(R.id.appnametext);
        // Builds the name, " V " and the version name, so a version name of 2.1 shows as the app
        // name followed by " V 2.1".
        String nameAndVersion = getResources().getString(com.wang.avi.R.string.app_name) + " V " + getversionname();
        vcodeText.setText("" + nameAndVersion);
        appnameText.setText(getString(com.wang.avi.R.string.app_name));
    }

    /**
     * Looks up this app's own package through PackageManager and returns its versionName.
     */
    private String getversionname() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionName;
    }
    /**
     * Installs the toolbar as the action bar with a custom inflated view that holds the title, an
     * icon and a back button.
     */
    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();
        LayoutInflater li = LayoutInflater.from(this);
        View customNav = li.inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        ImageView img = (ImageView) customNav.findViewById(R.id.imageView2);

        img.setImageResource(R.drawable.abapp);
        String textmust = Launcheractivity.getallstring(aboutapplock, R.string.about);

        // Titles longer than 12 characters are cut to their first 9 plus "...": a 15-character
        // title shows as 12 characters, while a title of 12 or fewer passes unchanged.
        if (textmust.length() > 12) {
            textView.setText(Launcheractivity.getallstring(aboutapplock, R.string.about).substring(0, 9) + "...");
        } else {
            textView.setText(Launcheractivity.getallstring(aboutapplock, R.string.about));
        }

        // Showing only DISPLAY_SHOW_CUSTOM replaces the default title and home display with
        // customNav.
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // The status bar colour is set only above KITKAT_WATCH. Clearing the translucent flag and
        // adding the system-bar-backgrounds flag let setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window w = this.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(this.getResources().getColor(R.color.status));
        }
        // The back arrow in the custom view routes to onBackPressed, like the home item.
        ImageView backbtn = (ImageView) customNav.findViewById(R.id.backbutton);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Collects the background, wave image, card layout and outer ad area, and passes them with
     * this activity to ScanlayoutSize.AboutActivityLayoutSize.
     */
    private void uperlayoutSize() {
        ScanlayoutSize sizechnge = new ScanlayoutSize();
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.scanmanlayout);
         RelativeLayout cardlayout = (RelativeLayout) findViewById(R.id.startappadd);
        ImageView wavelayout = (ImageView) findViewById(R.id.wavelayout);
        ImageView bg = (ImageView) findViewById(R.id.bg);

        sizechnge.AboutActivityLayoutSize(this, bg, wavelayout, cardlayout,nativeaddrelativelayout_long);
    }
    /**
     * Rechecks the network because ad-click handlers call this again after the screen is up.
     */
    private void callNativeAds() {
        if (Rate_Share_Moreapps.isNetworkAvaliable(aboutapplock,false)) {
            // Re-arms the one-time fallback for this new round of loading.
            IscallOneTime=true;
            // Facebook is chosen for NativeAdsFacebook and for any unrecognised value; only
            // NativeAdMobAds selects AdMob.
            if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdsFacebook)){
                pandulam_add();
            }else if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdMobAds)){
                LoadNativeAdsAdmob(aboutapplock);
            }else {
                pandulam_add();
            }
        }
    }

    /**
     * Either starts a new AdMob request, reshows a cached AdMob ad, or does nothing.
     */
    public  void LoadNativeAdsAdmob(final Activity activity){


        // A new request starts when nothing is cached and no Facebook load is running, or when a
        // Facebook ad is already loaded. When neither holds and no AdMob ad is cached, nothing
        // happens; for example, a Facebook load is in progress with SplashScreen.nativeAd still
        // unloaded.
        if ((SplashScreen.unifiedNativeAdAdoutScreen == null && !IsFacebook&& SplashScreen.nativeAd == null) || (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded())) {
            IsAdmobAds=true;
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdMobNativeAds.ADMOB_AD_UNIT_ID);
            builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            IsAdmobAds=false;
                            // Caching the ad in SplashScreen lets a later about screen show it
                            // through the else branch without a new request.
                            SplashScreen.unifiedNativeAdAdoutScreen = unifiedNativeAd;
                            LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admobnativeads, null);
                            AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, adView);
                            // Removing the old views first keeps repeated loads from stacking ads
                            // in the frame.
                            admobadlayout.removeAllViews();
                            admobadlayout.addView(adView);
                            nativeAdLayout.setVisibility(View.GONE);
                            nativeaddrelativelayout_long.setVisibility(View.VISIBLE);
                            admobadlayout.setVisibility(View.VISIBLE);
                            LodingImage.setVisibility(View.GONE);

                        }
                    });

            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    SplashScreen.unifiedNativeAdAdoutScreen=null;

                    IsAdmobAds=false;
                    if (IscallOneTime==true) {
                        IscallOneTime=false;
                        pandulam_add();
                    }

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    SplashScreen.unifiedNativeAdAdoutScreen=null;
                    admobadlayout.setVisibility(View.GONE);
                    LodingImage.setVisibility(android.view.View.VISIBLE);
                    callNativeAds();

                }
            }).build();


            // The request is tagged with a test device id.
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build());
        } else if ((SplashScreen.unifiedNativeAdAdoutScreen != null)){

            LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admobnativeads, null);
            AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, adView);
            admobadlayout.removeAllViews();
            admobadlayout.addView(adView);
            nativeAdLayout.setVisibility(View.GONE);
            nativeaddrelativelayout_long.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);
        }
    }
    @Override
    public void onAdClicked(Ad ad) {
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage.setVisibility(View.VISIBLE);
        SplashScreen.nativeAd=null;
        callNativeAds();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks from an ad that is no longer the shared one, such as one replaced by a
        // newer fb_nativeddload call.
        if (SplashScreen.nativeAd == null||SplashScreen.nativeAd != ad) {
            return;
        }
       IsFacebook=false;
        // Unregistering drops view bindings left from a previous screen before the ad is bound
        // here.
        SplashScreen.nativeAd.unregisterView();
        inflateAd(SplashScreen.nativeAd, aboutapplock);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        SplashScreen.nativeAd=null;
        IsFacebook=false;
        if (IscallOneTime==true) {
           IscallOneTime=false;
            LoadNativeAdsAdmob(aboutapplock);
        }

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
    /**
     * Inflates a fresh layout into the Facebook container. It then either shows the already loaded
     * shared ad or starts a new load.
     */
    private void pandulam_add() {

        LayoutInflater inflater = LayoutInflater.from(aboutapplock);
        adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        if (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded()) {
            SplashScreen.nativeAd.unregisterView();
            // Re-pointing the listener sends clicks on a reused ad to this instance rather than to
            // the screen that loaded it.
            SplashScreen.nativeAd.setAdListener(this);
            inflateAd(SplashScreen.nativeAd, this);
        } else {
            fb_nativeddload();
        }
    }
    /**
     * Skipped while an AdMob request is in flight. Replacing SplashScreen.nativeAd makes the
     * identity check in onAdLoaded ignore earlier ads' callbacks.
     */
    private void fb_nativeddload() {
        if (IsAdmobAds==false) {
            IsFacebook=true;
            SplashScreen.nativeAd = new NativeAd(aboutapplock, getString(R.string.Native_add_ander));
            SplashScreen.nativeAd.setAdListener(this);
            AdSettings.addTestDevice(Launcheractivity.testid);
            SplashScreen.nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

        }
    }
    /**
     * Rebuilds the Facebook layout, fills the advertiser name, body, call to action and sponsored
     * label, adds the AdOptionsView, and registers the clickable views. It then shows the Facebook
     * container and hides the AdMob one. Both callers pass SplashScreen.nativeAd. A
     * NullPointerException is swallowed, which leaves the loading image visible.
     */
    public void inflateAd(NativeAd nativeAd, Context cnx) {
        try {
            SplashScreen.nativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(this);
            adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);

            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            adOptionsView.setIconColor(Color.parseColor("#00ABC9"));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView adicon = adView.findViewById(R.id.adicon);
            TextView title = (TextView) adView.findViewById(R.id.title);
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.textView1);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

            nativeAd.getAdvertiserName();
            title.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());

            // INVISIBLE rather than GONE keeps the button's space in the layout.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? android.view.View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the icon, call to action, title and media respond to clicks; the body text and
            // sponsored label do not.
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(adicon);
            clickableViews.add(nativeAdCallToAction);
             clickableViews.add(title);
            clickableViews.add(nativeAdMedia);

            nativeAd.registerViewForInteraction(adView, nativeAdMedia, adicon, clickableViews);

            nativeAdLayout.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.GONE);
            nativeaddrelativelayout_long.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);



        } catch (NullPointerException e) {
        }


    }

}
