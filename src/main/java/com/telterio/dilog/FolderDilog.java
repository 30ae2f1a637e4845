/*
 * onCreate sets the title and the hint. OK trims the typed name, stores a new folder row and asks
 * the open album screen, reached through its static instance, to add the folder. Any other click,
 * and an OK that succeeds, closes the dialog.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.Show_h_video.Hide_video_AlbumActivity;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.showhideimage.Hide_ImageAlbumActivity;

/**
 * Asks a name and creates a vault folder: a video folder when opened by Hide_video_AlbumActivity,
 * otherwise an image folder. The key is the name plus the time, so it is unique across types.
 */
public class FolderDilog extends Dialog implements View.OnClickListener {
    public Activity activity;
    String activityname;
    EditText foldernameedit;

    public FolderDilog(Activity activity, String activityname) {
        super(activity);
        this.activity = activity;
        this.activityname = activityname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folderdilog);
        ((TextView) findViewById(R.id.foldertitle)).setText(activity.getString(R.string.vault_create_folder));
        foldernameedit = (EditText) findViewById(R.id.foldernameedit);
        foldernameedit.setHint(activity.getString(R.string.vault_folder_name_hint));
        findViewById(R.id.foldercancel).setOnClickListener(this);
        findViewById(R.id.folderok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.folderok) {
            String name = foldernameedit.getText().toString().trim();
            // A name of only spaces is empty after trim. Returning here skips dismiss, so the
            // dialog stays open for another try.
            if (name.length() == 0) {
                Toast.makeText(activity, activity.getString(R.string.vault_enter_folder_name), Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: the name "Trips" at time 1234 ms gives the key "Trips_1234". Two folders
            // with the same display name still get different keys.
            String key = name + "_" + System.currentTimeMillis();
            // The caller name is matched ignoring case. Every other caller, the others-files album
            // included, gets an image folder.
            if (activityname.equalsIgnoreCase("Hide_video_AlbumActivity")) {
                new FolderNmaeDatabase(activity).insertApp_Data(name, key, "videofolder");
                // false is passed here for a new folder; FolderOption passes true to the same
                // method after a rename.
                Hide_video_AlbumActivity.hide_video_AlbumActivity.update_adpter_after_Add_folder(name, false);
            } else {
                new FolderNmaeDatabase(activity).insertApp_Data(name, key, "imagefolder");
                Hide_ImageAlbumActivity.hide_ImageAlbumActivity.update_adpter_after_Add_folder(name, false);
            }
        }
        // Reached by Cancel and by an OK that succeeds.
        dismiss();
    }
}
