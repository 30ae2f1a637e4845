/*
 * Shows six alternative launcher icons in a cover-flow carousel and switches the app's launcher
 * entry to the one the user taps, saving the choice through Saveboolean. onCreate builds parallel
 * name and drawable arrays, hands them to FancyCoverFlowSampleAdapter, restores the saved position
 * and wires the select and click listeners. A click saves the position and calls setAppIcon, which
 * picks one component class name to enable and lists the others to disable for AppIconNameChanger.
 * A native ad slot below starts with a loading image; callNativeAds picks Facebook or AdMob, and a
 * failure on either side hands over to the other once. Loaded ads are kept in SplashScreen static
 * fields, which both loaders check before requesting again.
 */
package com.mivino.appiconchange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.add.com.AdMobNativeAds;
import com.appsfuntime.gallerylock.R;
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
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;
import com.telterio.settings.Rate_Share_Moreapps;
import com.telterio.settings.SplashScreen;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NativeAdListener so that this activity itself receives the Facebook native ad
 * callbacks (onAdLoaded, onError, onAdClicked) registered in fb_nativeddload and pandulam_add.
 */
public class AppIconChange extends AppCompatActivity implements NativeAdListener {
    private int[] images;
    int width;
    private FancyCoverFlow fancyCoverFlow;
    String[] iconname;
    TextView appiconnem, selectappicon;
    FancyCoverFlowSampleAdapter fancyCoverFlowSampleAdapter;
    /**
     * Set in onCreate and used as the Context and Activity by the ad methods, including inside the
     * ad callbacks.
     */
    public static AppIconChange appIconChange;
    /**
     * True only while an AdMob request is pending; fb_nativeddload does nothing while it is set,
     * so the two networks do not load at once.
     */
    public static boolean IsAdmobAds = false;
    /**
     * True while a Facebook request is pending; LoadNativeAdsAdmob starts a fresh request only
     * when it is false and nothing is cached.
     */
    public static boolean IsFacebook = false;
    ImageView LodingImage;
    /**
     * Allows one cross-network fallback per round: callNativeAds sets it true, and the first
     * failure on either side clears it before trying the other network, so a second failure stops.
     */
    static boolean IscallOneTime = true;
    /**
     * Rebuilt by each setAppIcon call together with activeName and passed to AppIconNameChanger.
     */
    List<String> disableNames;
    String activeName;
    private LinearLayout adView;
    RelativeLayout nativeaddlay;
    FrameLayout admobadlayout;
    private NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appIconChange = this;
        KillAllActivity.kill_activity(appIconChange);
        setContentView(R.layout.appiconchange);
        actiobar();
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        // Gap between carousel items is one ninth of the screen width, e.g. 1080 px wide gives 120
        // px.
        int spacing = width / 9;
        //the gallery of coverflow
        fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
        // Must run before the adapter is created, since the adapter receives iconname and images
        // directly.
        fill_icon_and_appname_arry();
        appiconnem = (TextView) findViewById(R.id.iconname);
        selectappicon = (TextView) findViewById(R.id.textView1);
        fancyCoverFlowSampleAdapter = new FancyCoverFlowSampleAdapter(iconname, images, this, width);
        fancyCoverFlow.setAdapter(fancyCoverFlowSampleAdapter);
        //you can controle the center left right images opactity
        fancyCoverFlow.setUnselectedAlpha(0.0f);
        //you can controle the center left right images Saturation
        fancyCoverFlow.setUnselectedSaturation(0.0f);
        //you can controle the center left right images scale ratio
        fancyCoverFlow.setUnselectedScale(0.7f);
        // Large rotation, half-height scale gravity and an unlimited action distance apply the
        // unselected effects to every item that is not centred.
        fancyCoverFlow.setMaxRotation(360);
        fancyCoverFlow.setScaleDownGravity(0.5f);
        fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);
        fancyCoverFlow.setSelected(true);
        // Opens the carousel on the stored icon so the centred item matches the tick the adapter
        // draws for that same saved position.
        fancyCoverFlow.setSelection(Saveboolean.get_iconchange_no(getApplicationContext()));
        fancyCoverFlow.setSpacing(spacing);
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                appiconnem.setText(iconname[position]);
                // Index 2 is the app's own name with drawable i6, so it is treated as the default
                // icon.
                if (position == 2) {
                    selectappicon.setText(getResources().getString(R.string.DefaultIcon));
                } else {
                    selectappicon.setText(getResources().getString(R.string.selectappicon));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asks the carousel to rebind its item views; the adapter reads the saved position
                // when it rebinds, so the tick moves to this item once the save below has run.
                fancyCoverFlowSampleAdapter.notifyDataSetChanged();
                Saveboolean.save_iconchange_no(getApplicationContext(), position);
                setAppIcon(position);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.iconchange_Tost), Toast.LENGTH_SHORT).show();
                if (position == 2) {
                    selectappicon.setText(getResources().getString(R.string.DefaultIcon));
                } else {
                    selectappicon.setText(getResources().getString(R.string.selectappicon));
                }
            }
        });
        ImageView backbutton = (ImageView) findViewById(R.id.eccessbutton2);
        nativeaddlay = (RelativeLayout) findViewById(R.id.nativeaddlay);
        // The ad container starts visible with only the loading image; both ad views stay hidden
        // until one network delivers an ad.
        nativeaddlay.setVisibility(View.VISIBLE);
        admobadlayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        admobadlayout.setVisibility(View.GONE);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage = (ImageView) findViewById(R.id.nativeadsloding);
        LodingImage.setVisibility(View.VISIBLE);
        // Ads are requested only with a network connection and when MainActivity.height exceeds
        // 800; otherwise the loading image simply remains.
        if (Rate_Share_Moreapps.isNetworkAvaliable(this, false)) {
            if (MainActivity.height > 800) {
                callNativeAds();
            }
        }
        uperlayoutSize();
    }

    private void fill_icon_and_appname_arry() {
        String Appnem = getResources().getString(R.string.app_name);
        String clck = getResources().getString(R.string.Clok);
        String radio = getResources().getString(R.string.radio);
        String wather = getResources().getString(R.string.weather);
        String calc = getResources().getString(R.string.calculator);
        String conect = getResources().getString(R.string.contact);
        // The two arrays are parallel by index, and setAppIcon uses the same order (0 clock, 1
        // radio, 2 default, 3 weather, 4 calculator, 5 contact); reordering one means reordering
        // all three.
        iconname = new String[]{clck, radio, Appnem, wather, calc, conect};
        images = new int[]{R.drawable.i1, R.drawable.i2, R.drawable.i6, R.drawable.i3, R.drawable.i4, R.drawable.i5};
    }
    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.actionbar_layout_for_all, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) mCustomView.findViewById(R.id.imageView2);
        String name = getResources().getString(R.string.Appicon);
        // Titles longer than 12 characters are cut to their first 9 plus "...", e.g. a
        // 15-character title is shown as 12 characters.
        if (name.length() > 12) {
            mTitleTextView.setText(getResources().getString(R.string.Appicon).substring(0, 9) + "...");
        } else {
            mTitleTextView.setText(getResources().getString(R.string.Appicon));
        }
        titleimage.setImageResource(R.drawable.iconchange);
        // Shows only the custom view, so the toolbar's default title is replaced by the inflated
        // layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(mCustomView);
        // setStatusBarColor exists from API 21 on, so the status bar colour is set only on
        // versions above KITKAT_WATCH.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        //back button
        ImageView backbutton = (ImageView) mCustomView.findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppIconChange.this.onBackPressed();
            }
        });
    }

    // setIcon
    private void setAppIcon(int position) {
        // Each branch enables one component and disables the other six (five siblings plus
        // Launcheractivity), and saves the short class name; a position outside 0 to 5 leaves
        // activeName and disableNames from an earlier call.
        if (position == 0) {
            disableNames = new ArrayList<>();
            activeName = "com.mivino.appiconchange.ClockActivity";
            disableNames.add("com.mivino.appiconchange.RadioActivity");
            disableNames.add("com.mivino.appiconchange.NevPrivacyActivity");
            disableNames.add("com.mivino.appiconchange.WeatherActivity");
            disableNames.add("com.mivino.appiconchange.CalculaterActivity");
            disableNames.add("com.mivino.appiconchange.ConectActivity");
            disableNames.add("com.telterio.settings.Launcheractivity");
            Saveboolean.save_activityName(getApplicationContext(), "ClockActivity");
        } else if (position == 1) {
            disableNames = new ArrayList<>();
            activeName = "com.mivino.appiconchange.RadioActivity";
            disableNames.add("com.mivino.appiconchange.ClockActivity");
            disableNames.add("com.mivino.appiconchange.NevPrivacyActivity");
            disableNames.add("com.mivino.appiconchange.WeatherActivity");
            disableNames.add("com.mivino.appiconchange.CalculaterActivity");
            disableNames.add("com.mivino.appiconchange.ConectActivity");
            disableNames.add("com.telterio.settings.Launcheractivity");
            Saveboolean.save_activityName(getApplicationContext(), "RadioActivity");

        } else if (position == 2) {
            disableNames = new ArrayList<>();
            activeName = "com.mivino.appiconchange.NevPrivacyActivity";
            disableNames.add("com.mivino.appiconchange.ClockActivity");
            disableNames.add("com.mivino.appiconchange.RadioActivity");
            disableNames.add("com.mivino.appiconchange.WeatherActivity");
            disableNames.add("com.mivino.appiconchange.CalculaterActivity");
            disableNames.add("com.mivino.appiconchange.ConectActivity");
            disableNames.add("com.telterio.settings.Launcheractivity");
            Saveboolean.save_activityName(getApplicationContext(), "NevPrivacyActivity");
        } else if (position == 3) {
            disableNames = new ArrayList<>();
            activeName = "com.mivino.appiconchange.WeatherActivity";
            disableNames.add("com.mivino.appiconchange.ClockActivity");
            disableNames.add("com.mivino.appiconchange.RadioActivity");
            disableNames.add("com.mivino.appiconchange.NevPrivacyActivity");
            disableNames.add("com.mivino.appiconchange.CalculaterActivity");
            disableNames.add("com.mivino.appiconchange.ConectActivity");
            disableNames.add("com.telterio.settings.Launcheractivity");
            Saveboolean.save_activityName(getApplicationContext(), "WeatherActivity");
        } else if (position == 4) {
            disableNames = new ArrayList<>();
            activeName = "com.mivino.appiconchange.CalculaterActivity";
            disableNames.add("com.mivino.appiconchange.ClockActivity");
            disableNames.add("com.mivino.appiconchange.RadioActivity");
            disableNames.add("com.mivino.appiconchange.NevPrivacyActivity");
            disableNames.add("com.mivino.appiconchange.WeatherActivity");
            disableNames.add("com.mivino.appiconchange.ConectActivity");
            disableNames.add("com.telterio.settings.Launcheractivity");
            Saveboolean.save_activityName(getApplicationContext(), "CalculaterActivity");
        } else if (position == 5) {
            disableNames = new ArrayList<>();
            activeName = "com.mivino.appiconchange.ConectActivity";
            disableNames.add("com.mivino.appiconchange.ClockActivity");
            disableNames.add("com.mivino.appiconchange.RadioActivity");
            disableNames.add("com.mivino.appiconchange.NevPrivacyActivity");
            disableNames.add("com.mivino.appiconchange.WeatherActivity");
            disableNames.add("com.mivino.appiconchange.CalculaterActivity");
            disableNames.add("com.telterio.settings.Launcheractivity");
            Saveboolean.save_activityName(getApplicationContext(), "ConectActivity");
        }

        // Clears the flag stored by saveiconhidebollan before the launcher components are
        // switched.
        Saveboolean.saveiconhidebollan(getApplicationContext(), false);
        // Hands the chosen enable and disable lists plus this app's package name to
        // AppIconNameChanger, which applies them immediately through setNow.
        new AppIconNameChanger.Builder(this)
                .activeName(activeName)
                .disableNames(disableNames)
                .packageName(getApplicationContext().getPackageName())
                .build()
                .setNow();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void uperlayoutSize() {

        ScanlayoutSize scanlayoutSize = new ScanlayoutSize();
        ImageView toplayout = (ImageView) findViewById(R.id.bg);

        ImageView wavelayout = (ImageView) findViewById(R.id.wavelayout);
        RelativeLayout notlayout = (RelativeLayout) findViewById(R.id.notlayout);
        RelativeLayout AdView = (RelativeLayout) findViewById(R.id.nativeaddlay);

        // Delegates sizing of the header image, wave, notice area and ad container to
        // ScanlayoutSize.
        scanlayoutSize.AppIconChaneActivityLayoutSize(this, toplayout,
        		wavelayout, notlayout,AdView);
    }
    private void callNativeAds() {
        if (Rate_Share_Moreapps.isNetworkAvaliable(appIconChange, false)) {
            // Starts a new round with one fallback allowed, whether called from onCreate or after
            // an ad click.
            IscallOneTime = true;
            // Any Nativeadtype value other than the two named ones falls back to Facebook.
            if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdsFacebook)) {
                pandulam_add();
            } else if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdMobAds)) {
                LoadNativeAdsAdmob(appIconChange);
            } else {
                pandulam_add();
            }
        }
    }
    public void LoadNativeAdsAdmob(final Activity activity) {
        // A new AdMob request starts when nothing is cached and no Facebook request is pending, or
        // when a loaded Facebook ad exists; e.g. after onError nulls the Facebook ad and clears
        // IsFacebook with no cached AdMob ad, the first clause holds and a request is sent.
        if (SplashScreen.unifiedNativeAdAdoutScreen == null && !IsFacebook && SplashScreen.nativeAd == null || SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded()) {
            // Marks the request pending so fb_nativeddload will not start a competing Facebook
            // load meanwhile.
            IsAdmobAds = true;
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdMobNativeAds.ADMOB_AD_UNIT_ID);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // On success the pending flag is cleared, the ad is cached in SplashScreen and
                    // shown, and the Facebook view and loading image are hidden.
                    IsAdmobAds = false;
                    SplashScreen.unifiedNativeAdAdoutScreen = unifiedNativeAd;
                    LinearLayout adView = (LinearLayout) activity.getLayoutInflater()
                            .inflate(R.layout.admobnativeads, null);
                    AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, adView);
                    admobadlayout.removeAllViews();
                    admobadlayout.addView(adView);
                    nativeAdLayout.setVisibility(View.GONE);
                    nativeaddlay.setVisibility(View.VISIBLE);
                    admobadlayout.setVisibility(View.VISIBLE);
                    LodingImage.setVisibility(View.GONE);
                }

            });
            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On failure the cache and pending flag are cleared, and only the first
                    // failure in this round tries Facebook.
                    SplashScreen.unifiedNativeAdAdoutScreen = null;
                    IsAdmobAds = false;
                    if (IscallOneTime) {
                        IscallOneTime = false;
                        pandulam_add();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is dropped from the cache and a new round is started, with the
                    // loading image shown until it arrives.
                    SplashScreen.unifiedNativeAdAdoutScreen = null;
                    admobadlayout.setVisibility(View.GONE);
                    LodingImage.setVisibility(View.VISIBLE);
                    callNativeAds();

                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("C07E95313A9BF87E92154870AB6E7F81").build());
        } else if (SplashScreen.unifiedNativeAdAdoutScreen != null) {
            LinearLayout adView = (LinearLayout) activity.getLayoutInflater()
                    .inflate(R.layout.admobnativeads, null);
            AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, adView);
            admobadlayout.removeAllViews();
            admobadlayout.addView(adView);
            nativeAdLayout.setVisibility(View.GONE);
            nativeaddlay.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        // A clicked Facebook ad is discarded and a new round is started via callNativeAds.
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage.setVisibility(View.VISIBLE);
        SplashScreen.nativeAd = null;
        callNativeAds();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignore callbacks for ads other than the current one
        if (SplashScreen.nativeAd == null || SplashScreen.nativeAd != ad) {
            return;
        }
        // Clears the pending flag and unbinds the ad from any earlier view before inflateAd binds
        // it to a freshly inflated layout.
        IsFacebook = false;
        SplashScreen.nativeAd.unregisterView();
        inflateAd(SplashScreen.nativeAd, appIconChange);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Mirrors the AdMob failure path: clears the cached ad and pending flag, then tries AdMob
        // once per round.
        SplashScreen.nativeAd = null;
        IsFacebook = false;
        if (IscallOneTime) {
            IscallOneTime = false;
            LoadNativeAdsAdmob(appIconChange);
        }
    }

    private void pandulam_add() {
        LayoutInflater inflater = LayoutInflater.from(appIconChange);
        // Puts an empty ad layout in the still-hidden Facebook container before loading or reusing
        // an ad.
        adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        // A missing or not yet loaded cached ad triggers a fresh load; a loaded one is reused,
        // with its callbacks redirected to this activity.
        if (SplashScreen.nativeAd == null || !SplashScreen.nativeAd.isAdLoaded()) {
            fb_nativeddload();
        } else {
            SplashScreen.nativeAd.unregisterView();
            SplashScreen.nativeAd.setAdListener(this);
            inflateAd(SplashScreen.nativeAd, this);
        }
    }

    private void fb_nativeddload() {
        // Skipped while an AdMob request is pending.
        if (!IsAdmobAds) {
            IsFacebook = true;
            // Replaces the cached ad; onAdLoaded only acts on callbacks from this exact instance.
            SplashScreen.nativeAd = new NativeAd(appIconChange, getString(R.string.Native_add_ander));
            SplashScreen.nativeAd.setAdListener(this);
            AdSettings.addTestDevice(Launcheractivity.testid);
            // MediaCacheFlag.ALL asks the SDK to prefetch all of the ad's media before reporting
            // it loaded.
            SplashScreen.nativeAd.loadAd(
                    NativeAdBase.MediaCacheFlag.ALL);
        }
    }

    public void inflateAd(NativeAd nativeAd, Context context) {
        // A NullPointerException from a missing view or a null cached ad ends the method without
        // showing the ad, leaving the loading image visible.
        try {
            SplashScreen.nativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflates a new layout every time, replacing whatever pandulam_add or an earlier call
            // put in the container.
            adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);
            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
            // The AdChoices control is rebuilt for this ad and placed first in its container after
            // old ones are removed.
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            adOptionsView.setIconColor(Color.parseColor("#00ABC9"));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView adIconView = (AdIconView) adView.findViewById(R.id.adicon);
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.title);
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.textView1);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            nativeAd.getAdvertiserName();
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            // A missing call to action makes the button INVISIBLE rather than GONE, so the layout
            // keeps its space.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Only the icon, button, title and media react to taps; the body text and sponsored
            // label are not registered.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adIconView);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdMedia);
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIconView, clickableViews);
            // Switches the slot to the Facebook view, hiding the AdMob view and loading image.
            nativeAdLayout.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.GONE);
            nativeaddlay.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);
        } catch (NullPointerException e) {

        }

    }


}
