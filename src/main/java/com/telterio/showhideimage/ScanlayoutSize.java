/*
 * Computes pixel sizes from the screen's height and width through ScreenDimension and writes them
 * into the layout params of views on several screens. Widths are the screen width minus a
 * whole-number percentage, 15 (Screenpeercantage) or 8 (recyleviewMarzine), with the division by
 * 100 done in integer arithmetic. setScanlayoutHeight and setScanIamgeSize share the static
 * scanlayoutheight, so the first must run before the second. The helpers that build new
 * RelativeLayout.LayoutParams replace a view's params outright, dropping any rules set in its
 * layout XML.
 */
package com.telterio.showhideimage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.navation.MainActivity;

public class ScanlayoutSize {
    /**
     * Written by setScanIamgeSize, so it holds the last size applied to the scan images.
     */
    public static int imagesize;
    /**
     * Stays 0 until setScanlayoutHeight runs, and setScanIamgeSize called before that would size
     * the images to 0.
     */
    public static int scanlayoutheight = 0;
    public static int Screenpeercantage = 15; //show button peercantage
    public static int recyleviewMarzine = 8; // recycle view marzin peercantage


    /**
     * The divisor depends on MainActivity.height: at most 1400 uses 2.9, otherwise 2.7, applied to
     * ScreenDimension's height. A 1280 px height gives 1280 / 2.9 = 441; a 1920 px height gives
     * 1920 / 2.7 = 711. With a 1080 px width, both option panels get 1080 − 10 × 15 = 930 px.
     */
    public void setScanlayoutHeight(Activity activity, RelativeLayout relativeLayout, RelativeLayout wlayout, RelativeLayout uperoption, RelativeLayout second_op_lay, RelativeLayout third_op_lay) {

        if (MainActivity.height <= 1400) {
            scanlayoutheight = (int) (ScreenDimension.getHeight(activity) / 2.9);
        } else {
            scanlayoutheight = (int) (ScreenDimension.getHeight(activity) / 2.7);
        }

        relativeLayout.getLayoutParams().height = scanlayoutheight;

        double weight = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * Screenpeercantage));
        uperoption.getLayoutParams().width = (int) weight;
        second_op_lay.getLayoutParams().width = (int) weight;
    }

    public void setScanIamgeSize(Activity activity, ImageView scan1, ImageView scan2, ImageView scan3) {

        // Continuing the 1280 px example, 441 / 1.3 = 339 px for both width and height, keeping
        // the images square.
        imagesize = (int) (scanlayoutheight / 1.3);

        scan1.getLayoutParams().height = imagesize;
        scan1.getLayoutParams().width = imagesize;
        scan2.getLayoutParams().height = imagesize;
        scan2.getLayoutParams().width = imagesize;
    }

    /**
     * With a 1920 px height: 640 for the background, 128 for the overlay and 426 for the square
     * centre image. The list gets 85 percent of the width, fills its parent's height and is
     * aligned to the bottom of scanmanlayout.
     */
    public void ScanActivityLayoutSize(Activity activity, ImageView bgim, ImageView wlayout, ImageView scanim, RecyclerView recyclerView) {
        int height = ScreenDimension.getHeight(activity) / 3;
        bgim.getLayoutParams().height = height; // background image
        wlayout.getLayoutParams().height = height / 5;// lay on image height

        scanim.getLayoutParams().height = (int) (height / 1.5);
        scanim.getLayoutParams().width = (int) (height / 1.5);//cencentr imag height and width

        double recyleviewweight = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * Screenpeercantage));

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);

        lp2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.scanmanlayout);
        recyclerView.setLayoutParams(lp2);

    }

    /**
     * With an 8 percent margin and a 1080 px width the layout is 1080 − 80 = 1000 px wide, centred
     * and placed below action_layout.
     */
    public static void ScanDetailActivityMarzine(Activity activity, RelativeLayout linearLayout) {
        double recyleviewweight = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * recyleviewMarzine));

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);

        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.BELOW, R.id.action_layout);
        linearLayout.setLayoutParams(lp2);
    }


    /**
     * Same height split as ScanActivityLayoutSize, but it sizes a ProgressBar and uses the
     * narrower 8 percent margin, placing the layout below scanmanlayout.
     */
    public void MenuCleanSpaceLayoutSize(Activity activity, ImageView bgim, ImageView wlayout, ProgressBar scanim, RelativeLayout relativeLayout) {
        int height = ScreenDimension.getHeight(activity) / 3;
        bgim.getLayoutParams().height = height; // background image
        wlayout.getLayoutParams().height = height / 5;// lay on image height

        scanim.getLayoutParams().height = (int) (height / 1.5);
        scanim.getLayoutParams().width = (int) (height / 1.5);//cencentr imag height and width

        double recyleviewweight = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * recyleviewMarzine));

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.BELOW, R.id.scanmanlayout);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(lp2);

    }

    /**
     * With a 1920 px height: height 640, wiper image 640 / 1.8 = 355, background 640 − 355 / 1.5 =
     * 403. The new params keep the layout's current height and zero its margins.
     */
    public void AfterDeleteFileLayoutSize(Activity activity, RelativeLayout bgim, ImageView wlayout, ImageView wiperima, RelativeLayout relativeLayout) {
        int height = (ScreenDimension.getHeight(activity) / 3);
        wlayout.getLayoutParams().height = height / 5;
        int image_W_H = (int) (height / 1.8);
        wiperima.getLayoutParams().height = image_W_H;
        wiperima.getLayoutParams().width = image_W_H;
        bgim.getLayoutParams().height = (int) (height - (image_W_H / 1.5));

        int layoutw = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * Screenpeercantage));

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(layoutw, relativeLayout.getLayoutParams().height);
        lp3.addRule(RelativeLayout.BELOW, R.id.wavelayout);
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp3.setMargins(0, 0, 0, 0);
        relativeLayout.setLayoutParams(lp3);

    }


    /**
     * With a 1920 px height: 1920 / 3.5 = 548 for the background and 548 / 4.5 = 121 for the
     * overlay; the two widths use the 15 and 8 percent margins.
     */
    public void AboutActivityLayoutSize(Activity activity, ImageView bgim, ImageView wlayout, RelativeLayout relativeLayout, RelativeLayout addlayout) {
        int height = (int) (ScreenDimension.getHeight(activity) / 3.5);

        bgim.getLayoutParams().height = height;
        wlayout.getLayoutParams().height = (int) (height / 4.5);

        double weight = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * Screenpeercantage));

        relativeLayout.getLayoutParams().width = (int) weight;

        double addl_w = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * recyleviewMarzine));

        addlayout.getLayoutParams().width = (int) addl_w;
    }


    /**
     * Same as AboutActivityLayoutSize except that the overlay height is a fifth of the background
     * height.
     */
    public void AppIconChaneActivityLayoutSize(Activity activity, ImageView bgim, ImageView wlayout, RelativeLayout relativeLayout, RelativeLayout addlayout) {
        int height = (int) (ScreenDimension.getHeight(activity) / 3.5);

        bgim.getLayoutParams().height = height;
        wlayout.getLayoutParams().height = height / 5;

        double weight = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * Screenpeercantage));

        relativeLayout.getLayoutParams().width = (int) weight;

        double addl_w = (ScreenDimension.getWeight(activity) - ((ScreenDimension.getWeight(activity) / 100) * recyleviewMarzine));

        addlayout.getLayoutParams().width = (int) addl_w;
    }


}
