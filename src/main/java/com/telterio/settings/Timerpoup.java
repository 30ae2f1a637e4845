/*
 * Dialog for choosing the relock delay from seven options. onCreate inflates the layout, writes
 * the option labels and gives each row its own click listener. A choice stores the delay in
 * milliseconds and the until-screen-off flag through Saveboolean, rewrites the matching row of the
 * Settings list, closes the dialog and shows a full-screen ad through MainActivity. Settings'
 * static instance and adapter must be set while the dialog is in use.
 */
package com.telterio.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.applock.ActivityStartingHandler;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;

public class Timerpoup extends Dialog implements
        android.view.View.OnClickListener {

    public Activity activity;
    public Dialog d;
    public Button rate, cncl;
    MaterialRippleLayout zero;
    MaterialRippleLayout fifteen;
    MaterialRippleLayout tharte;
    MaterialRippleLayout one;
    MaterialRippleLayout three;
    MaterialRippleLayout five;
    MaterialRippleLayout utscreenoff;
    /**
     * The click handlers read these labels back, so the Settings row shows the same text the user
     * tapped.
     */
    TextView sec_0,sec_15,sec_30,min_1,min_3,min_5,until_s_off;

    /**
     * Holds the last chosen delay in milliseconds; each handler overwrites it before saving.
     */
    int time = 0;
    MaterialRippleLayout lin;

    public Timerpoup(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backpressadd);
        // Must run after setContentView so the label views exist, and before any listener reads
        // their text.
        settimetext();

        zero = (MaterialRippleLayout) findViewById(R.id.zerosec);
        fifteen = (MaterialRippleLayout) findViewById(R.id.fifteensec);
        tharte = (MaterialRippleLayout) findViewById(R.id.thrteensec);
        one = (MaterialRippleLayout) findViewById(R.id.oneminte);
        three = (MaterialRippleLayout) findViewById(R.id.threeemints);
        five = (MaterialRippleLayout) findViewById(R.id.fivemints);
        utscreenoff = (MaterialRippleLayout) findViewById(R.id.untilthescrren);


        // Each timed option follows the same order: clear the temporarily allowed packages, switch
        // off until-screen-off, save the delay, update the Settings row, dismiss, then show the
        // ad. Here the delay is 0 ms.
        zero.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                time = 0;
                ActivityStartingHandler.tempAllowedPackages.clear();
                Saveboolean.saveuntilscreenoff(activity, false);
                Saveboolean.save_relocktimer(activity, time);
                updateadpter(sec_0.getText().toString());
                dismiss();
                MainActivity.full_add(activity);
            }
        });

        fifteen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 15000 ms is 15 s; the values 30000, 60000, 180000 and 300000 below are 30 s, 1
                // min, 3 min and 5 min.
                time = 15000;
                ActivityStartingHandler.tempAllowedPackages.clear();
                Saveboolean.saveuntilscreenoff(activity, false);
                Saveboolean.save_relocktimer(activity, time);
                updateadpter(sec_15.getText().toString());
                dismiss();
                MainActivity.full_add(activity);
            }
        });

        tharte.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                time = 30000;
                ActivityStartingHandler.tempAllowedPackages.clear();
                Saveboolean.saveuntilscreenoff(activity, false);
                Saveboolean.save_relocktimer(activity, time);
                updateadpter(sec_30.getText().toString());
                dismiss();
                 MainActivity.full_add(activity);
            }
        });

        one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                time = 60000;
                ActivityStartingHandler.tempAllowedPackages.clear();
                Saveboolean.saveuntilscreenoff(activity, false);
                Saveboolean.save_relocktimer(activity, time);
                updateadpter(min_1.getText().toString());
                dismiss();
                MainActivity.full_add(activity);

            }
        });

        three.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                time = 180000;
                ActivityStartingHandler.tempAllowedPackages.clear();
                Saveboolean.saveuntilscreenoff(activity, false);
                Saveboolean.save_relocktimer(activity, time);
                updateadpter(min_3.getText().toString());
                dismiss();
                MainActivity.full_add(activity);
            }
        });

        five.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                time = 300000;
                ActivityStartingHandler.tempAllowedPackages.clear();
                Saveboolean.saveuntilscreenoff(activity, false);
                Saveboolean.save_relocktimer(activity, time);
                updateadpter(min_5.getText().toString());
                dismiss();
                MainActivity.full_add(activity);
            }
        });

        utscreenoff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 86400 * 1000 * 6 = 518,400,000 ms, or six days, which still fits in an int
                // (whose limit is about 2.147 billion). Unlike the timed options, this one sets
                // the until-screen-off flag and leaves tempAllowedPackages untouched.
                time = 86400*1000*6;
                Saveboolean.saveuntilscreenoff(activity, true);
                Saveboolean.save_relocktimer(activity, time);
                updateadpter(until_s_off.getText().toString());
                dismiss();
                MainActivity.full_add(activity);
            }
        });

    }

    /**
     * The switch has only a default branch; row clicks go to the listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            default:
                break;
        }
    }

    /**
     * Back closes the dialog without saving, so the stored delay and the Settings row stay as they
     * were.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * Replaces item 13 of the Settings list with a new Weather entry, titled with the delay
     * heading and described by the chosen text, then refreshes only that position. The list must
     * hold at least 14 items, or set throws.
     */
    private void updateadpter(String time) {

        Weather w = new Weather();

        w.setTitle(activity.getResources().getString(R.string.Time_Delay_Utext));
        w.setDiscpration(time);
        Settings.setting.os_versions.set(13, w);
        Settings.adapter.notifyItemChanged(13);


    }

    /**
     * Finds the seven labels and builds each one from a number plus the localized Second or Minute
     * word; the last label uses a full localized phrase instead.
     */
    private void settimetext(){
        sec_0 = (TextView)findViewById(R.id.sec_0);
        sec_15 = (TextView)findViewById(R.id.sec_15);
        sec_30 = (TextView)findViewById(R.id.sec_30);
        min_1 = (TextView)findViewById(R.id.min_1);
        min_3 = (TextView)findViewById(R.id.min_3);
        min_5 = (TextView)findViewById(R.id.min_5);
        until_s_off = (TextView)findViewById(R.id.untilthescreenoff);

        sec_0.setText("0 "+activity.getResources().getString(R.string.Second));
        sec_15.setText("15 "+activity.getResources().getString(R.string.Second));
        sec_30.setText("30 "+activity.getResources().getString(R.string.Second));
        min_1.setText("1 "+activity.getResources().getString(R.string.Minute));
        min_3.setText("3 "+activity.getResources().getString(R.string.Minute));
        min_5.setText("5 "+activity.getResources().getString(R.string.Minute));
        until_s_off.setText(activity.getResources().getString(R.string.Until_the_screen_is_locked));

    }


}
