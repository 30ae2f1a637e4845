/*
 * Runs the lock's forgot-password screen: it mails a six-digit reset code to the stored address,
 * lets the user type it within five minutes, and opens LockOptionActivity when it matches. The
 * code and its send time live in the PROJECT_NAME preferences under PASSWORDCODE ("0" meaning no
 * code) and FORGOTPASS_TIME (0 meaning unset), so the countdown resumes when the screen is
 * reopened. Sending runs on a worker thread and reports to a UI-thread handler that calls
 * After_codeInter_and_timeup. That method switches between Send mode and code-entry mode and
 * restarts the static countdown, whose expiry switches back and clears the code. The ad area shows
 * a Facebook or AdMob native ad, sharing loaded ads through static fields of SplashScreen and
 * falling back once to the other network on failure.
 */
package com.telterio.applock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.add.com.AdMobNativeAds;
import com.add.com.JsonParsing;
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
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.allarrylist.Utility;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;
import com.telterio.settings.Rate_Share_Moreapps;
import com.telterio.settings.SavePasswordand_emailid;
import com.telterio.settings.Settings;
import com.telterio.settings.SplashScreen;
import com.telterio.showhideimage.ScanlayoutSize;
import com.renbeza.loginscreen.LockOptionActivity;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.zhanghai.android.patternlock.PatternScreen;

/**
 * Implements NativeAdListener so it receives the callbacks of the Facebook native ad held in
 * SplashScreen.nativeAd while that ad's listener points here.
 */
public class ForgotPassword extends AppCompatActivity implements NativeAdListener {
    TextView GmailText;
    MaterialRippleLayout sendcodeButton, entercodeButton;
    TextView TimerText, verifactiontimetext;
    /**
     * Static so that a newer instance of this screen can cancel the countdown started by an
     * earlier one in resetcodetimer.
     */
    static CountDownTimer Count;
    EditText codeedittext;
    ProgressDialog progress;
    Time TimeNow;
    String str2;
    /**
     * Holds the last value read by getLastTime; the preference stays the stored value and is
     * re-read on each call.
     */
    long lastTime;

    ImageView LodingImage;

