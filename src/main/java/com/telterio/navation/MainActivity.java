/*
 * Serves as the app's home screen: a single-page ViewPager showing MenuScreen beneath a navigation
 * drawer, plus a chain of full-screen ad requests. onCreate stores the activity in the static
 * mainActivity, which statuscolor, the static ad methods and every ad callback depend on, so none
 * of them may run before an instance exists. It records the default launcher package once, loads
 * ad settings through JsonParsing, builds the drawer from the screen width, then updates the rate
 * counter before deciding whether to request a splash ad. A full-screen ad flows from full_add to
 * one network, falls back once to the other on failure, and ends in ShowAdsDialog, which briefly
 * shows a loading screen and then the ad. The static flags IsFacebook, IsAdmobAds and
 * IscallOneTime are shared by the callbacks of both networks.
 */
package com.telterio.navation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.add.com.AdMobNativeAds;
import com.add.com.JsonParsing;
import com.appsfuntime.gallerylock.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.Applications;
import com.telterio.applock.Changepincode;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.LodingAdsDilog;
import com.telterio.dilog.RatePoup;
import com.telterio.settings.Launcheractivity;
import com.telterio.settings.SavePasswordand_emailid;
import com.telterio.settings.Settings;
import com.telterio.showhideimage.MenuScreen;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.patternlock.PatternScreen;

/**
 * Implements the Facebook InterstitialAdListener itself, so onAdLoaded and onError below receive
 * the results for the static interstitialAd created in facebbokNativeads.
 */
