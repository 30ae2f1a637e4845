package com.mivino.IntruderSelfe;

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

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows one row per captured photo path: a thumbnail plus the file's last-modified time.
 */
public class PhotoAdpter extends RecyclerView.Adapter<PhotoAdpter.MyViewHolder> {
    String[] imagePaths;
    Activity activity;

    public PhotoAdpter(String[] imagePaths, Activity ac) {
        this.imagePaths = imagePaths;
        this.activity = ac;
    }

    @Override
    public PhotoAdpter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.potolistadpter, parent, false);
        return new PhotoAdpter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final String imagepath = imagePaths[position];

        // The placeholder shows until Glide finishes decoding the file, and the thumbnail is
        // cropped to fill the view.
        Glide.with(activity).load(Uri.fromFile(new File(imagepath)).toString()).centerCrop().placeholder(R.drawable.lodingim).into(holder.setImageView);

        File imageFile = new File(imagepath);
        // File.lastModified returns 0 for a missing file, so that row shows the epoch time in the
        // local zone.
        holder.settime_andd_ate.setText("  "+lastmodifardate(imageFile.lastModified()));
    }

    @Override
    public int getItemCount() {
        return imagePaths.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView settime_andd_ate;

        ImageView setImageView;

        public MyViewHolder(View view) {
            super(view);

            settime_andd_ate = (TextView) view.findViewById(R.id.textView1);

            setImageView = (ImageView) view.findViewById(R.id.piclayout);

        }
    }

    private String lastmodifardate(long milliSec) {
        // hh is the 12-hour clock, so 13:05 prints as 01:05. The pattern uses the default locale
        // and time zone.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy   hh:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSec);
        System.out.println(formatter.format(calendar.getTime()));
        return formatter.format(calendar.getTime());
    }
}
