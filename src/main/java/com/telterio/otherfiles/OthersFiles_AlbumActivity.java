/*
 * Shows the user's other-files albums, read from the folder-name database, as a grid, and creates
 * a default "Private files" folder when none exist. A tap opens the folder, and a long press opens
 * its options, but only when the folder has no password or its password was already given;
 * otherwise both ask for the password first. Deleting a folder starts a worker thread that moves
 * each hidden-file record into the recycle database. A handler on the UI thread then removes the
 * folder row and updates the adapter. On resume it refreshes the list, shows the floating button
 * after a short delay, and shows a banner when hidden files exist.
 */
package com.telterio.otherfiles;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.cleanwiz.applock.ui.widget.actionview.ActionView;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.TabClass;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.KillAllActivity;
import com.telterio.dilog.FolderOption;
import com.telterio.dilog.FolderPassword;
import com.telterio.dilog.OtherFilesFolderDialog;
import com.telterio.settings.MustReadActivity;
import com.telterio.showhideimage.GridSpacingItemDecoration;
import com.renbeza.recyleview.RecyleViewDataBase;
import com.renbeza.spacecleaner.OtherFilesUtility;

import io.codetail.circualrevealsample.widget.CustomScrollView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each adapter built here gets this fragment as its click listener, so taps on album rows arrive
 * in onItemClicked and onItemLongClicked.
 */
public class OthersFiles_AlbumActivity extends Fragment implements Otherfilesalbum_Adpter.ViewHolder.ClickListener {


