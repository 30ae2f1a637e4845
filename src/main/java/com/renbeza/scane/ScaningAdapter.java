/*
 * Binds the scan screen's rows, each a {label, status code} array from a list owned by
 * ScaneActivity, to a layout with a title, a fixed icon by position and a status area. The status
 * code decides the status area: 0 shows a gray spinner, 1 a done icon tinted with the primary
 * color, 2 a not-done icon tinted orange.
 */
package com.renbeza.scane;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;

import java.util.List;

public class ScaningAdapter extends RecyclerView.Adapter<ScaningAdapter.MyViewHolder> {

    private List<String[]> moviesList;
    Activity activity;

    /**
     * Icons are chosen by row position, not by row content, so position 0 always gets the first
     * drawable; the array has one more entry than ScaneActivity ever inserts.
     */
    int[] upbg = {R.drawable.scan_access_req, R.drawable.apprecoscan, R.drawable.imscn, R.drawable.vscan, R.drawable.breakinalertscn, R.drawable.changefup};


    public ScaningAdapter(List<String[]> moviesList, Activity activity) {
        this.moviesList = moviesList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scaning_adpter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String[] moovi = moviesList.get(position);

        holder.title.setText(moovi[0]);

        holder.iconImage.setImageResource(upbg[position]);


        // The status string must parse as an int, otherwise binding throws NumberFormatException.
        change_progressimage(holder, Integer.parseInt(moovi[1]));


    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    boolean startpercantage = true;
    int per = 0;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ProgressBar loding_spiner;
        ImageView iconImage, statusImage;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txtTitle);
            iconImage = (ImageView) view.findViewById(R.id.scan_icon);
            statusImage = (ImageView) view.findViewById(R.id.statusimage);

            loding_spiner = (ProgressBar) view.findViewById(R.id.loading_spinner);


            // Before Lollipop the spinner is tinted through a DrawableCompat wrap/unwrap; later
            // versions apply a SRC_IN color filter, giving the same gray in both cases.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                Drawable drawableProgress = DrawableCompat.wrap(loding_spiner.getIndeterminateDrawable());
                DrawableCompat.setTint(drawableProgress,  Color.parseColor("#C4C4C4"));
                loding_spiner.setIndeterminateDrawable(DrawableCompat.unwrap(drawableProgress));

            } else {

                loding_spiner.getIndeterminateDrawable().setColorFilter(Color.parseColor("#C4C4C4"), PorterDuff.Mode.SRC_IN);
            }


        }
    }


    /**
     * Any value other than 1 or 2, including the initial 0, shows the spinner and hides the status
     * image.
     */
    public void change_progressimage(MyViewHolder hldr, int isenable) {

        if (isenable == 2) {
            hldr.statusImage.setImageResource(R.drawable.scan_notdone);
            hldr.loding_spiner.setVisibility(View.INVISIBLE);
            hldr.statusImage.setVisibility(View.VISIBLE);
            hldr.statusImage.setColorFilter(Color.parseColor("#EF8304"));
        } else if (isenable == 1) {
            hldr.statusImage.setImageResource(R.drawable.scandone);
            hldr.loding_spiner.setVisibility(View.INVISIBLE);
            hldr.statusImage.setVisibility(View.VISIBLE);
            hldr.statusImage.setColorFilter(activity.getResources().getColor(R.color.primary));
        } else {
            hldr.loding_spiner.setVisibility(View.VISIBLE);
            hldr.statusImage.setVisibility(View.INVISIBLE);

        }
    }


}
