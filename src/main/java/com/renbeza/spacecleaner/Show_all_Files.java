/*
 * Shows a grid of files for one cleaning category, lets the user pick some or all of them, and
 * keeps a running byte total on the delete button. The "OPTIONTYPE" extra picks the category. For
 * the three large-file categories, onCreate takes a list already held in Menu_CleanSpace and
 * builds the grid at once. For the other categories, GetData builds the list off the main thread
 * and then calls calladpter. Each tap goes through the adapter's toggle and then setchake_unchake,
 * which updates the select-all icon, the count text and the size total. Static fields hold one
 * screen's state so that progress_dilog_Call and other code can reach it without an instance.
 */
package com.renbeza.spacecleaner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.allarrylist.TabClass;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.KillAllActivity;
import com.telterio.dilog.Cleaner_Delete_progressdialog;
import com.telterio.dilog.Delete_Cleanner_files;
import com.telterio.settings.Launcheractivity;

import java.io.File;
import java.util.ArrayList;

public class Show_all_Files extends AppCompatActivity implements Cleaner_Adpter.ViewHolder.ClickListener {
    /**
     * Category key, compared case-insensitively in onCreate and GetData; static so
     * progress_dilog_Call can pass it on without an activity instance.
     */
    static String FoldeName = "Whatsapp";
    /**
     * Static so progress_dilog_Call can read the selected count; it is replaced each time
     * setGridRecyclerView runs.
     */
    static Cleaner_Adpter mAdapter;
    String actionbartitle;
    /**
     * True while the select-all icon shows as checked; the icon's click handler flips it, and
     * setchake_unchake sets it when the selected count equals the list size.
     */
    public static boolean allimagesel = false;
    ImageView allImageSlected;

    TextView textcountimage;
    public static Show_all_Files show_all_files;
    Button deletebutton;
    String Add_Images = "";
    /**
     * Size passed in the "TotalFileSize" extra; select-all shows this value directly instead of
     * adding up each file. It stays 0 when the extras are absent.
     */
    long totalfilesize;
    String deletetext;
    File file;
    WhatsappImage whatsappImage;
    /**
     * Running byte total of the selected files, raised or lowered by one file's size on each
     * toggle in calculate_one_filesize.
     */
    public static long calculate_one_file_size = 0;
    MaterialRippleLayout deleteMaterialRippleLayout;
    RelativeLayout lodingRelativeLayout, relativeLayout_top;

