/*
 * Shows a three-column grid: the default theme first, then one cell for each colour name in
 * Utility.colorname. The cell whose number equals the saved app theme is ticked. A tap calls
 * save_theam, which writes the theme through Saveboolean and redraws the whole grid so the tick
 * moves. The static theamemain field is set first in onCreate because the adapter and save_theam
 * pass it to Saveboolean as the context.
 */
package com.telterio.theam;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.Launcheractivity;

/**
 * Theme of the lock screens: the default look (theme type "ONE") or one of the colours of
 * Utility.colorname (type "COLOR" with that colour). The choice is saved at once and ticked; the
 * PIN and pattern screens paint it.
 */
public class Theamemain extends AppCompatActivity {
    /**
     * Set in onCreate and used as the Context for every Saveboolean call on this screen.
     */
    public static Theamemain theamemain;
    RecyclerView recyclerView;
    TheamAdpter theamAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theamemain = Theamemain.this;
        KillAllActivity.kill_activity(theamemain);
        setContentView(R.layout.theamemain);
        actiobar();
        recyclerView = (RecyclerView) findViewById(R.id.theamrecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        theamAdpter = new TheamAdpter();
        recyclerView.setAdapter(theamAdpter);
    }

    /**
     * Saves the theme at this position (0 is the default look, p the colour Utility.colorname[p - 1];
     * theme number APPTHEMAENUMBER = position + 1): its number, type and colour, and which
     * classic, DIY or colour theme it is (10000 and 1000 mean none).
     */
    void save_theam(int position) {
        // Theme numbers start at 1: position 0 saves 1 and position 3 saves 4, matching the tick
        // check in onBindViewHolder.
        Saveboolean.save_Apptheme(theamemain, position + 1);
        // Every pick on this screen sets the DIY theme to 1000, meaning none.
        Saveboolean.save_Diy_no_theam(theamemain, 1000);
        if (position == 0) {
            Saveboolean.savetheamtype(theamemain, "ONE");
            Saveboolean.savecolor(theamemain, 0);
            Saveboolean.saveclassic_no_theam(theamemain, 0);
            Saveboolean.savecolor_no_theam(theamemain, 0);
        } else {
            Saveboolean.savetheamtype(theamemain, "COLOR");
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // every Utility.colorname entry must be a valid colour string.
            Saveboolean.savecolor(theamemain, Color.parseColor(Utility.colorname[position - 1]));
            Saveboolean.saveclassic_no_theam(theamemain, 10000);
            // Stores the colour's index in Utility.colorname, so position 3 saves index 2.
            Saveboolean.savecolor_no_theam(theamemain, position - 1);
        }
        // Redraws every cell so the old tick clears and the new one shows.
        theamAdpter.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);
        // The title text comes from Launcheractivity.getallstring. Over 12 characters, it is cut
        // to 9 plus three dots.
        String name = Launcheractivity.getallstring(theamemain, R.string.privantuninstaller);
        if (name.length() > 12) {
            textView.setText(name.substring(0, 9) + "...");
        } else {
            textView.setText(name);
        }
        titleimage.setImageResource(R.drawable.theamv);
        // Uses the framework ActionBar constant, which has the same value as DISPLAY_SHOW_CUSTOM
        // in the support ActionBar.
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // Status bar colour is applied only from API 21, as on the other screens.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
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

    public class TheamAdpter extends RecyclerView.Adapter<TheamAdpter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            View theamcolor;
            ImageView theamtick;
            TextView theamname;
            MaterialRippleLayout theamripple;

            public ViewHolder(View v) {
                super(v);
                theamcolor = v.findViewById(R.id.theamcolor);
                theamtick = (ImageView) v.findViewById(R.id.theamtick);
                theamname = (TextView) v.findViewById(R.id.theamname);
                theamripple = (MaterialRippleLayout) v.findViewById(R.id.theamripple);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theamadpter_iteam, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Cell 0 is the default look, shown in the primary colour. Cell p shows colorname[p -
            // 1] both as the swatch and as the label.
            if (position == 0) {
                holder.theamcolor.setBackgroundColor(getResources().getColor(R.color.primary));
                holder.theamname.setText(getResources().getString(R.string.settings_theme_default));
            } else {
                holder.theamcolor.setBackgroundColor(Color.parseColor(Utility.colorname[position - 1]));
                holder.theamname.setText(Utility.colorname[position - 1]);
            }
            // The saved theme number equals position + 1 for at most one cell, so at most one tick
            // shows.
            if (Saveboolean.get_apptheme(theamemain) == position + 1) {
                holder.theamtick.setVisibility(View.VISIBLE);
            } else {
                holder.theamtick.setVisibility(View.INVISIBLE);
            }
            // The listener captures this bind's position. notifyDataSetChanged after each save
            // rebinds every cell, so the captured positions stay current.
            holder.theamripple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save_theam(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra cell for the default theme, placed before the colours.
            return Utility.colorname.length + 1;
        }
    }
}
