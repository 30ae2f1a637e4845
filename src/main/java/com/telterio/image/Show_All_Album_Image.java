/*
 * Shows one media-store bucket as a selectable grid and queues the picked files for hiding.
 * onCreate reads the extras, loads the bucket's rows into allimagepath and gives that list to
 * ImageAdapter, whose positions index it. The select-all button and item clicks change the
 * selection and refresh the "picked/total" counter. Hide clears the DataBaseUnlockapp queue, fills
 * it with the picked paths, records their number in selectedfilesize and calls start_copy. The
 * static instance lets progress_dilog_Call, run from the copy worker, find the screen;
 * set_instance, media_uri, title_icon and start_copy are the protected hooks the video screen
 * overrides.
 */
package com.telterio.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.DataBaseUnlockapp;
import com.telterio.allarrylist.TabClass;
import com.telterio.applock.KillAllActivity;
import com.telterio.dilog.Copydilog;
import com.telterio.model.MediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one gallery album (extras FOLDER_ID = bucket id, FOLDERNAME = bucket name,
 * VAULTFOLDER = key of the vault folder to fill). Hide queues the picked paths in
 * DataBaseUnlockapp and runs Copy_in_vid_Service, which shows Copydilog through
 * progress_dilog_Call; Copydilog then returns to the folder's hidden grid. Show_All_Album_Video is
 * the same screen for videos.
 */
