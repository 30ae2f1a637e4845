/*
 * Shows a grid of Clean_File_data entries in a RecyclerView, inflating one freespaceadpter row per
 * item while SelectableAdapter tracks which positions are selected. Each bind sizes a Glide
 * thumbnail from the display width, picks a placeholder from the file type given by
 * OtherFilesUtility, and shows an overlay on selected rows. Taps and long presses travel from the
 * ViewHolder to the ClickListener given at construction as adapter positions. Those positions
 * index the same list the adapter displays, so DeletServics and SelectAllFileAsyncTask can map
 * selected positions back to entries.
 */
package com.renbeza.spacecleaner;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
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
import com.telterio.allarrylist.ShowCaseView;
import com.telterio.allarrylist.TabClass;
import com.telterio.allarrylist.Utility;
import com.telterio.showhideimage.SelectableAdapter;

import java.io.File;
import java.util.ArrayList;

public class Cleaner_Adpter extends SelectableAdapter<Cleaner_Adpter.ViewHolder> {
    private ArrayList<Clean_File_data> data;
    private LayoutInflater mLayoutInflater;
    private Activity mContext;

    /**
     * Handed to every ViewHolder that is created, so all rows report clicks to this one listener.
     */
    private Cleaner_Adpter.ViewHolder.ClickListener clickListener;
    byte[] bit_image;
    /**
     * Per adapter, so a closed screen's grid is not kept once its adapter is gone.
     */
    RecyclerView mrecyclerView;
    DataBaseUnlockapp dataBaseUnlockapp;
    private ArrayList<String> file_sizelist ;

    /**
     * onBindViewHolder and getItemCount read the files list by position, so any change to it must
     * be followed by an adapter notify call.
     */
    public Cleaner_Adpter(Activity context, ArrayList<Clean_File_data> files, RecyclerView recyclerView, Cleaner_Adpter.ViewHolder.ClickListener clickListener) {
        mContext = context;
        data = files;
        mrecyclerView = recyclerView;
        this.clickListener = clickListener;
        dataBaseUnlockapp =   new DataBaseUnlockapp(mContext);
        file_sizelist = new ArrayList<>();

    }

    @Override
    public Cleaner_Adpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        mLayoutInflater = LayoutInflater.from(mContext);
        v = mLayoutInflater.inflate(R.layout.freespaceadpter, parent, false);
        return new Cleaner_Adpter.ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            Display display = mContext.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            Clean_File_data object = data.get(position);
            // Thumbnails are requested square, at the screen width divided by
            // TabClass.fiveRowandcolum(); for example, a 1080-pixel display and a result of 4 give
            // 270 by 270.
            int wi = width / TabClass.fiveRowandcolum();
            int h = width / TabClass.fiveRowandcolum();
            // Type index from 0 to 9. It picks the placeholder from Utility.files_typ_im and
            // decides the video badge.
            int filetype = OtherFilesUtility.getFileType(object.getFilePath());


            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.imgThumb);
               // GIFs load without centerCrop, and every other file is center-cropped into the
               // square. Both show the type placeholder until the load finishes.
               if(Utility.IsGiffile(new File(object.getFilePath()))){
                   Glide.with(mContext).load(Uri.fromFile(new File(object.getFilePath())).toString())
                           .override(wi,h)
                           .placeholder(Utility.files_typ_im[filetype]).into(imageViewTarget);

               }else {
                   Glide.with(mContext).load(Uri.fromFile(new File(object.getFilePath())).toString())
                           .override(wi,h)
                          .placeholder(Utility.files_typ_im[filetype]).centerCrop().into(imageViewTarget);

               }



            // The selection state comes from SelectableAdapter, so the overlay shows or hides only
            // when the row is bound again after a toggle.
            holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
            holder.imageName.setText(object.getFileName());
            holder.imageSize.setText(object.getFilesSize());
            // Needed because the ViewHolder hides the size label when the row is created.
            holder.imageSize.setVisibility(View.VISIBLE);
            // Only type 1, a video MIME type, gets the badge. GONE also removes the badge from the
            // layout for every other type.
            if(filetype==1){
                holder.videoicon.setVisibility(View.VISIBLE);
            }else {
                holder.videoicon.setVisibility(View.GONE);
            }

            // Runs every time position 0 is bound, not only once.
            if (position == 0) {
                ShowCaseView.ShowOnCleaner(holder.imgThumb, mContext);
            }


            // Selected rows skip the scale-in, so rebinding a row that was just selected does not
            // replay the animation.
            if (!isSelected(position)) {
                new ScaleInAnimation(holder.itemView).animate();
            }

        } catch (IllegalArgumentException e) {
            mContext.finish();
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views and passes clicks and long clicks to the ClickListener with the row's
     * current adapter position.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView imgThumb;

        private final ImageView selectedOverlay;

        ImageView videoicon;
        private Cleaner_Adpter.ViewHolder.ClickListener listener;
        private TextView imageName;
        private TextView imageSize;

        public ViewHolder(View v, ClickListener listener) {
            super(v);
            this.listener = listener;
            imgThumb = (ImageView) v.findViewById(R.id.imgThumbnail);
            imageName = (TextView) v.findViewById(R.id.imagename);
            selectedOverlay = (ImageView) itemView.findViewById(R.id.selected_overlay);
            videoicon = (ImageView) v.findViewById(R.id.videoicon);
            imageSize = (TextView) v.findViewById(R.id.imagesize);
            // Stays hidden until onBindViewHolder sets the text and shows it.
            imageSize.setVisibility(View.INVISIBLE);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            Utility.setimageview_show(imgThumb);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) during removal or
                // before layout, and that value is passed on unchanged.
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {
                return listener.onItemLongClicked(getAdapterPosition());
            }
            // With no listener, the long press is not consumed.
            return false;
        }

        /**
         * The boolean from onItemLongClicked tells Android whether the long press was consumed.
         */
        public interface ClickListener {
            /**
             * Called when the view is clicked.
             *
             * @param position of the clicked item
             */
            void onItemClicked(int position);

            /**
             * Called when the view is long-clicked.
             *
             * @param position of the clicked item
             */
            boolean onItemLongClicked(int position);
        }
    }
}
