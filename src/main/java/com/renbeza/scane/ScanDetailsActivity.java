/*
 * Builds a scan-results screen of six cards, each pairing a "problem" view with a "success" view
 * that is flipped into place once the user acts. Whether each card shows is decided by the
 * intent's image and video counts, stored booleans, the usage-stats permission check and
 * recommended packages that are installed but not yet locked. onCreate builds every card before
 * safe_icon_hide_unhide, which reads isrecomend and sets ISsafe, which in turn decides whether
 * native ads load. Outcomes return through onActivityResult and through static ScaneActivity flags
 * read in onResume. Ads come from either the Facebook or the AdMob loader, with shared state in
 * SplashScreen and this class's static flags.
 */
package com.renbeza.scane;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.add.com.AdMobNativeAds;
import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.benhirashima.deviceadminbugdemo.AdminReceiver;
import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.FlipVerticalToAnimation;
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
import com.telterio.applock.ApplockUtility;
import com.telterio.applock.DataBaseUnlockapp;
import com.telterio.applock.Installapplication;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.applock.SettingsLollipop;
import com.telterio.dilog.AssibilityServicsDilog;
import com.telterio.dilog.PreventUninstallerDialog;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;
import com.telterio.settings.Rate_Share_Moreapps;
import com.telterio.settings.SplashScreen;
import com.telterio.showhideimage.MenuScreen;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;
import java.util.List;

public class ScanDetailsActivity extends AppCompatActivity implements NativeAdListener {

