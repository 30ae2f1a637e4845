/*
 * Shows the face-down lock settings screen. On creation it registers the accelerometer listener
 * from MotionControlService, builds a toolbar with a custom title view, and fills a RecyclerView
 * with four rows; the action row describes the stored face-down option. The instance is kept in a
 * static field, so dialogs such as Websiteurldilog can call Setadpter after saving a new option,
 * and Setadpter rebuilds the rows from Saveboolean. The RecyclerView width is set after the
 * adapter, from a screen measure less a margin percentage.
 */
package com.renbeza.facedownlock;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;
import java.util.List;

public class FaceDownSettings extends AppCompatActivity {
    private AdpterFcaeDownLock mAdapter;
    private RecyclerView recyclerView;
    private List<FaceDown_Settinf_iteams> movieList;
    /**
     * Set in onCreate and read by other classes, such as Websiteurldilog, to reach the running
     * settings screen. It stays null until the screen is first created and is never cleared here.
     */
    public static FaceDownSettings faceDownSettings;
    CharSequence[] maptype;
    RelativeLayout nativeaddlayout;
    View includedLayout;
    private RelativeLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        faceDownSettings = this;
        KillAllActivity.kill_activity(faceDownSettings);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facedownsetting);
        // Constructing the service registers it as an accelerometer listener with the application
        // as its context, so the listener, which outlives this screen, does not keep it. No
        // reference is kept, so the registration is what keeps it receiving events.
        new MotionControlService(getApplicationContext());
        actiobar();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        Setadpter();
        // The width is the ScreenDimension.getWeight value minus ScanlayoutSize.recyleviewMarzine
        // percent of it; with 1000 and a margin of 10 that is 1000 - 10 * 10 = 900, centred under
        // toolbar1 with a 20 pixel top margin.
        double recyleviewweight = ScreenDimension.getWeight(this) - (ScreenDimension.getWeight(this) / 100) * ScanlayoutSize.recyleviewMarzine;
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.BELOW, R.id.toolbar1);
        lp2.setMargins(0, 20, 0, 0);
        recyclerView.setLayoutParams(lp2);
    }

    /**
     * Returns true for every item, consuming it; only the home arrow acts, going back the same way
     * as the custom back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Builds a fresh list and a new adapter on each call, so a caller that has just changed the
     * stored option sees it at once. Option 2 adds the installed app's label after a dash, and
     * option 3 adds the saved address; option 1 or any other value shows the close-app text.
     */
    public void Setadpter() {
        String actiontext = getResources().getString(R.string.Closethisapp);
        if (Saveboolean.get_option_fd(this) == 1) {
            actiontext = getResources().getString(R.string.Closethisapp);
        } else if (Saveboolean.get_option_fd(this) == 2) {
            actiontext = getResources().getString(R.string.open_another_app);
            actiontext = actiontext + "-" + app_name_from_pkgname(Saveboolean.get_url_pkgname(getApplicationContext()));
        } else if (Saveboolean.get_option_fd(this) == 3) {
            actiontext = getResources().getString(R.string.open_website);
            actiontext = actiontext + "-" + Saveboolean.get_url_pkgname(getApplicationContext());
        }
        movieList = new ArrayList<>();
        FaceDown_Settinf_iteams movie = new FaceDown_Settinf_iteams(getResources().getString(R.string.Facedownlock_Utext), getResources().getString(R.string.Facedownlock_Ltext));
        movieList.add(movie);

        movie = new FaceDown_Settinf_iteams("" + getResources().getString(R.string.Facedownlock_Utext), getResources().getString(R.string.Facedownlock_Ltext));
        movieList.add(movie);
        // The third row carries the action text worked out above.
        movie = new FaceDown_Settinf_iteams("" + getResources().getString(R.string.action_Facedownlock), actiontext);
        movieList.add(movie);
        movie = new FaceDown_Settinf_iteams(getResources().getString(R.string.How_it_work), "");
        movieList.add(movie);
        mAdapter = new AdpterFcaeDownLock(movieList, faceDownSettings);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows the FaceDownOption dialog. The no-title feature is requested before show because a
     * window feature must be set before the dialog builds its content. Touches outside are
     * ignored, so a stray tap does not close it.
     */
    public void optiondilog() {
        FaceDownOption optionDilog = new FaceDownOption(faceDownSettings);
        optionDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        optionDilog.show();
        optionDilog.setCanceledOnTouchOutside(false);
        optionDilog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Turns a package name into its installed label. When the package is not found the trace is
     * printed and an empty string is returned, so the action row then ends in a bare dash.
     */
    private String app_name_from_pkgname(String pkgname) {
        String app_name = "";
        PackageManager mPackageManager = getApplicationContext().getPackageManager();
        ApplicationInfo ai;
        try {
            ai = mPackageManager.getApplicationInfo(pkgname, PackageManager.GET_META_DATA);
            app_name = (String) mPackageManager.getApplicationLabel(ai);
            return app_name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return app_name;
    }

    /**
     * Installs the toolbar as the action bar and replaces its content with the inflated
     * actionbar_layout_for_all view, showing only that custom view.
     */
    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();
        LayoutInflater mInflater = LayoutInflater.from(this);
        View customNav = mInflater.inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);
        String name = getResources().getString(R.string.action_settings);
        // Titles over 12 characters are cut to their first 9 plus three dots, so a 15 character
        // title shows as 12 characters.
        if (name.length() > 12) {
            textView.setText(getResources().getString(R.string.action_settings).substring(0, 9) + "...");
        } else {
            textView.setText(getResources().getString(R.string.action_settings));
        }
        titleimage.setImageResource(R.drawable.settingnv);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // Status bar colouring runs only above API 20.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        // The back image in the custom view goes back the same way as the home menu item.
        ImageView backbtn = (ImageView) customNav.findViewById(R.id.backbutton);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
