/*
 * Browses external storage from its root and gathers the absolute paths of chosen files in
 * selectedpath, which outlives moves between folders because open_folder rebuilds the adapter and
 * re-marks rows whose paths it holds. onItemClicked either descends into a folder or toggles a
 * file's path, and onBackPressed climbs one level at a time until the root, then leaves the
 * screen. hide_selected writes the paths to a DataBaseUnlockapp queue, stores their count in
 * total_selected and starts Copy_in_vid_Service. The static show_All_OthersFiles lets
 * Show_Hide_OthersFiles_Gridview.progress_dilog_Call reach this screen.
 */
package com.telterio.otherfiles;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.DataBaseUnlockapp;
import com.telterio.allarrylist.TabClass;
import com.telterio.applock.KillAllActivity;
import com.telterio.image.Copy_in_vid_Service;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Picks files to hide in the open other-files folder: browses the folders of external storage
 * (tap a folder to enter it, back to go up) and selects files in any of them. Hide queues the
 * chosen paths and lets Copy_in_vid_Service move them into the vault, with Copydilog's progress.
 */
public class Show_All_OthersFiles extends AppCompatActivity implements OtherFiles_Adpter.ViewHolder.ClickListener {

    /**
     * Live instance for the progress dialog; set in onCreate and again in hide_selected, and
     * cleared in onDestroy only while it still points at this screen.
     */
    public static Show_All_OthersFiles show_All_OthersFiles;
    /**
     * Number of files queued by the last Hide, the total Copydilog counts to.
     */
    public static int total_selected = 0;
    /**
     * rootfolder is the storage root and the floor for going back; currentfolder is the folder on
     * screen.
     */
    File rootfolder, currentfolder;
    /**
     * Entries listed now, in adapter order, so a position from the adapter indexes straight into
     * this array.
     */
    File[] files;
    /**
     * Chosen files from all visited folders; a path is held at most once because onItemClicked
     * removes a present path instead of adding it again.
     */
    ArrayList<String> selectedpath = new ArrayList<>();
    RecyclerView mRecyclerView;
    OtherFiles_Adpter otherFiles_Adpter;
    TextView pathtext, emptytext, hidetext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_othersfiles_layout);
        show_All_OthersFiles = this;
        KillAllActivity.kill_activity(this);
        findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, TabClass.fiveRowandcolum()));
        pathtext = (TextView) findViewById(R.id.pathtext);
        emptytext = (TextView) findViewById(R.id.emptytext);
        hidetext = (TextView) findViewById(R.id.hidetext);
        hidetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide_selected();
            }
        });
        rootfolder = Environment.getExternalStorageDirectory();
        open_folder(rootfolder);
    }

    /**
     * Lists a folder: its subfolders first, then its files, each by name; hidden (dot) entries,
     * the vault among them, are left out. Files chosen earlier stay selected.
     */
    void open_folder(File folder) {
        currentfolder = folder;
        // listFiles gives null for a folder that can't be read, which then shows as empty.
        File[] all = folder.listFiles();
        ArrayList<File> list = new ArrayList<>();
        if (all != null) {
            for (File f : all) {
                if (!f.getName().startsWith(".")) {
                    list.add(f);
                }
            }
        }
        files = list.toArray(new File[0]);
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Folders come before files, and names in each group compare ignoring case, e.g.
                // "b.txt" sorts before "C.pdf".
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        ArrayList<String[]> rows = new ArrayList<>();
        for (File f : files) {
            // Each row is name, absolute path, then "folder" or "file".
            rows.add(new String[]{f.getName(), f.getAbsolutePath(), f.isDirectory() ? "folder" : "file"});
        }
        otherFiles_Adpter = new OtherFiles_Adpter(this, rows, this);
        // The adapter is new on every listing, so files chosen on an earlier visit are marked
        // again here.
        for (int i = 0; i < files.length; i++) {
            if (selectedpath.contains(files[i].getAbsolutePath())) {
                otherFiles_Adpter.toggleSelection(i);
            }
        }
        mRecyclerView.setAdapter(otherFiles_Adpter);
        // Path shown relative to the storage root, e.g. root /storage/emulated/0 and folder
        // /storage/emulated/0/Download give "/Download"; the root itself shows as "/".
        String relative = folder.getAbsolutePath().substring(rootfolder.getAbsolutePath().length());
        pathtext.setText(relative.length() == 0 ? "/" : relative);
        emptytext.setVisibility(files.length == 0 ? View.VISIBLE : View.GONE);
        update_hidetext();
    }

    void update_hidetext() {
        // Label plus the count over all folders, e.g. three chosen files give "(3)" after the
        // text.
        hidetext.setText(getString(R.string.otherfiles_hide) + " (" + selectedpath.size() + ")");
    }

    @Override
    public void onItemClicked(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (position < 0) {
            return;
        }
        File f = files[position];
        // Entering a folder keeps the selection made so far.
        if (f.isDirectory()) {
            open_folder(f);
            return;
        }
        if (selectedpath.contains(f.getAbsolutePath())) {
            selectedpath.remove(f.getAbsolutePath());
        } else {
            selectedpath.add(f.getAbsolutePath());
        }
        otherFiles_Adpter.toggleSelection(position);
        update_hidetext();
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // A long press acts exactly like a tap.
        onItemClicked(position);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Every listed folder lies under the root, so going up by getParentFile ends at the root,
        // where Back leaves the screen.
        if (!currentfolder.equals(rootfolder)) {
            open_folder(currentfolder.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    void hide_selected() {
        if (selectedpath.size() == 0) {
            Toast.makeText(this, R.string.otherfiles_select_files, Toast.LENGTH_SHORT).show();
            return;
        }
        DataBaseUnlockapp dataBaseUnlockapp = new DataBaseUnlockapp(this);
        // The queue is emptied before refilling, so only this selection gets moved.
        dataBaseUnlockapp.clear_allunlockapp();
        for (int i = 0; i < selectedpath.size(); i++) {
            dataBaseUnlockapp.insertApp_Data(selectedpath.get(i));
        }
        // Must be set before the service starts, because the progress dialog reads it as its
        // total.
        total_selected = selectedpath.size();
        // Points the static at this screen again, so the dialog opens over this screen.
        show_All_OthersFiles = this;
        // The files go to the folder whose key the vault screen saved in foldername_key.
        new Copy_in_vid_Service(this, "othersfiles", Show_Hide_OthersFiles_Gridview.foldername_key);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static; it is cleared only if it still
        // holds this one.
        if (show_All_OthersFiles == this) {
            show_All_OthersFiles = null;
        }
        super.onDestroy();
    }
}