    /*Nativead material*/
    private LinearLayout adView;
    /**
     * Set to the live instance in onCreate and to null in onBackPressed; string lookups, ad
     * callbacks and the ownership check in onDestroy all go through it.
     */
    public static ForgotPassword forgotPassword;
    private NativeAdLayout nativeAdLayout;
    LinearLayout nativeaddlay;
    FrameLayout admobadlayout;
    /**
     * True while an AdMob request is pending; fb_nativeddload starts no Facebook load while it is
     * set.
     */
    public static boolean IsAdmobAds = false;
    /**
     * True while a Facebook load is pending; LoadNativeAdsAdmob then skips a new AdMob request
     * unless a cached ad exists.
     */
    public static boolean IsFacebook = false;
    /**
     * Allows one switch to the other ad network per callNativeAds call, so two failing networks do
     * not keep calling each other.
     */
    static boolean IscallOneTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.unlockfolder);
        // Assigned before the calls below because they pass it to helpers and read it from
        // listeners.
        forgotPassword = this;
        KillAllActivity.kill_activity(forgotPassword);
        Changepincode.remove();
        PatternScreen.remove();

        actiobar();
        all_text_idget();
        set_all_data_and_click();

        // A stored code other than "0" means a code was mailed earlier and may still be in its
        // window, so the countdown resumes from the stored send time.
        if (!getCode(getApplicationContext()).equalsIgnoreCase("0")) {
            resetcodetimer();
        }
        TextView text = (TextView) findViewById(R.id.textView2);
        text.setText(this.getResources().getString(R.string.enter_the_code_to_resetpassword));

        nativeaddlay = (LinearLayout) findViewById(R.id.nativeaddlay);
        nativeaddlay.setVisibility(View.VISIBLE);
        admobadlayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        admobadlayout.setVisibility(View.GONE);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage = (ImageView) findViewById(R.id.nativeadsloding);
        // The loading image stays visible and both ad containers stay hidden until one of the
        // networks delivers an ad.
        LodingImage.setVisibility(View.VISIBLE);


        /*Show native ads*/
        new JsonParsing();
        JsonParsing.jsonparser(forgotPassword);
        AdMobNativeAds.InitializeAdmob(forgotPassword);
        // Ads are requested only when a network is available; otherwise the loading image remains.
        if (Rate_Share_Moreapps.isNetworkAvaliable(this, false)) {
            callNativeAds();
        }


        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.scrollinglayout);
        // Narrows the scrolling layout by recyleviewMarzine hundredths of the screen width, then
        // centres it under the toolbar with a 20 px top margin.
        double recyleviewweight = ScreenDimension.getWeight(this) - ((ScreenDimension.getWeight(this) / 100) * ScanlayoutSize.recyleviewMarzine);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, R.id.toolbar);
        params.setMargins(0, 20, 0, 0);
        relativeLayout.setLayoutParams(params);
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        LayoutInflater mInflater = LayoutInflater.from(this);
        final View mCustomView = mInflater.inflate(R.layout.actionbar_layout_for_all, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.screen_title);
        ImageView imageView = (ImageView) mCustomView.findViewById(R.id.imageView2);
        imageView.setImageResource(R.drawable.fnew);
        String nanme = Launcheractivity.getallstring(forgotPassword, R.string.Forgot_Password);
        // Titles over 12 characters are cut to their first 9 plus "...", so a 15-character title
        // shows as 12 characters.
        if (nanme.length() > 12) {
            mTitleTextView.setText(Launcheractivity.getallstring(forgotPassword, R.string.Forgot_Password).substring(0, 9) + "...");
        } else {
            mTitleTextView.setText(Launcheractivity.getallstring(forgotPassword, R.string.Forgot_Password));
        }

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(mCustomView);
        // KITKAT_WATCH is API 20, so the status bar colour is set from API 21 on, where
        // setStatusBarColor exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        ImageView backbtn = (ImageView) mCustomView.findViewById(R.id.backbutton);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
    }

    private void all_text_idget() {
        GmailText = (TextView) findViewById(R.id.gmailidtext);
        sendcodeButton = (MaterialRippleLayout) findViewById(R.id.sendcodebutton);
        TimerText = (TextView) findViewById(R.id.timertext);
        verifactiontimetext = (TextView) findViewById(R.id.vtime);

        codeedittext = (EditText) findViewById(R.id.inputresetcode);
        entercodeButton = (MaterialRippleLayout) findViewById(R.id.enterbutton);

        // With no stored code the screen starts in Send mode and the code field cannot take focus;
        // otherwise it starts in code-entry mode.
        if (getCode(getApplicationContext()).equalsIgnoreCase("0")) {
            After_codeInter_and_timeup(false);
            codeedittext.setFocusableInTouchMode(false);

        } else {
            codeedittext.setFocusableInTouchMode(true);
            // The lighter colour marks the disabled Send button; the primary colour marks the
            // active button.
            Utility.buttoncolor(sendcodeButton).setColor(Color.parseColor("#B28BD3"));
            Utility.buttoncolor(entercodeButton).setColor(getResources().getColor(R.color.primary));
            codeedittext.setEnabled(true);
            entercodeButton.setEnabled(true);
            sendcodeButton.setEnabled(false);
        }
    }

    private void set_all_data_and_click() {
        // The stored address is read once here and reused for every send click.
        final String gmail = SavePasswordand_emailid.get_EmailID(ForgotPassword.this);
        GmailText.setText(gmail);
        sendcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Rate_Share_Moreapps.isNetworkAvaliable(getApplicationContext(), true)) {
                    Send_Sode_on_Gmail(gmail);
                }
            }
        });
        entercodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredcode = codeedittext.getText().toString();
                // Empty input gets its own message; otherwise the text is compared, ignoring case,
                // with the code currently stored.
                if (!enteredcode.equalsIgnoreCase("")) {
                    if (enteredcode.equalsIgnoreCase(getCode(getApplicationContext()))) {
                        // A matching code opens LockOptionActivity.
                        Intent intent = new Intent(ForgotPassword.this, LockOptionActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), Launcheractivity.getallstring(forgotPassword, R.string.Enter_code_do_not_match), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), Launcheractivity.getallstring(forgotPassword, R.string.Please_enter_Reset_Code), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int genrate_randondode() {
        Random random = new SecureRandom();
        // nextInt(900000) gives 0 to 899999, so the code runs from 100000 to 999999 and always has
        // six digits.
        int code = 100000 + random.nextInt(900000);
        // Stored before it goes into the mail, so the entry check compares against exactly the
        // mailed value; this runs on the sending thread.
        saveCode(getApplicationContext(), "" + code);

        return code;
    }

    public void resetcodetimer() {
        // One countdown at a time: an earlier reset screen's countdown must not expire a newer code.
        if (Count != null) {
            Count.cancel();
        }
        Time TimerSet = new Time();
        // A send time of 0 means none was recorded, so the current time becomes the start of the
        // window.
        if (getLastTime(getApplicationContext()) == 0) {
            saveLastTime(getApplicationContext(), System.currentTimeMillis());

        }
        if (!getCode(getApplicationContext()).equalsIgnoreCase("0")) {
            // The window is 5 * 60 * 1000 = 300000 ms from the send time; sent at T and reopened
            // at T + 120000, the remaining time is 180000 ms.
            TimerSet.set(getLastTime(getApplicationContext()) + (5 * 60 * 1000));
        } else {
            TimerText.setVisibility(View.GONE);
            verifactiontimetext.setVisibility(View.GONE);
            TimerSet.set(0);
        }
        TimerSet.normalize (true);
        long expirymillis = TimerSet.toMillis (true);
        TimeNow = new Time ();
        TimeNow.setToNow ();
        TimeNow.normalize (true);
        long nowmillis = TimeNow.toMillis (true);
        // A window that has already passed gives a non-positive duration, and CountDownTimer then
        // calls onFinish at once, returning the screen to Send mode.
        long millisset = expirymillis - nowmillis;


        Count = new CountDownTimer(millisset, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


                int weeks = (int) ((millisUntilFinished / 1000) / 604800);
                int days = (int) ((millisUntilFinished / 1000) / 86400);
                // For 180000 ms: 180 seconds, days 0, hours 0, minutes 3, and seconds 180 % 60 =
                // 0, shown as 3 minutes and 0 seconds.
                int hours = (int) (((millisUntilFinished / 1000) - (days * 86400)) / 3600);
                int minutes = (int) (((millisUntilFinished / 1000) - ((days * 86400) + (hours * 3600))) / 60);
                int seconds = (int) ((millisUntilFinished / 1000) % 60);

                int totalSeconds = (int) (millisUntilFinished / 1000);
                TimerText.setText(minutes + Launcheractivity.getallstring(forgotPassword, R.string.Minute) + ":" + seconds + Launcheractivity.getallstring(forgotPassword, R.string.Second));
                TimerText.setVisibility(View.VISIBLE);
                verifactiontimetext.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                if (Count != null) {
                    Count.cancel();
                }
                // On expiry the screen returns to Send mode, which also resets the stored code to
                // "0" so the old code no longer matches.
                After_codeInter_and_timeup(false);
            }
        }.start();
    }

    public long getLastTime(Context context) {
        // The context argument is not read; the activity's own PROJECT_NAME preferences are used,
        // the same file as the other three accessors.
        SharedPreferences prefs = getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        lastTime = prefs.getLong("FORGOTPASS_TIME", 0);
        return lastTime;
    }

    public void saveLastTime(Context context, long ltime) {
        SharedPreferences prefs = getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("FORGOTPASS_TIME", ltime);
        // commit writes synchronously on the calling thread, which can be the sending thread when
        // a code is stored.
        editor.commit();
    }

    public String getCode(Context context) {
        SharedPreferences prefs = getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        // "0" is returned when no code was ever stored, and After_codeInter_and_timeup writes "0"
        // to withdraw a code.
        return prefs.getString("PASSWORDCODE", "0");
    }

    public void saveCode(Context context, String code) {
        SharedPreferences prefs = getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PASSWORDCODE", code);
        editor.commit();
    }

    public void Send_Sode_on_Gmail(final String gmail) {
        // Created on the UI thread by the click handler, so handleMessage runs there and can touch
        // the views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (codeedittext != null) {
                    codeedittext.setFocusableInTouchMode(true);
                }
                if (progress != null) {
                    progress.dismiss();
                }
                // what 1 means the mail was not sent: the screen goes back to Send.
                if (msg.what == 1) {
                    Toast.makeText(getApplicationContext(), Launcheractivity.getallstring(forgotPassword, R.string.Code_not_sent), Toast.LENGTH_SHORT).show();
                }
                // what 0 switches to code-entry mode and starts the countdown.
                After_codeInter_and_timeup(msg.what == 0);
            }
        };
        Thread thred = new Thread() {
            // Stays 0 (success) unless one of the catch blocks below sets it to 1.
            int sendresult = 0;

            @Override
            public void run() {
                super.run();
                // The progress dialog is posted to the UI thread because this block runs on a
                // worker thread. A new one is made for each send once the last was dismissed.
                try {
                    GMailSender sender = new GMailSender("resetcode@mail.example", "YOUR_MAIL_PASSWORD");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // This post and the later result message both go to the main thread's
                            // queue, and this one is queued first, so the dialog exists before the
                            // handler dismisses it.
                            if (progress == null || !progress.isShowing()) {
                                progress = new ProgressDialog(ForgotPassword.this);
                                progress.setMessage(Launcheractivity.getallstring(forgotPassword, R.string.Please_Wait_V));
                                progress.show();
                                progress.setCancelable(false);
                                progress.setCanceledOnTouchOutside(false);
                            }
                        }
                    });

                    try {
                        // htmlpage stores a fresh code before the mail goes out; if the asset
                        // cannot be read, no new code is stored and the result is 1.
                        String strmail = htmlpage();
                        sender.sendMail("Gallery Lock Code ",
                                strmail,
                                "resetcode@mail.example",
                                "" + gmail);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the handler runs After_codeInter_and_timeup(false), which
                        // resets the stored code to "0", so a code that was generated but not
                        // delivered cannot be used.
                        sendresult = 1;
                    }

                } catch (Exception e) {
                    Log.e("SendMail", e.getMessage(), e);
                    sendresult = 1;
                } finally {
                    // Sent in finally, so the screen switches to code-entry mode and restarts the
                    // timer once the mail is sent, or back to Send when sending threw.
                    handler.sendEmptyMessage(sendresult);
                }
            }
        };
        thred.start();
    }

    public void After_codeInter_and_timeup(boolean iscode) {
        // false means Send mode: entry disabled, Send enabled and the countdown text hidden.
        if (!iscode) {
            TimerText.setText("0000000");
            codeedittext.setEnabled(false);
            entercodeButton.setEnabled(false);
            sendcodeButton.setEnabled(true);
            Utility.buttoncolor(sendcodeButton).setColor(getResources().getColor(R.color.primary));
            Utility.buttoncolor(entercodeButton).setColor(Color.parseColor("#B28BD3"));
            TimerText.setVisibility(View.GONE);
            verifactiontimetext.setVisibility(View.INVISIBLE);
            // Withdraws any stored code, so a later reopen does not resume a countdown.
            saveCode(getApplicationContext(), "0");
        } else {
            Toast msg = Toast.makeText(getApplicationContext(), Launcheractivity.getallstring(forgotPassword, R.string.Code_Send_Successfully), Toast.LENGTH_SHORT);
            msg.setGravity(Gravity.CENTER, 0, 0);
            msg.show();

            TimerText.setVisibility(View.VISIBLE);
            verifactiontimetext.setVisibility(View.VISIBLE);
            codeedittext.setEnabled(true);
            entercodeButton.setEnabled(true);
            sendcodeButton.setEnabled(false);
            // Zeroing the send time makes resetcodetimer record the current time, so each new code
            // gets a full five-minute window instead of one counted from an earlier send.
            saveLastTime(getApplicationContext(), 0);
            Utility.buttoncolor(sendcodeButton).setColor(Color.parseColor("#B28BD3"));
            Utility.buttoncolor(entercodeButton).setColor(getResources().getColor(R.color.primary));
            // Cancels any running countdown and starts a new one for the fresh code.
            resetcodetimer();
        }
    }

    private String htmlpage() throws IOException {
        InputStream is = this.getAssets().open("forgotpassword.html");
        // The buffer is sized by available() and filled in a single read, then decoded with the
        // platform default charset.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        String html = new String(buffer);
        // Every "####" in the template is replaced, and each call generates and stores a new code
        // as a side effect.
        return html.replace("####", "" + genrate_randondode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // No menu items are inflated, so the toolbar shows only the custom view.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // The toolbar home button acts like the back key.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen sends the user to the configured lock screen rather than back to the
        // previous activity.
        blockActivity(getApplicationContext().getPackageName(), this);
        // The reset is abandoned: a PIN or pattern set later must not lead back to the lock.
        forgotPassword = null;
        finish();
        super.onBackPressed();
    }

    /**
     * The countdown stops with the screen it updates; opening the screen again resumes it from the
     * stored send time, or clears a code whose window has passed. The countdown of a newer reset
     * screen is left running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Count != null && (forgotPassword == this || forgotPassword == null)) {
            Count.cancel();
            Count = null;
        }
    }

    public static void blockActivity(String packageName, Activity ctx) {
        // When the stored LOCKTYPE flag is true the pattern screen opens; otherwise the PIN screen
        // opens.
        if (Saveboolean.getbooleandata(ctx, "LOCKTYPE")) {
            Settings.ischnagepattner = false;
            // These static flags tell the lock screens that they were reached from a
            // forgotten-password flow.
            SplashScreen.isforgotpass = true;
            Buttonclick.isadshow = false;
            Intent intent = new Intent(ctx, PatternScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // REORDER_TO_FRONT brings an existing instance of the lock screen forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("PAKAGENAME", ctx.getPackageName());
            ctx.startActivity(intent);
        } else {
            Buttonclick.isadshow = false;
            SplashScreen.isforgotpass = true;
            Intent intent = new Intent(ctx, Changepincode.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("PAKAGENAME", ctx.getPackageName());
            ctx.startActivity(intent);
        }
    }


    /*Show ads code */
    private void callNativeAds() {
        if (Rate_Share_Moreapps.isNetworkAvaliable(forgotPassword, false)) {
            // Restores the single fallback allowance for this round of loading.
            IscallOneTime = true;
            // The network choice comes from MainActivity.Nativeadtype; any value other than the
            // two known ones falls back to Facebook.
            if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdsFacebook)) {
                pandulam_add();
            } else if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdMobAds)) {
                LoadNativeAdsAdmob(forgotPassword);
            } else {
                pandulam_add();
            }


        }
    }

    public void LoadNativeAdsAdmob(Activity activity) {
        // A new request is made when no ad of either kind is held and no Facebook load is pending,
        // or when a loaded Facebook ad is held; otherwise a cached AdMob ad is shown again.
        if ((SplashScreen.unifiedNativeAdAdoutScreen == null && !IsFacebook && SplashScreen.nativeAd == null)
                || (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded())) {
            IsAdmobAds = true;
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdMobNativeAds.ADMOB_AD_UNIT_ID);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    IsAdmobAds = false;
                    // Cached in SplashScreen so that a later call takes the reuse branch below
                    // without a new request.
                    SplashScreen.unifiedNativeAdAdoutScreen = unifiedNativeAd;
                    LayoutInflater myinflater = activity.getLayoutInflater();
                    LinearLayout myView = (LinearLayout) myinflater.inflate(R.layout.admobnativeads, null);
                    AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, myView);
                    admobadlayout.removeAllViews();
                    admobadlayout.addView(myView);
                    // Shows the AdMob container and hides the Facebook container and loading
                    // image, so only one ad is visible.
                    nativeAdLayout.setVisibility(View.GONE);
                    nativeaddlay.setVisibility(View.VISIBLE);
                    admobadlayout.setVisibility(View.VISIBLE);
                    LodingImage.setVisibility(View.GONE);
                }
            });

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed AdMob load clears the cache and tries Facebook once, if that is
                    // still allowed.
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
                    // A clicked ad is dropped and a fresh one is loaded into the same area.
                    SplashScreen.unifiedNativeAdAdoutScreen = null;
                    admobadlayout.setVisibility(View.GONE);
                    LodingImage.setVisibility(View.VISIBLE);
                    callNativeAds();
                }
            }).build();
            AdRequest request = new AdRequest.Builder().addTestDevice("C07E95313A9BF87E92154870AB6E7F81").build();
            adLoader.loadAd(request);
        } else if (SplashScreen.unifiedNativeAdAdoutScreen != null) {
            LayoutInflater myinflater = activity.getLayoutInflater();
            LinearLayout myView = (LinearLayout) myinflater.inflate(R.layout.admobnativeads, null);
            AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, myView);
            admobadlayout.removeAllViews();
            admobadlayout.addView(myView);
            nativeAdLayout.setVisibility(View.GONE);
            nativeaddlay.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);
        }
    }


    ///////////////// Native ADS Methods ///////////////////
    @Override
    public void onLoggingImpression(Ad arg0) {
    }

    @Override
    public void onMediaDownloaded(Ad arg0) {
    }

    @Override
    public void onAdClicked(Ad arg0) {
        // A clicked Facebook ad is dropped from the cache and replaced by a new round of loading.
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage.setVisibility(View.VISIBLE);
        SplashScreen.nativeAd = null;
        callNativeAds();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks from any ad other than the one currently held, such as one replaced by
        // a newer load.
        if (SplashScreen.nativeAd == null || SplashScreen.nativeAd != ad) {
            return;
        } else {
            IsFacebook = false;
            SplashScreen.nativeAd.unregisterView();
            inflateAd(SplashScreen.nativeAd, forgotPassword);
        }
    }

    @Override
    public void onError(Ad arg0, AdError arg1) {
        // A Facebook error clears the shared ad and tries AdMob once, if that is still allowed.
        SplashScreen.nativeAd = null;
        IsFacebook = false;
        if (IscallOneTime) {
            IscallOneTime = false;
            LoadNativeAdsAdmob(forgotPassword);
        }
    }

    private void pandulam_add() {
        LayoutInflater inflater = LayoutInflater.from(forgotPassword);
        // Puts an empty ad layout in place before the ad is filled or loaded.
        adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        // A loaded shared ad is reused, and its listener is pointed at this screen so its later
        // clicks and errors arrive here.
        if (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded()) {
            SplashScreen.nativeAd.unregisterView();
            SplashScreen.nativeAd.setAdListener(this);
            inflateAd(SplashScreen.nativeAd, ForgotPassword.this);
        } else {
            fb_nativeddload();
        }
    }

    private void fb_nativeddload() {
        // Skipped while an AdMob request is pending, so the two networks do not load at the same
        // time.
        if (!IsAdmobAds) {
            IsFacebook = true;
            // The new ad goes into the shared static, which onAdLoaded checks before inflating it.
            SplashScreen.nativeAd = new NativeAd(ForgotPassword.this, getString(R.string.Native_add_ander));
            SplashScreen.nativeAd.setAdListener(ForgotPassword.this);
            AdSettings.addTestDevice(Launcheractivity.testid);
            SplashScreen.nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        }
    }

    public void inflateAd(NativeAd nativeAd, Context context) {
        try {
            // Releases the shared ad from the views it was registered on, possibly those of
            // another screen, before registering it again here.
            SplashScreen.nativeAd.unregisterView();
            // Create native UI using the ad metadata.
            LayoutInflater inflater = LayoutInflater.from(this);
            adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);

            // Add the AdChoices icon
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // AdOptionsView supplies the AdChoices icon that the Facebook SDK requires on native
            // ads.
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            adOptionsView.setIconColor(Color.parseColor("#00ABC9"));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            AdIconView adicon = adView.findViewById(R.id.adicon);
            TextView HeadLine = adView.findViewById(R.id.title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoderLabel = adView.findViewById(R.id.textView1);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            String advertiserName = nativeAd.getAdvertiserName();
            // The headline shows the advertiser name.
            HeadLine.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdBodyText());
            // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
            // action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoderLabel.setText(nativeAd.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adicon);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(HeadLine);
            clickableViews.add(nativeAdMedia);
            // Register the icon, call to action, headline and media views for ad clicks
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, adicon, clickableViews);
            // Shows the Facebook container and hides the AdMob one, mirroring the AdMob branch.
            nativeAdLayout.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.GONE);
            nativeaddlay.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);
        } catch (NullPointerException e) {
        }
    }

}
