/*
 * Supplies cover-flow item views for the icon choices from parallel name and drawable arrays,
 * sizing each item as a square derived from screen height and showing a tick only on the item
 * whose position equals the saved icon choice.
 */
package com.mivino.appiconchange;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;

public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter  {
    int[] images ;
    String[] appname;
    int width, height;
    /**
     * Static and overwritten on every bind, so it refers to the tick view of the most recently
     * bound item.
     */
    public static ImageView selectimage;
    Activity ac;

    public FancyCoverFlowSampleAdapter(String[] appnem, int[] images, Activity activity, int wid) {
        this.images = images;
        this.appname = appnem;
        this.width = wid;
        this.ac = activity;
    }

    @Override
    public int getCount() {
        return this.images.length;
    }

    @Override
    public Integer getItem(int i) {
        return this.images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        View v = reuseableView;

        if (v == null) {

            v = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.appiconchangadpter_iteam, null);

            if (MainActivity.height <= 1400) {
                int he = (int) ((ScreenDimension.getHeight(ac) / 3.5));
                he = (int) ((he / 2.3));
                v.setLayoutParams(new FancyCoverFlow.LayoutParams(he, he));

            } else {

                int he = (int) ((ScreenDimension.getHeight(ac) / 3.5));
                he = (int) ((he / 2.3));
                v.setLayoutParams(new FancyCoverFlow.LayoutParams(he, he));
            }
        }

        ImageView imageView = (ImageView) v.findViewById(R.id.flag);
        selectimage = (ImageView) v.findViewById(R.id.selecticn);
        imageView.setImageResource(images[i]);

        handeal_tick_image(true, i);
        return v;
    }

    //set or remove perticul image
    private void handeal_tick_image(boolean set, int position) {
        // Reads the saved choice on every bind, so the tick follows the latest save whenever the
        // carousel rebinds its items.
        selectimage.setVisibility(View.INVISIBLE);
        if (position == Saveboolean.get_iconchange_no(ac)) {
            selectimage.setVisibility(View.VISIBLE);
        } else {
            selectimage.setVisibility(View.INVISIBLE);
        }
    }
}
