package com.mivino.IntruderSelfe;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.androidtutorialpoint.imageview.PhotoView;
import com.appsfuntime.gallerylock.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through full-size photos by path. Captions pair each photo with an app name from
 * HackAppPakageDB.
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Holds the PhotoView of the most recently built page. ViewPager builds neighbouring pages
     * ahead of time, so this may not be the visible page.
     */
    public PhotoView imgflag;
    String[] imageshow;
    LayoutInflater inflater;
    Activity context;
    ViewPager viewPager;

    ArrayList<String[]> Hackpakage;
    HackAppPakageDB hackAppPakageDB;
    String paString;
    int angel = 0;

    public ViewPagerAdapter(Activity context, String[] imagePaths, ViewPager view) {
        this.context = context;
        this.imageshow = imagePaths;
        this.viewPager = view;
        Hackpakage = new ArrayList<String[]>();
        hackAppPakageDB = new HackAppPakageDB(context);
        // Read once at construction. Later database changes are not seen by this adapter.
        Hackpakage = hackAppPakageDB.getAllLockedapp();

        // The true argument makes ViewPager draw pages in reverse order.
        viewPager.setPageTransformer(true, new PageTransformer());
    }

    @Override
    public int getCount() {
        return imageshow.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are RelativeLayout roots. A different root type in viewpager_item_selfe would
        // throw ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.viewpager_item_selfe,
                container, false);

        // Locate the ImageView in viewpager_item_selfe.xml
        imgflag = (PhotoView) itemView.findViewById(R.id.flag);

        paString = imageshow[position];

        String iamgepath = imageshow[position];
        Glide.with(context).load(Uri.fromFile(new File(iamgepath)).toString()).placeholder(R.drawable.limage).into(imgflag);


        // Replaced on every instantiateItem call, so only the last listener stays attached. It
        // fires only when the page changes, not for the first page shown.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // The app name is looked up by page index. The database list must be at least as
                // long as imageshow and in the same order, or get throws
                // IndexOutOfBoundsException.
                String app_nm = Hackpakage.get(position)[0];
                GalleryExample.dateandtimeTextView.setText(context.getResources().getString(R.string.This_Person_snooped_on_your) + " " + app_nm + "\n " + GalleryExample.lastmodifardate(new File(imageshow[position]).lastModified()));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((ViewPager) container).addView(itemView);


        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    public class PageTransformer implements ViewPager.PageTransformer {


        @Override
        public void transformPage(View page, float position) {

            // Position is the page offset from the centre: 0 is centred and ±1 is one page away.
            // Every range only prints, so pages move without any visual effect.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                System.out.println();
            } else if (position <= 1) { // [-1,1]
                System.out.println();
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                System.out.println();
            }
        }
    }
}
