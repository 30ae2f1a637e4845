package com.telterio.settings;

import android.app.Activity;
import android.app.AlertDialog;

import com.appsfuntime.gallerylock.R;

/**
 * Shows the end-user licence agreement in a dialog each time show() is called. OK, Back or a tap
 * outside closes it.
 */
public class SimpleEula {
    private Activity mActivity;

    public SimpleEula(Activity context) {
        mActivity = context;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.start_eula_title))
                .setMessage(mActivity.getResources().getString(R.string.start_eula_text))
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }
}
