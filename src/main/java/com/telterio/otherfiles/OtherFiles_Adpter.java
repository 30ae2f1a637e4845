/*
 * Binds each row of a list of string triples to a file cell, with a selection overlay from
 * SelectableAdapter and clicks passed on by position to a ClickListener. A row whose third entry
 * is "folder" gets the folder icon; any other row is typed by OtherFilesUtility.getFileType on its
 * display name. Type codes 0 and 1 load a centre-cropped Glide picture from the row's path with
 * the type icon as placeholder, while other codes show only Utility.files_typ_im[code].
 * hidden_rows turns hidden-file records into rows of this shape.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.renbeza.spacecleaner.OtherFilesUtility;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.Utility;
import com.telterio.showhideimage.SelectableAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * File cells with selection, for the hidden other files, the file picker and the recycle bin.
 * Each row is {name, path, "folder" or "file"}: pictures and videos show a thumbnail of the path,
 * other files the icon of their type (found from the name), folders a folder icon.
 */
public class OtherFiles_Adpter extends SelectableAdapter<OtherFiles_Adpter.ViewHolder> {
    private Activity mContext;
    /**
     * The caller's list itself is kept, not a copy, so changes to it need a notify call before the
     * grid shows them.
     */
    ArrayList<String[]> data;
    private ViewHolder.ClickListener clickListener;

    public OtherFiles_Adpter(Activity context, ArrayList<String[]> rowlist, ViewHolder.ClickListener clickListener) {
        this.mContext = context;
        this.data = rowlist;
        this.clickListener = clickListener;
    }

    /**
     * Rows for hidden files: each is named and typed by its original name and shows the hidden copy.
     */
    public static ArrayList<String[]> hidden_rows(ArrayList<HidendataStore> files) {
        ArrayList<String[]> rows = new ArrayList<>();
        for (HidendataStore store : files) {
            // E.g. a file first at /sdcard/DCIM/a.jpg and now at .../123_a.jpg gives {"a.jpg",
            // ".../123_a.jpg", "file"}, so the cell label and type come from the original name.
            rows.add(new String[]{new File(store.getImage_orignal_path()).getName(), store.getHiden_folder_path(), "file"});
        }
        return rows;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.otherfiles_iteam_layout, parent, false);
        return new ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String[] row = data.get(position);
        holder.filename.setText(row[0]);
        // The overlay is set on every bind, so a recycled cell never keeps an earlier row's
        // selection look.
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
        // A recycled cell may still wait for an earlier thumbnail.
        Glide.clear(holder.imgThumb);
        // Folder rows stop here, before any type lookup or image load.
        if (row[2].equals("folder")) {
            holder.imgThumb.setImageResource(R.drawable.otherfiles_folder);
            return;
        }
        // The returned code indexes files_typ_im, so it must lie within that array.
        int filetype = OtherFilesUtility.getFileType(row[0]);
        if (filetype == 0 || filetype == 1) {
            // The path is loaded as a file URI string; the type icon shows until the picture is
            // ready.
            Glide.with(mContext).load(Uri.fromFile(new File(row[1])).toString()).centerCrop()
                    .placeholder(Utility.files_typ_im[filetype]).into(new GlideDrawableImageViewTarget(holder.imgThumb));
        } else {
            holder.imgThumb.setImageResource(Utility.files_typ_im[filetype]);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView imgThumb, selectedOverlay;
        TextView filename;
        private ClickListener listener;

        public ViewHolder(View v, ClickListener listener) {
            super(v);
            this.listener = listener;
            imgThumb = (ImageView) v.findViewById(R.id.imgThumbnail);
            selectedOverlay = (ImageView) v.findViewById(R.id.selected_overlay);
            filename = (TextView) v.findViewById(R.id.filename);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position may be -1 for a cell that has just left the adapter; it is passed on
            // unchanged.
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long click counts as handled only when a listener exists and returns true.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
