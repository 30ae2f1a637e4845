/*
 * Each folder row gets one grid cell, and every bind reads the databases again. getcoverpic
 * supplies the fallback cover and, as a side effect, the static count. FolderPasswordDatabase and
 * Utility decide the lock, and CoverPhoto_DataBase supplies any chosen cover. Glide loads the
 * cover image. The ViewHolder forwards taps and long presses to the ClickListener with the current
 * adapter position. The option button calls the page through its static instance.
 */
package com.telterio.Show_h_video;

import android.content.Context;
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
import com.telterio.allarrylist.CoverPhoto_DataBase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.Utility;
import com.telterio.showhideimage.SelectableAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Video twin of Hide_album_Adpter: one cell per video folder with its cover (a frame of the chosen
 * or first hidden video), its name and the number of hidden videos; a locked folder shows the lock
 * and 0.
 */
public class Hide_video_album_Adpter extends SelectableAdapter<Hide_video_album_Adpter.ViewHolder> {
    private Context mContext;
    private ArrayList<String[]> data;
    Hide_and_Unhide_DB hide_and_Unhide_DB;
    CoverPhoto_DataBase coverPhoto_DataBase;
    FolderPasswordDatabase folderPasswordDatabase;
    private ViewHolder.ClickListener clickListener;
    /**
     * When true, every bind, including a rebind, plays the scale-in animation on the cell.
     */
    boolean isanimationstart;

    public Hide_video_album_Adpter(Context context, ArrayList<String[]> folderlist, ViewHolder.ClickListener clickListener, boolean isanima) {
        mContext = context;
        // This is stored by reference, not copied, so the page's removals show up here.
        data = folderlist;
        this.clickListener = clickListener;
        isanimationstart = isanima;
        hide_and_Unhide_DB = new Hide_and_Unhide_DB(mContext);
        coverPhoto_DataBase = new CoverPhoto_DataBase(mContext);
        folderPasswordDatabase = new FolderPasswordDatabase(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.album_grid_iteam, parent, false);
        return new ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String[] one_f_data = data.get(position);
        // Read first: it also sets the folder's count in image_number_in_folder.
        String firstvideo = hide_and_Unhide_DB.getcoverpic("video", one_f_data[1]);
        String foldername = one_f_data[0];
        // Names longer than 20 characters are cut to 18 characters plus "...". For example, a
        // 25-character name becomes 21 characters.
        if (foldername.length() > 20) {
            foldername = foldername.substring(0, 18) + "...";
        }
        boolean locked = !folderPasswordDatabase.ispassword(one_f_data[1]).equalsIgnoreCase("null")
                && !Utility.isPassword_give_alreay(one_f_data[1]);
        // A locked folder shows 0 instead of its real count.
        holder.albumName.setText(foldername + "\n" + (locked ? 0 : Hide_and_Unhide_DB.image_number_in_folder));
        ArrayList<String[]> coverlist = coverPhoto_DataBase.get_coverpic("video", one_f_data[1]);
        // The first cover row's second field is the path. "null" stands for no chosen cover.
        String cover = coverlist.size() > 0 ? coverlist.get(0)[1] : "null";
        // If no cover was chosen, or the chosen file is gone, the cell falls back to the first
        // hidden video.
        if (cover.equalsIgnoreCase("null") || !new File(cover).exists()) {
            cover = firstvideo;
        }
        // Loading into this target replaces any earlier Glide request on the reused view, so a
        // recycled cell does not keep another folder's cover.
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.setimage);
        if (locked) {
            // For a locked folder the cover is not loaded: the path is empty and the lock drawable
            // is the placeholder.
            Glide.with(mContext).load(Uri.fromFile(new File("")).toString()).centerCrop().placeholder(R.drawable.folderlock).into(imageViewTarget);
        } else {
            // Glide decodes a frame from the local video file. videoicon shows while the frame
            // loads.
            Glide.with(mContext).load(Uri.fromFile(new File(cover)).toString()).placeholder(R.drawable.videoicon).centerCrop().into(imageViewTarget);
        }
        if (isanimationstart) {
            new ScaleInAnimation(holder.itemView).animate();
        }
        holder.optionmenubutton.setVisibility(View.VISIBLE);
        holder.optionmenubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hide_video_AlbumActivity.hide_video_AlbumActivity != null) {
                    // The position is taken at click time, so it stays correct after removals. A
                    // value of -1 is rejected by option_dilog_Call.
                    Hide_video_AlbumActivity.hide_video_AlbumActivity.option_dilog_Call(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView albumName;
        private ClickListener listener;
        ImageView imagebg, setimage, optionmenubutton;
        MaterialRippleLayout optionRapple;

        public ViewHolder(View v, ClickListener listener) {
            super(v);
            this.listener = listener;
            albumName = (TextView) v.findViewById(R.id.list_gallery_album_tv_albumname);
            imagebg = (ImageView) v.findViewById(R.id.transimage);
            setimage = (ImageView) v.findViewById(R.id.albumimage);
            optionmenubutton = (ImageView) v.findViewById(R.id.optionmenubutton);
            optionRapple = (MaterialRippleLayout) v.findViewById(R.id.ripple);
            imagebg.setImageResource(R.drawable.imagecard);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            Utility.setimageview(imagebg, setimage);
            Utility.setimageview_textmargime(albumName, v.getContext());
            Utility.setOptionButoon_po(optionRapple);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // With no listener this returns false, so the long press is not consumed.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }

        /**
         * Hide_video_AlbumActivity implements this interface and receives every cell's taps and
         * long presses.
         */
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
