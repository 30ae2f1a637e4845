/*
 * Binds a list of video albums to RecyclerView rows and starts the album screen when a row is
 * tapped. The grid or list layout is picked at construction and kept for the adapter's lifetime.
 * Each bound row shows the album's name, its count and a Glide-loaded image from the album's file
 * path. The list is kept by reference, not copied, so whatever the caller later does to it is what
 * getItemCount and the click handler see.
 */
package com.telterio.video;

import android.app.Activity;
import android.content.Intent;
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
import com.telterio.showhideimage.SelectableAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of video albums (name, count, a frame of one video). A tap opens Show_All_Album_Video for
 * the album, handing on the vault folder the picker was opened for.
 */
public class VideoAlbumAdapter extends SelectableAdapter<VideoAlbumAdapter.ViewHolder> {
    /**
     * Serves as the inflater and Glide context, the context that starts the next screen, and the
     * source of the VAULTFOLDER extra.
     */
    private Activity activity;
    private ArrayList<VideoAlbum> data;
    /**
     * True inflates the grid row layout and false the list row layout.
     */
    boolean isapply_l;
    RecyclerView mrecyclerView;

    public VideoAlbumAdapter(Activity activity, ArrayList<VideoAlbum> albumlist, boolean islayout, RecyclerView recyclerView) {
        this.activity = activity;
        this.data = albumlist;
        this.isapply_l = islayout;
        this.mrecyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row layouts must hold the three ids the ViewHolder looks up, since one holder class
        // serves either layout.
        View v = LayoutInflater.from(activity).inflate(isapply_l ? R.layout.album_grid_iteam : R.layout.album_list_iteam, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        VideoAlbum videoAlbum = data.get(position);
        holder.albumName.setText("" + videoAlbum.getBucketName());
        holder.totalnumberof_video.setText("" + videoAlbum.getTotalCount());
        Glide.with(activity).load(Uri.fromFile(new File(videoAlbum.getData())).toString()).placeholder(R.drawable.videoicon)
                .centerCrop().into(new GlideDrawableImageViewTarget(holder.setimage));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // a row that has since moved still opens its own album; a negative value means the
                // row no longer has an adapter position, and the tap is ignored.
                int po = holder.getAdapterPosition();
                if (po < 0) {
                    return;
                }
                Intent intent = new Intent(activity, Show_All_Album_Video.class);
                // If a Show_All_Album_Video is already in the task, the activities above it are
                // cleared and it is reused.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FOLDER_ID", data.get(po).getBucketId());
                intent.putExtra("FOLDERNAME", data.get(po).getBucketName());
                // Passes on the vault folder from the intent that opened this screen, or null when
                // that intent had none.
                intent.putExtra("VAULTFOLDER", activity.getIntent().getStringExtra("VAULTFOLDER"));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up its views once per inflated row, so later binds only set their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView albumName, totalnumberof_video;
        ImageView setimage;

        public ViewHolder(View v) {
            super(v);
            albumName = (TextView) v.findViewById(R.id.list_gallery_album_tv_albumname);
            totalnumberof_video = (TextView) v.findViewById(R.id.totalnumberofimage);
            setimage = (ImageView) v.findViewById(R.id.albumimage);
        }
    }
}
