/*
 * The vault's video folders are shown as a grid built from the "videofolder" rows of
 * FolderNmaeDatabase. Each row is {display name, key}. A tap or a long press first checks
 * islocked: a locked folder opens the password dialog; otherwise a tap opens
 * Show_Hide_Video_Gridview for the key, and a long press opens the folder options. folder_list is
 * shared by reference with the adapter and handed to the dialogs. Deleting a folder moves its
 * video rows into the recycle bin table on a background thread. A Handler then removes the folder
 * row and its cell on the main thread.
 */
package com.telterio.Show_h_video;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.renbeza.recyleview.RecyleViewDataBase;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.TabClass;
import com.telterio.allarrylist.Utility;
import com.telterio.dilog.FolderDilog;
import com.telterio.dilog.FolderOption;
import com.telterio.dilog.FolderPassword;
import com.telterio.showhideimage.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * Fragment that lists the hidden-video folders in a grid, the video page of the vault. Rows are
 * {display name, key}; "My Video" is seeded when there is none.
 */
public class Hide_video_AlbumActivity extends Fragment implements Hide_video_album_Adpter.ViewHolder.ClickListener {
    /**
     * Set in onCreateView; the folder dialogs and the cells' option button reach the page through it.
     */
    public static Hide_video_AlbumActivity hide_video_AlbumActivity;
    /**
     * The adapter keeps this same list object. Removing an entry here removes the cell's data, and
     * replacing the list needs a new adapter.
     */
    ArrayList<String[]> folder_list;
    private Hide_video_album_Adpter hide_video_album_Adpter;
    FolderNmaeDatabase folderNmaeDatabase;
    FolderPasswordDatabase folderPasswordDatabase;
    RecyleViewDataBase recyleViewDataBase;
    RecyclerView mRecyclerView;
    View rootView;
    ImageView fab;
    ProgressDialog progress_delete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hide_video_album_layout, container, false);
        hide_video_AlbumActivity = this;
        folderNmaeDatabase = new FolderNmaeDatabase(getActivity());
        folderPasswordDatabase = new FolderPasswordDatabase(getActivity());
        recyleViewDataBase = new RecyleViewDataBase(getActivity());
        // If there are no rows, one folder is inserted and the table is read again, so the list is
        // never empty when the grid is built.
        folder_list = folderNmaeDatabase.get_allfoldername("videofolder");
        if (folder_list.size() == 0) {
            folderNmaeDatabase.insertApp_Data("My Video", "My Video", "videofolder");
            folder_list = folderNmaeDatabase.get_allfoldername("videofolder");
        }
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Spacing is 1.5% of the display height in pixels, truncated. For example, a height of
        // 1920 gives 28.8, which becomes 28.
        int perce = (int) (1.5 * getActivity().getWindowManager().getDefaultDisplay().getHeight() / 100.0);
        // The decoration is added once, here, and not in setGridRecyclerView. That method runs
        // again after each add or rename, and adding the decoration there would stack the spacing.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(TabClass.Rowandcolum(), perce, false));
        mRecyclerView.setHasFixedSize(true);
        setGridRecyclerView();
        fab = (ImageView) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FolderDilog folderDilog = new FolderDilog(getActivity(), "Hide_video_AlbumActivity");
                folderDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                folderDilog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                folderDilog.show();
                folderDilog.setCanceledOnTouchOutside(false);
                folderDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        });
        return rootView;
    }

    public void setGridRecyclerView() {
        hide_video_album_Adpter = new Hide_video_album_Adpter(getActivity(), folder_list, this, true);
        mRecyclerView.setAdapter(hide_video_album_Adpter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), TabClass.Rowandcolum()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hide_video_album_Adpter != null) {
            // Cells read counts, covers and locks from the databases when they bind, so rebinding
            // on return shows any changes made in the folder screen.
            hide_video_album_Adpter.notifyDataSetChanged();
        }
        fab.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.floationbuttonanimation));
    }

    private boolean islocked(String[] name) {
        // A folder counts as locked when a password is stored for its key (ispassword returns
        // something other than "null") and Utility.isPassword_give_alreay does not report that
        // key. The adapter uses the same test, so the lock icon and the tap behaviour agree.
        return !folderPasswordDatabase.ispassword(name[1]).equalsIgnoreCase("null")
                && !Utility.isPassword_give_alreay(name[1]);
    }

    @Override
    public void onItemClicked(int position) {
        // Rejects NO_POSITION (-1) and positions that are stale after a removal.
        if (position < 0 || position >= folder_list.size()) {
            return;
        }
        String[] name = folder_list.get(position);
        if (islocked(name)) {
            password_Poup(position);
        } else {
            Intent intent = new Intent(getActivity(), Show_Hide_Video_Gridview.class);
            // The key, index 1, identifies the folder in the databases; index 0 is only its
            // display name.
            intent.putExtra("FOLDERNAME", name[1]);
            intent.putExtra("FOLDERORIGNALNAME", name[0]);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        option_dilog_Call(position);
        return true;
    }

    private void password_Poup(int po) {
        FolderPassword folderPassword = new FolderPassword(getActivity(), folder_list, false, po);
        folderPassword.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        folderPassword.show();
        folderPassword.setCanceledOnTouchOutside(false);
        folderPassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void option_dilog_Call(int po) {
        if (po < 0 || po >= folder_list.size()) {
            return;
        }
        // Options use the same lock check as a tap, so a locked folder cannot be renamed or
        // deleted without its password.
        if (islocked(folder_list.get(po))) {
            password_Poup(po);
        } else {
            FolderOption folderOption = new FolderOption(getActivity(), "VIDEO", folder_list, po, "Hide_video_AlbumActivity");
            folderOption.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            folderOption.show();
            folderOption.setCanceledOnTouchOutside(false);
            folderOption.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Called by DeleteFolderDilog. The last folder is kept; otherwise the folder's videos go to the
     * recycle bin table, then the folder row and its cell are removed.
     */
    public void update_adpter_after_delete_folder(final int position) {
        if (position < 0 || position >= folder_list.size()) {
            return;
        }
        // At least one video folder always remains.
        if (folder_list.size() == 1) {
            Toast.makeText(getActivity(), "can not delete", Toast.LENGTH_SHORT).show();
            return;
        }
        // The key is read before any work starts, because the list changes later in the Handler.
        final String foldername = folder_list.get(position)[1];
        progress_delete = new ProgressDialog(getActivity());
        progress_delete.setMessage(getResources().getString(R.string.folder_Deleteing_V));
        progress_delete.setCancelable(false);
        progress_delete.show();
        final Hide_and_Unhide_DB hide_and_Unhide_DB = new Hide_and_Unhide_DB(getActivity());
        // The video rows are read on the calling thread. The background thread only walks this
        // snapshot.
        final ArrayList<HidendataStore> hidevideopath = hide_and_Unhide_DB.getAllapps_lock_unlock("video", foldername);
        // A Handler built with no arguments uses the current thread's Looper. Since this is
        // created on the main thread, handleMessage changes the list and the adapter there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The folder row is deleted only after all of its videos have moved to the bin.
                folderNmaeDatabase.Delete_folder(foldername);
                folder_list.remove(position);
                hide_video_album_Adpter.notifyItemRemoved(position);
                // Rebinding the cells after the gap keeps their positions current. For example,
                // removing position 1 of 4 rebinds the cells that move up.
                hide_video_album_Adpter.notifyItemRangeChanged(position, folder_list.size());
                progress_delete.dismiss();
            }
        };
        new Thread() {
            @Override
            public void run() {
                try {
                    for (HidendataStore store : hidevideopath) {
                        // Only the rows move: the bin row points at the same hidden file and
                        // records the video's original path, which the recycle bin later restores
                        // to or deletes.
                        recyleViewDataBase.insertApp_Data(store.getHiden_folder_path(), "video", store.getImage_orignal_path());
                        hide_and_Unhide_DB.remove(store.getHiden_folder_path());
                    }
                } finally {
                    // The message is sent even if the loop throws, so the progress dialog is
                    // always dismissed and the folder row is always removed.
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * After a folder is added or renamed the list is read again.
     */
    public void update_adpter_after_Add_folder(String nam, boolean renameupdate) {
        // The list is read again and a new adapter is built, because the old adapter still holds
        // the previous list object.
        folder_list = folderNmaeDatabase.get_allfoldername("videofolder");
        setGridRecyclerView();
    }

    /**
     * After files were moved, a password or a cover changed: counts, covers and locks are redrawn.
     */
    public void update_after_movefolderimage() {
        // Rebinding every cell makes each one read its count, cover and lock again.
        hide_video_album_Adpter.notifyDataSetChanged();
    }
}