    /**
     * Static handle set in onCreate; the click listeners, ad loaders and preference calls below
     * use it as their Context, so it refers to the most recently created instance.
     */
    public static ScanDetailsActivity scanDetailsActivity;
    /**
     * IsAdmobAds is true while an AdMob request is pending, which makes fb_nativeddload do
     * nothing. IsFacebook is true while a Facebook load is pending, which keeps LoadNativeAdsAdmob
     * from starting a request.
     */
    public static boolean IsAdmobAds = false, IsFacebook = false;
    /**
     * Set to true by each callNativeAds. The first load failure on either network clears it and
     * tries the other network, so a second failure ends the chain instead of bouncing between the
     * two.
     */
    static boolean IscallOneTime = true;
    View Assibility_view;
    RelativeLayout hide_image_succefly_layout, enable_assb_succefly_layout, enable_privantUn_succefly_layout;
    RelativeLayout hide_video_succefly_layout, BreakIn_succefly_layout, Recommapps_succefly_layout;
    View imagehide_view, BreakIn_view;
    View videohide_view, BrekaIn_Viewsuccefly, enableViewsuccefly, uninstaler_enable_Viewsuccefly, image_hide_Viewsuccefly, video_hide_Viewsuccefly;
    ImageView backbutton, LodingImage;
    View uninstaller_view;
    View recommenapps_view, recommapps_Viewsuccefly;
    /**
     * Outer containers of the six cards (f1 access, f2 uninstall protection, f3 recommended apps,
     * f4 images, f5 videos, f6 break-in). A container is set to GONE when its check already passes
     * or it has nothing to report.
     */
    RelativeLayout f1, f2, f3, f4, f5, f6;
    /**
     * Set only by Recommended_apps and read by both "all clear" checks, so Recommended_apps must
     * run before safe_icon_hide_unhide and top_layout_colorchange.
     */
    boolean isrecomend = false;
    /**
     * Becomes true in safe_icon_hide_unhide when nothing needs attention; onCreate reads it
     * afterwards to decide whether to request ads.
     */
    boolean ISsafe = false;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    FrameLayout admobadlayout;
    RelativeLayout scrollView;
    LinearLayout nativeaddlay;
    /**
     * Counts taken from the starting intent; a value of 0 hides the matching card and is one of
     * the conditions for the "safe" state.
     */
    int imasize, videosize;
    DevicePolicyManager devicePolicyManager;
    ComponentName adminReceiver;
    /**
     * Request code for the system add-device-admin screen, matched in onActivityResult to flip the
     * uninstall-protection card.
     */
    private static final int ACTIVITY_RESULT_DEVICE_ADMIN = 808;
    public static final int ACTIVITY_RESULT_ASSIBILITY = 101;
    /**
     * Kept as fields instead of locals because onResume swaps these texts on the success cards
     * when a skip flag is set.
     */
    TextView description_image, description_video, title_image, title_video, title_image_center, title_video_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_details_activity);
        scanDetailsActivity = this;
        KillAllActivity.kill_activity(scanDetailsActivity);
        // The starting intent must carry extras. A key that is absent reads as 0 through getInt,
        // which hides that card.
        Bundle bundle = getIntent().getExtras();
        imasize = bundle.getInt("IMAGEPATHSIZE");
        videosize = bundle.getInt("VIDEOPATHSIZE");

        // The order matters: each card method sets fields (isrecomend, the flip views) that
        // safe_icon_hide_unhide and later onResume depend on.
        assibility_enable_disable();
        uninstaller_enable_disable();
        Image_hide(imasize);
        Video_hide(videosize);
        Break_in_alert_enable();
        Recommended_apps();
        safe_icon_hide_unhide();

        backbutton = (ImageView) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        scrollView = (RelativeLayout) findViewById(R.id.scrollinglayout);
        ScanlayoutSize.ScanDetailActivityMarzine(ScanDetailsActivity.this, scrollView);
        // The ad area starts with only the loading image visible; a loader later shows exactly one
        // of the AdMob frame or the Facebook container and hides the loader.
        nativeaddlay = (LinearLayout) findViewById(R.id.nativeaddlay);
        nativeaddlay.setVisibility(View.VISIBLE);
        admobadlayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        admobadlayout.setVisibility(View.GONE);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage = (ImageView) findViewById(R.id.nativeadsloding);
        LodingImage.setVisibility(View.VISIBLE);
        // Ads are requested only when the network check passes and the screen is not in the safe
        // state.
        if (Rate_Share_Moreapps.isNetworkAvaliable(ScanDetailsActivity.this, false) && !ISsafe) {
            callNativeAds();
        }
        // In the safe state the whole ad area, including the loading image, stays hidden.
        if (ISsafe) {
            nativeaddlay.setVisibility(View.GONE);
            LodingImage.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        // Limited to API 21 and later, where setStatusBarColor exists. The translucent-status flag
        // is cleared and system-bar drawing is enabled because the colour has no effect without
        // them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primary));
        }
    }

    /**
     * Sets up the usage-access card. It is hidden when the permission is already granted;
     * otherwise the button requests the permission, and onActivityResult flips the card when the
     * permission is found to be granted.
     */
    private void assibility_enable_disable() {
        Assibility_view = findViewById(R.id.assibilitpro);
        f1 = (RelativeLayout) findViewById(R.id.f1);
        if (AssibilityServicsDilog.hasUsageStatsPermission(ScanDetailsActivity.this)) {
            f1.setVisibility(View.GONE);
        }
        // Every card includes the same inner layout with id slider, so ids such as detaildis and
        // fname are looked up within each card rather than in the whole activity.
        RelativeLayout assibility_main = (RelativeLayout) Assibility_view.findViewById(R.id.slider);
        TextView description_assibility = (TextView) assibility_main.findViewById(R.id.detaildis);
        TextView title_assibility = (TextView) assibility_main.findViewById(R.id.fname);
        TextView tryText_assibility = (TextView) assibility_main.findViewById(R.id.trybutton);
        ImageView appicon_assibility = (ImageView) assibility_main.findViewById(R.id.appicon);
        MaterialRippleLayout try_button = (MaterialRippleLayout) assibility_main.findViewById(R.id.ripple);
        tryText_assibility.setText(getResources().getString(R.string.Enable_btn));
        description_assibility.setText(getResources().getString(R.string.enableAssibility_L_Text));
        title_assibility.setText(getResources().getString(R.string.Applock_access_error));
        appicon_assibility.setImageResource(R.drawable.scan_access_req);
        tryText_assibility.setTextSize(15);
        enableViewsuccefly = findViewById(R.id.assibilitSuccessfully);
        enable_assb_succefly_layout = (RelativeLayout) enableViewsuccefly.findViewById(R.id.slider);
        TextView description_seccfly = (TextView) enable_assb_succefly_layout.findViewById(R.id.detaildis);
        TextView title_succfly = (TextView) enable_assb_succefly_layout.findViewById(R.id.fname);
        description_seccfly.setText(getResources().getString(R.string.Do_not_disable_this_access));
        title_succfly.setText(getResources().getString(R.string.successfully_Enabled));
        try_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the permission request first, then starts SettingsLollipop 500 ms later
                // with ACTIVITYNAME set to "AssibilityServicsDilog", so it launches after the
                // request screen.
                AssibilityServicsDilog.requestUsageStatsPermission(scanDetailsActivity);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ScanDetailsActivity.this, SettingsLollipop.class);
                        intent.putExtra("ACTIVITYNAME", "AssibilityServicsDilog");
                        startActivity(intent);
                    }
                }, 500);
            }
        });
    }

    /**
     * Sets up the uninstall-protection card, which is hidden once the stored PREVENTINSTALLER flag
     * is true. The button opens PreventUninstallerDialog, and the success flip happens in
     * onActivityResult when the device-admin request returns RESULT_OK.
     */
    private void uninstaller_enable_disable() {
        uninstaller_view = findViewById(R.id.uninstallerpro);
        f2 = (RelativeLayout) findViewById(R.id.f2);
        if (Saveboolean.getbooleandata(getApplicationContext(), "PREVENTINSTALLER")) {
            f2.setVisibility(View.GONE);
        }
        RelativeLayout unistaller_main = (RelativeLayout) uninstaller_view.findViewById(R.id.slider);
        TextView description_unistaller = (TextView) unistaller_main.findViewById(R.id.detaildis);
        TextView title_unistaller = (TextView) unistaller_main.findViewById(R.id.fname);
        TextView tryText_unistaller = (TextView) unistaller_main.findViewById(R.id.trybutton);
        ImageView appicon_unistaller = (ImageView) unistaller_main.findViewById(R.id.appicon);
        MaterialRippleLayout try_button = (MaterialRippleLayout) unistaller_main.findViewById(R.id.ripple);
        tryText_unistaller.setText(getResources().getString(R.string.Enable_btn));
        description_unistaller.setText(getResources().getString(R.string.enable_it_toprevent_f_o));
        title_unistaller.setText(getResources().getString(R.string.unistaller_protection_not_enable));
        appicon_unistaller.setImageResource(R.drawable.scanuninstallerprotection);
        tryText_unistaller.setTextSize(15);
        uninstaler_enable_Viewsuccefly = findViewById(R.id.uninstallingSuccessfully);
        enable_privantUn_succefly_layout = (RelativeLayout) uninstaler_enable_Viewsuccefly.findViewById(R.id.slider);
        TextView description_uninstaller = (TextView) enable_privantUn_succefly_layout.findViewById(R.id.detaildis);
        TextView title_uninstaller = (TextView) enable_privantUn_succefly_layout.findViewById(R.id.fname);
        description_uninstaller.setText(getResources().getString(R.string.Do_not_disable_this_access_uninstalling));
        title_uninstaller.setText(getResources().getString(R.string.successfully_Enabled));
        try_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privent_unstaller();
            }
        });
    }

    /**
     * Sets up the image card from the count passed in. For example, with imsize 12 the title reads
     * "12 " followed by the to-be-processed string, and with 0 the card is hidden. The success
     * side's centred title starts hidden; onResume shows it in place of the title and description
     * when the image step was skipped.
     */
    private void Image_hide(int imsize) {
        imagehide_view = findViewById(R.id.imagepro);
        f4 = (RelativeLayout) findViewById(R.id.f4);
        if (imsize == 0) {
            f4.setVisibility(View.GONE);
        }
        RelativeLayout iimagehide_main = (RelativeLayout) imagehide_view.findViewById(R.id.slider);
        TextView description_imagecard = (TextView) iimagehide_main.findViewById(R.id.detaildis);
        TextView title_imagecard = (TextView) iimagehide_main.findViewById(R.id.fname);
        TextView tryText_imagecard = (TextView) iimagehide_main.findViewById(R.id.trybutton);
        ImageView appicon_imagecard = (ImageView) iimagehide_main.findViewById(R.id.appicon);
        MaterialRippleLayout try_button = (MaterialRippleLayout) iimagehide_main.findViewById(R.id.ripple);
        tryText_imagecard.setText(getResources().getString(R.string.Hide));
        description_imagecard.setText(getResources().getString(R.string.hide_your_most_private_image));
        title_imagecard.setText(imsize + " " + getResources().getString(R.string.Image_to_be_processed));
        appicon_imagecard.setImageResource(R.drawable.imscn);
        tryText_imagecard.setTextSize(15);
        image_hide_Viewsuccefly = findViewById(R.id.image_hide_Successfully);
        hide_image_succefly_layout = (RelativeLayout) image_hide_Viewsuccefly.findViewById(R.id.slider);
        description_image = (TextView) hide_image_succefly_layout.findViewById(R.id.detaildis);
        title_image = (TextView) hide_image_succefly_layout.findViewById(R.id.fname);
        title_image_center = (TextView) hide_image_succefly_layout.findViewById(R.id.fname2);
        title_image.setText(getResources().getString(R.string.Successfully_hide));
        description_image.setText(getResources().getString(R.string.Check_hide_images_in_Nev_Privacy));
        title_image_center.setText(getResources().getString(R.string.processed));
        title_image_center.setVisibility(View.GONE);
        try_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hide step runs in Show_Image_Video_Cleaner with ACTIVITYNAME "image". The
                // result comes back through ScaneActivity.ISIMAGEHIDE, which onResume checks.
                Intent intent = new Intent(ScanDetailsActivity.this, Show_Image_Video_Cleaner.class);
                intent.putExtra("ACTIVITYNAME", "image");
                startActivity(intent);
            }
        });
    }

    /**
     * Mirrors Image_hide for videos: the count comes from VIDEOPATHSIZE, 0 hides the card, and the
     * button opens Show_Image_Video_Cleaner with ACTIVITYNAME "video". onResume flips the card
     * when ScaneActivity.ISVIDEOHIDE is set.
     */
    private void Video_hide(int videosize) {
        videohide_view = findViewById(R.id.videopro);
        f5 = (RelativeLayout) findViewById(R.id.f5);
        if (videosize == 0) {
            f5.setVisibility(View.GONE);
        }
        RelativeLayout video_main = (RelativeLayout) videohide_view.findViewById(R.id.slider);
        TextView description_videocard = (TextView) video_main.findViewById(R.id.detaildis);
        TextView title_videocard = (TextView) video_main.findViewById(R.id.fname);
        TextView tryText_videocard = (TextView) video_main.findViewById(R.id.trybutton);
        ImageView appicon_videocard = (ImageView) video_main.findViewById(R.id.appicon);
        MaterialRippleLayout try_button = (MaterialRippleLayout) video_main.findViewById(R.id.ripple);
        tryText_videocard.setText(getResources().getString(R.string.Hide));
        description_videocard.setText(getResources().getString(R.string.hide_your_most_private_video));
        title_videocard.setText(videosize + " " + getResources().getString(R.string.video_to_be_processed));
        appicon_videocard.setImageResource(R.drawable.vscan);
        tryText_videocard.setTextSize(15);
        video_hide_Viewsuccefly = findViewById(R.id.video_hide_Successfully);
        hide_video_succefly_layout = (RelativeLayout) video_hide_Viewsuccefly.findViewById(R.id.slider);
        description_video = (TextView) hide_video_succefly_layout.findViewById(R.id.detaildis);
        title_video = (TextView) hide_video_succefly_layout.findViewById(R.id.fname);
        title_video_center = (TextView) hide_video_succefly_layout.findViewById(R.id.fname2);
        title_video.setText(getResources().getString(R.string.Successfully_hide));
        description_video.setText(getResources().getString(R.string.Check_hide_video_in_Nev_Privacy));
        title_video_center.setText(getResources().getString(R.string.processed));
        title_video_center.setVisibility(View.GONE);
        try_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanDetailsActivity.this, Show_Image_Video_Cleaner.class);
                intent.putExtra("ACTIVITYNAME", "video");
                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the break-in alert card, which is hidden once INTRUDERSELFE is stored as true.
     * Unlike the other cards, enabling happens directly in the click handler, with no other screen
     * involved.
     */
    private void Break_in_alert_enable() {
        BreakIn_view = findViewById(R.id.brealinalertpro);
        f6 = (RelativeLayout) findViewById(R.id.f6);
        if (Saveboolean.getbooleandata(getApplicationContext(), "INTRUDERSELFE")) {
            f6.setVisibility(View.GONE);
        }
        RelativeLayout bralin_main = (RelativeLayout) BreakIn_view.findViewById(R.id.slider);
        TextView description_breakin = (TextView) bralin_main.findViewById(R.id.detaildis);
        TextView title_breakin = (TextView) bralin_main.findViewById(R.id.fname);
        TextView tryText_breakin = (TextView) bralin_main.findViewById(R.id.trybutton);
        ImageView appicon_breakin = (ImageView) bralin_main.findViewById(R.id.appicon);
        MaterialRippleLayout try_button = (MaterialRippleLayout) bralin_main.findViewById(R.id.ripple);
        tryText_breakin.setText(getResources().getString(R.string.Enable_btn));
        description_breakin.setText(getResources().getString(R.string.Enable_break_in_alert_to_snapshot));
        title_breakin.setText(getResources().getString(R.string.Break_in_alrt_not_enabled));
        appicon_breakin.setImageResource(R.drawable.breakinalertscn);
        tryText_breakin.setTextSize(15);
        BrekaIn_Viewsuccefly = findViewById(R.id.break_in_Successfully);
        BreakIn_succefly_layout = (RelativeLayout) BrekaIn_Viewsuccefly.findViewById(R.id.slider);
        TextView description_breakin_done = (TextView) BreakIn_succefly_layout.findViewById(R.id.detaildis);
        TextView title_breakin_done = (TextView) BreakIn_succefly_layout.findViewById(R.id.fname);
        description_breakin_done.setText(getResources().getString(R.string.From_now_on_just_waiting_for_snooper));
        title_breakin_done.setText(getResources().getString(R.string.successfully_Enabled));
        try_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the flip, so the next top_layout_colorchange and any
                // later creation of this screen treat break-in alerts as enabled.
                Saveboolean.savebooleandata(ScanDetailsActivity.this, "INTRUDERSELFE", true);
                new FlipVerticalToAnimation(BreakIn_view)
                        .setFlipToView(BrekaIn_Viewsuccefly)
                        .setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                // When the flip ends, the final visibilities are set on the UI
                                // thread, leaving only the success view in the layout.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        BrekaIn_Viewsuccefly.setVisibility(View.VISIBLE);
                                        BreakIn_view.setVisibility(View.GONE);
                                    }
                                });
                            }
                        })
                        .setInterpolator(new LinearInterpolator())
                        .animate();

            }
        });
    }

    /**
     * Sets up the recommended-apps card. It stays hidden unless at least one package from
     * Utility.recommended is installed and not already locked in DataBaseUnlockapp, and it sets
     * isrecomend, which the "all clear" checks read.
     */
    private void Recommended_apps() {
        recommenapps_view = findViewById(R.id.applockpro);
        f3 = (RelativeLayout) findViewById(R.id.f3);
        f3.setVisibility(View.GONE);
        isrecomend = false;
        RelativeLayout recommapp_main = (RelativeLayout) recommenapps_view.findViewById(R.id.slider);
        TextView description_recoapps = (TextView) recommapp_main.findViewById(R.id.detaildis);
        TextView title_recommdapps = (TextView) recommapp_main.findViewById(R.id.fname);
        TextView tryText_recommapps = (TextView) recommapp_main.findViewById(R.id.trybutton);
        ImageView appicon_recommended = (ImageView) recommapp_main.findViewById(R.id.appicon);
        MaterialRippleLayout try_button = (MaterialRippleLayout) recommapp_main.findViewById(R.id.ripple);
        ImageView[] app = {(ImageView) recommapp_main.findViewById(R.id.app1), (ImageView) recommapp_main.findViewById(R.id.app2), (ImageView) recommapp_main.findViewById(R.id.app3), (ImageView) recommapp_main.findViewById(R.id.app4), (ImageView) recommapp_main.findViewById(R.id.app5), (ImageView) recommapp_main.findViewById(R.id.app6)};
        // All six icon slots start hidden; only slots filled by the loop below are shown.
        for (int i = 0; i < app.length; i++) {
            app[i].setVisibility(View.GONE);
        }
        int Totalapp_to_lock = 0, imcount = 0;
        DataBaseUnlockapp dtaBaseUnlockapp = new DataBaseUnlockapp(getApplicationContext());
        // Every match adds to the total, but only the first six matches get an icon. For example,
        // 8 matches give a title of "8 ..." with six icons, and the imcount < 6 guard keeps the
        // index within the six slots.
        for (int i = 0; i < Utility.recommended.length; i++) {
            ApplockUtility applockUtility = new ApplockUtility(this);
            if (Utility.appInstalledOrNot(Utility.recommended[i], scanDetailsActivity) && !dtaBaseUnlockapp.is_applocked(Utility.recommended[i])) {
                Totalapp_to_lock = Totalapp_to_lock + 1;
                if (imcount < 6) {
                    app[imcount].setImageDrawable(applockUtility.geticonfrompakagename(Utility.recommended[i]));
                    app[imcount].setVisibility(View.VISIBLE);
                    imcount = imcount + 1;
                }
                f3.setVisibility(View.VISIBLE);
                isrecomend = true;
            }
        }
        tryText_recommapps.setText(getResources().getString(R.string.Lock_Now));
        description_recoapps.setText(getResources().getString(R.string.Prevent_personal_information_leaking));
        title_recommdapps.setText(Totalapp_to_lock + " " + getResources().getString(R.string.Apps_recommended_to_lock));
        appicon_recommended.setImageResource(R.drawable.apprecoscan);
        tryText_recommapps.setTextSize(15);
        recommapps_Viewsuccefly = findViewById(R.id.applockSuccessfully);
        Recommapps_succefly_layout = (RelativeLayout) recommapps_Viewsuccefly.findViewById(R.id.slider);
        TextView description_recommapps_done = (TextView) Recommapps_succefly_layout.findViewById(R.id.detaildis);
        TextView title_recommapps_done = (TextView) Recommapps_succefly_layout.findViewById(R.id.fname);
        description_recommapps_done.setText(getResources().getString(R.string.Check_locked_apps_in_Applock));
        title_recommapps_done.setText(getResources().getString(R.string.Successfully_lock));
        try_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking happens in Installapplication with ACTIVITY set to "ScanActivity";
                // onResume flips the card when ScaneActivity.ISAPPLOCK comes back true.
                Intent intent = new Intent(ScanDetailsActivity.this, Installapplication.class);
                intent.putExtra("ACTIVITY", "ScanActivity");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 121 belongs to the usage-access request. The card flips only if the
            // permission is now granted, whatever resultCode says.
            case 121:
                if (AssibilityServicsDilog.hasUsageStatsPermission(ScanDetailsActivity.this)) {
                    new FlipVerticalToAnimation(Assibility_view)
                            .setFlipToView(enableViewsuccefly)
                            .setListener(new AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            enableViewsuccefly.setVisibility(View.VISIBLE);
                                            Assibility_view.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            })
                            .setInterpolator(new LinearInterpolator())
                            .animate();
                }
                break;
            // For device admin, the card flips only on RESULT_OK; a cancelled request leaves the
            // problem card in place.
            case ACTIVITY_RESULT_DEVICE_ADMIN:
                if (resultCode == RESULT_OK) {
                    new FlipVerticalToAnimation(uninstaller_view)
                            .setFlipToView(uninstaler_enable_Viewsuccefly)
                            .setListener(new AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            uninstaler_enable_Viewsuccefly.setVisibility(View.VISIBLE);
                                            uninstaller_view.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            })
                            .setInterpolator(new LinearInterpolator())
                            .animate();
                }
                break;
        }

    }

    /**
     * Toggles this app's device admin. If AdminReceiver is active, it is found among the active
     * admins and removed; getActiveAdmins can return null when none are active, hence the check.
     * Otherwise the system add-admin screen is opened with an explanation string, and its result
     * arrives as ACTIVITY_RESULT_DEVICE_ADMIN.
     */
    public void set_uninstalling_pro() {
        boolean isAdmin = false;
        adminReceiver = new ComponentName(scanDetailsActivity, AdminReceiver.class);
        devicePolicyManager = (DevicePolicyManager) scanDetailsActivity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (devicePolicyManager.isAdminActive(adminReceiver)) {
            isAdmin = true;
        }
        if (isAdmin) {
            List<ComponentName> compNames;
            ComponentName compName;
            compNames = devicePolicyManager.getActiveAdmins();
            if (compNames != null)
                for (ComponentName componentName : compNames) {
                    compName = componentName;
                    if (compName.equals(adminReceiver))
                        devicePolicyManager.removeActiveAdmin(compName);
                }
        } else {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    getString(R.string.privantinstallerguide));
            startActivityForResult(intent, ACTIVITY_RESULT_DEVICE_ADMIN);
        }
    }

    @Override
    protected void onResume() {
        // Each ScaneActivity flag is reset before its flip, so one completed action flips its card
        // only once even if the activity resumes again. onResume first runs after onCreate, so the
        // views it touches are already bound.
        if (ScaneActivity.ISIMAGEHIDE) {
            ScaneActivity.ISIMAGEHIDE = false;
            // When the step was skipped, the success side shows only the centred "processed" title
            // in place of the title and description.
            if (ScaneActivity.ISIMAGESKIP) {
                ScaneActivity.ISIMAGESKIP = false;
                description_image.setVisibility(View.GONE);
                title_image.setVisibility(View.GONE);
                title_image_center.setVisibility(View.VISIBLE);
            }
            new FlipVerticalToAnimation(imagehide_view)
                    .setFlipToView(image_hide_Viewsuccefly)
                    .setListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    image_hide_Viewsuccefly.setVisibility(View.VISIBLE);
                                    imagehide_view.setVisibility(View.GONE);
                                }
                            });
                        }
                    })
                    .setInterpolator(new LinearInterpolator())
                    .animate();
        }
        if (ScaneActivity.ISVIDEOHIDE) {
            ScaneActivity.ISVIDEOHIDE = false;
            if (ScaneActivity.ISVIDEOSKIP) {
                ScaneActivity.ISVIDEOSKIP = false;
                description_video.setVisibility(View.GONE);
                title_video.setVisibility(View.GONE);
                title_video_center.setVisibility(View.VISIBLE);
            }
            new FlipVerticalToAnimation(videohide_view)
                    .setFlipToView(video_hide_Viewsuccefly)
                    .setListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    video_hide_Viewsuccefly.setVisibility(View.VISIBLE);
                                    videohide_view.setVisibility(View.GONE);
                                }
                            });
                        }
                    })
                    .setInterpolator(new LinearInterpolator())
                    .animate();
        }
        // Recommended apps have no skip variant; the flag alone flips that card.
        if (ScaneActivity.ISAPPLOCK) {
            ScaneActivity.ISAPPLOCK = false;
            new FlipVerticalToAnimation(recommenapps_view)
                    .setFlipToView(recommapps_Viewsuccefly)
                    .setListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    recommapps_Viewsuccefly.setVisibility(View.VISIBLE);
                                    recommenapps_view.setVisibility(View.GONE);
                                }
                            });
                        }
                    })
                    .setInterpolator(new LinearInterpolator())
                    .animate();
        }
        // The header is recomputed on every resume, so changes made in other screens show up here.
        top_layout_colorchange();
        super.onResume();
    }

    /**
     * Shows the safe icon and a white background, and sets ISsafe, only when all six checks pass:
     * usage access granted, PREVENTINSTALLER and INTRUDERSELFE stored true, zero images, zero
     * videos, and no recommended apps. top_layout_colorchange repeats the same condition, so both
     * must be changed together.
     */
    private void safe_icon_hide_unhide() {
        RelativeLayout safeiconlyout = (RelativeLayout) findViewById(R.id.safeiconlyout);
        RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
        safeiconlyout.setVisibility(View.GONE);

        if (AssibilityServicsDilog.hasUsageStatsPermission(ScanDetailsActivity.this) && Saveboolean.getbooleandata(getApplicationContext(), "PREVENTINSTALLER") && imasize == 0 && videosize == 0 && Saveboolean.getbooleandata(getApplicationContext(), "INTRUDERSELFE") && !isrecomend) {
            safeiconlyout.setVisibility(View.VISIBLE);
            mainlayout.setBackgroundColor(Color.parseColor("#ffffff"));
            ISsafe = true;
        }
    }

    /**
     * Sets the header title and issue text. When all six checks pass it shows "safe" with no
     * issues; otherwise the result depends on the value returned by
     * Saveboolean.get_scan_percantage. Each branch also calls actiobar, so the status bar colour
     * is set in every case.
     */
    private void top_layout_colorchange() {
        TextView titlename = (TextView) findViewById(R.id.applockbutton);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.action_layout);
        TextView issunumbertext = (TextView) findViewById(R.id.issu);

        if (AssibilityServicsDilog.hasUsageStatsPermission(ScanDetailsActivity.this) && Saveboolean.getbooleandata(getApplicationContext(), "PREVENTINSTALLER") && imasize == 0 && videosize == 0 && Saveboolean.getbooleandata(getApplicationContext(), "INTRUDERSELFE") && !isrecomend) {
            actiobar();
            titlename.setText(getResources().getString(R.string.safe));
            issunumbertext.setText(getResources().getString(R.string.noissufound));
        } else {
            try {
                // Refreshes MenuScreen's own scan summary only when that screen currently has an
                // instance.
                if (MenuScreen.menuScreen != null)
                    MenuScreen.menuScreen.scane_image_vide_brek_etc();
                int ss = Saveboolean.get_scan_percantage(scanDetailsActivity);
                // Branches on ss: 2 or 3 gives "optimizable"; 4 or more gives "safe" if
                // PREVENTINSTALLER is stored and "optimizable" if not; any other value gives
                // "InDanger". The issue count is 6 - ss; for example ss = 4 shows "2 " followed by
                // the more-issues string, and ss = 6 with protection shows the no-issues string.
                if (Saveboolean.get_scan_percantage(scanDetailsActivity) != 2 && Saveboolean.get_scan_percantage(scanDetailsActivity) != 3) {
                    if (Saveboolean.get_scan_percantage(scanDetailsActivity) >= 4) {
                        boolean is_uninstalling_protection;
                        is_uninstalling_protection = Saveboolean.getbooleandata(scanDetailsActivity, "PREVENTINSTALLER");
                        if (is_uninstalling_protection) {
                            actiobar();
                            titlename.setText(getResources().getString(R.string.safe));
                            if (issunumbertext != null) {
                                if (ss == 6) {
                                    issunumbertext.setText(getResources().getString(R.string.noissufound));
                                } else {
                                    issunumbertext.setText((6 - ss) + " " + getResources().getString(R.string.moreissufound));
                                }
                            }
                        } else {
                            titlename.setText(getResources().getString(R.string.optimizable));
                            actiobar();
                            if (issunumbertext != null) {
                                issunumbertext.setText((6 - ss) + " " + getResources().getString(R.string.moreissufound));
                            }
                        }
                    } else {
                        titlename.setText(getResources().getString(R.string.InDanger));
                        actiobar();
                        if (issunumbertext != null) {
                            issunumbertext.setText((6 - ss) + " " + getResources().getString(R.string.moreissufound));
                        }
                    }
                } else {
                    titlename.setText(getResources().getString(R.string.optimizable));
                    actiobar();
                    if (issunumbertext != null) {
                        issunumbertext.setText((6 - ss) + " " + getResources().getString(R.string.moreissufound));
                    }
                }
            } catch (NullPointerException e) {

            }
        }
    }

    private void privent_unstaller() {
        PreventUninstallerDialog preventUninstallerDialog = new PreventUninstallerDialog(scanDetailsActivity, true);
        // The no-title feature has to be requested before show, because a dialog's window features
        // are fixed once its content is created. The transparent background is applied after show.
        preventUninstallerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        preventUninstallerDialog.show();
        preventUninstallerDialog.setCanceledOnTouchOutside(false);
        preventUninstallerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Picks the ad network from MainActivity.Nativeadtype; the Facebook path is used both for its
     * own value and for any unknown value. IscallOneTime is reset so each new round allows one
     * fallback.
     */
    private void callNativeAds() {
        if (Rate_Share_Moreapps.isNetworkAvaliable(scanDetailsActivity, false)) {
            IscallOneTime = true;
            if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdsFacebook)) {
                pandulam_add();
            } else if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdMobAds)) {
                LoadNativeAdsAdmob(scanDetailsActivity);

            } else {
                pandulam_add();
            }
        }
    }

    /**
     * Starts a fresh AdMob request when there is no cached AdMob ad, no Facebook load pending and
     * no Facebook ad, or when a Facebook ad has already loaded. Otherwise it shows a cached AdMob
     * ad if one exists. If neither applies, for example while a Facebook load is pending, it does
     * nothing.
     */
    public void LoadNativeAdsAdmob(final Activity activity) {
        if ((SplashScreen.unifiedNativeAdAdoutScreen == null && !IsFacebook && SplashScreen.nativeAd == null) || (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded())) {
            IsAdmobAds = true;
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdMobNativeAds.ADMOB_AD_UNIT_ID);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    IsAdmobAds = false;
                    // The loaded ad is cached in SplashScreen, so later calls take the else-if
                    // branch and show it without a new request.
                    SplashScreen.unifiedNativeAdAdoutScreen = unifiedNativeAd;
                    LinearLayout onlineadds = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admobnativeads, null);
                    AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, onlineadds);
                    admobadlayout.removeAllViews();
                    admobadlayout.addView(onlineadds);
                    nativeAdLayout.setVisibility(View.GONE);
                    nativeaddlay.setVisibility(View.VISIBLE);
                    admobadlayout.setVisibility(View.VISIBLE);
                    LodingImage.setVisibility(View.GONE);

                }
            });
            // Video in native ads starts muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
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
            AdRequest.Builder builder1 = new AdRequest.Builder();
            // Marks this device to receive test ads for this request.
            builder1.addTestDevice("C07E95313A9BF87E92154870AB6E7F81");
            adLoader.loadAd(builder1.build());
        } else if (SplashScreen.unifiedNativeAdAdoutScreen != null) {
            LinearLayout onlineadds = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admobnativeads, null);
            AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, onlineadds);
            admobadlayout.removeAllViews();
            admobadlayout.addView(onlineadds);
            nativeAdLayout.setVisibility(View.GONE);
            nativeaddlay.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdClicked(Ad arg0) {
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage.setVisibility(View.VISIBLE);
        SplashScreen.nativeAd = null;
        callNativeAds();
    }

    @Override
    public void onAdLoaded(Ad arg0) {
        // Acts only when the loaded ad is the same object as SplashScreen.nativeAd, so a callback
        // from an older, replaced ad is ignored.
        if (SplashScreen.nativeAd != null && SplashScreen.nativeAd == arg0) {
            IsFacebook = false;
            SplashScreen.nativeAd.unregisterView();
            inflateAd(SplashScreen.nativeAd, scanDetailsActivity);
        }
    }

    @Override
    public void onError(Ad arg0, AdError arg1) {
        SplashScreen.nativeAd = null;
        IsFacebook = false;
        if (IscallOneTime) {
            IscallOneTime = false;
            LoadNativeAdsAdmob(scanDetailsActivity);
        }
    }

    @Override
    public void onLoggingImpression(Ad arg0) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    /**
     * Puts an empty ad layout into the still-hidden Facebook container. A Facebook ad that has
     * already loaded is reused by moving its listener to this activity; otherwise a new load
     * starts.
     */
    private void pandulam_add() {
        LayoutInflater inflater = LayoutInflater.from(scanDetailsActivity);
        adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        if (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded()) {
            SplashScreen.nativeAd.unregisterView();
            SplashScreen.nativeAd.setAdListener(this);
            inflateAd(SplashScreen.nativeAd, this);
        } else {
            fb_nativeddload();
        }
    }

    private void fb_nativeddload() {
        // Does nothing while an AdMob request is pending. The new ad is stored in
        // SplashScreen.nativeAd so onAdLoaded can match it by identity.
        if (!IsAdmobAds) {
            IsFacebook = true;
            SplashScreen.nativeAd = new NativeAd(scanDetailsActivity, (getString(R.string.Native_add_ander)));
            SplashScreen.nativeAd.setAdListener(this);
            AdSettings.addTestDevice(Launcheractivity.testid);
            // MediaCacheFlag.ALL asks the library to cache the ad's media before reporting it as
            // loaded.
            SplashScreen.nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        }
    }

    /**
     * Rebuilds the Facebook ad view: it adds the ad-options icon, fills in the text fields,
     * registers the icon, button, title and media as clickable, then shows the container and hides
     * the AdMob frame and the loading image. The unregister call uses SplashScreen.nativeAd, and
     * each caller passes that same object. A NullPointerException leaves the loading image
     * showing.
     */
    public void inflateAd(NativeAd nativeAd, Context context) {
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
            AdIconView adicon = (AdIconView) adView.findViewById(R.id.adicon);
            TextView title = (TextView) adView.findViewById(android.support.v4.R.id.title);
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.textView1);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            nativeAd.getAdvertiserName();
            title.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdSocialContext.setText(nativeAd.getSponsoredTranslation());
            // Only these four views respond to clicks; the body and sponsored texts do not.
            List<View> clickableViews = new ArrayList();
            clickableViews.add(adicon);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(title);
            clickableViews.add(nativeAdMedia);
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, adicon, clickableViews);
            nativeAdLayout.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.GONE);
            nativeaddlay.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);
        } catch (NullPointerException e) {

        }
    }
}
