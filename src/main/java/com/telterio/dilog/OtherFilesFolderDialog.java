/*
 * Shows a dialog with a name field and two buttons. Cancel only dismisses. Create trims the name,
 * rejects an empty one with an error on the field and keeps the dialog open, then stores a new
 * folder row and asks the other-files page to add the folder, if that page is open.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.renbeza.spacecleaner.OtherFilesUtility;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.otherfiles.OthersFiles_AlbumActivity;

/**
 * Asks for a name and creates a new other-files folder, then has the other-files page reload its
 * folders. The folder key is the name and the creation time, so a later rename keeps the folder's
 * files.
 */
public class OtherFilesFolderDialog extends Dialog implements View.OnClickListener {
    /**
     * Owner of the dialog, also used for the error string and the folder database.
     */
    Activity activity;
    EditText foldername;
    TextView canceltext, createtext;

    public OtherFilesFolderDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherfiles_folder_dialog);
        foldername = (EditText) findViewById(R.id.foldername);
        canceltext = (TextView) findViewById(R.id.ctext);
        createtext = (TextView) findViewById(R.id.utext);
        canceltext.setOnClickListener(this);
        createtext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctext:
                dismiss();
                break;
            case R.id.utext:
                // Trimming makes a name of only spaces count as empty.
                String name = foldername.getText().toString().trim();
                if (name.length() == 0) {
                    foldername.setError(activity.getString(R.string.otherfiles_enter_folder_name));
                    return;
                }
                // The key is the name, an underscore and the current milliseconds, e.g. "Docs" at
                // 123456 gives "Docs_123456", so two folders with the same name still get
                // different keys unless both are made in the same millisecond.
                new FolderNmaeDatabase(activity).insertApp_Data(name, name + "_" + System.currentTimeMillis(), OtherFilesUtility.Other_Album_type);
                // The static page instance is null when that page is not open; the folder is then
                // stored but no list is refreshed.
                if (OthersFiles_AlbumActivity.othersFiles_AlbumActivity != null) {
                    OthersFiles_AlbumActivity.othersFiles_AlbumActivity.update_adpter_after_Add_folder(name, false);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
