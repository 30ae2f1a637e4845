/*
 * Builds the app-lock screen from the launcher apps on the device and keeps the lock switches in
 * step with DataBaseUnlockapp. onCreate fixes a call order: load_installed_apps splits the sorted
 * apps into recommendedapps and otherapps, then the adapter is created, and only then does
 * serchlist_loakapp fill showlist and notify it. LockAppAdpter draws showlist as header and app
 * rows, and a row click goes through lock_unlock, which flips the database entry and the switch
 * together. The usage-access banner is checked again on every resume, so it hides once access is
 * granted in the system settings.
 */
package com.telterio.applock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.renbeza.scane.ScaneActivity;
import com.telterio.allarrylist.Utility;
import com.telterio.dilog.AssibilityServicsDilog;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The app lock list: every installed app that has a launcher icon, the recommended ones
 * (Utility.recommended) first, each with a switch that locks it in DataBaseUnlockapp. The search
 * bar (SerchListView) filters the list by name. Opened from the scan (extra ACTIVITY
 * "ScanActivity"), it tells the scan once all recommended apps are locked (ScaneActivity.ISAPPLOCK).
 * A banner asks for usage access while the watcher cannot see which app is in front.
 */
public class Installapplication extends AppCompatActivity {
    /**
     * Holds the running screen; set in onCreate and used as the Activity for the helpers built
     * here.
     */
    public static Installapplication installapplication;
    RecyclerView recyclerView;
    LockAppAdpter lockAppAdpter;
    DataBaseUnlockapp dataBaseUnlockapp;
    ApplockUtility applockUtility;
    SerchListView serchListView;
    RelativeLayout accessbanner;
    /**
     * Starts empty rather than null, so the equalsIgnoreCase check in lock_unlock is safe when no
     * ACTIVITY extra was passed.
     */
    String activityname = "";
    /**
     * Installed recommended apps; the other installed apps are in MainActivity.arrlist after them.
     */
    ArrayList<Applications> recommendedapps = new ArrayList<Applications>();
    /**
     * Installed apps not in Utility.recommended, in the same name order as MainActivity.arrlist.
     */
    ArrayList<Applications> otherapps = new ArrayList<Applications>();
    /**
     * The rows shown: a null package name marks a section title.
     */
    ArrayList<Applications> showlist = new ArrayList<Applications>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installapplication = Installapplication.this;
        // Registers this screen so that KillAllActivity.chake_and_kill_activity can finish it
        // together with the app's other screens.
        KillAllActivity.kill_activity(installapplication);
        setContentView(R.layout.installapplication);
        if (getIntent().getStringExtra("ACTIVITY") != null) {
            activityname = getIntent().getStringExtra("ACTIVITY");
        }
        dataBaseUnlockapp = new DataBaseUnlockapp(getApplicationContext());
        applockUtility = new ApplockUtility(installapplication);
        actiobar();
        serch_bar();
        accessbanner = (RelativeLayout) findViewById(R.id.accessbanner);
        TextView allow = (TextView) findViewById(R.id.accessallow);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for usage access first; the SettingsLollipop screen is started 500 ms later
                // with the ACTIVITYNAME extra "AssibilityServicsDilog".
                AssibilityServicsDilog.requestUsageStatsPermission(installapplication);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Installapplication.this, SettingsLollipop.class);
                        intent.putExtra("ACTIVITYNAME", "AssibilityServicsDilog");
                        startActivity(intent);
                    }
                }, 500);
            }
        });
        // Must run before serchlist_loakapp, which reads recommendedapps and otherapps.
        load_installed_apps();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter has to exist before serchlist_loakapp is called, because that method ends
        // with lockAppAdpter.notifyDataSetChanged().
        lockAppAdpter = new LockAppAdpter();
        recyclerView.setAdapter(lockAppAdpter);
        serchlist_loakapp("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate, so the banner goes away when the user comes
        // back after granting access.
        if (AssibilityServicsDilog.hasUsageStatsPermission(installapplication)) {
            accessbanner.setVisibility(View.GONE);
        } else {
            accessbanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the apps that have a launcher icon, this app left out, sorted by name.
     */
    private void load_installed_apps() {
        PackageManager packageManager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A package can have several launcher activities, so the same package may appear more than
        // once in this list.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);
        ArrayList<String> pakagenames = new ArrayList<String>();
        // MainActivity.arrlist is a shared static list; its old contents are dropped and replaced
        // on every load.
        MainActivity.arrlist.clear();
        for (ResolveInfo info : resolveInfos) {
            String pakagename = info.activityInfo.packageName;
            // Skips this app and any package already added, so each package gets a single row,
            // labelled by its first launcher activity.
            if (pakagename.equals(getPackageName()) || pakagenames.contains(pakagename)) {
                continue;
            }
            pakagenames.add(pakagename);
            MainActivity.arrlist.add(new Applications(info.loadLabel(packageManager).toString(), pakagename));
        }
        // Sorting before the split keeps both recommendedapps and otherapps in name order, since
        // the loop below preserves order.
        Collections.sort(MainActivity.arrlist, new Comparator<Applications>() {
            @Override
            public int compare(Applications a1, Applications a2) {
                return a1.getName().compareToIgnoreCase(a2.getName());
            }
        });
        // Utility.recommended holds package names, so membership is tested against getPakagename.
        List<String> recommended = Arrays.asList(Utility.recommended);
        recommendedapps.clear();
        otherapps.clear();
        for (Applications app : MainActivity.arrlist) {
            if (recommended.contains(app.getPakagename())) {
                recommendedapps.add(app);
            } else {
                otherapps.add(app);
            }
        }
    }

    /**
     * Shows the apps whose name contains the text (ignoring case); the whole list in its two
     * sections when the text is empty.
     */
    public void serchlist_loakapp(String serchtext) {
        showlist.clear();
        // Text that is only spaces counts as empty and shows the full sectioned list.
        if (serchtext.trim().length() == 0) {
            // The Recommended title is left out when none of the recommended apps is installed;
            // the All apps title is always added, even if otherapps is empty.
            if (recommendedapps.size() > 0) {
                showlist.add(new Applications(getResources().getString(R.string.settings_recommended), null));
                showlist.addAll(recommendedapps);
            }
            showlist.add(new Applications(getResources().getString(R.string.settings_all_apps), null));
            showlist.addAll(otherapps);
        } else {
            // Search results carry no section titles; matching recommended apps still come before
            // the others. For example, "MAIL " becomes "mail" and matches any app name containing
            // it in any case.
            String text = serchtext.trim().toLowerCase();
            for (Applications app : recommendedapps) {
                if (app.getName().toLowerCase().contains(text)) {
                    showlist.add(app);
                }
            }
            for (Applications app : otherapps) {
                if (app.getName().toLowerCase().contains(text)) {
                    showlist.add(app);
                }
            }
        }
        lockAppAdpter.notifyDataSetChanged();
    }

    /**
     * Locks the app if it is unlocked, unlocks it otherwise.
     */
    private void lock_unlock(String pakagename, SwitchCompat switchCompat) {
        // The database, not the switch's current state, decides the direction, so a stale switch
        // cannot put the row and the stored lock out of step.
        if (dataBaseUnlockapp.is_applocked(pakagename)) {
            dataBaseUnlockapp.remove(pakagename);
            switchCompat.setChecked(false);
        } else {
            dataBaseUnlockapp.insertApp_Data(pakagename);
            switchCompat.setChecked(true);
        }
        // Only a screen opened from the scan updates ScaneActivity.ISAPPLOCK; each toggle
        // recomputes it from scratch.
        if (activityname.equalsIgnoreCase("ScanActivity")) {
            ScaneActivity.ISAPPLOCK = is_recommended_locked();
        }
    }

    /**
     * Makes one database query per recommended app; with no recommended apps installed it returns
     * true.
     */
    private boolean is_recommended_locked() {
        for (Applications app : recommendedapps) {
            if (!dataBaseUnlockapp.is_applocked(app.getPakagename())) {
                return false;
            }
        }
        return true;
    }

    private void serch_bar() {
        serchListView = new SerchListView(installapplication);
        final LinearLayout serchlayout = (LinearLayout) findViewById(R.id.serchlayout);
        final ImageView serchback = (ImageView) findViewById(R.id.serchback);
        final EditText serchtext = (EditText) findViewById(R.id.serchtext);
        final ImageView serchclear = (ImageView) findViewById(R.id.serchclear);
        ImageView serchbutton = (ImageView) findViewById(R.id.serchbutton);
        serchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serchListView.serchanimation(serchlayout, serchback, serchtext, serchclear, "Installapplication");
            }
        });
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);
        String name = Launcheractivity.getallstring(installapplication, R.string.Applock);
        // Titles longer than 12 characters become the first 9 characters plus "...", 12 in all; a
        // 15-character name shows 9 characters and the dots, while 10 to 12 characters are shown
        // whole.
        if (name.length() > 12) {
            textView.setText(name.substring(0, 9) + "...");
        } else {
            textView.setText(name);
        }
        titleimage.setImageResource(R.drawable.applock_icon);
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // SDK above KITKAT_WATCH means API 21 or later, where setStatusBarColor exists; this is
        // why the method carries @SuppressLint("NewApi").
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent-status flag is cleared and system-bar drawing turned on before this
            // call, otherwise the colour would not be drawn.
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        ImageView backbtn = (ImageView) customNav.findViewById(R.id.backbutton);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Rows of showlist: a section title, or an app with its icon, name and lock switch.
     */
    public class LockAppAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int HEADER = 0, APP = 1;

        class HeaderHolder extends RecyclerView.ViewHolder {
            TextView headertext;

            HeaderHolder(View v) {
                super(v);
                headertext = (TextView) v.findViewById(R.id.headertext);
            }
        }

        class AppHolder extends RecyclerView.ViewHolder {
            ImageView appicon;
            TextView appname;
            SwitchCompat lockswitch;
            MaterialRippleLayout layoutRipple;

            AppHolder(View v) {
                super(v);
                appicon = (ImageView) v.findViewById(R.id.app_icon);
                appname = (TextView) v.findViewById(R.id.app_text);
                lockswitch = (SwitchCompat) v.findViewById(R.id.lockswitch);
                layoutRipple = (MaterialRippleLayout) v.findViewById(R.id.layout_item);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null package name is the marker that serchlist_loakapp uses for section titles.
            return showlist.get(position).getPakagename() == null ? HEADER : APP;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == HEADER) {
                return new HeaderHolder(inflater.inflate(R.layout.applock_header_row, parent, false));
            }
            return new AppHolder(inflater.inflate(R.layout.applock_app_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Applications app = showlist.get(position);
            // Header rows only need the title text; the app fields are set for app rows alone.
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).headertext.setText(app.getName());
                return;
            }
            final AppHolder appHolder = (AppHolder) holder;
            appHolder.appname.setText(app.getName());
            appHolder.appicon.setImageDrawable(applockUtility.geticonfrompakagename(app.getPakagename()));
            // Read from the database on every bind because holders are reused for other apps while
            // scrolling; this costs one query per bound row.
            appHolder.lockswitch.setChecked(dataBaseUnlockapp.is_applocked(app.getPakagename()));
            // A new listener replaces the old one on each bind, so a reused row always toggles the
            // app it currently shows.
            appHolder.layoutRipple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lock_unlock(app.getPakagename(), appHolder.lockswitch);
                }
            });
        }

        @Override
        public int getItemCount() {
            return showlist.size();
        }
    }
}