    /**
     * Backs the grid; for the large categories it is the same list object held in Menu_CleanSpace,
     * because the reference is assigned and not copied.
     */
    ArrayList<Clean_File_data> whats_file;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_album_image);
        // The size total and the select-all state are static, so they keep their values across
        // instances and must be reset for each new screen.
        calculate_one_file_size = 0;
        allimagesel = false;
        show_all_files = Show_all_Files.this;
        KillAllActivity.kill_activity(show_all_files);
        whatsappImage = new WhatsappImage();
        // Without extras, the default category and a total size of 0 are kept.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            FoldeName = b.getString("OPTIONTYPE");
            totalfilesize = b.getLong("TotalFileSize");
        }
        // Localised labels reused later for the count text and as the prefix of the delete button
        // text.
        Add_Images = Launcheractivity.getallstring(show_all_files, R.string.Select_files_V);
        deletetext = Launcheractivity.getallstring(show_all_files, R.string.Delete_V);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        lodingRelativeLayout = (RelativeLayout) findViewById(R.id.lodingdata);
        // The loading overlay stays visible until calladpter hides it once the list is in place.
        lodingRelativeLayout.setVisibility(View.VISIBLE);
        // delete dilog setup
        deletebutton = (Button) findViewById(R.id.addbuton2);
        deletebutton.setText(deletetext);
        deleteMaterialRippleLayout = (MaterialRippleLayout) findViewById(R.id.addbuton);
        // The delete button starts grey and disabled; it is enabled once all items are selected or
        // the selected size is non-zero.
        Utility.buttoncolor(deleteMaterialRippleLayout).setColor(Color.parseColor("#A0A0A0"));
        deleteMaterialRippleLayout.setClickable(false);
        deleteMaterialRippleLayout.setEnabled(false);
        deleteMaterialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_dilog_Call();
            }
        });

        // Must run before any calladpter call, because calladpter uses relativeLayout_top and
        // textcountimage, which this method looks up.
        image_selected_layout();

        // add adpter
        if (FoldeName.equalsIgnoreCase("LargevVideo")) {
            actionbartitle = getResources().getString(R.string.LargeVideosFiles);
            whats_file = Menu_CleanSpace.largeVideoList;
            calladpter();
        } else if (FoldeName.equalsIgnoreCase("LargeImage")) {
            actionbartitle = getResources().getString(R.string.LargeImagesFiles);
            whats_file = Menu_CleanSpace.largeImageList;
            calladpter();
        } else if (FoldeName.equalsIgnoreCase("LargeAudio")) {
            actionbartitle = getResources().getString(R.string.LargeAudioFiles);
            whats_file = Menu_CleanSpace.largeAudioList;
            calladpter();
        } else {
            // Only the title is chosen here; the list itself for these categories is built in
            // GetData.
            if (FoldeName.equalsIgnoreCase("WhatsApp"))
                actionbartitle = getResources().getString(R.string.WhatsApp_Media);
            else if (FoldeName.equalsIgnoreCase("FaceBookFiles"))
                actionbartitle = getResources().getString(R.string.Facebook);
            else if (FoldeName.equalsIgnoreCase("DownloadFiles"))
                actionbartitle = getResources().getString(R.string.Download);
            else if (FoldeName.equalsIgnoreCase("MessangerFiles"))
                actionbartitle = getResources().getString(R.string.Messanger);
            // The constructor argument is not used by GetData.
            GetData getCategoryTask = new GetData(false);
            getCategoryTask.execute();
        }
        // Called last because it reads actionbartitle, which the branches above set.
        actiobar();
    }

    public void setGridRecyclerView() {
        // The activity itself is passed as the click listener, so taps reach onItemClicked and
        // onItemLongClicked.
        mAdapter = new Cleaner_Adpter(show_all_files, whats_file, mRecyclerView, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, TabClass.fiveRowandcolum()));
    }

    @Override
    public void onItemClicked(int position) {
        // The toggle must come first so that setchake_unchake reads the updated selection.
        toggleSelection(position);
        setchake_unchake(position);
    }

    private void toggleSelection(int position) {
        mAdapter.toggleSelection(position);
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // A long click opens the file in an outside viewer instead of changing the selection.
        String path = whats_file.get(position).getFilePath();
        if (new File(path).exists()) {
            File newFile = new File(path);

            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Takes the text after the last dot, so "clip.mp4" gives "mp4"; a name with no dot
            // gives index -1 + 1 = 0, so the whole name is used as the extension.
            String ext = newFile.getName().substring(newFile.getName().lastIndexOf(".") + 1);
            String type = mime.getMimeTypeFromExtension(ext);

            if (type != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // From Android N on, a content URI from FileProvider with a read-grant flag is
                    // used, because raw file URIs can no longer be shared; older versions use
                    // Uri.fromFile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.appsfuntime.gallerylock.provider", newFile);
                        intent.setDataAndType(photoURI, type);
                    } else
                        intent.setDataAndType(Uri.fromFile(newFile), type);
                    startActivity(intent);
                    return true;
                } catch (android.content.ActivityNotFoundException anfe) {
                    // fall back to a generic viewer
                    try {
                        Intent defaultintent = new Intent();
                        defaultintent.setAction(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            defaultintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.appsfuntime.gallerylock.provider", newFile);
                            defaultintent.setDataAndType(photoURI, "*/*");
                        } else
                            defaultintent.setDataAndType(Uri.fromFile(newFile), "*/*");
                        startActivity(defaultintent);
                        return true;
                    } catch (android.content.ActivityNotFoundException dfi) {
                    } catch (NullPointerException ne) {
                    } catch (Exception ex) {
                    }
                }
            } else {
                try {
                    Intent fileintent = new Intent();
                    fileintent.setAction(Intent.ACTION_VIEW);
                    File file = new File(path);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.appsfuntime.gallerylock.provider", file);
                        fileintent.setDataAndType(photoURI, type);
                    } else
                        fileintent.setDataAndType(Uri.fromFile(file), type);
                    startActivity(fileintent);
                    return true;
                } catch (android.content.ActivityNotFoundException fie) {
                    try {
                        Intent defaultintent = new Intent();
                        defaultintent.setAction(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            defaultintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.appsfuntime.gallerylock.provider", newFile);
                            defaultintent.setDataAndType(photoURI, "*/*");
                        } else
                            defaultintent.setDataAndType(Uri.fromFile(newFile), "*/*");
                        startActivity(defaultintent);
                        return true;
                    } catch (android.content.ActivityNotFoundException dfi) {
                    } catch (NullPointerException ne) {
                    } catch (Exception ex) {
                    }
                }
            }
        }
        // True is returned on every path, even when the file is missing or nothing could open it,
        // so the long click always counts as handled.
        return true;
    }


    /*********************
     * AsyncTask to load the file list for the selected folder
     */
    class GetData extends AsyncTask<String, String, String> {

        public GetData(boolean isallfisesize) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            // Runs on a background thread; the four folder categories are scanned through
            // Whatsapp_file, and the large keys repeat the lists onCreate already uses.
            if (FoldeName.equalsIgnoreCase("WhatsApp"))
                whats_file = whatsappImage.Whatsapp_file(WhatsappImage.whatsappFiles, getApplication());
            else if (FoldeName.equalsIgnoreCase("LargevVideo"))
                whats_file = Menu_CleanSpace.largeVideoList;
            else if (FoldeName.equalsIgnoreCase("LargeImage"))
                whats_file = Menu_CleanSpace.largeImageList;
            else if (FoldeName.equalsIgnoreCase("LargeAudio"))
                whats_file = Menu_CleanSpace.largeAudioList;
            else if (FoldeName.equalsIgnoreCase("FaceBookFiles"))
                whats_file = whatsappImage.Whatsapp_file(WhatsappImage.facebookfile, getApplication());
            else if (FoldeName.equalsIgnoreCase("DownloadFiles"))
                whats_file = whatsappImage.Whatsapp_file(WhatsappImage.downloadfile, getApplication());
            else if (FoldeName.equalsIgnoreCase("MessangerFiles"))
                whats_file = whatsappImage.Whatsapp_file(WhatsappImage.messangerfile, getApplication());
            // The result string is only passed to super in onPostExecute.
            return "ok";
        }

        @Override
        protected void onPostExecute(String feed) {
            super.onPostExecute(feed);
            // onPostExecute runs on the main thread, so building the adapter and changing views
            // here is allowed.
            calladpter();
        }

    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.actionbar_layout_for_all, null);
        TextView actobarTextView = (TextView) v.findViewById(R.id.screen_title);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView2);
        imageView.setImageResource(R.drawable.imageicon);
        String short_name = actionbartitle;
        // Titles longer than 25 characters are cut to 22 plus "...", so a 30-character title is
        // shown as 25 characters.
        if (short_name.length() > 25)
            short_name = short_name.substring(0, 22) + "...";
        actobarTextView.setText(short_name);
        // Only the custom view is shown, so the default title text is hidden.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(v);
        // The status bar colour is set only when SDK_INT is above 20. @SuppressLint hides the
        // API-level lint warning for these window calls.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        ImageView backbtn = (ImageView) v.findViewById(R.id.backbutton);
        backbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The custom back arrow behaves the same as the system back key.
                Show_all_Files.this.onBackPressed();
            }
        });

    }

    private void selecetallimage(boolean isabletoSel) {
        if (isabletoSel) {
            // Selecting everything is done in SelectAllFileAsyncTask; its "Done" callback then
            // updates the count and the button text.
            SelectAllFileAsyncTask selectAllFileAsyncTask = new SelectAllFileAsyncTask(whats_file, mAdapter) {
                @Override
                public void onRecived(String path) {
                    if (path.equalsIgnoreCase("Done")) {
                        textcountimage.setText(Add_Images + "(" + mAdapter.getSelectedItemCount() + "/" + whats_file.size() + ")");
                        calculate_one_file_size = 0;
                        // Uses the precomputed totalfilesize from the extras, so a 5,000,000-byte
                        // extra shows that size on the button without adding up each file.
                        calculate_one_file_size = totalfilesize;
                        String s = WhatsappImage.format_long(calculate_one_file_size, getApplicationContext());
                        deletebutton.setText(deletetext + " (" + s + ")");
                    }
                }
            };
            selectAllFileAsyncTask.execute();
        } else {
            // Clearing the selection resets the total to 0 and removes the size from the button
            // text, then redraws every cell.
            calculate_one_file_size = 0;
            deletebutton.setText(deletetext);
            mAdapter.clear_all_Selection();
            mAdapter.notifyDataSetChanged();
            textcountimage.setText(Add_Images + "(" + mAdapter.getSelectedItemCount() + "/" + whats_file.size() + ")");
        }
    }

    private void setchake_unchake(int po) {
        // When every item is selected, this enables delete and checks the icon; otherwise it
        // disables delete here, but calculate_one_filesize runs next and re-enables it if the
        // total is non-zero.
        if (mAdapter.getSelectedItemCount() == whats_file.size()) {

            Utility.buttoncolor(deleteMaterialRippleLayout).setColor(getResources().getColor(R.color.primary));
            deleteMaterialRippleLayout.setClickable(true);
            deleteMaterialRippleLayout.setEnabled(true);
            allimagesel = true;
            allImageSlected.setImageResource(R.drawable.ck);

        } else {
            deleteMaterialRippleLayout.setClickable(false);
            deleteMaterialRippleLayout.setEnabled(false);
            Utility.buttoncolor(deleteMaterialRippleLayout).setColor(Color.parseColor("#A0A0A0"));
            allimagesel = false;
            allImageSlected.setImageResource(R.drawable.corcleck);
        }
        // Both branches set the same count text; they differ only in whether this file's size is
        // added or subtracted.
        if (mAdapter.isSelected(po)) {
            textcountimage.setText(Add_Images + "(" + mAdapter.getSelectedItemCount() + "/" + whats_file.size() + ")");
            calculate_one_filesize(po, true);
        } else {
            textcountimage.setText(Add_Images + "(" + mAdapter.getSelectedItemCount() + "/" + whats_file.size() + ")");
            calculate_one_filesize(po, false);
        }
    }

    private void image_selected_layout() {
        relativeLayout_top = (RelativeLayout) findViewById(R.id.toplayout);
        // The selection bar stays hidden until calladpter shows it after the list loads.
        relativeLayout_top.setVisibility(View.GONE);
        allImageSlected = (ImageView) findViewById(R.id.chakebutton);
        textcountimage = (TextView) findViewById(R.id.textcountimage);
        allImageSlected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the select-all state and the button look first; selecetallimage then
                // selects or clears the adapter to match.
                if (allimagesel == false) {
                    Utility.buttoncolor(deleteMaterialRippleLayout).setColor(getResources().getColor(R.color.primary));
                    deleteMaterialRippleLayout.setClickable(true);
                    deleteMaterialRippleLayout.setEnabled(true);
                    allimagesel = true;
                    allImageSlected.setImageResource(R.drawable.ck);

                } else {
                    deleteMaterialRippleLayout.setClickable(false);
                    deleteMaterialRippleLayout.setEnabled(false);
                    Utility.buttoncolor(deleteMaterialRippleLayout).setColor(Color.parseColor("#A0A0A0"));
                    allimagesel = false;
                    allImageSlected.setImageResource(R.drawable.corcleck);
                }
                selecetallimage(allimagesel);
            }
        });
    }

    private void calculate_one_filesize(final int po, final boolean isadd) {

        // runOnUiThread runs the action at once when called on the main thread, so the button
        // state set here takes effect before the tap handler returns.
        final Runnable calculateASycn = new Runnable() {
            public void run() {
                // Stores the file in the shared field and measures it with getDirectorySize, which
                // is the same amount later taken away when the item is deselected.
                file = new File(whats_file.get(po).getFilePath());
                if (isadd) {
                    calculate_one_file_size += WhatsappImage.getDirectorySize(file);
                } else {
                    calculate_one_file_size -= WhatsappImage.getDirectorySize(file);
                }
                // A zero total disables delete. For example, with 3 of 10 items selected and 2 MB
                // in total, setchake_unchake first disables the button, and this branch then
                // enables it with the formatted 2 MB size.
                if (calculate_one_file_size == 0) {
                    deleteMaterialRippleLayout.setClickable(false);
                    deleteMaterialRippleLayout.setEnabled(false);
                    Utility.buttoncolor(deleteMaterialRippleLayout).setColor(Color.parseColor("#A0A0A0"));
                    deletebutton.setText(deletetext);
                } else {
                    deleteMaterialRippleLayout.setClickable(true);
                    deleteMaterialRippleLayout.setEnabled(true);
                    Utility.buttoncolor(deleteMaterialRippleLayout).setColor(getResources().getColor(R.color.primary));
                    String s = WhatsappImage.format_long(calculate_one_file_size, getApplicationContext());
                    deletebutton.setText(deletetext + " (" + s + ")");
                }
            }
        };
        show_all_files.runOnUiThread(calculateASycn);

    }

    private void calladpter() {

        // Requires whats_file to be set; on the GetData path it is set in doInBackground before
        // onPostExecute calls this.
        setGridRecyclerView();
        lodingRelativeLayout.setVisibility(View.GONE);
        relativeLayout_top.setVisibility(View.VISIBLE);
        // The count starts with nothing selected, for example "(0/42)" for a list of 42 files.
        textcountimage.setText(Add_Images + "(0/" + whats_file.size() + ")");


    }

    private void delete_dilog_Call() {
        Delete_Cleanner_files deleteDilog = new Delete_Cleanner_files(show_all_files, mAdapter, whats_file, FoldeName);
        // The title feature must be requested before show(), because window features cannot be
        // requested once content has been added.
        deleteDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        deleteDilog.show();
        deleteDilog.setCanceledOnTouchOutside(false);
        deleteDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Static so the delete flow can open the progress dialog without holding this activity. It
     * does nothing when no screen is open. Going through runOnUiThread lets it be called from any
     * thread.
     */
    public static void progress_dilog_Call() {
        if (show_all_files != null) {
            final Runnable calculateASycn = new Runnable() {
                public void run() {
                    // DeletServics.filecopycount and the adapter's selected count are read when
                    // the runnable runs, not when progress_dilog_Call is called.
                    Cleaner_Delete_progressdialog progressDilog = new Cleaner_Delete_progressdialog(show_all_files, DeletServics.filecopycount, mAdapter.getSelectedItemCount(), FoldeName);
                    // This static flag on the dialog class is reset each time a new progress
                    // dialog opens.
                    Cleaner_Delete_progressdialog.onbackpresshandal = false;
                    progressDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    progressDilog.show();
                    progressDilog.setCanceledOnTouchOutside(false);
                    progressDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            };
            show_all_files.runOnUiThread(calculateASycn);
        }
    }

    @Override
    protected void onDestroy() {
        // The static reference no longer keeps a closed screen.
        if (show_all_files == this)
            show_all_files = null;
        // The static reference is cleared before the normal teardown, and only when it still
        // points to this instance.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button behaves like back; true is returned for every item, so none
            // is passed on to other handlers.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        return true;
    }
}
