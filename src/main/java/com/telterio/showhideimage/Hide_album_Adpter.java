/*
 * Binds each album folder to a grid or list cell that shows its cover, a shortened name with an
 * image count, and an options button. Each bind reads the hide, cover and password databases for
 * that folder; locked folders show a lock placeholder and a count of 0. Taps and long presses go
 * through the ViewHolder to the ClickListener given by the hosting screen, while the options
 * button calls the album fragment's static instance directly. isanimationstart and isctivity are
 * static, so the most recently constructed adapter sets them for all instances and holders.
 */
package com.telterio.showhideimage;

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
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.Utility;

import java.io.File;
import java.util.ArrayList;

public class Hide_album_Adpter extends SelectableAdapter<Hide_album_Adpter.ViewHolder> {
    /**
     * When true, cells use the grid item layout, otherwise the list item layout; the album
     * fragment always passes true.
     */
    boolean isapply_l = false;
    /**
     * This adapter's own screen; the ViewHolder takes its view's context instead.
     */
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    private ArrayList<String[]> data;
    RecyclerView mrecyclerView;
    Hide_and_Unhide_DB hide_and_Unhide_DB;
    CoverPhoto_DataBase coverPhoto_DataBase;
    private ViewHolder.ClickListener clickListener;
    FolderNmaeDatabase folderNmaeDatabase;
    FolderPasswordDatabase folderPasswordDatabase;
    /**
     * Static, so the fragment clears it on a stale click to stop every later bind from
     * scale-animating.
     */
    static boolean isanimationstart = false;
    /**
     * Static because the static ViewHolder reads it while building each cell; it holds the last
     * value passed to any constructor.
     */
    static String isctivity;

    public Hide_album_Adpter(Context context, ArrayList<String[]> folderlist, boolean islayout, RecyclerView recyclerView, ViewHolder.ClickListener clickListener, boolean isanima, String isctivity) {
        this.mContext = context;
        this.isapply_l = islayout;
        this.data = folderlist;
        this.mrecyclerView = recyclerView;
        hide_and_Unhide_DB = new Hide_and_Unhide_DB(mContext);
        coverPhoto_DataBase = new CoverPhoto_DataBase(mContext);
        this.clickListener = clickListener;
        this.isanimationstart = isanima;
        folderNmaeDatabase = new FolderNmaeDatabase(mContext);
        folderPasswordDatabase = new FolderPasswordDatabase(mContext);
        this.isctivity = isctivity;
    }

