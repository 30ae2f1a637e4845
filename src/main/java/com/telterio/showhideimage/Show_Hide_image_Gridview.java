/*
 * Runs the grid for one vault folder. onCreate resolves the folder, wires the selection buttons
 * and the add panel, then load_hidden_files reads Hide_and_Unhide_DB and rebuilds the adapter.
 * Taps and long presses come back through the ClickListener callbacks and change the adapter's
 * selection. After each change, update_selection redraws the count, the select-all icon and the
 * action bar. Unhide, delete and move all turn selected positions into HidendataStore rows through
 * selected_files and finish with load_hidden_files, which drops the selection. The protected hooks
 * and the hidetype and foldertype fields let a subclass reuse this flow for another media type.
 */
package com.telterio.showhideimage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.renbeza.recyleview.RecyleViewDataBase;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.TabClass;
import com.telterio.applock.KillAllActivity;
import com.telterio.image.All_Album_Image;
import com.telterio.image.Image_Video_Copy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.codetail.animation.AnimationHandler;

/**
 * The hidden photos of one vault folder (extras FOLDERNAME = folder key, FOLDERORIGNALNAME =
 * display name). Tap views a photo, long press starts selecting; the selection can be unhidden
 * (back to its original path), deleted (to the recycle bin table) or moved to another folder. The
 * add button opens a Camera / Gallery panel: the gallery goes through the album pickers, a camera
 * shot is hidden here at once. Copydilog restarts this screen without extras, so the last folder
 * is remembered. Show_Hide_Video_Gridview is the same screen for videos.
 */
