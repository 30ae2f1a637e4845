package com.telterio.applock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;

/**
 * A short guide laid over the system usage-access screen (opened 500 ms after it): which entry to
 * turn on. A tap anywhere closes it and shows the settings screen below. The extra ACTIVITYNAME
 * names the screen that asked for the access.
 */
public class SettingsLollipop extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingslollipop);
        TextView guidetext = (TextView) findViewById(R.id.guidetext);
        guidetext.setText(getResources().getString(R.string.settings_usage_guide, getResources().getString(R.string.app_name)));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.guidelayout).setOnClickListener(close);
        findViewById(R.id.guideok).setOnClickListener(close);
    }
}