public class MainActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Screen size in pixels, filled in onCreate from the default display; listview_drwaer reads
     * width, so these must be set before it runs.
     */
    public static int width, height;
    ArrayList<String> navigation_items;
    private ListView lv_drawer;
    private DrawerListAdapter drawerListAdapter;
    public static MainActivity mainActivity;
    public static DrawerLayout mDrawerLayout;
    /**
     * Guards shared by both ad networks: IsAdmobAds blocks a Facebook request while an AdMob load
     * is pending, IsFacebook blocks the reverse, and IscallOneTime allows one fallback per
     * full_add call.
     */
    public static boolean IsAdmobAds=false,IsFacebook=false,IscallOneTime=true;
    public static InterstitialAd interstitialAd;
    /**
     * mInterstitialAd serves full_add requests, while splashInterstitialAd is created only by
     * splashadsAdmob; onDestroy drops both references.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd,splashInterstitialAd;
    static JsonParsing jsonParsing;
    /**
     * Cached by account_center; set_sidebg does nothing while this is still null.
     */
    public static RelativeLayout drawermainlayour;
    private Toast msg;
    boolean ISforceupdate = false;
    /**
     * Back presses counted toward the double-press exit in onBackPressed; reset by the toast
     * timeout and whenever back closes the drawer.
     */
    int countonbackpress = 0;
    private int STORAGE_PERMISSION_CODE = 23;
    static Context activtycontext;
    public static boolean iscloseapp = true;
    public static int privas_pro_imag = 0, privas_pro_video = 0;
    public static ArrayList<Applications> arrlist = new ArrayList<Applications>();
    /**
     * Default value only; onCreate overwrites it with JsonParsing.getNativeAddType() after
     * parsing.
     */
    public static String Nativeadtype = "NFB";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navationlayout);
        // Must come first: statuscolor a few lines below and every static ad method reach the
        // window or context through this field.
        mainActivity=MainActivity.this;
        KillAllActivity.kill_activity(mainActivity);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolves which activity handles the HOME intent with MATCH_DEFAULT_ONLY, giving the
        // current default launcher's package.
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String nameOfLauncherPkg = resolveInfo.activityInfo.packageName;

        // The launcher package is stored only while the preference still holds its default empty
        // string, so later launches keep the first value saved.
        if(get_home_pkg(mainActivity).equalsIgnoreCase(""))
        {
            save_home_pkg(nameOfLauncherPkg);
        }

        AdMobNativeAds.InitializeAdmob(mainActivity);
        jsonParsing=new JsonParsing();
        jsonParsing.jsonparser(mainActivity);
        Nativeadtype = jsonParsing.getNativeAddType();
        // getWidth and getHeight give the display size in pixels; listview_drwaer on the next call
        // depends on these values.
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated

        listview_drwaer();
        statuscolor(getResources().getColor(R.color.status));
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
       // Fills the drawer header with the saved email and caches drawermainlayour; it is called
       // again each time the drawer opens or closes, so the header stays current.
       account_center(false);
        View drawerView = findViewById(R.id.drawer_layout);
        // instanceof is false for null, so the listener is attached only when the layout really
        // holds a DrawerLayout.
        if (drawerView != null && drawerView instanceof DrawerLayout) {
            mDrawerLayout = (DrawerLayout) drawerView;
            mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    // Above API 19 each slide clears the translucent status flag and enables
                    // system bar backgrounds, keeping the status bar drawn with the color set by
                    // statuscolor.
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT)
                    {
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                }
                @Override
                public void onDrawerOpened(View drawerView) {
                 account_center(true);
                }
                @Override
                public void onDrawerClosed(View drawerView) {
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT)
                    {
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                    account_center(false);
                }
                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });
        }
        // One-shot Timer: its task posts the adapter setup to the UI thread about 10 ms later,
        // then cancels the timer so its background thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        DesignDemoPagerAdapter adapter = new DesignDemoPagerAdapter(getSupportFragmentManager());
                        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
                        viewPager.setAdapter(adapter);
                    }
                });
                timer.cancel();
            }
        }, 10);
        // Ratedilog runs before the splash check below because it rewrites the rate count that
        // check reads.
        try {
            Ratedilog();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads the count after Ratedilog changed it. Example: a stored 9 becomes 10, so no splash
        // ad is requested this launch; on the next launch, with RATE_DILOG on, the popup shows,
        // the count drops to 0 and the splash ad is requested.
        if (Saveboolean.get_rate_count(getApplicationContext()) != 10) {
            splashadsAdmob();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home (up) button opens the drawer from the start edge.
                mDrawerLayout.openDrawer(Gravity.START);
                System.out.println("");
                flag = true;

                break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }

        return flag;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed; true is returned for every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;

    }

    /**
     * Two back presses within 1.5 s send the user to the home screen and finish this activity.
     * Example: press 1 makes the count 1 and shows the toast; press 2 within 1500 ms makes it 2
     * and exits; once 1500 ms pass the count returns to 0 and the next press starts over.
     */
    public void onBackPressed() {
        countonbackpress++;
        // With the drawer open, back only closes it and restarts the count.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            countonbackpress = 0;
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            if (countonbackpress == 2) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                // Only one toast and one reset task exist at a time, because msg is set to null
                // only by that delayed task.
                if (msg == null) {
                    msg = Toast.makeText(getApplicationContext(), Launcheractivity.getallstring(mainActivity, R.string.Press_again_to_exit), Toast.LENGTH_LONG);
                    msg.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            msg.cancel();
                            msg = null;
                            countonbackpress = 0;
                        }
                    }, 1500);
                }
            }
        }
    }
    /**
     * Rebinds the drawer header to the stored email and stores the drawermain layout in the static
     * drawermainlayour read by set_sidebg. The header gets an empty click listener, which makes it
     * clickable, so taps on it are consumed there.
     */
    private void account_center(boolean isdhow)
    {
        final View uperlayout=findViewById(R.id.uperlayout_dra);
        RelativeLayout headerlayout=(RelativeLayout)uperlayout.findViewById(R.id.hj);
        TextView gamilid=(TextView)uperlayout.findViewById(R.id.Gmailidtext);
        gamilid.setText(""+ SavePasswordand_emailid.get_EmailID(mainActivity));
         drawermainlayour=(RelativeLayout)uperlayout.findViewById(R.id.drawermain);
        AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_dow_animation);
        headerlayout.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Opens the lock screen for this app: PatternScreen when the LOCKTYPE preference is true,
     * otherwise Changepincode. Both intents carry this app's package name from getPackageName()
     * under the PAKAGENAME extra.
     */
    private void blockActivity(String packageName) {
        if (Saveboolean.getbooleandata(getApplicationContext(), "LOCKTYPE")) {
            // Settings.ischnagepattner is set to false only on the pattern path.
            Settings.ischnagepattner=false;
            Intent lockIntent = new Intent(getApplicationContext(), PatternScreen.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            lockIntent.putExtra("PAKAGENAME", getPackageName());
            startActivity(lockIntent);
        } else {
            Intent lockIntent = new Intent(getApplicationContext(), Changepincode.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            lockIntent.putExtra("PAKAGENAME", getPackageName());
            startActivity(lockIntent);
        }

    }

    /**
     * Writes to the private PROJECT_NAME preferences under LAUNCHERPKG; commit writes
     * synchronously, so get_home_pkg sees the value at once.
     */
    public void save_home_pkg(String launcherPkg) {
        SharedPreferences preferences = getSharedPreferences("PROJECT_NAME", mainActivity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        System.out.println("game coin here save" + launcherPkg);
        editor.putString("LAUNCHERPKG", launcherPkg);
        editor.commit();
    }

    /**
     * Static so it can be read with any Context; returns an empty string when nothing has been
     * saved yet.
     */
    public static String get_home_pkg(Context cActivity) {
        SharedPreferences pref = cActivity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return pref.getString("LAUNCHERPKG", "");
    }

    /**
     * Builds the fifteen drawer labels from string resources in display order, hands them to
     * DrawerListAdapter and sizes the drawer panel.
     */
    public void listview_drwaer() {
        navigation_items = new ArrayList<String>();
        navigation_items.add(getResources().getString(R.string.action_settings));
        navigation_items.add(getResources().getString(R.string.Applock));
        navigation_items.add(getResources().getString(R.string.galleryvault));
        navigation_items.add(getResources().getString(R.string.Boost));
        navigation_items.add(getResources().getString(R.string.induderselfr));
        navigation_items.add(getResources().getString(R.string.Facedownlock_Utext));
        navigation_items.add(getResources().getString(R.string.privantuninstaller));
        navigation_items.add(getResources().getString(R.string.Appicon));
        navigation_items.add(getResources().getString(R.string.Icon_Hide));
        navigation_items.add(getResources().getString(R.string.Recycle_Bin));
        navigation_items.add(getResources().getString(R.string.rate));
        navigation_items.add(getResources().getString(R.string.antilostguide_V));
        navigation_items.add(getResources().getString(R.string.Contact_US));
        navigation_items.add(getResources().getString(R.string.moreapps));
        navigation_items.add(getResources().getString(R.string.share));
        lv_drawer = (ListView) findViewById(R.id.lv_drawer);
        RelativeLayout drawaerlayout = (RelativeLayout) findViewById(R.id.drwalayout);
        drawerListAdapter = new DrawerListAdapter(this, navigation_items, null, lv_drawer);
        lv_drawer.setAdapter(drawerListAdapter);
        // Drawer width is three quarters of the screen by integer division: a width of 1080 gives
        // 540 + 270 = 810 px. width stays 0 until onCreate reads the display, so this must run
        // after that.
        drawaerlayout.getLayoutParams().width = width / 2 + width / 4;
    }

    /**
     * Does nothing when SDK_INT is 20 or lower. Uses the static mainActivity window, so it needs
     * an instance to exist.
     */
    public static void statuscolor(int color) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = mainActivity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
    /**
     * Sets the background color of the drawer's main layout; it does nothing before account_center
     * has cached that layout, or on API 16 and lower.
     */
    public static void set_sidebg(int bg)
    {
        if(drawermainlayour!=null)
        {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                drawermainlayour.setBackgroundColor(bg);
            }
        }
    }

    /**
     * Single-page adapter: getCount is 1, so only position 0 is requested, and every branch of
     * getItem builds a fresh MenuScreen.
     */
    static class DesignDemoPagerAdapter extends FragmentStatePagerAdapter {

        public DesignDemoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:

                    return new MenuScreen();

                default:

                    return new MenuScreen();

            }

        }

        @Override
        public int getCount() {
            return 1;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based, e.g. position 0 gives "Tab 0".
            return "Tab " + (position);

        }
    }
    @Override
    protected void onResume() {

        super.onResume();

    }
    /**
     * Requests the AdMob splash interstitial only when the stored splash count equals 2. On load
     * it shows the ad through ShowAdsDialog and sets the count back to 0, so another splash ad
     * needs the count to reach 2 again.
     */
    public void splashadsAdmob()
    {
        if(Saveboolean.get_SplashAddCount(mainActivity)==2) {
            splashInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            // set the ad unit ID
            splashInterstitialAd.setAdUnitId(this.getResources().getString(R.string.Admobfullads_id));

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Load ads into Interstitial Ads
            splashInterstitialAd.loadAd(adRequest);

            splashInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    ShowAdsDialog(null, null, splashInterstitialAd);
                    if(Saveboolean.get_SplashAddCount(mainActivity)==2)
                    {
                        Saveboolean.SplashAddCount(mainActivity,0);
                    }

                }
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }
                @Override
                public void onAdOpened() {

                }
                @Override
                public void onAdLeftApplication() {

                }
                @Override
                public void onAdClosed() {

                }
            });
        }
        else if(Saveboolean.get_SplashAddCount(mainActivity)==2)
        {
            Saveboolean.SplashAddCount(mainActivity,0);
        }
    }
    /**
     * Entry point for a full-screen ad from any screen. It rearms the one-time fallback, then
     * picks a network from the parsed full ad type: the AdMob value goes to AdMob, the Facebook
     * value and any other value go to Facebook.
     */
    public static void full_add(Context activity)
    {
        String adtype = JsonParsing.getFullAddType();
        IscallOneTime=true;
        if(adtype.equalsIgnoreCase(Utility.FacebookAds))
        {
            facebbokNativeads(activity);
        }
        else if(adtype.equalsIgnoreCase(Utility.AdMobAds))
        {
            admobfull_ads(activity);
        }
        else
        {
            facebbokNativeads(activity);
        }

    }
    /**
     * Starts a Facebook interstitial load unless an AdMob load is pending. mainActivity is the
     * listener, so the result arrives in onAdLoaded or onError of whichever instance that field
     * holds.
     */
    public static void facebbokNativeads(Context activity)
    {
        if(!IsAdmobAds) {
            IsFacebook=true;
            interstitialAd = new InterstitialAd(activity, activity.getString(R.string.Interstitial_Ads_under));
            interstitialAd.setAdListener(mainActivity);
            // Registers Launcheractivity.testid as a test device with the Facebook SDK before the
            // load starts.
            AdSettings.addTestDevice(Launcheractivity.testid);
            interstitialAd.loadAd();
        }
    }
    @Override
    public void onAdLoaded(Ad ad) {
        try {
            ShowAdsDialog(null, interstitialAd, null);
        }catch (IllegalStateException e)
        {

        }
        IsFacebook=false;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        interstitialAd=null;
        IsFacebook=false;
        if(IscallOneTime) {
            IscallOneTime = false;
            admobfull_ads(mainActivity);
        }
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
    /**
     * Mirror of facebbokNativeads for AdMob: skipped while a Facebook load is pending, sets
     * IsAdmobAds until a result arrives, and builds the ad with mainActivity as context while the
     * unit id comes from the given context's resources.
     */
    public static void admobfull_ads(final Context activity)
    {
        if(!IsFacebook) {
            IsAdmobAds=true;
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mainActivity);
            mInterstitialAd.setAdUnitId(activity.getResources().getString(R.string.Admobfullads_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mainActivity.ShowAdsDialog(mInterstitialAd, null, null);
                    IsAdmobAds=false;
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The ad and the pending flag are cleared before the fallback, so the Facebook
                    // request is not blocked by IsAdmobAds.
                    mInterstitialAd = null;
                    IsAdmobAds=false;
                    if (IscallOneTime) {
                        IscallOneTime = false;
                        facebbokNativeads(activity);
                    }
                }

                @Override
                public void onAdOpened() {

                }
                @Override
                public void onAdLeftApplication() {

                }
                @Override
                public void onAdClosed() {
                }
            });
        }
    }
    //--------------Dilog-----------
    private void ShowAdsDialog(final com.google.android.gms.ads.InterstitialAd mInterstitialAd, final InterstitialAd interstitialAd,final com.google.android.gms.ads.InterstitialAd splashscreenads) {
        // Each caller fills exactly one of the three ad parameters. They shadow the static fields
        // of the same names, so the delayed task shows the instances passed in even if the fields
        // change meanwhile. The loading screen is finished through its static lodingAdsDilog
        // reference.
        try {
            Intent lockIntent = new Intent(this, LodingAdsDilog.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(lockIntent);

            // Close the loading screen and show the ad after a short delay
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mainActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            if(LodingAdsDilog.lodingAdsDilog!=null)
                                LodingAdsDilog.lodingAdsDilog.finish();
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show();
                            }
                            if (interstitialAd != null) {
                                interstitialAd.show();
                            }
                            if(splashscreenads!=null)
                            {
                                splashscreenads.show();
                            }
                        }
                    });
                    timer.cancel();
                }
            }, 800);
        }catch (NullPointerException e)
        {
            // If setup throws a NullPointerException, a loading screen that is already open is
            // finished so it does not stay on top.
            if(LodingAdsDilog.lodingAdsDilog!=null)
                LodingAdsDilog.lodingAdsDilog.finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the Facebook ad has destroy called; the AdMob references are just set to null.
        if(interstitialAd!=null)
            interstitialAd.destroy();
        if(mInterstitialAd!=null)
        {
            mInterstitialAd=null;
        }
        if(splashInterstitialAd!=null)
        {
            splashInterstitialAd=null;
        }
    }
    /**
     * Runs on every onCreate: at a count of exactly 10 with RATE_DILOG enabled it shows the rate
     * popup and resets the count to 0; otherwise it adds one to the stored count.
     */
    private void Ratedilog() throws PackageManager.NameNotFoundException {
        int ratecount = Saveboolean.get_rate_count(getApplicationContext());
        if (ratecount == 10 && Saveboolean.getbooleandata(this, "RATE_DILOG")) {
            RatePoup ratePoup = new RatePoup(this);
            // requestFeature has to come before show, because window features cannot be requested
            // once the dialog's content is set.
            ratePoup.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            ratePoup.show();
            // #00000000 is fully transparent, so only the popup's own layout is visible around its
            // content.
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
            ratePoup.getWindow().setBackgroundDrawable(colorDrawable);
            Saveboolean.Save_rate_Count(getApplicationContext(), 0);
        } else {
            // The final stored value is nextcount. Example: 4 is saved as 5. With RATE_DILOG off the count
            // passes 10 and keeps rising.
            int nextcount = Saveboolean.get_rate_count(getApplicationContext()) + 1;
            Saveboolean.Save_rate_Count(getApplicationContext(), 0);
            Saveboolean.Save_rate_Count(getApplicationContext(), nextcount);
        }
    }
}