    @Override
    public Hide_album_Adpter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mLayoutInflater = LayoutInflater.from(mContext);
        View v = null;
        if (isapply_l) {
            v = mLayoutInflater.inflate(R.layout.album_grid_iteam, parent, false);
        } else {
            v = mLayoutInflater.inflate(R.layout.album_list_iteam, parent, false);
        }
        // This no-op listener is replaced right away, because the ViewHolder constructor sets
        // itself as the click listener on the same view.
        v.setOnClickListener(new RecyclerView_click());
        return new ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(final Hide_album_Adpter.ViewHolder holder, final int position) {
        String[] one_f_data = data.get(position);
        // The folder's first hidden image, used when no usable cover is stored.
        String firstimage = hide_and_Unhide_DB.getcoverpic("image", one_f_data[1]);
        String foldername = one_f_data[0];
        // Names longer than 20 characters keep their first 18 plus "..."; a 25-character name is
        // shown as 21 characters.
        if (foldername.length() > 20) {
            foldername = foldername.substring(0, 18) + "...";
        }
        // A folder is locked when its stored password is not the text "null" and Utility has not
        // recorded it as unlocked. Locked folders show 0 so the real count stays hidden.
        if (!folderPasswordDatabase.ispassword(one_f_data[1]).equalsIgnoreCase("null")
                && !Utility.isPassword_give_alreay(one_f_data[1])) {
            holder.albumName.setText(foldername + "\n0");
        } else {
            // The count is read from the hide database's image_number_in_folder field after the
            // getcoverpic call for this folder.
            holder.albumName.setText(foldername + "\n" + (hide_and_Unhide_DB.image_number_in_folder));
        }
        ArrayList<String[]> conerpicArrayList = coverPhoto_DataBase.get_coverpic("image", one_f_data[1]);

        // The text "null" marks that no cover is stored; index 1 of the first cover row is used
        // when one exists.
        String conerpic = "null";
        if (conerpicArrayList.size() > 0) {
            conerpic = conerpicArrayList.get(0)[1];
        }
        // A stored cover whose file has since gone missing also falls back to the first hidden
        // image.
        if (!conerpic.equalsIgnoreCase("null")) {
            if (!new File(conerpic).exists()) {
                conerpic = firstimage;
            }
        } else {
            conerpic = firstimage;
        }

        final GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.setimage);
        if (!folderPasswordDatabase.ispassword(one_f_data[1]).equalsIgnoreCase("null")
                && !Utility.isPassword_give_alreay(one_f_data[1])) {
            // Locked folder: load nothing so only the lock placeholder is shown
            com.bumptech.glide.Glide
                    .with(mContext)
                    .load(Uri.fromFile(new File("")).toString())
                    .centerCrop()
                    .placeholder(R.drawable.folderlock)
                    .into(imageViewTarget);
        } else {
            // The GIF test uses the image's original path from the hide database, since the hidden
            // copy is what is loaded; GIFs skip centerCrop.
            if (Utility.IsGiffile(new File(hide_and_Unhide_DB.ge_image_orignal("image", conerpic)))) {
                com.bumptech.glide.Glide
                        .with(mContext)
                        .load(Uri.fromFile(new File(conerpic)).toString())
                        .placeholder(R.drawable.limage)
                        .into(imageViewTarget);
            } else {
                com.bumptech.glide.Glide
                        .with(mContext)
                        .load(Uri.fromFile(new File(conerpic)).toString())
                        .placeholder(R.drawable.limage)
                        .centerCrop()
                        .into(imageViewTarget);
            }

        }
        // Every bind scales the cell in while the flag is on, including rebinding after scrolling.
        if (isanimationstart) {
            new ScaleInAnimation(holder.itemView).animate();
        }

        holder.optionmenubutton.setVisibility(View.VISIBLE);
        holder.optionmenubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the menu screen the option button does nothing.
                if (isctivity.equalsIgnoreCase("MenuScreen")) {
                    if (MenuScreen.menuScreen != null) {
                    }
                } else {
                    // The holder's current position is passed to the fragment through its
                    // static instance.
                    if (Hide_ImageAlbumActivity.hide_ImageAlbumActivity != null) {
                        // getAdapterPosition can return -1 for a holder being removed;
                        // option_dilog_Call catches the resulting IndexOutOfBoundsException.
                        Hide_ImageAlbumActivity.hide_ImageAlbumActivity.option_dilog_Call(holder.getAdapterPosition());
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class RecyclerView_click implements View.OnClickListener {

        @Override
        public void onClick(View view) {

        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView albumName;
        private ClickListener listener;
        ImageView imagebg, setimage, optionmenubutton;
        com.balysv.materialripple.MaterialRippleLayout optionRapple;

        public ViewHolder(View v, ClickListener listener) {
            super(v);
            this.listener = listener;
            albumName = (TextView) v.findViewById(R.id.list_gallery_album_tv_albumname);
            imagebg = (ImageView) v.findViewById(R.id.transimage);
            setimage = (ImageView) v.findViewById(R.id.albumimage);
            optionmenubutton = (ImageView) v.findViewById(R.id.optionmenubutton);
            optionRapple = (com.balysv.materialripple.MaterialRippleLayout) v.findViewById(R.id.ripple);
            imagebg.setImageResource(R.drawable.imagecard);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            // isctivity is read when each holder is built, so an adapter must be constructed
            // first. "MenuScreen" picks the first-screen sizing helpers, and any other value picks
            // the album ones.
            if (isctivity.equalsIgnoreCase("MenuScreen")) {
                Utility.setimageview_textmargime_firstscreen(albumName, v.getContext());
                Utility.setimageview_firstscreen(imagebg, setimage);
                Utility.setOptionButoon_po_firstscreen(optionRapple);
            } else {
                Utility.setimageview(imagebg, setimage);
                Utility.setimageview_textmargime(albumName, v.getContext());
                Utility.setOptionButoon_po(optionRapple);

            }
        }
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Reports the long press as handled only when a listener exists and returns true; the
            // album fragment returns false.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }

        public static interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }

}
