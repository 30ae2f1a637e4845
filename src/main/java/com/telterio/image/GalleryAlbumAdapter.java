/*
 * RecyclerView adapter for the album list. It binds each GalleryPhotoAlbum's bucket name, image
 * count and cover image. The cover comes from the album's data path and is loaded with Glide. Each
 * item view gets a ViewHolder that passes clicks and long clicks, as adapter positions, to the
 * ClickListener given to the constructor. In this package that listener is All_Album_Image.
 */
package com.telterio.image;

import android.app.Activity;
import android.content.Context;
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
import com.telterio.allarrylist.Utility;
import com.telterio.model.GalleryPhotoAlbum;
import com.telterio.showhideimage.SelectableAdapter;

import java.io.File;
import java.util.ArrayList;

public class GalleryAlbumAdapter extends SelectableAdapter<GalleryAlbumAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;

    /**
     * Static, so it is shared by every instance and replaced by each new adapter's constructor.
     */
    private static Context mContext;
    RecyclerView mrecyclerView;
    boolean isapply_l = false;
    private ArrayList<GalleryPhotoAlbum> data;
    private ViewHolder.ClickListener clickListener;
    Activity macActivity;

    public GalleryAlbumAdapter(Activity ac, Context context, ArrayList<GalleryPhotoAlbum> albumlist, boolean islayout, RecyclerView recyclerView, ViewHolder.ClickListener clickListener) {
        mContext = context;
        // Chooses the item layout: true inflates the grid item, false the list item.
        // All_Album_Image passes false.
        isapply_l = islayout;
        // The caller's list is kept, not copied, so the caller's indexes and this adapter's
        // positions refer to the same albums.
        data = albumlist;
        mrecyclerView = recyclerView;
        this.macActivity = ac;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int itemViewType = getItemViewType(viewType);
        mLayoutInflater = LayoutInflater.from(mContext);
        View v;
        System.out.println("sssppspsps=" + All_Album_Image.chakelayout);
        if (isapply_l) {
            v = mLayoutInflater.inflate(R.layout.album_grid_iteam, parent, false);
        } else {
            v = mLayoutInflater.inflate(R.layout.album_list_iteam, parent, false);
        }
        return new ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(GalleryAlbumAdapter.ViewHolder holder, int position) {
        GalleryPhotoAlbum galleryPhotoAlbum = data.get(position);
        // The empty-string prefix turns a null name or count into the text "null" rather than
        // throwing.
        holder.albumName.setText("" + galleryPhotoAlbum.getBucketName());
        holder.totalnumberof_image.setText("" + galleryPhotoAlbum.getTotalCount());
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.setimage);
        // GIFs load without centerCrop, while other images are centre-cropped into the view. Both
        // show the limage placeholder until loading finishes.
        if (Utility.IsGiffile(new File(galleryPhotoAlbum.getData()))) {
            Glide.with(mContext).load(Uri.fromFile(new File(galleryPhotoAlbum.getData())).toString()).placeholder(R.drawable.limage).into(imageViewTarget);
        } else {
            Glide.with(mContext).load(Uri.fromFile(new File(galleryPhotoAlbum.getData())).toString()).placeholder(R.drawable.limage).centerCrop().into(imageViewTarget);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        private TextView albumName;
        private TextView totalnumberof_image;
        private ViewHolder.ClickListener listener;
        ImageView setimage, imagebg;

        public ViewHolder(View v, ViewHolder.ClickListener listener) {
            super(v);
            this.listener = listener;
            albumName = (TextView) v.findViewById(R.id.list_gallery_album_tv_albumname);
            setimage = (ImageView) v.findViewById(R.id.albumimage);
            totalnumberof_image = (TextView) v.findViewById(R.id.totalnumberofimage);
            imagebg=(ImageView)v.findViewById(R.id.transimage);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item is no
                // longer bound, and that value is passed on unchanged.
                listener.onItemClicked(getAdapterPosition());
            }
        }


        @Override
        public boolean onLongClick(View view) {

            // Without a listener this returns false, so the long press is treated as unhandled.
            return listener != null ? listener.onItemLongClicked(getAdapterPosition()) : false;
        }

        /**
         * Implemented by the hosting screen to receive row positions.
         */
        public interface ClickListener {
            public void onItemClicked(int position);

            public boolean onItemLongClicked(int position);
        }

    }
}
