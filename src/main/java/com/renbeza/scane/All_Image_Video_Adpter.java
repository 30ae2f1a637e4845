/*
 * Feeds a RecyclerView grid of AllPhotoData items, loading each file path into a square thumbnail
 * with Glide and showing a selection overlay driven by SelectableAdapter's state. Clicks and long
 * clicks on a cell are forwarded by position to the ClickListener given at construction. The
 * activityname string chooses the cell style: "image" shows a width x height label, while anything
 * else shows a video icon and hides the label.
 */
package com.renbeza.scane;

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
import com.telterio.navation.MainActivity;
import com.telterio.showhideimage.SelectableAdapter;

import java.io.File;
import java.util.ArrayList;

public class All_Image_Video_Adpter extends SelectableAdapter<All_Image_Video_Adpter.ViewHolder> {

	byte[] bit_image;
	private Context mContext;
	private ArrayList<AllPhotoData> data;
	private ViewHolder.ClickListener clickListener;

	private LayoutInflater mLayoutInflater;

	DataBaseUnlockapp dataBaseUnlockapp;

	String Activityname;

	/**
	 * Per adapter, so a closed screen's grid is not kept once its adapter is gone.
	 */
	RecyclerView mrecyclerView;
	
	/**
	 * Keeps the caller's list reference rather than a copy, so changes to that list need a notify
	 * call before the grid matches; activityname must not be null because onBindViewHolder calls
	 * equalsIgnoreCase on it.
	 */
	public All_Image_Video_Adpter(Context context, ArrayList<AllPhotoData> photos ,RecyclerView recyclerView,ViewHolder.ClickListener clickListener,String activityname) {

		mContext = context;
		data = photos;
		mrecyclerView = recyclerView;

		this.clickListener = clickListener;

		dataBaseUnlockapp=new DataBaseUnlockapp(mContext);
		
		this.Activityname=activityname;
	}
	
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        ImageView imgThumb;

        private final ImageView selectedOverlay;

        ImageView videoicon;

        private TextView imagesize;

        private ClickListener listener;

        /**
         * Looks up the cell's views once and registers the holder for both click kinds, so each
         * holder reports its own adapter position.
         */
        public ViewHolder(View v, ClickListener listener) {

            super(v);
            this.listener = listener;
            imgThumb=(ImageView) v.findViewById(R.id.imgThumbnail);

            imagesize=(TextView) v.findViewById(R.id.imagesize);

            selectedOverlay = (ImageView) itemView.findViewById(R.id.selected_overlay);

            videoicon=(ImageView)v.findViewById(R.id.videoicon);

            v.setOnClickListener(this);
            v.setOnLongClickListener(this);

            Utility.setimageview_show(imgThumb);

        }

        public interface ClickListener {
            public void onItemClicked(int position);

            public boolean onItemLongClicked(int position);
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored; the position is read when the click happens
            // rather than stored at bind time.
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning false when no listener is set leaves the long press unconsumed.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mLayoutInflater= LayoutInflater.from(mContext);

        View v = mLayoutInflater.inflate(R.layout.addimageiteamlayout, parent, false);

        return new ViewHolder(v,clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {

        AllPhotoData object = data.get(position);

        // Cell side in pixels is the screen width integer-divided by the value fiveRowandcolum
        // returns; for example, a width of 1080 with a divisor of 4 gives 270, and Glide decodes
        // to that size.
        int cellsize = MainActivity.width / TabClass.fiveRowandcolum();

        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.imgThumb);

        // GIFs skip centerCrop; other images are cropped to fill the cellsize square.
        if (Utility.IsGiffile(new File(object.getPath()))) {

            Glide.with(mContext).load(Uri.fromFile(new File(object.getPath())).toString())
                    .override(cellsize, cellsize).placeholder(R.drawable.limage)
                    .into(imageViewTarget);
        } else {


            Glide.with(mContext).load(Uri.fromFile(new File(object.getPath())).toString())
                    .override(cellsize, cellsize).placeholder(R.drawable.limage)
                    .centerCrop()
                    .into(imageViewTarget);

        }

        // Overlay visibility is set on every bind because holders are recycled and would otherwise
        // keep another item's selection state.
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);


        // Any value other than "image", compared without regard to case, takes the video branch.
        if(Activityname.equalsIgnoreCase("image")){

            String dimantion=object.getWeight()+"x"+object.getHeight();

            holder.imagesize.setText(dimantion);

            holder.videoicon.setVisibility(View.GONE);

        }else{

            holder.videoicon.setVisibility(View.VISIBLE);

            holder.imagesize.setVisibility(View.GONE);


        }

        // The scale-in animation runs on every bind of an unselected cell, so a cell rebound while
        // selected appears without it.
        if (! isSelected(position)) {
            new ScaleInAnimation(holder.itemView).animate();
        }


    }

    @Override
    public int getItemCount() {

        return data.size();
    }
}