public class Show_Hide_image_Gridview extends AppCompatActivity implements Hide_ImageAdapter.ViewHolder.ClickListener {
    /**
     * Points at the newest instance and is set in remember_folder.
     */
    public static Show_Hide_image_Gridview show_Hide_image_Gridview;
    /**
     * These are static, so they outlive this screen. remember_folder falls back to them when the
     * intent carries no FOLDERNAME.
     */
    static String lastfoldername = "", lastfolderorignalname = "";
    /**
     * The request code onActivityResult checks to pick out camera results.
     */
    static final int CAMERA_REQUEST = 31;
    /**
     * The file the camera app writes to; static so it survives this screen being recreated.
     */
    static String capturepath = "";
    /**
     * Copied from the static last-folder values. foldername is the database key, while
     * folderorignalname is used only for the title.
     */
    protected String foldername, folderorignalname;
    protected String hidetype = "image", foldertype = "imagefolder";
    /**
     * Replaced on every load. Adapter positions index into this list, so the list and the adapter
     * must always be rebuilt together.
     */
    ArrayList<HidendataStore> hideimagepath = new ArrayList<>();
    Hide_ImageAdapter hide_ImageAdapter;
    RecyclerView mRecyclerView;
    TextView selectcount, emptytext;
    ImageView selectall;
    View actionlayout;
    AnimationHandler animationHandler;
    ProgressDialog progress_unhide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_hide_image_gridview);
        // Must run before actiobar, which reads folderorignalname for the title, and before
        // load_hidden_files, which reads foldername.
        remember_folder(getIntent().getExtras());
        KillAllActivity.kill_activity(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The column count comes from TabClass.fiveRowandcolum.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, TabClass.fiveRowandcolum()));
        selectcount = (TextView) findViewById(R.id.selectcount);
        emptytext = (TextView) findViewById(R.id.emptytext);
        selectall = (ImageView) findViewById(R.id.selectall);
        actionlayout = findViewById(R.id.actionlayout);
        actiobar();
        selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects all unless everything is already selected, in which case it clears. With
                // 5 items, 3 selected becomes 5, and 5 selected becomes 0.
                select_all(hide_ImageAdapter.getSelectedItemCount() != hideimagepath.size());
            }
        });
        findViewById(R.id.unhidebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unhide_selected();
            }
        });
        findViewById(R.id.deletebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_selected();
            }
        });
        findViewById(R.id.movebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move_selected();
            }
        });
        // Comes last because load_hidden_files uses the grid, the count, the empty text and the
        // action layout found above.
        add_panel();
        load_hidden_files();
    }

    /**
     * Takes the folder from the extras when there are some, else the one shown last.
     */
    protected void remember_folder(Bundle extras) {
        show_Hide_image_Gridview = this;
        // FOLDERORIGNALNAME is read only when FOLDERNAME is present. With no FOLDERNAME, both
        // last-folder values stay as they were.
        if (extras != null && extras.getString("FOLDERNAME") != null) {
            lastfoldername = extras.getString("FOLDERNAME");
            lastfolderorignalname = extras.getString("FOLDERORIGNALNAME");
        }
        foldername = lastfoldername;
        folderorignalname = lastfolderorignalname;
    }

    /**
     * Hook for the album picker that the Gallery button opens.
     */
    protected Class<?> album_picker() {
        return All_Album_Image.class;
    }

    protected int title_icon() {
        return R.drawable.imageicon;
    }

    /**
     * Hook for the camera intent; camera_capture adds EXTRA_OUTPUT and the grant flags.
     */
    protected Intent capture_intent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    /**
     * Hook for the shot's file name, made distinct by the current time in milliseconds, giving
     * IMG_<millis>.jpg.
     */
    protected String capture_name() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Hook that hides the camera file into the current folder. An IOException here makes
     * onActivityResult show the not-moved toast.
     */
    protected void hide_capture(String path) throws IOException {
        new Image_Video_Copy().Hide_Image(path, this, foldername);
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        // Joining with an empty string turns a null name into the text "null" instead of throwing.
        String name = "" + folderorignalname;
        // A name longer than 12 characters is cut to 9 plus three dots, so a 15-character name
        // shows as 12 characters.
        textView.setText(name.length() > 12 ? name.substring(0, 9) + "..." : name);
        ((ImageView) customNav.findViewById(R.id.imageView2)).setImageResource(title_icon());
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // Same status bar colouring as the other vault screens, and only from API 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        customNav.findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The add button reveals the Camera / Gallery panel (AnimationHandler); a second tap hides it.
     */
    private void add_panel() {
        FloatingActionButton addfab = (FloatingActionButton) findViewById(R.id.addfab);
        ImageView cameraimage = (ImageView) findViewById(R.id.cameraimage);
        ImageView galleryimage = (ImageView) findViewById(R.id.galleryimage);
        TextView cameratext = (TextView) findViewById(R.id.cameratext);
        TextView gallerytext = (TextView) findViewById(R.id.gallerytext);
        animationHandler = new AnimationHandler(this, addfab, galleryimage, cameraimage, cameratext, gallerytext,
                (RelativeLayout) findViewById(R.id.revealayout), (RelativeLayout) findViewById(R.id.revealbuttons));
        addfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationHandler.showanimation();
            }
        });
        View.OnClickListener gallery = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel closed before leaving the screen.
                animationHandler.showanimation();
                Intent intent = new Intent(Show_Hide_image_Gridview.this, album_picker());
                // Passes the current folder key to the picker as VAULTFOLDER.
                intent.putExtra("VAULTFOLDER", foldername);
                startActivity(intent);
            }
        };
        View.OnClickListener camera = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationHandler.showanimation();
                camera_capture();
            }
        };
        galleryimage.setOnClickListener(gallery);
        gallerytext.setOnClickListener(gallery);
        cameraimage.setOnClickListener(camera);
        cameratext.setOnClickListener(camera);
    }

    private void camera_capture() {
        // Shots go to DCIM/Camera on external storage. mkdirs creates the folder when it is
        // missing and does nothing when it exists.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, capture_name());
        // Stored before launching because onActivityResult has no other source for the path; with
        // EXTRA_OUTPUT set, the result intent need not carry it.
        capturepath = file.getAbsolutePath();
        Intent intent = capture_intent();
        // The camera app gets a FileProvider content URI, together with the grant flags on the
        // next line, instead of a raw file path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.appsfuntime.gallerylock.provider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // If no app can handle the intent, the catch shows a toast and the camera is not
            // opened.
            startActivityForResult(intent, CAMERA_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.vault_no_app), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, meaning any result other than RESULT_OK, hides nothing and reloads
        // nothing.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            try {
                hide_capture(capturepath);
            } catch (IOException e) {
                Toast.makeText(this, getString(R.string.vault_not_moved), Toast.LENGTH_SHORT).show();
            }
            // Reloads even after a failed hide, so the grid matches the database.
            load_hidden_files();
        }
    }

    /**
     * Reads the folder's hidden files again and rebuilds the grid with nothing selected.
     */
    public void load_hidden_files() {
        // Rows are filtered by hidetype and the folder key.
        hideimagepath = new Hide_and_Unhide_DB(this).getAllapps_lock_unlock(hidetype, foldername);
        // A new adapter starts with an empty selection, which is how every reload clears it.
        hide_ImageAdapter = new Hide_ImageAdapter(this, hideimagepath, true, mRecyclerView, this);
        mRecyclerView.setAdapter(hide_ImageAdapter);
        // The empty text shows only when the folder has no rows.
        emptytext.setVisibility(hideimagepath.size() == 0 ? View.VISIBLE : View.GONE);
        update_selection();
    }

    private void update_selection() {
        int count = hide_ImageAdapter.getSelectedItemCount();
        // Shown as selected/total, for example 2/7.
        selectcount.setText(count + "/" + hideimagepath.size());
        // The checked icon needs at least one item, so an empty folder (0 of 0) keeps the
        // unchecked icon.
        selectall.setImageResource(count > 0 && count == hideimagepath.size() ? R.drawable.ck : R.drawable.corcleck);
        actionlayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void select_all(boolean select) {
        hide_ImageAdapter.select_all(select);
        update_selection();
    }

    @Override
    public void onItemClicked(int position) {
        // Guards the list lookup below against a negative index.
        if (position < 0) {
            return;
        }
        // While anything is selected, taps add to or remove from the selection. A tap opens the
        // file only when nothing is selected.
        if (hide_ImageAdapter.getSelectedItemCount() > 0) {
            hide_ImageAdapter.toggleSelection(position);
            update_selection();
        } else {
            view_file(hideimagepath.get(position).getHiden_folder_path());
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Returns true for any position, so every long press is reported as handled.
        if (position >= 0) {
            hide_ImageAdapter.toggleSelection(position);
            update_selection();
        }
        return true;
    }

    /**
     * Hands the hidden file to a viewer or player app through the FileProvider.
     */
    private void view_file(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.appsfuntime.gallerylock.provider", new File(path)), hidetype + "/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.vault_no_app), Toast.LENGTH_SHORT).show();
        }
    }

    private ArrayList<HidendataStore> selected_files() {
        ArrayList<HidendataStore> files = new ArrayList<>();
        // Positions come back in ascending order, so the files follow grid order.
        List<Integer> positions = hide_ImageAdapter.getSelectedItems();
        for (int i = 0; i < positions.size(); i++) {
            files.add(hideimagepath.get(positions.get(i)));
        }
        return files;
    }

    /**
     * Moves the selected files back to their original paths on a worker thread; a file that
     * cannot be moved stays hidden.
     */
    private void unhide_selected() {
        // Built on the UI thread before the worker starts, so the worker reads only this fixed
        // list.
        final ArrayList<HidendataStore> files = selected_files();
        progress_unhide = new ProgressDialog(this);
        progress_unhide.setMessage(getString(R.string.vault_unhiding));
        // Not cancelable, so the grid stays blocked until the handler dismisses the dialog.
        progress_unhide.setCancelable(false);
        progress_unhide.show();
        // Created on the UI thread, so handleMessage runs there and can touch views. arg1 carries
        // the failure count.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                progress_unhide.dismiss();
                if (msg.arg1 > 0) {
                    Toast.makeText(Show_Hide_image_Gridview.this, getString(R.string.vault_not_moved), Toast.LENGTH_SHORT).show();
                }
                // The reload drops the selection and shows whatever is still hidden, including
                // files that failed to move.
                load_hidden_files();
            }
        };
        new Thread() {
            @Override
            public void run() {
                int failed = 0;
                for (HidendataStore file : files) {
                    try {
                        Image_Video_Copy.Unhide_File(Show_Hide_image_Gridview.this, file.getHiden_folder_path(), file.getImage_orignal_path());
                    } catch (IOException e) {
                        // Failures are counted rather than rethrown, so one bad file does not stop
                        // the rest.
                        failed++;
                    }
                }
                // The message carries what 0, arg1 as the failure count and arg2 0.
                handler.sendMessage(handler.obtainMessage(0, failed, 0));
            }
        }.start();
    }

    /**
     * After a confirm, the selected files leave the folder for the recycle bin table; the files stay
     * in the vault until the bin deletes or restores them.
     */
    private void delete_selected() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.vault_delete_files_alert))
                .setNegativeButton(getString(R.string.vault_cancel), null)
                .setPositiveButton(getString(R.string.vault_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RecyleViewDataBase recyleViewDataBase = new RecyleViewDataBase(Show_Hide_image_Gridview.this);
                        Hide_and_Unhide_DB hide_and_Unhide_DB = new Hide_and_Unhide_DB(Show_Hide_image_Gridview.this);
                        // Each row is first copied into the recycle bin table with its hidden
                        // path, hidetype and original path. Its folder row is then removed by
                        // hidden path.
                        for (HidendataStore file : selected_files()) {
                            recyleViewDataBase.insertApp_Data(file.getHiden_folder_path(), hidetype, file.getImage_orignal_path());
                            hide_and_Unhide_DB.remove(file.getHiden_folder_path());
                        }
                        load_hidden_files();
                    }
                }).show();
    }

    /**
     * Lets the user pick another folder of the same kind and re-files the selection there.
     */
    private void move_selected() {
        final ArrayList<String[]> others = new ArrayList<>();
        // In each entry, [0] is the display name and [1] is the folder key. The current folder is
        // left out by comparing keys.
        for (String[] f : new FolderNmaeDatabase(this).get_allfoldername(foldertype)) {
            if (!f[1].equals(foldername)) {
                others.add(f);
            }
        }
        // With no other folder of this type, there is nowhere to move to, so a toast shows instead
        // of a dialog.
        if (others.size() == 0) {
            Toast.makeText(this, getString(R.string.vault_no_other_folder), Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[others.size()];
        for (int i = 0; i < others.size(); i++) {
            names[i] = others.get(i)[0];
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.vault_move))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Hide_and_Unhide_DB hide_and_Unhide_DB = new Hide_and_Unhide_DB(Show_Hide_image_Gridview.this);
                        for (HidendataStore file : selected_files()) {
                            hide_and_Unhide_DB.remove(file.getHiden_folder_path());
                            // A move removes the row by hidden path and inserts it again with the
                            // chosen folder's key. The file on disk is not touched.
                            new Hide_and_Unhide_DB(Show_Hide_image_Gridview.this).insertApp_Data(file.getImage_orignal_path(),
                                    file.getHiden_folder_path(), hidetype, others.get(which)[1]);
                        }
                        load_hidden_files();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back first clears an active selection, and only a second back leaves the screen.
        if (hide_ImageAdapter != null && hide_ImageAdapter.getSelectedItemCount() > 0) {
            select_all(false);
        } else {
            super.onBackPressed();
        }
    }
}
