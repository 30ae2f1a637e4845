/*
 * Settings screen that lists its options in a RecyclerView of Weather rows built from two parallel
 * string arrays, one of titles and one of subtitles. onCreate stores the instance in the static
 * setting field, sets up the custom toolbar, and prepares the device-admin handles and the
 * Pattern/Password labels. It then calls setalladpter_firsttime, which works out the current lock
 * type and relock delay labels, fills the arrays and attaches a fresh WeatherAdapter. The list is
 * rebuilt the same way once device admin is granted. The activity and adapter sit in public static
 * fields, and static helpers open the lock-type and timer dialogs.
 */
package com.telterio.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.benhirashima.deviceadminbugdemo.AdminReceiver;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.LockTypeDialog;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;
import java.util.List;

public class Settings extends AppCompatActivity {
    /**
     * Replaced on each setalladpter_firsttime call, together with the RecyclerView's adapter.
     */
    public static WeatherAdapter adapter;
    /**
     * Set at the start of onCreate; the methods below use it as their Context, so they rely on
     * onCreate having run.
     */
    public static Settings setting;
    public static PackageInfo versionInfo;
    public static boolean ischangepass = false, isofflockscreen = false, ispasscodecurrenttext = false, splshAdd = true, adshow = true, ischnagepattner = false, showprom = true;
    RecyclerView recyclerView;
    TextView textView1, videitext, imagetext, addtext, applocktext;
    public ArrayList<Weather> os_versions;
    Saveboolean saveboolean;
    DevicePolicyManager devicePolicyManager;
    CharSequence[] maptype;
    View includedLayout;
    private RelativeLayout ll;
    String[] discpration, title;
    /**
     * Request code that links the add-device-admin request in toggleDeviceAdmin to its result in
     * onActivityResult.
     */
    private static final int ACTIVITY_RESULT_DEVICE_ADMIN = 808;
    RelativeLayout nativeaddlayout;
    ComponentName adminReceiver;
    /**
     * Subtitle labels computed in setalladpter_firsttime before the arrays are filled; both start
     * empty.
     */
    String locktype = "", relock_time = "";
    ImageView applockbutton, videobutton, imagebutton, addbutton, settingbutton, reddoticon;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before anything else, since actiobar and setalladpter_firsttime read the static
        // field.
        setting = Settings.this;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting);
        actiobar();
        adminReceiver = new ComponentName(setting, AdminReceiver.class);
        devicePolicyManager = (DevicePolicyManager) setting.getSystemService(Context.DEVICE_POLICY_SERVICE);
        saveboolean = new Saveboolean();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Index 0 is the Pattern label and index 1 the Password label. setalladpter_firsttime
        // picks one from the LOCKTYPE flag, so this must be set before that call.
        maptype = new CharSequence[]{getResources().getString(R.string.Pattern), getResources().getString(R.string.Password)};
        setalladpter_firsttime();
        // Width is the value from ScreenDimension.getWeight reduced by recyleviewMarzine percent
        // of itself; for 1000 and 10 that is 1000 - 100 = 900. The params then centre the list
        // horizontally below toolbar1 with a 20-pixel top margin.
        double recyleviewweight = ScreenDimension.getWeight(this) - ((ScreenDimension.getWeight(this) / 100) * ScanlayoutSize.recyleviewMarzine);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, R.id.toolbar1);
        params.setMargins(0, 20, 0, 0);
        recyclerView.setLayoutParams(params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, but true is returned for every item, so none is passed
        // on.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Returns null if the package lookup fails; versionInfo is set from this, and its versionName
     * fills the About row.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            pi = setting.getPackageManager().getPackageInfo(setting.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * requestFeature must come before show, because a window feature cannot be requested once the
     * dialog content is installed. The transparent background leaves only the dialog layout itself
     * drawn.
     */
    public void locktypedilog(Activity ac)
    {
        LockTypeDialog lockTypeDialog = new LockTypeDialog(ac);
        lockTypeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        lockTypeDialog.show();
        lockTypeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reads the PATTERNLOCK string from the SplashScreen_sportGuru preferences file, returning an
     * empty string if none has been stored.
     */
    public String getPassword(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        return sp.getString("PATTERNLOCK", "");
    }

    public void setalladpter_firsttime()
    {
        // A true LOCKTYPE flag shows the Pattern label; false shows Password.
        if (Saveboolean.getbooleandata(setting, "LOCKTYPE")) {
            locktype = maptype[0].toString();
        } else {
            locktype = maptype[1].toString();
        }
        // relock delay is stored in milliseconds
        if (saveboolean.get_relocktimer(setting) == 0) {
            // Only these exact delays have labels: 0, 15000 and 30000 ms read as seconds; 60000,
            // 180000 and 300000 ms read as 1, 3 and 5 minutes; 518400000 is the
            // until-screen-locked option. Any other stored value leaves relock_time as it was,
            // which is empty on the first build.
            relock_time = 0 + " " + getResources().getString(R.string.Second);

        } else if (saveboolean.get_relocktimer(setting) == 15000) {
            relock_time = 15 + " " + getResources().getString(R.string.Second);
        } else if (saveboolean.get_relocktimer(setting) == 30000) {
            relock_time = 30 + " " + getResources().getString(R.string.Second);
        } else if (saveboolean.get_relocktimer(setting) == 60000) {
            relock_time = 1 + " " + getResources().getString(R.string.Minute);
        } else if (saveboolean.get_relocktimer(setting) == 60000 * 3) {
            relock_time = 3 + " " + getResources().getString(R.string.Minute);
        } else if (saveboolean.get_relocktimer(setting) == 60000 * 5) {
            relock_time = 5 + " " + getResources().getString(R.string.Minute);
        } else if (saveboolean.get_relocktimer(setting) == 518400000) {
            relock_time = "" + getResources().getString(R.string.Until_the_screen_is_locked);
        }
        // versionInfo, locktype and relock_time must be ready before String_arry_fill, which
        // copies them into the subtitle array.
        versionInfo = getPackageInfo();
        String_arry_fill();
        os_versions = new ArrayList<Weather>();

        // Pairs title[i] with discpration[i]. Both arrays hold 25 entries, so a new row must be
        // added to both at the same position.
        for (int i = 0; i < title.length; i++) {
            Weather weather_data = new Weather();
            weather_data.setTitle(title[i]);
            weather_data.setDiscpration(discpration[i]);
            os_versions.add(weather_data);
        }
        recyclerView.setHasFixedSize(true);

      // Each rebuild installs a new layout manager and a new adapter over a fresh list, which is
      // how updated lock type or delay labels reach the screen.
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Create an adapter for the RecyclerView
        adapter = new WeatherAdapter(os_versions, setting);
        // Assign adapter to RecyclerView
        recyclerView.setAdapter(adapter);

    }

    /**
     * If this app's receiver is already an active admin, it is found among the active admins and
     * removed. Otherwise the system add-admin screen is launched with an explanation string, and
     * its result arrives in onActivityResult. A SecurityException from either path is ignored, and
     * the list is left as it is.
     */
    public void toggleDeviceAdmin(SwitchCompat switchbutton) {
        try {
            if (devicePolicyManager.isAdminActive(adminReceiver)) {
                List<ComponentName> compNames = devicePolicyManager.getActiveAdmins();
                if (compNames != null) {


                    for (ComponentName compName : compNames) {

                        if (compName.equals(adminReceiver)) {
                            devicePolicyManager.removeActiveAdmin(compName);
                        }
                    }
                }
            } else {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
                intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.privantinstallerguide));
                startActivityForResult(intent, ACTIVITY_RESULT_DEVICE_ADMIN);
            }
        } catch (SecurityException e) {

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_RESULT_DEVICE_ADMIN:
                // Only a granted admin request rebuilds the list; a cancelled request or any other
                // request code leaves it unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    setalladpter_firsttime();
                }
                break;
        }
    }

    @Override
    protected void onResume() {

        // Called on every resume, including the first one right after onCreate.
        super.onResume();
        // The PIN and pattern set screens (rows 7 and 8, LockTypeDialog) store the lock type.
        LockTypeDialog.updateadpter(setting);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar apptoolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(apptoolbar);
        getSupportActionBar();
        View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);

        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);
        String name = Launcheractivity.getallstring(setting, R.string.action_settings);
        // Same rule as the policy screen title: more than 12 characters become the first 9 plus
        // '...'.
        if (name.length() > 12) {
            textView.setText(Launcheractivity.getallstring(setting, R.string.action_settings).substring(0, 9) + "...");
        } else {
            textView.setText(Launcheractivity.getallstring(setting, R.string.action_settings));
        }
        titleimage.setImageResource(R.drawable.settingnv);
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // Status bar colouring needs API 21 or later, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }

        // The back image in the custom title view has the same effect as the system Back key.
        ImageView backbtn = (ImageView) customNav.findViewById(R.id.backbutton);
        backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Settings.this.onBackPressed();
            }
        });
    }

    /**
     * Indexes 0, 4 and 17 hold the literal 'Space'/'space' titles with 'ss' subtitles rather than
     * resource strings. The subtitles at 5, 13, 16 and 21 change at run time: the lock type, the
     * relock delay, the language full name from Saveboolean and the app version name.
     */
    private void String_arry_fill() {
        title = new String[]{"Space", getResources().getString(R.string.Lock_new_app_Utext),
                getResources().getString(R.string.antilostguide_V),
                getResources().getString(R.string.Prevent_Uninstaller_Utext),
                "space", getResources().getString(R.string.Lock_Type),
                getResources().getString(R.string.Fingerprint_Lock_Utext),
                getResources().getString(R.string.Change_Password_Utext),
                getResources().getString(R.string.Change_Pattern_UText),
                getResources().getString(R.string.Show_Pattern_Line_Utext),
                getResources().getString(R.string.Touch_Vibrate_Utext),
                getResources().getString(R.string.Random_Keyboard_Utext),
                getResources().getString(R.string.Update_Security_E_mail_Utext),
                getResources().getString(R.string.Time_Delay_Utext),
                getResources().getString(R.string.UnlockAllFolder_Utext),
                getResources().getString(R.string.AppIconchange),
                getResources().getString(R.string.selectapplanguage),
                "space", getResources().getString(R.string.Submit_Review_Utext),
                getResources().getString(R.string.Share_Utext),
                getResources().getString(R.string.Email_Utext),
                getResources().getString(R.string.about),
                getResources().getString(R.string.Check_for_update_Utext),
                getResources().getString(R.string.privacyPolice_Utext),
                getResources().getString(R.string.eula_Utext)
        };
        discpration = new String[]{"ss", getResources().getString(R.string.Ask_after_installer_Ltext),
                getResources().getString(R.string.antilostguide_Ltext),
                getResources().getString(R.string.For_more_protection_Ltext),
                "ss", "" + locktype,
                getResources().getString(R.string.Fingerprint_Lock_Ltext),
                getResources().getString(R.string.Change_Password_Ltext),
                getResources().getString(R.string.Change_Pattern_LText),
                getResources().getString(R.string.Show_Pattern_Line_Ltext),
                getResources().getString(R.string.Touch_Vibrate_Ltext),
                getResources().getString(R.string.Random_Keyboard_Ltext),
                getResources().getString(R.string.Update_Security_E_mail_Utext),
                "" + relock_time,
                getResources().getString(R.string.UnlockAllFolder_Ltext),
                getResources().getString(R.string.Youcanchangeappiconticon),
                "" + Saveboolean.get_language_Fullname(getApplicationContext()),
                "ss",
                getResources().getString(R.string.Submit_Review_Ltext),
                getResources().getString(R.string.Share_Ltext),
                getResources().getString(R.string.Email_Ltext),
                versionInfo.versionName,
                getResources().getString(R.string.Check_for_update_Ltext),
                getResources().getString(R.string.privacyPolice_Ltext),
                getResources().getString(R.string.eula_Ltext)
        };

    }

    /**
     * Shows a Timerpoup dialog with its title feature requested before show. Outside touches and
     * Back cannot cancel it, so it has to be dismissed by code.
     */
    public static void showtimeDilog(Activity ac)
    {
        Timerpoup timerpoup = new Timerpoup(ac);
        timerpoup.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        timerpoup.show();
        timerpoup.setCanceledOnTouchOutside(false);
        timerpoup.setCancelable(false);
        timerpoup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

}
