/*
 * Binds each folder row to a grid or list cell. For every bind it asks Hide_and_Unhide_DB for the
 * folder's first hidden file and file count, swaps in the cover from CoverPhoto_DataBase when that
 * cover file still exists, and checks FolderPasswordDatabase and Utility to decide whether the
 * folder is locked. A locked folder shows the lock picture and a count of 0 and otherwise shows
 * its cover and count. The three database helpers are made once in the constructor and reused for
 * every bind. Grid cells also get an option button that calls the open OthersFiles_AlbumActivity
 * with the cell's current position.
 */
package com.telterio.otherfiles;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.renbeza.spacecleaner.OtherFilesUtility;
import com.telterio.allarrylist.CoverPhoto_DataBase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.Utility;
import com.telterio.showhideimage.SelectableAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Folder cells of the other-files page, after Hide_album_Adpter: the chosen cover or else the
 * first hidden file of the folder (its type icon when it is no picture), the name, the file count,
 * and a lock for locked folders.
 */
public class Otherfilesalbum_Adpter extends SelectableAdapter<Otherfilesalbum_Adpter.ViewHolder> {
    private Activity mContext;
    /**
     * Each row is {display name, folder key}; the key is what every database lookup below uses.
     */
    private ArrayList<String[]> data;
    boolean isapply_l;
    /**
     * When true, every bind plays the scale-in, including rebinds while scrolling.
     */
    boolean isanimationstart;
    RecyclerView mrecyclerView;
    Hide_and_Unhide_DB hide_and_Unhide_DB;
    FolderPasswordDatabase folderPasswordDatabase;
    CoverPhoto_DataBase coverPhoto_DataBase;
    private ViewHolder.ClickListener clickListener;

    /**
     * islayout true picks the grid cell and turns on the grid-only setup in the ViewHolder; false
     * picks the list cell.
     */
    public Otherfilesalbum_Adpter(Activity context, ArrayList<String[]> folderlist, boolean islayout, RecyclerView recyclerView, boolean isanima, ViewHolder.ClickListener clickListener) {
        this.mContext = context;
        this.data = folderlist;
        this.isapply_l = islayout;
        this.mrecyclerView = recyclerView;
        this.isanimationstart = isanima;
        this.clickListener = clickListener;
        hide_and_Unhide_DB = new Hide_and_Unhide_DB(mContext);
        folderPasswordDatabase = new FolderPasswordDatabase(mContext);
        coverPhoto_DataBase = new CoverPhoto_DataBase(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (isapply_l) {
            v = LayoutInflater.from(mContext).inflate(R.layout.album_grid_iteam, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.album_list_iteam, parent, false);
        }
        return new ViewHolder(v, clickListener, isapply_l, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String[] one_f_data = data.get(position);
        // {hidden path, original path} of the folder's first file; the count is left in
        // image_number_in_folder by this call.
        String[] cover = hide_and_Unhide_DB.getcoverpic_otherfiles(OtherFilesUtility.Hiden_path_Type, one_f_data[1]);
        // Read at once, before any other lookup on this helper could leave a different number in
        // the shared static.
        int count = Hide_and_Unhide_DB.image_number_in_folder;
        // A cover chosen in FolderOption wins while its file is still there.
        ArrayList<String[]> conerpicArrayList = coverPhoto_DataBase.get_coverpic(OtherFilesUtility.Hiden_path_Type, one_f_data[1]);
        // Row index 1 of a cover entry is the hidden path; the original path is then looked up
        // again so the type icon still matches the chosen cover.
        if (conerpicArrayList.size() > 0 && new File(conerpicArrayList.get(0)[1]).exists()) {
            cover[0] = conerpicArrayList.get(0)[1];
            cover[1] = hide_and_Unhide_DB.ge_image_orignal(OtherFilesUtility.Hiden_path_Type, cover[0]);
        }
        String foldername = one_f_data[0];
        // Names over 20 characters keep 18 plus "...", e.g. a 25-character name shows as 21
        // characters; a 20-character name is shown whole.
        if (foldername.length() > 20) {
            foldername = foldername.substring(0, 18) + "...";
        }
        // Locked means a password is stored (anything but the text "null", in any case) and
        // Utility.isPassword_give_alreay is false for this key.
        boolean islocked = !folderPasswordDatabase.ispassword(one_f_data[1]).equalsIgnoreCase("null")
                && !Utility.isPassword_give_alreay(one_f_data[1]);
        // Name and count go on two lines, e.g. "Docs\n7"; a locked folder shows "Docs\n0" whatever
        // its real count.
        holder.albumName.setText(foldername + "\n" + (islocked ? 0 : count));

        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.setimage);
        if (islocked) {
            // The empty path gives no picture to load, so the cell relies on the folderlock
            // placeholder.
            Glide.with(mContext).load(Uri.fromFile(new File("")).toString()).centerCrop()
                    .placeholder(R.drawable.folderlock).into(imageViewTarget);
        } else {
            // The type comes from the original name: the hidden copy may have lost its extension.
            int filetype = OtherFilesUtility.getFileType(cover[1]);
            // The hidden copy is loaded with the type icon as placeholder, which is what stays for
            // files Glide cannot show as a picture.
            Glide.with(mContext).load(Uri.fromFile(new File(cover[0])).toString()).centerCrop()
                    .placeholder(Utility.files_typ_im[filetype]).into(imageViewTarget);
        }
        if (isanimationstart) {
            new ScaleInAnimation(holder.itemView).animate();
        }

        // Null for list cells, whose holder never looks the button up.
        if (holder.optionmenubutton != null) {
            holder.optionmenubutton.setVisibility(View.VISIBLE);
            holder.optionmenubutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current position, so a cell moved by a removal opens its own folder.
                    if (OthersFiles_AlbumActivity.othersFiles_AlbumActivity != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The position is read again here, at click time, not when the cell was
                        // bound.
                        OthersFiles_AlbumActivity.othersFiles_AlbumActivity.option_dilog_Call(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Forwards clicks and long clicks with the adapter position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView albumName;
        ImageView imagebg, setimage, optionmenubutton;
        MaterialRippleLayout optionRapple;
        private ClickListener listener;

        public ViewHolder(View v, ClickListener listener, boolean isgrid, Activity context) {
            super(v);
            this.listener = listener;
            albumName = (TextView) v.findViewById(R.id.list_gallery_album_tv_albumname);
            imagebg = (ImageView) v.findViewById(R.id.transimage);
            setimage = (ImageView) v.findViewById(R.id.albumimage);
            // Every cell, grid or list, gets the card picture behind the cover.
            imagebg.setImageResource(R.drawable.imagecard);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            // Only the grid cell has the option button; the list cell shows name and count.
            if (isgrid) {
                optionmenubutton = (ImageView) v.findViewById(R.id.optionmenubutton);
                optionRapple = (MaterialRippleLayout) v.findViewById(R.id.ripple);
                Utility.setimageview(imagebg, setimage);
                Utility.setimageview_textmargime(albumName, context);
                Utility.setOptionButoon_po(optionRapple);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position may be -1 for a cell that has just left the adapter; it is passed
                // on unchanged.
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A long click counts as handled only when a listener exists and returns true.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
