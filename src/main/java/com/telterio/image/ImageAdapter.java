/*
 * RecyclerView adapter for a grid of media items. Each cell shows a square Glide thumbnail whose
 * size comes from the screen width and the column count. It also shows a dimension label and a
 * selection overlay driven by SelectableAdapter.isSelected. Unselected cells replay a scale-in
 * animation each time they are bound. Clicks and long clicks are passed to the ClickListener as
 * adapter positions.
 */
package com.telterio.image;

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
import com.easyandroidanimations.library.ScaleInAnimation;
import com.telterio.allarrylist.DataBaseUnlockapp;
import com.telterio.allarrylist.TabClass;
import com.telterio.allarrylist.Utility;
import com.telterio.model.MediaObject;
import com.telterio.navation.MainActivity;
import com.telterio.showhideimage.SelectableAdapter;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends SelectableAdapter<ImageAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Static, so each new adapter replaces the RecyclerView reference shared by all instances.
     */
    static RecyclerView mrecyclerView;
    boolean isapply_l = false;
    private ArrayList<MediaObject> data;
    private ViewHolder.ClickListener clickListener;
    byte[] bit_image;
    DataBaseUnlockapp dataBaseUnlockapp;

    public ImageAdapter(Context context, ArrayList<MediaObject> medialist, boolean islayout, RecyclerView recyclerView, ViewHolder.ClickListener clickListener) {
        mContext = context;
        isapply_l = islayout;
        data = medialist;
        mrecyclerView = recyclerView;
        this.clickListener = clickListener;
        dataBaseUnlockapp = new DataBaseUnlockapp(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mLayoutInflater = LayoutInflater.from(mContext);
        View v;
        System.out.println("sssppspsps=" + All_Album_Image.chakelayout);
        // Both branches inflate addimageiteamlayout, so islayout does not change the cell.
        if (isapply_l) {
            v = mLayoutInflater.inflate(R.layout.addimageiteamlayout, parent, false);
        } else {
            v = mLayoutInflater.inflate(R.layout.addimageiteamlayout, parent, false);
        }
        return new ViewHolder(v, clickListener);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaObject mediaObject = data.get(position);
        // Thumbnails are decoded at thumbsize by thumbsize pixels. For example, a width of 1080 divided by 4
        // gives 270. A zero divisor throws ArithmeticException.
        int thumbsize = MainActivity.width / TabClass.fiveRowandcolum();

        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.imgThumb);
        if (Utility.IsGiffile(new File(mediaObject.getPath()))) {
            // GIFs skip centerCrop. Both paths decode at thumbsize square and show limage while
            // loading.
            Glide.with(mContext).load(Uri.fromFile(new File(mediaObject.getPath())).toString()).override(thumbsize, thumbsize).placeholder(R.drawable.limage).into(imageViewTarget);
        } else {
            Glide.with(mContext).load(Uri.fromFile(new File(mediaObject.getPath())).toString()).override(thumbsize, thumbsize).placeholder(R.drawable.limage).centerCrop().into(imageViewTarget);
        }


        // The overlay follows the selection state at bind time. After a selection changes, the
        // item must be rebound, for example by notifyItemChanged, before the overlay updates.
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
        // Built from getWeight and getHeight joined by x, for example 1920x1080.
        String dimantion = mediaObject.getWeight() + "x" + mediaObject.getHeight();
        holder.imagesize.setText(dimantion);
        // Only unselected cells animate. A cell rebound after being selected keeps still instead
        // of scaling in again.
        if(!isSelected(position)){
            new ScaleInAnimation(holder.itemView).animate();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final ImageView selectedOverlay;
        ImageView imgThumb;
        private TextView imagesize;
        private ViewHolder.ClickListener listener;

        public ViewHolder(View v, ViewHolder.ClickListener listener) {
            super(v);
            this.listener = listener;
            imgThumb = (ImageView) v.findViewById(R.id.imgThumbnail);
            imagesize = (TextView) v.findViewById(R.id.imagesize);
            selectedOverlay = (ImageView) itemView.findViewById(R.id.selected_overlay);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            Utility.setimageview_show(imgThumb);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Passes -1 (RecyclerView.NO_POSITION) when the holder is no longer bound to an
                // item.
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns false without a listener, leaving the long press unhandled.
            return listener != null ? listener.onItemLongClicked(getAdapterPosition()) : false;
        }

        public interface ClickListener {
            public void onItemClicked(int position);

            public boolean onItemLongClicked(int position);
        }


    }
}
