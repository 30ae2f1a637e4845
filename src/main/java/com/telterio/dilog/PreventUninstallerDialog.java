package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.renbeza.scane.ScanDetailsActivity;
import com.telterio.settings.Settings;

/**
 * Explains uninstall protection before asking for device admin. Opened from the scan's card
 * (boolean constructor), where Enable goes through ScanDetailsActivity.set_uninstalling_pro(), or
 * from the Settings row (switch constructor), where Enable goes through Settings.toggleDeviceAdmin.
 * The admin receiver stores the resulting state; the row shows it once Settings rebuilds its list
 * after the grant (a declined request leaves the switch off).
 */
public class PreventUninstallerDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    SwitchCompat switchbutton;
    boolean isscan = false;
    TextView canceltext, enabletext;

    public PreventUninstallerDialog(Activity activity, SwitchCompat switchCompat) {
        super(activity);
        this.activity = activity;
        switchbutton = switchCompat;
    }

    public PreventUninstallerDialog(Activity activity, boolean fromscan) {
        super(activity);
        this.activity = activity;
        isscan = fromscan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preventuninstallerdialog);
        canceltext = (TextView) findViewById(R.id.ctext);
        enabletext = (TextView) findViewById(R.id.oktext);
        canceltext.setOnClickListener(this);
        enabletext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctext:
                dismiss();
                break;
            case R.id.oktext:
                dismiss();
                if (isscan) {
                    ScanDetailsActivity.scanDetailsActivity.set_uninstalling_pro();
                } else {
                    Settings.setting.toggleDeviceAdmin(switchbutton);
                }
                break;
            default:
                break;
        }
    }
}
