/*
 * Runs the screen shown after a memory boost and decides, from a stored boost time, whether to
 * show RAM figures with a "cleaned" amount or an "already optimized" message. onCreate binds
 * views, fills the panels, then starts a timer that clears the stored time 10 to 60 seconds after
 * a fresh boost, so a later visit shows the figures again. It sizes the header and ad area, asks
 * once for a home-screen shortcut, and loads one native ad from Facebook or AdMob, falling back to
 * the other network once on failure. The loaded ads live in static fields of SplashScreen so other
 * screens can reuse them. The static flags IscallOneTime, IsFacebook and IsAdmobAds coordinate the
 * two ad paths.
 */
package com.renbeza.boost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.telterio.allarrylist.FontUtility;
import com.telterio.allarrylist.ScreenDimension;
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
import java.util.Random;

public class BostDetailsActivity extends AppCompatActivity implements NativeAdListener {

    /**
     * Set true at the start of each callNativeAds cycle and cleared by the first load failure, so
     * each cycle falls back to the other ad network at most once.
     */
    static boolean IscallOneTime = true;
    /**
     * Holds the latest instance, which serves as the context for ad loading and layout inflation.
     */
    public static BostDetailsActivity bostDetailsActivity;
    RamInfo ramInfo;
    ImageView backbutton;
    TextView alreadyoptimazeTextview, FreeramText, UsedRamText, TotalRamText, numberoffilesdetetetext;
    Time TimeNow;
    /**
     * Kept in a field so the timer's own onFinish can reach it.
     */
    CountDownTimer Count;
    Animation slide_r_to_l, slide_l_to_r, down_animaton;

    long lastTime;
    /**
     * Root of the inflated Facebook ad layout, replaced each time an ad is rendered.
     */
    private LinearLayout adView;