    RecyclerView mRecyclerView;
    View rootView;
    private Handler mHandler;
    public ActionView actionView;
    ImageView fab;
    private Otherfilesalbum_Adpter hide_album_Adpter;
    RecyleViewDataBase recyleViewDataBase;
    FolderPasswordDatabase folderPasswordDatabase;
    private View pop_background;
    private View popView;
    private ScaleAnimation pop_in;
    private ScaleAnimation pop_out;
    public static int chakelayout = 1;
    Hide_and_Unhide_DB hide_and_Unhide_DB;
    ProgressDialog progress_delete;
    /**
     * Holds the last deletion worker so the UI-thread handler can interrupt it once its result has
     * arrived.
     */
    Thread thread_delete = null;
    /**
     * Hidden-file records of the folder being deleted, filled before the worker starts and read
     * only by it.
     */
    ArrayList<HidendataStore> hideimagepath;
    long duration = 300;
    long durationS = 160;
    float alpha = 0.3f;
    /**
     * Set in onCreateView to the most recently created instance.
     */
    public static OthersFiles_AlbumActivity othersFiles_AlbumActivity;
    FolderNmaeDatabase folderNmaeDatabase;
    /**
     * Each entry is a String array: index 1 is the key used for password lookup, deletion and the
     * "FOLDERNAME" extra; index 0 goes out as "FOLDERORIGNALNAME".
     */
    ArrayList<String[]> folder_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.hide_video_album_layout, container, false);
        // Exposes this instance through the static field, replacing any earlier one.
        othersFiles_AlbumActivity = this;
        KillAllActivity.kill_activity(getActivity());
        folder_list = new ArrayList<>();
        recyleViewDataBase = new RecyleViewDataBase(getActivity());
        folderNmaeDatabase = new FolderNmaeDatabase(getActivity());
        folderPasswordDatabase = new FolderPasswordDatabase(getActivity());
        folder_list = folderNmaeDatabase.get_allfoldername(OtherFilesUtility.Other_Album_type);


        // With no folders stored, one default folder is inserted and the list is read again, so
        // the grid always has an entry to show; deletion refuses to remove the last remaining
        // folder.
        if (folder_list.size() == 0) {
            folderNmaeDatabase.insertApp_Data("Private files", "Private files", OtherFilesUtility.Other_Album_type);
            folder_list = folderNmaeDatabase.get_allfoldername(OtherFilesUtility.Other_Album_type);
        }

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Grid spacing is 1.5% of the display height, truncated by the int cast; for a height of
        // 1920 px, 1.5 × 1920 / 100 = 28.8, which gives 28.
        int perce = (int) ((1.5 * display.getHeight()) / 100);

        // The decoration is added only once here; later calls to setGridRecyclerView swap the
        // adapter and layout manager on the same RecyclerView, so spacing is not stacked.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(TabClass.Rowandcolum(), perce, false));
        mRecyclerView.setHasFixedSize(true);

        setGridRecyclerView();
        floatingbutton_possition();

        return rootView;
    }

    /**
     * Called from both onCreateView and onResume: it hides the button and rebinds its click,
     * leaving it for the delayed runnable in floating_button_animation to reveal it.
     */
    private void floatingbutton_possition() {
        fab = (ImageView) rootView.findViewById(R.id.fab);
        fab.setVisibility(View.INVISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldermaker_dilog_Call();
            }
        });
    }


    /**
     * Builds a fresh adapter over the current folder_list with false as the third argument, and
     * uses a vertical list layout.
     */
    public void setLinearRecyclerView() {
        hide_album_Adpter = new Otherfilesalbum_Adpter(getActivity(), folder_list, false, mRecyclerView, true, this);
        mRecyclerView.setAdapter(hide_album_Adpter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * Same as the linear version but with true and a grid whose column count comes from
     * TabClass.Rowandcolum(), the same value the spacing decoration uses.
     */
    public void setGridRecyclerView() {
        hide_album_Adpter = new Otherfilesalbum_Adpter(getActivity(), folder_list, true, mRecyclerView, true, this);
        mRecyclerView.setAdapter(hide_album_Adpter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), TabClass.Rowandcolum()));

    }

    /**
     * Opens the dialog for making a new folder. The title feature is requested before show(), and
     * outside touches do not close it.
     */
    private void foldermaker_dilog_Call() {
        /***************
         * the fetuature button cliack call here
         ******/
        OtherFilesFolderDialog folderDialog = new OtherFilesFolderDialog(getActivity());
        folderDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        folderDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        folderDialog.show();
        folderDialog.setCanceledOnTouchOutside(false);
        folderDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * A folder opens directly when ispassword returns the text "null" (no stored password) or
     * Utility reports that its password was already entered; otherwise the password dialog is
     * shown.
     */
    @Override
    public void onItemClicked(int position) {

        try {
            String[] name = folder_list.get(position);


            if (folderPasswordDatabase.ispassword(name[1]).equalsIgnoreCase("null") || (Utility.isPassword_give_alreay(name[1]))) {
                Intent intent = new Intent(getActivity(), Show_Hide_OthersFiles_Gridview.class);
                // The activity is started in a new task because of FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FOLDERNAME", name[1]);
                intent.putExtra("FOLDERORIGNALNAME", name[0]);
                startActivity(intent);
            } else {
                password_Poup(position);
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {

        }


    }

    /**
     * Uses the same password gate as a tap, but leads to the options dialog; it returns false in
     * every case.
     */
    @Override
    public boolean onItemLongClicked(int position) {
        try {
            String[] name = folder_list.get(position);
            if (folderPasswordDatabase.ispassword(name[1]).equalsIgnoreCase("null") || (Utility.isPassword_give_alreay(name[1]))) {
                option_dilog_Call(position);
            } else {
                password_Poup(position);
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {

        }
        return false;
    }


    /**
     * Repeats the password check, so a caller reaching this method directly still gets the
     * password dialog for a locked folder. Unlike the click handlers, an invalid position is not
     * caught here.
     */
    public void option_dilog_Call(int po) {
        /***************
         * show the folder options, or ask for the folder password first
         ******/
        String[] name = folder_list.get(po);
        if (folderPasswordDatabase.ispassword(name[1]).equalsIgnoreCase("null") || (Utility.isPassword_give_alreay(name[1]))) {
            // The dialog receives the whole list and the position, plus tags naming the file type
            // and this screen.
            FolderOption folderOption = new FolderOption(getActivity(), "OTHERFILES", folder_list, po, "OthersFiles_AlbumActivity");
            folderOption.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            folderOption.show();
            folderOption.setCanceledOnTouchOutside(false);
            folderOption.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        } else {
            password_Poup(po);
        }


    }

    /**
     * Deletion is refused with a toast when only one folder is left, which keeps at least one
     * album. A position of -1 deletes nothing, and any exception is dropped silently.
     */
    public void update_adpter_after_delete_folder(int position) {
        try {
            String[] fname = folder_list.get(position);
            if (folder_list.size() != 1) {
                if (position != -1) {
                    AsyncTask_DeleteFiles(fname[1], position);
                }
            } else {
                Toast.makeText(getActivity(), "can not delete", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Reads the folder list again from the database and rebuilds the grid adapter, so a linear
     * layout reverts to a grid; the two parameters are not read.
     */
    public void update_adpter_after_Add_folder(String nam, boolean renameupdate) {
        try {
            folder_list = new ArrayList<>();
            folder_list = folderNmaeDatabase.get_allfoldername(OtherFilesUtility.Other_Album_type);
            setGridRecyclerView();

        } catch (Exception e) {

        }

    }

    /**
     * Only redraws the current rows; folder_list is not read again.
     */
    public void update_after_movefolderimage() {


        hide_album_Adpter.notifyDataSetChanged();
    }


    /**
     * The order is: refresh the rows, hide the button and rebind it, schedule its reveal, and then
     * decide whether the banner shows.
     */
    @Override
    public void onResume() {
        if (hide_album_Adpter != null) {
            hide_album_Adpter.notifyDataSetChanged();
        }

        floatingbutton_possition();
        floating_button_animation(true);
        uninstallergide();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (fab != null) {
            fab.setVisibility(View.INVISIBLE);
        }
        // The button's pending appearance is dropped; onResume posts it again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    /***************
     * show the floating button with its animation
     */
    private void floating_button_animation(boolean isanimatiotype) {
        // The button appears 200 ms after resume, unless the screen pauses first. It starts
        // INVISIBLE and is hidden again in onPause.
        mHandler = new Handler();
        // The 200 ms delay lets the button appear with its animation after the screen resumes;
        // onPause removes this pending runnable.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {


                Animation animation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.floationbuttonanimation);
                fab.startAnimation(animation);
                fab.setVisibility(View.VISIBLE);
                fab.setClickable(true);
                fab.setVisibility(View.VISIBLE);
            }

        }, 200);


    }

    /***********
     * delete the folder and move its files to the recycle bin in background
     ***************/
    public void AsyncTask_DeleteFiles(String foldername, int position) {


        // AsyncTask_DeleteFiles runs on the UI thread, so this runs at once. A dialog is created
        // only when none is showing, and the handler sets the field back to null after dismissing
        // it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress_delete == null) {
                    progress_delete = new ProgressDialog(getActivity());
                    progress_delete.setMessage(getResources().getString(R.string.folder_Deleteing_V));
                    progress_delete.show();
                    progress_delete.setCancelable(false);
                    progress_delete.setCanceledOnTouchOutside(false);
                }
            }
        });

        hideimagepath = new ArrayList<>();
        hide_and_Unhide_DB = new Hide_and_Unhide_DB(getActivity());
        // The file records are read on the calling thread before the worker starts, so the worker
        // only writes to the databases.
        hideimagepath = hide_and_Unhide_DB.getAllapps_lock_unlock(OtherFilesUtility.Hiden_path_Type, foldername);
        // This Handler binds to the Looper of the calling thread. AsyncTask_DeleteFiles must
        // therefore be called on the UI thread, because handleMessage changes the list, the
        // adapter and the dialog.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                // The folder row is deleted only after the worker has moved all of its files;
                // if one could not be moved (what is 1), the folder stays with the files left.
                if (msg.what == 0) {
                    folderNmaeDatabase.Delete_folder(foldername);
                    // Removes by the position captured when deletion began, then notifies just
                    // that row.
                    folder_list.remove(position);
                    hide_album_Adpter.notifyItemRemoved(position);
                    // When exactly one folder remains after removal, the list is read again and
                    // the grid rebuilt; deleting from 3 folders leaves 2 and keeps the adapter,
                    // while deleting from 2 rebuilds it.
                    if (folder_list.size() == 1) {
                        folder_list = folderNmaeDatabase.get_allfoldername(OtherFilesUtility.Other_Album_type);
                        setGridRecyclerView();
                    }
                }

                if (progress_delete != null)
                    progress_delete.dismiss();
                progress_delete = null;
                // The worker sends its message from finally, so it may still be alive briefly; it
                // is interrupted in that case.
                if (thread_delete != null) {
                    if (thread_delete.isAlive()) {
                        thread_delete.interrupt();
                    }
                }
            }
        };

        thread_delete = new Thread() {
            @Override
            public void run() {
                super.run();
                // Sent as msg.what: 0 when every record moved, 1 when the loop threw.
                int failed = 0;
                try {
                    // Each file's recycle record (hidden path, type, original path) is inserted
                    // before the file is removed from the hide database. A failure in between
                    // leaves the record in both databases rather than in neither. The first
                    // exception stops the loop, and files moved before it stay moved.
                    for (int i = 0; i < hideimagepath.size(); i++) {
                        recyleViewDataBase.insertApp_Data(hideimagepath.get(i).getHiden_folder_path(), OtherFilesUtility.Hiden_path_Type,
                                hideimagepath.get(i).getImage_orignal_path());
                        hide_and_Unhide_DB.remove(hideimagepath.get(i).getHiden_folder_path());
                    }
                } catch (Exception e) {
                    failed = 1;
                } finally {
                    // The message is sent in finally, so the dialog is dismissed even if moving a
                    // file throws; the folder is then kept.
                    handler.sendEmptyMessage(failed);

                }
            }
        };
        thread_delete.start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 23 rebuilds the database helper and the folder list with the same
        // default-folder rule as onCreateView, then shows the grid; a denial only shows a toast.
        switch (requestCode) {
            case 23: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    folderNmaeDatabase = new FolderNmaeDatabase(getActivity());
                    folder_list = folderNmaeDatabase.get_allfoldername(OtherFilesUtility.Other_Album_type);
                    if (folder_list.size() == 0) {
                        folderNmaeDatabase.insertApp_Data("Private files", "Private files", OtherFilesUtility.Other_Album_type);
                        folder_list = folderNmaeDatabase.get_allfoldername(OtherFilesUtility.Other_Album_type);
                    }
                    setGridRecyclerView();


                } else {

                    Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();


                }
                return;
            }

        }
    }

    /**
     * Asks for the password of the folder at this position; the dialog gets the full list and
     * false as its third argument.
     */
    private void password_Poup(int po) {
        /***************
         * ask for the folder password
         ******/
        FolderPassword folderPassword = new FolderPassword(getActivity(), folder_list, false, po);
        folderPassword.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        folderPassword.show();
        folderPassword.setCanceledOnTouchOutside(false);
        folderPassword.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the banner when at least one hidden file of the other-files type exists, animating its
     * text. The cut button hides it until the next resume, because every onResume runs this again.
     * Missing views raise a NullPointerException, which is caught, leaving the banner as it was.
     */
    private void uninstallergide() {

        try {
            final RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.uperlayout_alart);
            final RelativeLayout cutbutton = (RelativeLayout) rootView.findViewById(R.id.cutbuttonlayout);
            TextView textView = (TextView) rootView.findViewById(R.id.uninstall_unstraction);
            textView.setTextColor(Color.parseColor("#808080"));

            hide_and_Unhide_DB = new Hide_and_Unhide_DB(getActivity());
            int hide_files = hide_and_Unhide_DB.get_hide_image_size(OtherFilesUtility.Hiden_path_Type);

            CustomScrollView customScrollView = (CustomScrollView) rootView.findViewById(R.id.horizontalScrollView);
            // Scrolling of the banner's scroll view is turned off each time this runs.
            customScrollView.setEnableScrolling(false);
            if (hide_files > 0) {


                Animation animFadein = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.textmoveanimatiom);
                textView.startAnimation(animFadein);
                relativeLayout.setVisibility(View.VISIBLE);
                cutbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                relativeLayout.setVisibility(View.GONE);
            }


            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Timer runs its task on its own thread, so the activity start is posted
                    // back to the UI thread. The timer is cancelled after its single run so its
                    // thread does not linger.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(getActivity(), MustReadActivity.class);
                                    // CLEAR_TOP and NO_ANIMATION are added so the instructions
                                    // screen opens without a transition.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                }
                            });
                            timer.cancel();
                        }
                    }, 200);


                }
            });
        } catch (NullPointerException e) {

        }
    }


}
