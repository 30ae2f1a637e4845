/*
 * List adapter for the folder picker popup: each row shows a folder name and a cover image, and
 * tapping a row queues the grid's selected paths and starts hiding them into that folder. Each row
 * is a String array whose [0] is the shown name and whose [1] is the key used for cover, password
 * and target folder. The cover comes from CoverPhoto_DataBase and falls back to Hide_and_Unhide_DB
 * when there is none or its file is gone; a password-protected folder whose password is not yet
 * given shows a lock placeholder instead. On a tap the DataBaseUnlockapp table is emptied and
 * refilled before Service_Hide_video_Image is created, because the service reads it.
 */
package com.renbeza.scane;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.telterio.allarrylist.CoverPhoto_DataBase;
import com.telterio.allarrylist.DataBaseUnlockapp;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.Saveboolean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Video_image_all_folder_adpter extends BaseAdapter {

    ArrayList<String[]> folder_list_name;
    private LayoutInflater l_Inflater;
    Activity activity;
    CoverPhoto_DataBase coverPhoto_DataBase;
    ArrayList<String[]> conerpicArrayList;
    String imageviewType;
    FolderPasswordDatabase folderPasswordDatabase;
    Hide_and_Unhide_DB hide_and_Unhide_DB;
    ListView listView;
    PopupWindow popupWindow;
    All_Image_Video_Adpter all_Image_Video_Adpter;
    /**
     * Static so progress_dilog_Call can pass the number of chosen files to the progress dialog.
     */
    public static int selectedfilesize = 0;

    public Video_image_all_folder_adpter(ArrayList<String[]> folder_list,
                                         Activity activity,
                                         String activitytype, ListView listView, All_Image_Video_Adpter all_Image_Video_Adpter, PopupWindow poupwindow) {
        this.activity = activity;
        this.folder_list_name = folder_list;
        this.l_Inflater = LayoutInflater.from(activity);
        coverPhoto_DataBase = new CoverPhoto_DataBase(activity);
        hide_and_Unhide_DB = new Hide_and_Unhide_DB(activity);
        folderPasswordDatabase = new FolderPasswordDatabase(activity);
        this.imageviewType = activitytype;
        this.listView = listView;
        this.all_Image_Video_Adpter = all_Image_Video_Adpter;
        this.popupWindow = poupwindow;

    }

    @Override
    public int getCount() {
        return folder_list_name.size();
    }

    @Override
    public Object getItem(int position) {
        return folder_list_name.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final ViewHolder holder;
        // Rows are inflated once and reused; the ViewHolder stored in the tag avoids repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = l_Inflater.inflate(
                    R.layout.recylevirefolderadpter, null);
            holder = new ViewHolder();
            holder.txt_itemName = (TextView) convertView
                    .findViewById(R.id.fanem);
            holder.coverpic = (ImageView) convertView.findViewById(R.id.coverpic);
            holder.listviewclick = (MaterialRippleLayout) convertView.findViewById(R.id.recylelistripple);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The string "null" marks "no cover found", and the checks below compare against it
        // ignoring case.
        String conerpic = "null";
        String foldernaem = "null";
        conerpicArrayList = coverPhoto_DataBase.get_coverpic("" + imageviewType, folder_list_name.get(position)[1]);
        foldernaem = hide_and_Unhide_DB.getcoverpic("" + imageviewType, folder_list_name.get(position)[1]);
        // Only the first cover row for this folder is used.
        if (conerpicArrayList.size() > 0) {
            conerpic = conerpicArrayList.get(0)[1];
        }
        // A custom cover is kept only while its file exists; otherwise, or when none is set, the
        // path from Hide_and_Unhide_DB is used.
        if (!conerpic.equalsIgnoreCase("null")) {
            if (!new File(conerpic).exists()) {
                conerpic = foldernaem;
            }
        } else {
            conerpic = foldernaem;
        }
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.coverpic);

        // The lock placeholder is used when ispassword returns something other than "null" and
        // Utility.isPassword_give_alreay is false for this folder key.
        if (!folderPasswordDatabase.ispassword(folder_list_name.get(position)[1]).equalsIgnoreCase("null") && !Utility.isPassword_give_alreay(folder_list_name.get(position)[1])) {
            Glide.with(activity)
                    .load(Uri.fromFile(new File("")).toString())
                    .placeholder(R.drawable.folderlock)
                    .override(160, 160)
                    .into(imageViewTarget);
        } else {
            // The GIF test runs on the original file's path; GIFs are loaded without centerCrop,
            // while other images are cropped to fill the 160 by 160 target.
            if (Utility.IsGiffile(new File(hide_and_Unhide_DB.ge_image_orignal(imageviewType, conerpic)))) {
                Glide.with(activity)
                        .load(Uri.fromFile(new File(conerpic)).toString())
                        .placeholder(R.drawable.limage)
                        .override(160, 160)
                        .into(imageViewTarget);
            } else {
                Glide.with(activity)
                        .load(Uri.fromFile(new File(conerpic)).toString())
                        .placeholder(R.drawable.limage)
                        .centerCrop()
                        .override(160, 160)
                        .into(imageViewTarget);
            }
        }

        // The shown name comes from index 0, while every lookup above uses index 1.
        holder.txt_itemName.setText(folder_list_name.get(position)[0]);
        // A new listener is set on every bind, so a reused row always acts for its current folder.
        holder.listviewclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the flag and last scan time for the current media type are updated.
                if (imageviewType.equalsIgnoreCase("image")) {
                    ScaneActivity.ISIMAGEHIDE = true;
                    Saveboolean.saveLastScanImageTime(activity, System.currentTimeMillis());
                }
                if (imageviewType.equalsIgnoreCase("video")) {
                    ScaneActivity.ISVIDEOHIDE = true;
                    Saveboolean.saveLastScanVideoTime(activity, System.currentTimeMillis());
                }
                // The position is recomputed from the clicked view's parent, shadowing the bound
                // position, so the folder matches the row actually tapped.
                int position = listView.getPositionForView((View) v.getParent());
                DataBaseUnlockapp dataBaseUnlockapp = new DataBaseUnlockapp(activity);
                // Stored before the service is created, because the service's progress dialog
                // reads this value.
                selectedfilesize = all_Image_Video_Adpter.getSelectedItemCount();
                // Emptied before writing so the table holds only this selection.
                dataBaseUnlockapp.clear_allunlockapp();
                // With no selected items nothing is queued or started and the popup stays open.
                if (selectedfilesize != 0) {
                    for (int i = 0; i < selectedfilesize; i++) {
                        List<Integer> all_unhide_img_po = all_Image_Video_Adpter.getSelectedItems();
                        // Each selected grid position indexes
                        // Show_Image_Video_Cleaner.allimagepath, e.g. selected positions 2 and 5
                        // queue those two paths.
                        String path = Show_Image_Video_Cleaner.allimagepath.get(all_unhide_img_po.get(i)).getPath();
                        dataBaseUnlockapp.insertApp_Data(path);
                    }
                    String fname = folder_list_name.get(position)[1];
                    // Creating the service starts the copy at once; the popup is dismissed only
                    // afterwards.
                    new Service_Hide_video_Image(activity, imageviewType, fname);
                    popupWindow.dismiss();
                }
            }
        });


        return convertView;
    }

    class ViewHolder {
        TextView txt_itemName;
        ImageView coverpic;
        MaterialRippleLayout listviewclick;

    }

}
