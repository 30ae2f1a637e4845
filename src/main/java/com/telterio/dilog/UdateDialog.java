package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.settings.Rate_Share_Moreapps;

/**
 * Tells that a newer version is out. "Update" opens the store page. A forced update offers no
 * "Later" and cannot be cancelled; MenuScreen shows it again when the user comes back.
 */
public class UdateDialog extends Dialog implements android.view.View.OnClickListener {
    public Activity activity;
    boolean isforceupdate;

    public UdateDialog(Activity activity, boolean forced) {
        super(activity);
        this.activity = activity;
        isforceupdate = forced;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.udatedialog);
        setCancelable(!isforceupdate);
        TextView updatetext = (TextView) findViewById(R.id.updatenow);
        TextView latertext = (TextView) findViewById(R.id.updatelater);
        updatetext.setOnClickListener(this);
        latertext.setOnClickListener(this);
        if (isforceupdate) {
            latertext.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatenow:
                Rate_Share_Moreapps.reteapp(activity);
                dismiss();
                break;
            case R.id.updatelater:
                dismiss();
                break;
            default:
                break;
        }
    }
}
