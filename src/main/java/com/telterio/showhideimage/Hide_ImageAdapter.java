/*
 * A RecyclerView adapter that shows thumbnails of hidden images, loaded with Glide from their
 * hidden-folder paths. The constructor replaces the shared Utility.image_selction array with one
 * slot per item, which resets any earlier selection state. Selection comes from
 * SelectableAdapter.isSelected and decides whether the overlay is shown. Taps and long presses go
 * to the caller's ClickListener as adapter positions.
 */
package com.telterio.showhideimage;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appsfuntime.gallerylock.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.ShowCaseView;
import com.telterio.allarrylist.TabClass;
import com.telterio.allarrylist.Utility;
import com.telterio.image.All_Album_Image;
import com.telterio.navation.MainActivity;

import java.io.File;
import java.util.ArrayList;

public class Hide_ImageAdapter extends SelectableAdapter<Hide_ImageAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    ArrayList<HidendataStore> hideimagepath;
    boolean isapply_l = false;
    byte[] bit_image;
    /**
     * Static, so it refers to the recycler view given to the most recently built adapter.
     */
    static RecyclerView mrecyclerView;
    private ViewHolder.ClickListener clickListener;
    public Hide_ImageAdapter(Activity context, ArrayList<HidendataStore> imagepath, boolean islayout, RecyclerView recyclerView,ViewHolder.ClickListener clickListener) {
         mContext = context;
        isapply_l = islayout;
        hideimagepath = imagepath;
        mrecyclerView=recyclerView;
        // The array length matches the list size at construction. If items are added to the list
        // later, the array is not resized.
        Utility.image_selction = new boolean[hideimagepath.size()];
        this.clickListener=clickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        getItemViewType(viewType);
        mLayoutInflater = LayoutInflater.from(mContext);

        View v;
        System.out.println("sssppspsps=" + All_Album_Image.chakelayout);
        // Both branches inflate the same layout, so isapply_l has no visible effect here.
        if (isapply_l) {
            v = mLayoutInflater.inflate(R.layout.hideimage_iteam_layout, parent, false);
        } else {
            v = mLayoutInflater.inflate(R.layout.hideimage_iteam_layout, parent, false);
        }
        return new ViewHolder(v, clickListener);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HidendataStore allsignal_path=hideimagepath.get(position);
        final int thumbsize;
        // Thumbnails are requested as thumbsize by thumbsize squares, where thumbsize is the screen width divided by
        // TabClass.fiveRowandcolum().
        thumbsize = MainActivity.width/ TabClass.fiveRowandcolum();

        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.imgThumb);
        // The GIF check uses the original path, but the image is loaded from the hidden copy.
        // Non-GIFs are center-cropped, while GIFs keep their full frame.
        if(Utility.IsGiffile(new File(allsignal_path.getImage_orignal_path()))) {

            Glide.with(mContext).load(Uri.fromFile(new File(allsignal_path.getHiden_folder_path())).toString()).override(thumbsize,thumbsize).placeholder(R.drawable.limage).into(imageViewTarget);
        }else {
            Glide.with(mContext).load(Uri.fromFile(new File(allsignal_path.getHiden_folder_path())).toString()).override(thumbsize,thumbsize).centerCrop().placeholder(R.drawable.limage).into(imageViewTarget);
        }
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
        // Unselected items replay the scale-in animation each time they are bound, including when
        // they are recycled while scrolling.
        if(!isSelected(position)){
            ScaleInAnimation scaleInAnimation = new ScaleInAnimation(holder.itemView);
            scaleInAnimation.animate();
        }

        // The showcase hint is shown on the first item only while the stored flag is 0. Saving 1
        // straight away stops it from being shown again.
        if(position==0&&ShowCaseView.get_shoocaseview(mContext)==0) {
            ShowCaseView.ShowOnIteam(holder.imgThumb,mContext);
            ShowCaseView.save_shocaseview(mContext,1);
        }
    }

    @Override
    public int getItemCount() {
        return hideimagepath.size();
    }

    /**
     * Registers itself on the root view for both tap and long press and prepares the thumbnail
     * through Utility.setimageview_show.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView imgThumb;
        private final ImageView selectedOverlay;
        private ViewHolder.ClickListener listener;
        public ViewHolder(View v,ViewHolder.ClickListener listener) {
            super(v);
            this.listener=listener;
            imgThumb = (ImageView) v.findViewById(R.id.imgThumbnail);
            selectedOverlay = (ImageView) itemView.findViewById(R.id.selected_overlay);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            Utility.setimageview_show(imgThumb);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {

            // With no listener, the long press is not consumed, because the method returns false.
            return listener != null ? listener.onItemLongClicked(getAdapterPosition()) : false;
        }
        public interface ClickListener {
             void onItemClicked(int position);
             boolean onItemLongClicked(int position);
        }
    }
}