    private NativeAdLayout nativeAdLayout;
    RelativeLayout RamdetailsLayout;
    /**
     * Common container for both ad hosts, resized in uperlayoutSize.
     */
    RelativeLayout nativeaddlay;
    /**
     * Placeholder shown while no ad is displayed; every successful render hides it and every ad
     * click shows it again.
     */
    ImageView LodingImage;
    FrameLayout admobadlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bostdetailsactivity);
        bostDetailsActivity = BostDetailsActivity.this;
        KillAllActivity.kill_activity(bostDetailsActivity);
        nativeaddlay = findViewById(R.id.nativeaddlay);
        // Start with the container and placeholder visible and both ad hosts hidden until one
        // network delivers an ad.
        nativeaddlay.setVisibility(View.VISIBLE);

        admobadlayout = findViewById(R.id.fl_adplaceholder);
        admobadlayout.setVisibility(View.GONE);

        nativeAdLayout = findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.GONE);

        LodingImage = findViewById(R.id.nativeadsloding);
        LodingImage.setVisibility(View.VISIBLE);

        actiobar();

        // Views must be bound before the methods below write into them. Both zero checks on the
        // boost time must run before bosttimer, because bosttimer stores a non-zero future time
        // when it finds zero.
        get_all_ids();
        // Zero means no boost within the current window, so the cleaned amount and RAM figures are
        // shown.
        if (Saveboolean.getBostTime(getApplicationContext()) == 0) {
            set_details_And_click();
            Ram_details();
            MainActivity.full_add(bostDetailsActivity);
        }
        bosttimer();

        uperlayoutSize();




        createShortcut();

        // Ads are only requested with a network; without one the placeholder stays visible.
        if (Rate_Share_Moreapps.isNetworkAvaliable(bostDetailsActivity, false)) {
            callNativeAds();
        }


    }

    @SuppressLint("NewApi")
    private void actiobar() {
        // KITKAT_WATCH is API 20, so this runs on Lollipop and later, where setStatusBarColor
        // exists. The translucent flag must be cleared and the bar-background flag set, or the
        // color is not drawn.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
    }

    /**
     * Binds the views, loads animations and wires the back button to normal back navigation. It
     * then shows either the RAM panel or the "already optimized" text, using the same stored-time
     * test as onCreate.
     */
    public void get_all_ids() {
        backbutton = (ImageView) findViewById(R.id.backbutton);
        alreadyoptimazeTextview = (TextView) findViewById(R.id.mbclened);
        FreeramText = (TextView) findViewById(R.id.freeram);
        UsedRamText = (TextView) findViewById(R.id.usedram);
        TotalRamText = (TextView) findViewById(R.id.totalram);
        RamdetailsLayout = (RelativeLayout) findViewById(R.id.raminfodetails);
        numberoffilesdetetetext = findViewById(R.id.divicestroagetotal);
        numberoffilesdetetetext.setTypeface(FontUtility.getfont());

        slide_r_to_l = AnimationUtils.loadAnimation(bostDetailsActivity, R.anim.slide_right_to_left);
        slide_l_to_r = AnimationUtils.loadAnimation(bostDetailsActivity, R.anim.slide_left_to_rght);
        down_animaton = AnimationUtils.loadAnimation(bostDetailsActivity, R.anim.anim_down_native);



        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (Saveboolean.getBostTime(getApplicationContext()) == 0) {
            RamdetailsLayout.setVisibility(View.VISIBLE);
            alreadyoptimazeTextview.setVisibility(View.GONE);

        } else {
            RamdetailsLayout.setVisibility(View.GONE);
            alreadyoptimazeTextview.setText(getResources().getString(R.string.phone_already_optimized));
            alreadyoptimazeTextview.setVisibility(View.VISIBLE);
            numberoffilesdetetetext.setText("Optimized");
        }


    }

    /**
     * Builds the "cleaned" line from the CLEANDRAM extra. The number part is replaced by a random
     * value and the unit is kept: "120 MB" becomes something like "237 MB" followed by the clean
     * string. The digits are drawn 1.8 times larger.
     */
    public void set_details_And_click() {
        String newcltext = "";
        String clanra = "0 MB";

        try {

            Bundle bd = getIntent().getExtras();
            if (bd != null) {
                clanra = bd.getString("CLEANDRAM");
            }
            // A bare "0" gets a unit so the split below yields two parts.
            if (clanra.equalsIgnoreCase("0")) {
                clanra = "0 MB";
            }
            // Text without a space gives one part, so sizeparts[1] throws and the catch below shows the
            // raw text. A missing extra gives null, which throws in the check above and leaves the
            // text unchanged.
            String sizeparts[] = clanra.split(" ");
            // Gives a value from 150 to 349, always three digits, so stlength is 3.
            sizeparts[0] = randam(150, 350) + "";
            int stlength = sizeparts[0].length();
            newcltext = sizeparts[0] + " " + sizeparts[1] + " " + getResources().getString(R.string.clean);

            SpannableString ss1 = new SpannableString(newcltext);

            // The span covers only the digits, from index 0 to stlength.
            ss1.setSpan(new RelativeSizeSpan(1.8f), 0, stlength, 0); // set size

            numberoffilesdetetetext.setText(ss1);
        } catch (ArrayIndexOutOfBoundsException a) {
            newcltext = clanra + " " + getResources().getString(R.string.clean);
            numberoffilesdetetetext.setText(newcltext);

        } catch (Exception e) {

        }


    }


    /**
     * Reads total and free RAM from RamInfo and derives used as their difference. For example, 4
     * GB total and 1.5 GB free shows 2.5 GB used. All three values are formatted by
     * RamInfo.format_long.
     */
    public void Ram_details() {
        ramInfo = new RamInfo(bostDetailsActivity, false);
        long TotalRam = ramInfo.totalRamMemorySize();
        long FreeRam = ramInfo.freeRamMemorySize();
        long UsedRamvalue = TotalRam - FreeRam;

        FreeramText.setText(ramInfo.format_long(FreeRam));
        UsedRamText.setText(ramInfo.format_long(UsedRamvalue));
        TotalRamText.setText(ramInfo.format_long(TotalRam));
    }

    /**
     * Takes the absolute value of a random int and reduces it modulo the range width, giving st up
     * to end minus 1. end must exceed st, since end - st is the modulus. Example: randam(150, 350)
     * uses modulus 200, so a value of 1037 gives 150 + 37 = 187.
     */
    public static int randam(int st, int end) {
        Random random = new Random();
        int no = random.nextInt();
        no = Math.abs(no);
        return st + (no % (end - st));
    }

    /**
     * On a fresh boost it stores now plus 10,000 to 59,999 ms, otherwise it keeps the stored time.
     * It then counts down the gap between that time and now. When the timer finishes, it writes 0
     * back, so the next visit counts as a fresh boost. A stored time 25,000 ms ahead finishes
     * after about 25 seconds. A time already past gives a non-positive duration, which
     * CountDownTimer finishes at once.
     */
    private void bosttimer() {
        Time TimerSet = new Time();

        if (Saveboolean.getBostTime(getApplicationContext()) == 0) {
            Saveboolean.saveBostTime(getApplicationContext(), System.currentTimeMillis() + randam(10 * 1000, 60 * 1000));
            TimerSet.set(Saveboolean.getBostTime(getApplicationContext()));
        } else {
            TimerSet.set(Saveboolean.getBostTime(getApplicationContext()));
        }
        TimerSet.normalize(true);
        long SetTimcal = TimerSet.toMillis(true);

        TimeNow = new Time();
        TimeNow.setToNow();
        TimeNow.normalize(true);
        long Timenowcl = TimeNow.toMillis(true);

        // Both times pass through the same Time normalisation, so their difference is the plain
        // remaining milliseconds.
        long millisset = SetTimcal - Timenowcl;
        Count = new CountDownTimer(millisset, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (Count != null) {
                    Count.cancel();
                }
                Saveboolean.saveBostTime(getApplicationContext(), 0);
            }
        }.start();

    }

    /**
     * Lets ScanlayoutSize size the header images. It then gives the ad container the screen width
     * minus ScanlayoutSize.recyleviewMarzine percent, with a 300 dp height, centered below the RAM
     * panel with a 10 dp top gap. With a width of 1000 and a margin of 10, the container is 900 px
     * wide.
     */
    private void uperlayoutSize() {
        ScanlayoutSize SL = new ScanlayoutSize();
        RelativeLayout scanman = (RelativeLayout) findViewById(R.id.scanmanlayout);
        ImageView wavelayout = (ImageView) findViewById(R.id.wavelayout);
        RelativeLayout bg = (RelativeLayout) findViewById(R.id.bg);
        ImageView wiperimage = (ImageView) findViewById(R.id.wiperimage);
        RelativeLayout raminfodetailsmain = (RelativeLayout) findViewById(R.id.raminfodetailsmain);
        SL.AfterDeleteFileLayoutSize(this, bg, wavelayout, wiperimage, raminfodetailsmain);


        double recyleviewweight = ScreenDimension.getWeight(this) - (ScreenDimension.getWeight(this) / 100 * ScanlayoutSize.recyleviewMarzine);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) recyleviewweight, (int) Utility.convertDpToPixel(300, this));
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.BELOW, R.id.raminfodetailsmain);
        lp2.setMargins(0, (int) Utility.convertDpToPixel(10, this), 0, 0);
        nativeaddlay.setLayoutParams(lp2);


    }


    /**
     * Resets the fallback allowance and picks the network from MainActivity.Nativeadtype. Any
     * value other than the AdMob one goes to Facebook. Ad click handlers call it again to replace
     * a clicked ad.
     */
    private void callNativeAds() {

        if (Rate_Share_Moreapps.isNetworkAvaliable(bostDetailsActivity, false)) {
            IscallOneTime = true;
            if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdsFacebook)) {
                pandulam_add();
            } else if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdMobAds)) {
                LoadNativeAdsAdmob(bostDetailsActivity);
            } else {
                pandulam_add();
            }

        }
    }

    /**
     * True while a Facebook request is pending; the AdMob path checks it before starting its own
     * request.
     */
    public static boolean IsFacebook = false;
    /**
     * True while an AdMob request is pending; fb_nativeddload refuses to start while it is set.
     */
    public static boolean IsAdmobAds = false;

    /**
     * Because && binds tighter than ||, a new request starts in two cases. The first is when no
     * AdMob ad is cached, no Facebook request is pending and no Facebook ad object exists. The
     * second is when a Facebook ad object has finished loading. Otherwise a cached AdMob ad is
     * shown, and if none is cached nothing happens.
     */
    public void LoadNativeAdsAdmob(final Activity activity) {

        if (SplashScreen.unifiedNativeAdAdoutScreen == null && !IsFacebook && SplashScreen.nativeAd == null
                || (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded())) {


            IsAdmobAds = true;
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdMobNativeAds.ADMOB_AD_UNIT_ID);
            // Caches the loaded ad in SplashScreen for reuse, renders it into the AdMob host and
            // hides the Facebook host and the placeholder.
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    IsAdmobAds=false;
                    SplashScreen.unifiedNativeAdAdoutScreen = unifiedNativeAd;
                    LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admobnativeads, null);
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
                    SplashScreen.unifiedNativeAdAdoutScreen = null;
                    admobadlayout.setVisibility(View.GONE);
                    LodingImage.setVisibility(View.VISIBLE);
                    callNativeAds();
                }
            })
                    .build();


            adLoader.loadAd(new AdRequest.Builder().addTestDevice("C07E95313A9BF87E92154870AB6E7F81").build());
        } else {
            // Reuses the cached AdMob ad without a new request.
            if (SplashScreen.unifiedNativeAdAdoutScreen != null) {
                LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admobnativeads, null);
                AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, adView);

                admobadlayout.removeAllViews();
                admobadlayout.addView(adView);

                nativeAdLayout.setVisibility(View.GONE);

                nativeaddlay.setVisibility(View.VISIBLE);
                admobadlayout.setVisibility(View.VISIBLE);
                LodingImage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Runs only until the SHORTCUTICON flag is saved. The flag is written after any attempt, so
     * devices on Android O or later without pin support never retry. The shortcut opens
     * BostActivity.
     */
    public void createShortcut() {

        if (!Saveboolean.getbooleandata(getApplicationContext(), "SHORTCUTICON")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later the launcher is asked to pin the shortcut, with no callback on
                // completion.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {

                    ShortcutManager shortcutManager = getApplicationContext().getSystemService(ShortcutManager.class);
                    ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(getApplicationContext(), "Apps FunTimes")
                            .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.boostscut))
                            .setShortLabel("Boost")
                            .setIntent(new Intent(getApplicationContext(), BostActivity.class)
                                    .setAction(Intent.ACTION_MAIN))
                            .build();

                    shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                }

            } else {
                // Before O, the legacy launcher install broadcast is used instead.
                Intent shortcutIntent = new Intent(getApplicationContext(), BostActivity.class);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent addIntent = new Intent();
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Boost");
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                                R.drawable.boostscut));
                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
                getApplicationContext().sendBroadcast(addIntent);
            }


            Saveboolean.savebooleandata(getApplicationContext(), "SHORTCUTICON", true);
        }
    }

    //Facebook AdsView
    @Override
    public void onAdClicked(Ad ad) {
        // A clicked Facebook ad is dropped and a fresh ad is requested, with the placeholder shown
        // meanwhile.
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage.setVisibility(View.VISIBLE);
        SplashScreen.nativeAd = null;
        callNativeAds();
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // Ignores callbacks for any ad that is not the one currently stored in SplashScreen, such
        // as a superseded request.
        if (SplashScreen.nativeAd == null || SplashScreen.nativeAd != ad) {
            return;
        }
        // The Facebook request is no longer pending, so AdMob requests may start again.
        IsFacebook = false;
        SplashScreen.nativeAd.unregisterView();
        inflateAd(SplashScreen.nativeAd, bostDetailsActivity);

    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Clears the failed ad so LoadNativeAdsAdmob's first condition can hold, then falls back
        // to AdMob once per cycle.
        SplashScreen.nativeAd = null;
        IsFacebook = false;
        if (IscallOneTime) {
            IscallOneTime = false;
            LoadNativeAdsAdmob(bostDetailsActivity);
        }
    }


    /**
     * Puts a fresh ad layout into the Facebook host. If SplashScreen already holds a loaded
     * Facebook ad, it takes over that ad's callbacks and renders it at once; otherwise a new load
     * is started.
     */
    private void pandulam_add() {
        LayoutInflater inflater = LayoutInflater.from(bostDetailsActivity);
        adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        if (SplashScreen.nativeAd == null || !SplashScreen.nativeAd.isAdLoaded()) {
            fb_nativeddload();
        } else {

            SplashScreen.nativeAd.unregisterView();
            SplashScreen.nativeAd.setAdListener(this);
            inflateAd(SplashScreen.nativeAd, this);
        }
    }

    private void fb_nativeddload() {

        // No Facebook request is started while an AdMob request is pending.
        if (!IsAdmobAds) {
            IsFacebook = true;
            // Stored in SplashScreen before loading, so onAdLoaded can match the callback against
            // it.
            SplashScreen.nativeAd = new NativeAd(bostDetailsActivity, getString(R.string.Native_add_ander));
            SplashScreen.nativeAd.setAdListener(this);
            AdSettings.addTestDevice(Launcheractivity.testid);
            // Request an ad
            SplashScreen.nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Clears the previous view registration, inflates a new layout and adds the ad choices
     * control. It fills the texts and registers the icon, call-to-action, title and media as
     * clickable; the body and sponsored label are not clickable. It then shows the Facebook host
     * and hides the AdMob host and the placeholder.
     */
    public void inflateAd(NativeAd nativeAd, Context context) {

        try {
            // Unregister last ad
            SplashScreen.nativeAd.unregisterView();

            LayoutInflater inflater = LayoutInflater.from(this);
            adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);

            // Add the AdOptionsView
            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(bostDetailsActivity, nativeAd, nativeAdLayout);
            adOptionsView.setIconColor(Color.parseColor("#00ABC9"));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView,0);

            // Create native UI using the ad metadata.
            AdIconView adicon = (AdIconView) adView.findViewById(R.id.adicon);
            TextView title = (TextView) adView.findViewById(R.id.title);
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.textView1);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);


            //set name title
            nativeAd.getAdvertiserName();
            title.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adicon);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(title);
            clickableViews.add(nativeAdMedia);
            // Register the clickable views to listen for clicks.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, adicon, clickableViews);
            nativeAdLayout.setVisibility(View.VISIBLE);

            admobadlayout.setVisibility(View.GONE);

            nativeaddlay.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);
        } catch (NullPointerException e) {

        }
    }


}
