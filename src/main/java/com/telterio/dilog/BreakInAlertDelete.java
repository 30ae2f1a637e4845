/*
 * The constructor keeps the host activity and the path. onCreate picks the title from that path
 * and onClick acts on it, and both compare it with the same sentinel string, so a change to that
 * string has to be made in both places. The delete work reaches the photo list and gallery screens
 * through their static instances, which have to hold the open screens when the dialog is used.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.mivino.IntruderSelfe.GalleryExample;
import com.mivino.IntruderSelfe.HackAppPakageDB;
import com.mivino.IntruderSelfe.PhotoListActivity;
import com.telterio.allarrylist.Utility;

import java.io.File;

/**
 * Confirmation before deleting break-in photos: "ALLDELETEIMAGE" deletes every photo and its row,
 * any other value is the path of the one photo shown in GalleryExample.
 */
public class BreakInAlertDelete extends Dialog implements
        android.view.View.OnClickListener {
    public Activity activity;
    String deletepath;
    TextView titletext, canceltext, deletetext;

    public BreakInAlertDelete(Activity activity, String path) {
        super(activity);
        this.activity = activity;
        this.deletepath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breakinalertdelete);
        titletext = (TextView) findViewById(R.id.deletetitle);
        canceltext = (TextView) findViewById(R.id.ctext);
        deletetext = (TextView) findViewById(R.id.utext);
        canceltext.setOnClickListener(this);
        deletetext.setOnClickListener(this);
        // deletepath must not be null, because equals is called on it here and again in onClick.
        if (deletepath.equals("ALLDELETEIMAGE")) {
            titletext.setText(activity.getResources().getString(R.string.breakin_delete_all));
        } else {
            titletext.setText(activity.getResources().getString(R.string.breakin_delete_one));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctext:
                dismiss();
                break;
            case R.id.utext:
                // The dialog closes first, then the deletion runs on the UI thread that delivered
                // the click.
                dismiss();
                if (deletepath.equals("ALLDELETEIMAGE")) {
                    // listFiles returns null when the folder is missing or unreadable, hence the
                    // check; the result of each delete call is ignored.
                    File[] files = new File(Utility.pathdata_selfe).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                    // The database rows are cleared after the files, and then the list screen
                    // rebuilds its adapter through its static instance.
                    new HackAppPakageDB(activity).clearDatabase();
                    PhotoListActivity.photoListActivity.setadpter();
                } else {
                    // In the single-photo case, removing both the file and its row is left to the
                    // gallery screen.
                    GalleryExample.galleryExample.delete_image(deletepath);
                }
                break;
            default:
                break;
        }
    }
}
