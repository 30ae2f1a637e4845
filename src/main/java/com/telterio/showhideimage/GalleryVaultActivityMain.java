/*
 * Builds the vault home from three parts: a custom toolbar, photo and video counters that
 * All_image_video_number refreshes on every resume, and a ViewPager of three folder fragments
 * linked to a TabLayout. The static galleryVaultActivityMain field holds the newest instance so
 * other code can reach this screen. onCreate creates all_image_video_number before onResume uses
 * it, and Android's lifecycle order keeps that true. Tab titles come from getPageTitle, so
 * positions 0, 1 and 2 must mean the same page in getItem and in the titles array.
 */
package com.telterio.showhideimage;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.Show_h_video.Hide_video_AlbumActivity;
import com.telterio.applock.KillAllActivity;
import com.telterio.otherfiles.OthersFiles_AlbumActivity;
import com.telterio.settings.Launcheractivity;

/**
 * The vault home: how many photos and videos are hidden (All_image_video_number), then three
 * pages of folders: photos (Hide_ImageAlbumActivity), videos (Hide_video_AlbumActivity) and other
 * files (OthersFiles_AlbumActivity).
 */
public class GalleryVaultActivityMain extends AppCompatActivity {
    /**
     * Set to the newest instance in onCreate and never cleared here.
     */
    public static GalleryVaultActivityMain galleryVaultActivityMain;
    All_image_video_number all_image_video_number;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryvaultactivitymain);
        galleryVaultActivityMain = this;
        KillAllActivity.kill_activity(this);
        actiobar();
        // Must exist before onResume runs, because set_all_info is called on it there.
        all_image_video_number = new All_image_video_number(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // All three pages stay alive, so the folder dialogs always find the page they refresh.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new VaultPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts are redrawn after returning from hiding or unhiding.
        // The six views are looked up again each time and passed in this order: image progress,
        // count and small count, then the same three for video.
        all_image_video_number.set_all_info((ProgressBar) findViewById(R.id.imageprogress), (TextView) findViewById(R.id.imagecounttext),
                (TextView) findViewById(R.id.imagecountsmall), (ProgressBar) findViewById(R.id.videoprogress),
                (TextView) findViewById(R.id.videocounttext), (TextView) findViewById(R.id.videocountsmall));
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Inflated without a parent, then set as the toolbar's custom view with
        // DISPLAY_SHOW_CUSTOM so that only it shows.
        View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);
        ((TextView) customNav.findViewById(R.id.screen_title)).setText(Launcheractivity.getallstring(this, R.string.Vault_Actionbar));
        ((ImageView) customNav.findViewById(R.id.imageView2)).setImageResource(R.drawable.vmicon);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // setStatusBarColor exists from API 21, the first level above KITKAT_WATCH. Translucent
        // status must be cleared and system bar backgrounds enabled, or the colour does not show.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        customNav.findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow acts like the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Position order is the tab order: 0 is photos, 1 is videos and 2 is other files. Any position
     * other than 1 or 2 falls back to the photo page.
     */
    class VaultPagerAdapter extends FragmentPagerAdapter {

        VaultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return new Hide_video_AlbumActivity();
            } else if (position == 2) {
                return new OthersFiles_AlbumActivity();
            }
            return new Hide_ImageAlbumActivity();
        }

        @Override
        public int getCount() {
            // Must match the length of the titles array in getPageTitle, or a tab would index past
            // its end.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by position, so position 1 gives the video title, matching the video
            // fragment in getItem.
            int[] titles = {R.string.image_V, R.string.video_V, R.string.vault_other_files};
            return getString(titles[position]);
        }
    }
}
