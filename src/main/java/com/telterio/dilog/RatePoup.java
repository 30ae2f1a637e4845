package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.Rate_Share_Moreapps;

/**
 * Asks for a rating at the 10th launch. "Rate" opens the store page (which also turns the popup
 * off), "Later" closes it until the count reaches 10 again, "Never" turns it off (RATE_DILOG).
 */
public class RatePoup extends Dialog implements android.view.View.OnClickListener {
    public Activity activity;

    public RatePoup(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ratepoup);
        TextView ratetext = (TextView) findViewById(R.id.ratenow);
        TextView latertext = (TextView) findViewById(R.id.ratelater);
        TextView nevertext = (TextView) findViewById(R.id.ratenever);
        ratetext.setOnClickListener(this);
        latertext.setOnClickListener(this);
        nevertext.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ratenow:
                Rate_Share_Moreapps.reteapp(activity);
                dismiss();
                break;
            case R.id.ratelater:
                dismiss();
                break;
            case R.id.ratenever:
                Saveboolean.savebooleandata(activity, "RATE_DILOG", false);
                dismiss();
                break;
            default:
                break;
        }
    }
}
