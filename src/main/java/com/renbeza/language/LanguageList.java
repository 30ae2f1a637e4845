/*
 * Lists fourteen language labels from string resources in a RecyclerView whose width is reduced by
 * a percentage margin, under a custom toolbar title. onCreate stores itself in the static
 * languageList first, because actiobar and initContrls pass that static reference to
 * Launcheractivity.getallstring and to CardViewDataAdapter. versions must be filled before
 * initContrls runs. initContrls turns each label into one FeddProperties in the same order, so row
 * index i shows versions[i]. getDevicelanguage copies the system locale's language code into the
 * static systamlanguage for other classes to read.
 */
package com.renbeza.language;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.settings.Launcheractivity;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class LanguageList extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<FeddProperties> os_versions;
    private CardViewDataAdapter mAdapter;
    /**
     * Holds a Locale language code such as "en" once getDevicelanguage succeeds. It stays "" if
     * that lookup fails on the first run.
     */
    public static String systamlanguage="";

    public static LanguageList languageList;

    String [] versions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before actiobar and initContrls, which read languageList instead of this.
        languageList=this;

        setContentView(R.layout.language_recyleview);
        RelativeLayout scallerlayout = (RelativeLayout) findViewById(R.id.toplayout);
        ViewGroup.LayoutParams params = scallerlayout.getLayoutParams();
        // Sets the same params object back on the layout. setLayoutParams also requests a new
        // layout.
        scallerlayout.setLayoutParams(params);
        // The order here is the row order, and so the index the adapter compares with the stored
        // language position. Entry 0 is the SyatamLanguage string.
        versions= new String[]{getResources().getString(R.string.SyatamLanguage),
                getResources().getString(R.string.English),
                getResources().getString(R.string.german),
                getResources().getString(R.string.Espanlo),
                getResources().getString(R.string.French),
                getResources().getString(R.string.Portugese),
                getResources().getString(R.string.Russian),
                getResources().getString(R.string.Italian),
                getResources().getString(R.string.indonesian),
                getResources().getString(R.string.Hindi),
                getResources().getString(R.string.Arabic),
                getResources().getString(R.string.korean),
                getResources().getString(R.string.chinese),
                getResources().getString(R.string.Japanese)};

        actiobar();
        getDevicelanguage();
        initContrls();
        // Subtracts recyleviewMarzine percent of the screen width. For a width of 1000 and a
        // margin of 10, l = 1000 - 1000/100*10 = 900. The int cast below drops any fraction.
        double l = (double) ScreenDimension.getWeight(this) - (ScreenDimension.getWeight(this) / 100 * ScanlayoutSize.recyleviewMarzine);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) l, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Keeps the list below the app bar. The 20 in setMargins is a top margin in pixels.
        lp.addRule(RelativeLayout.BELOW, R.id.appbar);
        lp.setMargins(0,20,0,0);
        recyclerView.setLayoutParams(lp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, but the method returns true for every item, so every
        // selection is reported as consumed.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();

        }
        return true;
    }

    private void initContrls() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        os_versions = new ArrayList<>();
        // Builds one FeddProperties per label, with the same index as in versions.
        for (int i = 0; i < (versions.length); i++) {
            FeddProperties versionObj = new FeddProperties();
            versionObj.setTitle(versions[i]);
            os_versions.add(versionObj);
        }
        // Tells RecyclerView that adapter content changes won't change its own size, so it can
        // skip a full relayout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);



        // languageList equals this at this point, because onCreate assigned it first.
        mAdapter = new CardViewDataAdapter(os_versions,languageList);
        recyclerView.setAdapter(mAdapter);

    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar();
        LayoutInflater inflator = LayoutInflater.from(this);
        final View customNav = inflator.inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);
        // Titles longer than 12 characters are cut to their first 9 characters plus "...", giving
        // 12 characters. A 15-character title becomes 9 + 3 = 12, while a title of exactly 12
        // characters is shown whole.
        if(Launcheractivity.getallstring(languageList,R.string.Lnaguage).length()>12){
            String final_name=Launcheractivity.getallstring(languageList,R.string.Lnaguage).substring(0,9);
            textView.setText(final_name+"...");
        }else {
            textView.setText(Launcheractivity.getallstring(languageList,R.string.Lnaguage));
        }
        titleimage.setImageResource(R.drawable.languageicon);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // Greater than KITKAT_WATCH means API 21 or higher, where Window.setStatusBarColor exists.
        // The color is drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent
        // flag cleared.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }

        ImageView backbtn=(ImageView)customNav.findViewById(R.id.backbutton);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void getDevicelanguage() {
        PackageManager packageManager = getPackageManager();
        Resources resources = null;
        try {
            // Reads the configuration from the resources of the framework package "android", so
            // the result is the system locale rather than this app's resource configuration.
            resources = packageManager.getResourcesForApplication("android");
            String languageToLoad = resources.getConfiguration().locale.getLanguage();
            systamlanguage = languageToLoad;
            System.out.println();
        } catch (PackageManager.NameNotFoundException e) {
            // On failure systamlanguage keeps its previous value.
            e.printStackTrace();
        }

    }



}