public class Show_All_Album_Image extends AppCompatActivity implements ImageAdapter.ViewHolder.ClickListener {
    /**
     * The picker most recently registered by set_instance; progress_dilog_Call shows the copy
     * dialog over it.
     */
    public static Show_All_Album_Image show_All_Album_Image;
    /**
     * How many files the running copy was given; Copydilog shows it as the total.
     */
    public static int selectedfilesize = 0;
    /**
     * 0 when FOLDER_ID is missing, which then filters on bucket id "0".
     */
    protected long bucketid;
    protected String bucketname, vaultfolder;
    /**
     * Adapter positions are indices into this list, so it must not be replaced while a selection
     * is held.
     */
    ArrayList<MediaObject> allimagepath = new ArrayList<>();
    ImageAdapter imageAdapter;
    RecyclerView mRecyclerView;
    TextView textcountimage;
    ImageView selectall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_album_image);
        // Runs first so a subclass registers itself in its own static field instead of this one.
        set_instance();
        KillAllActivity.kill_activity(this);
        bucketid = getIntent().getLongExtra("FOLDER_ID", 0);
        bucketname = getIntent().getStringExtra("FOLDERNAME");
        vaultfolder = getIntent().getStringExtra("VAULTFOLDER");
        actiobar();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, TabClass.fiveRowandcolum()));
        textcountimage = (TextView) findViewById(R.id.textcountimage);
        selectall = (ImageView) findViewById(R.id.selectall);
        // Loaded before the adapter is built, since the adapter is given this same list.
        allimagepath = getMediaList();
        imageAdapter = new ImageAdapter(this, allimagepath, true, mRecyclerView, this);
        mRecyclerView.setAdapter(imageAdapter);
        update_count();
        selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects all unless everything is already selected, in which case it clears: 3 of
                // 10 picked gives select_all(true), 10 of 10 gives select_all(false); an empty
                // album gives 0 != 0, so select_all(false).
                imageAdapter.select_all(imageAdapter.getSelectedItemCount() != allimagepath.size());
                update_count();
            }
        });
        findViewById(R.id.hidebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide_selected();
            }
        });
    }

    protected void set_instance() {
        show_All_Album_Image = this;
    }

    protected Uri media_uri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    protected int title_icon() {
        return R.drawable.imageicon;
    }

    /**
     * Runs the copy worker for the queued files; the video screen copies videos.
     */
    protected void start_copy() {
        if (All_Album_Image.All_Album_Image != null) {
            All_Album_Image.All_Album_Image.finish();
        }
        // The worker gets the type name and the vault folder key; no reference to it is kept here.
        new Copy_in_vid_Service(this, "image", vaultfolder);
    }

    /**
     * The album's files, newest first, with their pixel size.
     */
    private ArrayList<MediaObject> getMediaList() {
        ArrayList<MediaObject> list = new ArrayList<>();
        // Column order fixes the indices read below: 0 path, 1 width, 2 height.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        // The bucket id is passed as a string argument and DATE_TAKEN DESC puts the newest first;
        // the Images column names are used whatever media_uri returns.
        Cursor cursor = getContentResolver().query(media_uri(), projection, MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{String.valueOf(bucketid)}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // A null cursor gives an empty list, so the screen shows 0/0.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaObject mediaObject = new MediaObject();
                mediaObject.setPath(cursor.getString(0));
                // The width goes into the Weight field.
                mediaObject.setWeight(cursor.getInt(1));
                mediaObject.setHeight(cursor.getInt(2));
                list.add(mediaObject);
            }
            cursor.close();
        }
        return list;
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        // Concatenation turns a null name into the text "null". Names over 12 characters keep
        // their first 9 plus "...", e.g. "Screenshots_Old" (15) becomes "Screensho..."; a
        // 12-character name is shown whole.
        String name = "" + bucketname;
        textView.setText(name.length() > 12 ? name.substring(0, 9) + "..." : name);
        ((ImageView) customNav.findViewById(R.id.imageView2)).setImageResource(title_icon());
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // Status-bar colouring needs API 21 or later, the first level above KITKAT_WATCH.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        customNav.findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back button acts like the system back key.
                onBackPressed();
            }
        });
    }

    private void update_count() {
        int count = imageAdapter.getSelectedItemCount();
        textcountimage.setText(count + "/" + allimagepath.size());
        // The full tick needs at least one item and all of them picked, so an empty album at 0/0
        // keeps the empty circle.
        selectall.setImageResource(count > 0 && count == allimagepath.size() ? R.drawable.ck : R.drawable.corcleck);
    }

    @Override
    public void onItemClicked(int position) {
        // getAdapterPosition gives -1 for a cell that has no position yet or any more; such clicks
        // are ignored.
        if (position >= 0) {
            imageAdapter.toggleSelection(position);
            update_count();
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }

    private void hide_selected() {
        List<Integer> positions = imageAdapter.getSelectedItems();
        // With nothing picked only a toast shows and no copy starts.
        if (positions.size() == 0) {
            Toast.makeText(this, getString(R.string.vault_select_first), Toast.LENGTH_SHORT).show();
            return;
        }
        DataBaseUnlockapp dataBaseUnlockapp = new DataBaseUnlockapp(this);
        // Clearing first keeps paths from an earlier pick out of this copy.
        dataBaseUnlockapp.clear_allunlockapp();
        for (int i = 0; i < positions.size(); i++) {
            // Each selected position maps back to its row in allimagepath.
            dataBaseUnlockapp.insertApp_Data(allimagepath.get(positions.get(i)).getPath());
        }
        // Set before start_copy because the copy dialog shows this number as the total.
        selectedfilesize = positions.size();
        start_copy();
    }

    /**
     * Called by Copy_in_vid_Service before it starts copying photos.
     */
    public static void progress_dilog_Call() {
        // Uses the static instance, which may be null; then no dialog is shown.
        show_copydilog(show_All_Album_Image, "imageactivity");
    }

    /**
     * Shows Copydilog over the picker; activityname is the name Copydilog switches on.
     */
    protected static void show_copydilog(final Activity act, final String activityname) {
        if (act != null) {
            // The caller may be on a worker thread, so the dialog is built and shown on the UI
            // thread.
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Copydilog copydilog = new Copydilog(act, Copy_in_vid_Service.filecopycount, selectedfilesize, activityname);
                    Copydilog.onbackpresshandal = false;
                    // requestFeature must come before the dialog's content is set, which happens
                    // during show, so this line has to stay above show.
                    copydilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    copydilog.setCancelable(false);
                    copydilog.show();
                    // Together with setCancelable(false), neither the back key nor a tap outside
                    // can close the dialog while the copy runs.
                    copydilog.setCanceledOnTouchOutside(false);
                    // A transparent window lets only the layout's own background show.
                    copydilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            });
        }
    }
}
