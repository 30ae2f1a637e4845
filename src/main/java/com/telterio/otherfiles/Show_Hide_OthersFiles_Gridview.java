/*
 * Shows the hidden files of the folder named by foldername_key, read on each onResume from
 * Hide_and_Unhide_DB into the shared list OtherFilesUtility.hide_otherfiles_path, whose indexes
 * match adapter positions. Taps open or toggle, long presses toggle, and update_buttons keeps
 * Select all, Unhide and Delete in step with the selection. Unhide hands each file to
 * Image_Video_Copy.Unhide_File; delete moves records to RecyleViewDataBase and out of
 * Hide_and_Unhide_DB; both then reload. The static progress_dilog_Call belongs to the hide flow
 * started in Show_All_OthersFiles and reads that screen's instance and total_selected.
 */
package com.telterio.otherfiles;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.renbeza.recyleview.RecyleViewDataBase;
import com.renbeza.spacecleaner.OtherFilesUtility;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.TabClass;
import com.telterio.applock.KillAllActivity;
import com.telterio.dilog.Copydilog;
import com.telterio.image.Copy_in_vid_Service;
import com.telterio.image.Image_Video_Copy;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The hidden files of one other-files folder: tap opens a file (or selects while a selection is
 * on), long press selects; the selection can be unhidden to its original path or deleted to the
 * recycle bin. The add button opens Show_All_OthersFiles to pick files to hide here.
 */
public class Show_Hide_OthersFiles_Gridview extends AppCompatActivity implements OtherFiles_Adpter.ViewHolder.ClickListener {

