/*
 * Static helpers that size and place the boost screen's images from the screen size in
 * MainActivity or ScreenDimension. Most of them add a share of the width to the views' current
 * layout sizes, so repeated calls keep growing the views. CiconPoss and circlesize record computed
 * sizes for use elsewhere.
 */
package com.renbeza.boost;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telterio.allarrylist.ScreenDimension;
import com.telterio.navation.MainActivity;

public class BostImageSize {
    /**
     * Last size added by iconImageSize.
     */
    public static float CiconPoss = 0;
    /**
     * Updated only by the narrow-screen branch of BostCircelImageSize.
     */
    public static float circlesize = 0;
	
	public static void BostCircelImageSize(ImageView imag, ImageView bostcircel, Activity ac) {
        float imagesize, h;

        // Screens wider than 1500 px get 45% of the width added, and narrower ones get 60%.
        if (MainActivity.width > 1500) {
            imagesize = MainActivity.width / 100 * 45.0F;
            h = imagesize;

        } else {
            imagesize = MainActivity.width / 100 * 60.0F;
            h = imagesize;
            circlesize = imagesize;
        }

        // Both views grow by the same amount in height and width, keeping them square when they
        // start square.
        ViewGroup.LayoutParams params = imag
                .getLayoutParams();
        params.height = (int) (params.height + h);
        params = imag.getLayoutParams();
        params.width = (int) (params.width + h);

        ViewGroup.LayoutParams paramsc = bostcircel
                .getLayoutParams();
        paramsc.height = (int) (paramsc.height + imagesize);
        paramsc = bostcircel.getLayoutParams();
        paramsc.width = (int) (paramsc.width + imagesize);
    }


    /**
     * Enlarges the icon by 15% of the width and centers it horizontally. Its top goes at half the
     * height minus a 2.5th of that half, which is 30% of the height. With a height of 2000, half
     * is 1000 and the top is 1000 - 400 = 600.
     */
    public static void iconImageSize(ImageView imag, Activity ac) {
        float imagesize, h;


        imagesize = MainActivity.width / 100 * 15.0F;
        h = imagesize;
        CiconPoss = imagesize;


        ViewGroup.LayoutParams params = imag
                .getLayoutParams();
        params.height = (int) (params.height + h);
        params = imag.getLayoutParams();
        params.width = (int) (params.width + h);


        float sp = MainActivity.width / 2;
        float su = MainActivity.height / 2;

        float poss = sp - (imagesize / 2);
        float posl = (float) (su - (su / 2.5));

        imag.setX(poss);
        imag.setY(posl);
    }

    @SuppressWarnings("deprecation")
	public static void setlyoutheight(RelativeLayout relativeLayout, Activity ac)
    {
        // The layout gets a 4.7th of the usable height. For example, a 1920 display less a 72
        // status bar and a 168 action bar leaves 1680, which gives 357.
        int realHeight;

        Display display = ac.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        // Above API 21 the action bar height is taken off as well as the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            realHeight = (display.getHeight() - (getactionBarHeight(ac)+getStatusBarHeight(ac)));
        } else {
            realHeight = display.getHeight() - (getStatusBarHeight(ac));

        }
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        params.height=(int) (realHeight / 4.7);
        params.width=width;

        relativeLayout.setLayoutParams(params);
    }

    /**
     * Returns the status bar height. It returns 0 when the platform has no status_bar_height
     * dimen.
     */
    public static int getStatusBarHeight(Activity ac) {
        int result = 0;
        int resourceId = ac.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = ac.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Resolves the theme's actionBarSize to pixels, or returns 0 when the theme does not define
     * it.
     */
    public static int getactionBarHeight(Activity activity) {
        int result = 0;
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            result = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return result;

    }


    public static void setScanlayoutHeight(Activity activity,ImageView bgim,ImageView wlayout,ImageView scanim1,ImageView scanim2,ImageView circleimage) {
    double defscaleh = 2.7;
    // Everything is scaled from a base of screen height divided by 2.7. A 2160 height gives 800:
    // background 800, wave 400, fan 666 square and circle 1000 square.
    int tempHeight = (int) (ScreenDimension.getHeight(activity) / defscaleh);

/// Background layout
bgim.getLayoutParams().height=tempHeight;

// wave layout
wlayout.getLayoutParams().height=tempHeight/2;

// scan anim
int bostfansize=(int) (tempHeight/1.2);
scanim2.getLayoutParams().width=bostfansize;
scanim2.getLayoutParams().height=bostfansize;

// cicle image
circleimage.getLayoutParams().width=(tempHeight/4)+tempHeight;
circleimage.getLayoutParams().height=(tempHeight/4)+tempHeight;

}


}
