/*
 * Shows the hidden-image folders as a grid, creating a default "My Image" folder when the database
 * has none. Taps lead either to a password dialog or to the folder's image grid. Each folder row
 * is a string array: index 0 is the label and index 1 is the key used for password checks, intents
 * and database lookups. The same folder_list object is handed to the adapter and dialogs, so
 * removals here show up in the grid. Deleting a folder moves its hidden image records into the
 * recycle database on a worker thread, then removes the folder row and grid cell through a
 * Handler. onPause sets SplashScreen.isrefrsh, which onResume reads to refresh the grid and
 * animate the add button.
 */
package com.telterio.showhideimage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.ShowCaseView;
import com.telterio.allarrylist.TabClass;
import com.telterio.allarrylist.Utility;
import com.telterio.dilog.FolderDilog;
import com.telterio.dilog.FolderOption;
import com.telterio.dilog.FolderPassword;
import com.telterio.settings.SplashScreen;
import com.renbeza.recyleview.RecyleViewDataBase;

import java.util.ArrayList;

public class Hide_ImageAlbumActivity extends Fragment implements Hide_album_Adpter.ViewHolder.ClickListener {
    /**
     * Set on every onCreateView, so it points at the most recently created view. The adapter's
     * option button reaches the fragment through it.
     */
    public static Hide_ImageAlbumActivity hide_ImageAlbumActivity;
    public static int chakelayout = 1;
    ImageView fab, addbutton, imagebutton, videobutton, applockbutton, settingbutton;
    TextView videitext, imagetext, addtext, textView1, applocktext;
    long duration = 300, durationS = 160;
    float alpha = 0.3f;
    private Hide_album_Adpter hide_album_Adpter;
    ArrayList<String[]> folder_list;
    private View pop_background, popView;
    private ScaleAnimation pop_in, pop_out;
    private Handler mHandler;
    FolderNmaeDatabase folderNmaeDatabase;
    FolderPasswordDatabase folderPasswordDatabase;
    RecyclerView mRecyclerView;
    View rootView;
    com.renbeza.recyleview.RecyleViewDataBase recyleViewDataBase;
    ProgressDialog progress_delete;
    ArrayList<HidendataStore> hideimagepath;
    Hide_and_Unhide_DB hide_and_Unhide_DB;
    /**
     * Kept so the completion handler can interrupt the worker if it is still alive after
     * reporting.
     */
    Thread thread_delete = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hide_video_album_layout, container, false);
        hide_ImageAlbumActivity = this;
        folder_list = new ArrayList<>();
        folderNmaeDatabase = new FolderNmaeDatabase(getActivity());
        folderPasswordDatabase = new FolderPasswordDatabase(getActivity());
        recyleViewDataBase = new RecyleViewDataBase(getActivity());
        folder_list = folderNmaeDatabase.get_allfoldername("imagefolder");
        // With no folders stored, a default one is inserted and the list is read again, so the
        // grid never starts empty.
        if (folder_list.size() == 0) {
            folderNmaeDatabase.insertApp_Data("My Image", "My Image", "imagefolder");
            folder_list = folderNmaeDatabase.get_allfoldername("imagefolder");
        }
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        // Grid spacing is 1.5% of the display height, truncated to whole pixels; a 1920-pixel-high
        // display gives 28.8, so 28.
        int perce = (int) (1.5 * height / 100.0);
        // TabClass.Rowandcolum() gives the column count here and in the GridLayoutManager, so both
        // must keep using it for the spacing to match the columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(TabClass.Rowandcolum(), perce, false));
        mRecyclerView.setHasFixedSize(true);
        setGridRecyclerView();
        floatingbutton_possition();
        return rootView;
    }

    public void setGridRecyclerView() {
        // The adapter wraps folder_list itself rather than a copy, and uses the grid cell layout
        // with the scale-in animation on.
        hide_album_Adpter = new Hide_album_Adpter(getActivity(), folder_list, true, mRecyclerView, this, true, "Hide_ImageAlbumActivity");
        mRecyclerView.setAdapter(hide_album_Adpter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), TabClass.Rowandcolum()));
    }

    private void imagedetails_dilog_Call() {
        // The caller's name is passed so the dialog can tell which screen opened it.
        FolderDilog folderDilog = new FolderDilog(getActivity(), "Hide_ImageAlbumActivity");
        folderDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        folderDilog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        folderDilog.show();
        folderDilog.setCanceledOnTouchOutside(false);
        folderDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void onResume() {
        super.onResume();
        if (hide_album_Adpter != null) {
            // The grid is only redrawn after a pause has set the flag, so the first resume after
            // creation skips the redundant refresh.
            if (SplashScreen.isrefrsh) {
                hide_album_Adpter.notifyDataSetChanged();
            }
        }
        // The fab is looked up and its listener set again on each resume, because onPause hides
        // it.
        floatingbutton_possition();
        floating_button_animation(true);

    }

    @Override
    public void onPause() {
        // Marks that the fragment left the screen, so the next resume refreshes the adapter and
        // replays the fab animation.
        SplashScreen.isrefrsh = true;
        if (fab != null) {
            fab.setVisibility(View.INVISIBLE);
        }
        if (mHandler != null) {
            // Drops the pending 200 ms fab animation so its runnable cannot run while the fragment
            // is paused.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onItemClicked(int position) {
        try {
            String[] name = folder_list.get(position);
            // A folder counts as locked when its stored password is not the text "null" and it has
            // not already been unlocked through Utility; only then is the password dialog shown
            // instead of the folder.
            if (!folderPasswordDatabase.ispassword(name[1]).equalsIgnoreCase("null")
                    && !Utility.isPassword_give_alreay(name[1])) {
                password_Poup(position);
            } else {
                Intent intent = new Intent(getActivity(), Show_Hide_image_Gridview.class);
                // FLAG_ACTIVITY_NEW_TASK starts the image grid in a new task rather than on top of
                // the current one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FOLDERNAME", name[1]);
                intent.putExtra("FOLDERORIGNALNAME", name[0]);
                startActivity(intent);
            }
        } catch (IndexOutOfBoundsException e) {
            // A stale position, such as -1 from a holder that is no longer bound, lands here; the
            // grid is redrawn with the scale-in animation turned off.
            if (hide_album_Adpter != null) {
                hide_album_Adpter.isanimationstart = false;
                hide_album_Adpter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        option_dilog_Call(position);
        // Returning false tells the view the long press was not consumed, even though the options
        // dialog has opened.
        return false;
    }

    private void password_Poup(int po) {
        // The dialog receives the whole list and the index, so it can look up the folder itself.
        FolderPassword folderPassword = new FolderPassword(getActivity(), folder_list, false, po);
        folderPassword.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        folderPassword.show();
        folderPassword.setCanceledOnTouchOutside(false);
        folderPassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void option_dilog_Call(int po) {
        try {
            String[] name = folder_list.get(po);
            // Uses the same locked test as onItemClicked, so a locked folder's options need the
            // password first.
            if (!folderPasswordDatabase.ispassword(name[1]).equalsIgnoreCase("null")
                    && !Utility.isPassword_give_alreay(name[1])) {
                password_Poup(po);
            } else {
                FolderOption folderOption = new FolderOption(getActivity(), "IMAGE", folder_list, po, "Hide_ImageAlbumActivity");
                folderOption.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                folderOption.show();
                folderOption.setCanceledOnTouchOutside(false);
                folderOption.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (IndexOutOfBoundsException e) {
            if (hide_album_Adpter != null) {
                hide_album_Adpter.isanimationstart = false;
                hide_album_Adpter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {

        }
    }

    public void update_adpter_after_delete_folder(int position) {
        try {
            String[] fname = folder_list.get(position);
            // The last remaining folder cannot be deleted: with one folder a toast is shown, while
            // with three the delete runs.
            if (folder_list.size() != 1) {
                if (position != -1) {
                    AsyncTask_Deleteimage(fname[1], position);
                }
            } else {
                Toast.makeText(getActivity(), "can not delete", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    public void update_adpter_after_Add_folder(String nam, boolean renameupdate) {
        try {
            // The list is read again from the database and a new adapter is built, instead of
            // notifying the old one.
            folder_list = folderNmaeDatabase.get_allfoldername("imagefolder");
            setGridRecyclerView();
        }catch (NullPointerException e){
        }
    }

    public void update_after_movefolderimage() {
        hide_album_Adpter.notifyDataSetChanged();
    }


    private void refreshadpeter() {
    }


    private void floatingbutton_possition() {
        fab = (ImageView) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagedetails_dilog_Call();
            }
        });
        // The showcase hint on the fab is shown once: the saved flag is cleared before the hint is
        // displayed.
        if (com.telterio.allarrylist.ShowCaseView.get_butonShocse(getActivity())) {
            com.telterio.allarrylist.ShowCaseView.saveButtonshowcase(getContext(), false);
            com.telterio.allarrylist.ShowCaseView.ShowOnButton(fab, getActivity());
        }
    }

    private void floating_button_animation(boolean isanimatiotype) {
        if (SplashScreen.isrefrsh) {
            // A fresh Handler is stored each time so onPause can clear this pending runnable.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.floationbuttonanimation);
                    fab.startAnimation(myAnim);
                    fab.setVisibility(View.VISIBLE);
                    fab.setClickable(true);
                    fab.setVisibility(View.VISIBLE);
                }
            }, 200);
        }

    }


    public void AsyncTask_Deleteimage(final String foldername, final int position) {
        // The progress dialog is created on the UI thread, and only when none is already showing;
        // the handler dismisses it and resets the field to null.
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
        // The folder's hidden image records are read on the calling thread before the worker
        // starts, and the worker loops over this list.
        hideimagepath = hide_and_Unhide_DB.getAllapps_lock_unlock("image", foldername);
        // The no-argument Handler binds to the Looper of the thread that called this method, so
        // the folder row and grid changes run on that thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what is 1 when an image could not be moved; the folder then stays with the
                // images left in it.
                if (msg.what == 0) {
                    folderNmaeDatabase.Delete_folder(foldername);
                    // Removes by the index captured when the delete began, so folder_list must not
                    // be reordered while the worker runs.
                    folder_list.remove(position);
                    hide_album_Adpter.notifyItemRemoved(position);
                    // When only one folder is left, the list is reloaded and the adapter rebuilt
                    // rather than relying on notifyItemRemoved alone.
                    if (folder_list.size() == 1) {
                        folder_list = folderNmaeDatabase.get_allfoldername("imagefolder");
                        setGridRecyclerView();
                    }
                }
                if (progress_delete != null) {
                    progress_delete.dismiss();
                    progress_delete = null;
                }
                if (thread_delete != null) {
                    if (thread_delete.isAlive()) {
                        thread_delete.interrupt();
                    }
                }
            }
        };
        // Moves every hidden image of the folder into the recycle bin records, then finishes on the UI thread
        thread_delete = new Thread() {
            @Override
            public void run() {
                super.run();
                // Stays 0 only when every record is moved; it becomes the message's what value.
                int failed = 0;
                try {
                    for (int i = 0; i < hideimagepath.size(); i++) {
                        // Each image is added to the recycle database before its hide record is
                        // removed, so an exception between the two leaves the record in both
                        // tables rather than in neither.
                        recyleViewDataBase.insertApp_Data(hideimagepath.get(i).getHiden_folder_path(), "image", hideimagepath.get(i).getImage_orignal_path());
                        hide_and_Unhide_DB.remove(hideimagepath.get(i).getHiden_folder_path());
                    }
                } catch (Exception e) {
                    failed = 1;
                } finally {
                    // Sent even if the loop throws, so the dialog is dismissed whether or not
                    // every image was moved; the folder row is deleted only when all were.
                    handler.sendEmptyMessage(failed);
                }
            }
        };
        thread_delete.start();
    }

}