    /**
     * Live instance, cleared in onDestroy only while it still points at this screen.
     */
    public static Show_Hide_OthersFiles_Gridview show_Hide_OthersFiles_Gridview;
    /**
     * Copydilog restarts this screen without extras, so the folder of the last start is kept here.
     */
    public static String foldername_key = "";
    /**
     * Folder name shown as the title; kept with foldername_key across restarts without extras.
     */
    public static String folder_orignal_name = "";
    Hide_and_Unhide_DB hide_and_Unhide_DB;
    RecyclerView mRecyclerView;
    OtherFiles_Adpter otherFiles_Adpter;
    TextView emptytext, selectalltext, unhidetext, deletetext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_hide_othersfiles_layout);
        show_Hide_OthersFiles_Gridview = this;
        KillAllActivity.kill_activity(this);
        // Only a start carrying FOLDERNAME replaces both statics, so a restart without extras
        // reopens the last folder.
        if (getIntent().getStringExtra("FOLDERNAME") != null) {
            foldername_key = getIntent().getStringExtra("FOLDERNAME");
            folder_orignal_name = getIntent().getStringExtra("FOLDERORIGNALNAME");
        }
        hide_and_Unhide_DB = new Hide_and_Unhide_DB(this);

        ((TextView) findViewById(R.id.screen_title)).setText(folder_orignal_name);
        findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, TabClass.fiveRowandcolum()));
        emptytext = (TextView) findViewById(R.id.emptytext);
        selectalltext = (TextView) findViewById(R.id.selectalltext);
        unhidetext = (TextView) findViewById(R.id.unhidetext);
        deletetext = (TextView) findViewById(R.id.deletetext);
        ImageView fab = (ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reads foldername_key when it hides, so the chosen files land in this
                // folder.
                startActivity(new Intent(Show_Hide_OthersFiles_Gridview.this, Show_All_OthersFiles.class));
            }
        });
        selectalltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true unless every item is already selected, e.g. 2 of 5 selected gives
                // true and 5 of 5 gives false.
                otherFiles_Adpter.select_all(otherFiles_Adpter.getSelectedItemCount() != otherFiles_Adpter.getItemCount());
                update_buttons();
            }
        });
        unhidetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unhide_selected();
            }
        });
        deletetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting runs only after the user confirms; Cancel just closes the dialog.
                new AlertDialog.Builder(Show_Hide_OthersFiles_Gridview.this)
                        .setMessage(R.string.otherfiles_delete_alert)
                        .setPositiveButton(R.string.otherfiles_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete_selected();
                            }
                        })
                        .setNegativeButton(R.string.otherfiles_cancel, null)
                        .show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes files hidden from the picker show on return.
        load_files();
    }

    @Override
    protected void onDestroy() {
        if (show_Hide_OthersFiles_Gridview == this) {
            show_Hide_OthersFiles_Gridview = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the folder's hidden files into OtherFilesUtility.hide_otherfiles_path and shows them.
     */
    void load_files() {
        // The shared list is replaced whole, and the click and action methods index it by adapter
        // position, so it and the adapter are always rebuilt together here.
        OtherFilesUtility.hide_otherfiles_path = hide_and_Unhide_DB.getAllapps_lock_unlock(OtherFilesUtility.Hiden_path_Type, foldername_key);
        // Rows come from the same list in the same order, keeping positions aligned with
        // hide_otherfiles_path.
        ArrayList<String[]> rows = OtherFiles_Adpter.hidden_rows(OtherFilesUtility.hide_otherfiles_path);
        otherFiles_Adpter = new OtherFiles_Adpter(this, rows, this);
        mRecyclerView.setAdapter(otherFiles_Adpter);
        emptytext.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
        update_buttons();
    }

    void update_buttons() {
        int selected = otherFiles_Adpter.getSelectedItemCount();
        // Select all shows only when there are files; Unhide and Delete only while something is
        // selected.
        selectalltext.setVisibility(otherFiles_Adpter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        unhidetext.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
        deletetext.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClicked(int position) {
        if (position < 0) {
            return;
        }
        // While any item is selected, taps toggle instead of opening; after the last one is
        // cleared, the next tap opens a file.
        if (otherFiles_Adpter.getSelectedItemCount() > 0) {
            otherFiles_Adpter.toggleSelection(position);
            update_buttons();
        } else {
            open_file(OtherFilesUtility.hide_otherfiles_path.get(position));
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Returns false so a press with no position isn't consumed.
        if (position < 0) {
            return false;
        }
        otherFiles_Adpter.toggleSelection(position);
        update_buttons();
        return true;
    }

    /**
     * Hands the hidden file to a viewer app; the type is read from the original name.
     */
    void open_file(HidendataStore store) {
        File file = new File(store.getHiden_folder_path());
        String type = URLConnection.guessContentTypeFromName(new File(store.getImage_orignal_path()).getName());
        if (type == null) {
            type = "*/*";
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), "com.appsfuntime.gallerylock.provider", file), type);
            } else {
                intent.setDataAndType(Uri.fromFile(file), type);
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.otherfiles_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    void unhide_selected() {
        // Selected adapter positions are indexes into hide_otherfiles_path, as both were built
        // from the same list.
        List<Integer> selected = otherFiles_Adpter.getSelectedItems();
        for (int i = 0; i < selected.size(); i++) {
            HidendataStore store = OtherFilesUtility.hide_otherfiles_path.get(selected.get(i));
            // An IOException on one file is only logged; the loop goes on and the toast still
            // appears.
            try {
                Image_Video_Copy.Unhide_File(this, store.getHiden_folder_path(), store.getImage_orignal_path());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, R.string.otherfiles_unhide_done, Toast.LENGTH_SHORT).show();
        // The reload builds a new adapter, so the selection ends.
        load_files();
    }

    /**
     * The selected files leave the folder for the recycle bin, like the files of a deleted folder;
     * they stay in the vault until the bin restores or deletes them.
     */
    void delete_selected() {
        RecyleViewDataBase recyleViewDataBase = new RecyleViewDataBase(this);
        List<Integer> selected = otherFiles_Adpter.getSelectedItems();
        for (int i = 0; i < selected.size(); i++) {
            HidendataStore store = OtherFilesUtility.hide_otherfiles_path.get(selected.get(i));
            // The bin record keeps the vault path, type and original path, so the bin can later
            // restore or delete the file; the folder's own record is then removed.
            recyleViewDataBase.insertApp_Data(store.getHiden_folder_path(), OtherFilesUtility.Hiden_path_Type, store.getImage_orignal_path());
            hide_and_Unhide_DB.remove(store.getHiden_folder_path());
        }
        load_files();
    }

    /**
     * Opens the copy progress over the picker that queued the files (Copy_in_vid_Service calls
     * this before it starts).
     */
    public static void progress_dilog_Call() {
        // The dialog is hosted by the picker screen that queued the files, with
        // Copy_in_vid_Service.filecopycount as progress and total_selected as its total.
        Activity act = Show_All_OthersFiles.show_All_OthersFiles;
        Copydilog copydilog = new Copydilog(act, Copy_in_vid_Service.filecopycount, Show_All_OthersFiles.total_selected, "Otherfilesactivity");
        copydilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog can't be dismissed while the copy runs.
        copydilog.setCancelable(false);
        copydilog.show();
    }
}
