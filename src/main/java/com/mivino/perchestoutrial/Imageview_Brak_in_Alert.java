/*
 * Lays out and plays a timed on-screen demo: a circle image with a numeric keypad, a tap marker
 * and the Thand image moving across five keys, five dots filling in one per tap, then the dots are
 * tinted, fade out, and camera and small images pop in and out. The constructor measures the
 * usable screen and picks one of two percentage sets by width. The resize methods grow views by
 * screen percentages. set_circel_mobile positions every view, keeps the views in fields and starts
 * a background thread that posts each demo step to the UI thread. The later steps are chained
 * through timers and animation callbacks.
 */
package com.mivino.perchestoutrial;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.FadeOutAnimation;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.easyandroidanimations.library.ScaleOutAnimation;

import java.util.Timer;
import java.util.TimerTask;

public class  Imageview_Brak_in_Alert {
    /**
     * Screen size in pixels from the constructor; height already has the status bar and, above
     * Lollipop, the action bar removed.
     */
    public float width;
    public float height;

    /**
     * Size percentages of screen width, set in the constructor; wide screens get smaller
     * percentages, so the layout does not grow in step with the pixel count.
     */
    public float _per_cicel_mobile;
    public float _per_fbScreeen;
    float texviewSize;
    public float _per_fbIcon;
    public float _per_thifbodody;
    public float _perthifhand;

    public float _pertabimage;
    public float _per_dot;
    public float _percameraimage;
    public float _persmallthis;

    /**
     * Pixel widths that the layout and animation code use as offsets; this class only reads them,
     * so they must hold the real view sizes before set_circel_mobile runs.
     */
    float circle_image_W;
    float fb_screen_W;
    float fb_icon_W;
    float thifbody_W;
    float thifhamd_w;
    float tabimage_w;
    float dot_im_w;
    float camera_im_w;
    float smallthif_w;
    float movex;
    float movey;
    /**
     * Demo step counter, incremented on the UI thread by each posted step; steps 1 to 6 act and
     * higher values fall through.
     */
    int tabcount=0;
    Activity activity;

    public Imageview_Brak_in_Alert(Activity ac) {
        activity = ac;
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        // Above Lollipop the action bar height is also subtracted; both helpers return 0 when the
        // value cannot be resolved.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            height = display.getHeight() - (getactionBarHeight() + getStatusBarHeight());
        } else {
            height = display.getHeight() - (getStatusBarHeight());
        }
        // A width of 1300 or less takes the larger set, e.g. 1080 px gives _per_cicel_mobile
        // 75.81.
        if (width>1300)
        {
            _per_cicel_mobile=60.81f;
            _per_fbScreeen=39.81f;
            texviewSize=25;
            _per_fbIcon=6f;
            _per_thifbodody=55f;
            _perthifhand=28f;
            _pertabimage=6f;
            _per_dot=1.5f;
            _percameraimage=12f;
            _persmallthis=22f;
        }
        else
        {
            _per_cicel_mobile=75.81f;
            _per_fbScreeen=49.81f;
            texviewSize=15;
            _per_fbIcon=8f;
            _per_thifbodody=70f;
            _perthifhand=35f;
            _pertabimage=8f;
            _per_dot=2f;
            _percameraimage=15f;
            _persmallthis=27f;
        }

    }

    /**
     * Adds percantage percent of screen width to both layout sizes rather than setting them; e.g.
     * width 1080 and 8 gives 86.4, and the int layout fields receive the truncated sum. The added
     * amount is returned even when image is null, so callers can store it as a width.
     */
    public float ResizeImageView(float percantage, ImageView image)
    {

        float addedSize = width / 100;
        addedSize *= percantage;
        if (image != null) {

            image.getLayoutParams().height += addedSize;
            image.getLayoutParams().width += addedSize;
        }

        return addedSize ;

    }
    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's own status bar dimension by name; resourceId 0 means it was not
        // found and the result stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = activity.getResources().getDimensionPixelSize(resourceId);


        return result;
    }

    public int getactionBarHeight() {
        int result = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute and converts it to pixels with the current
        // display metrics; an unresolved attribute leaves 0.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            result = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());

        return result;
    }

    public void set_circel_mobile(
             ImageView mobilecircle
            ,ImageView screen_imfb
            ,ImageView fbicon
            ,TextView num1
             ,TextView num2
             ,TextView num3
             ,TextView num4
             ,TextView num5
             ,TextView num6
             ,TextView num7
             ,TextView num8
             ,TextView num9
             ,TextView num0
            , MaterialRippleLayout trybutton
            ,final ImageView Tbody
            ,ImageView Thand
            , ImageView tabimage
            ,final ImageView pass1
            ,final ImageView  pass2
            ,final ImageView pass3
            ,final ImageView pass4
            ,final ImageView pass5
            ,ImageView cameraim
            ,ImageView smallthif
    ) {
        // Stores the views that dot_visible, handmove and set_captere_image change later from
        // UI-thread callbacks.
        p1=pass1;
        p2=pass2;
        p3=pass3;
        p4=pass4;
        p5=pass5;
        cameraimage=cameraim;
        smallthis_im=smallthif;
        handimageview=Thand;
        thifboody=Tbody;

        // mobile_c_W is the circle's width in pixels; the circle sits 5% of width from the right
        // edge, e.g. width 1080 and 75.81% gives 818.748, so X = 1080 - (54 + 818.748) = 207.252.
        float mobile_c_W = width / 100;
        mobile_c_W *= _per_cicel_mobile;
        mobilecircle.setX((width - ((width/20)+mobile_c_W)));
        mobilecircle.setY((float) (height/8.46));
        // The screen image is inset by one sixth of the circle width from the circle's top-left
        // corner.
        screen_imfb.setX(mobilecircle.getX()+mobile_c_W/6);
        screen_imfb.setY(mobilecircle.getY()+mobile_c_W/6);
/////////////fb icon

        fbicon.setImageResource(R.drawable.wtsappicon);

        // The icon is centred horizontally in the screen image and dropped by two thirds of its
        // own width.
        fbicon.setX(screen_imfb.getX()+((fb_screen_W / 2) - (fb_icon_W / 2)));
        fbicon.setY((float) (screen_imfb.getY()+(fb_icon_W / 1.5)));


        // coman_text_W_H is the column spacing of the keypad; rows are spaced by fb_icon_W.
        float coman_text_W_H=circle_image_W/7;
        // num2 is placed first because every other key is placed relative to it: its X is half the
        // icon width minus the measured glyph width, and its row sits below the icon.
        num2.setX(fbicon.getX()+((fb_icon_W / 2)-(gettextview_w_h(num2,"2"))[0]));
        num2.setY((float) (fbicon.getY()+(fb_icon_W+ (coman_text_W_H/2.5))));
        num2.setTextSize(texviewSize);

        num1.setX(num2.getX()-(coman_text_W_H));
        num1.setY((float) (fbicon.getY()+(fb_icon_W+ (coman_text_W_H/2.5))));
        num1.setTextSize(texviewSize);

        num3.setX(num2.getX()+(coman_text_W_H));
        num3.setY((float) (fbicon.getY()+(fb_icon_W+ (coman_text_W_H/2.5))));
        num3.setTextSize(texviewSize);

        // The rows build downward from the key above: 5 under 2, 8 under 5, 0 under 8, giving a
        // 1-2-3 / 4-5-6 / 7-8-9 / 0 grid.
        num5.setX(num2.getX());
        num5.setY(num2.getY()+fb_icon_W);
        num5.setTextSize(texviewSize);

        num4.setX(num5.getX()-(coman_text_W_H));
        num4.setY((num2.getY()+fb_icon_W));
        num4.setTextSize(texviewSize);

        num6.setX(num5.getX()+coman_text_W_H);
        num6.setY(num2.getY()+fb_icon_W);
        num6.setTextSize(texviewSize);

        num8.setX(num5.getX());
        num8.setY(num5.getY()+fb_icon_W);
        num8.setTextSize(texviewSize);

        num7.setX(num8.getX()-coman_text_W_H);
        num7.setY(num5.getY()+fb_icon_W);
        num7.setTextSize(texviewSize);

        num9.setX((num8.getX()+coman_text_W_H));
        num9.setY(num5.getY()+fb_icon_W);
        num9.setTextSize(texviewSize);

        num0.setX(num8.getX());
        num0.setY(num8.getY()+fb_icon_W);
        num0.setTextSize(texviewSize);
///////////////////thif hand




        Tbody.setX((float) (mobilecircle.getX()-(thifbody_W/2.5)));
        Tbody.setY((float) (mobilecircle.getY()+(thifbody_W/2.5)));

        // These offsets match the step-5 pose in handmove, so the hand starts where the last tap
        // leaves it.
        Thand.setX((float) (Tbody.getX()+(thifbody_W/1.58)));
        Thand.setY((float) (Tbody.getY()+(thifbody_W/3.8)));

        ////////////////////// thif__tab_image


        settabbuttonpossition(num4.getX(),num4.getY(),tabimage,
                 num7.getX(),num7.getY(),
                num3.getX(),num3.getY(),
                num5.getX(),num5.getY(),
                num9.getX(),num9.getY());

       // pass1 is centred under the icon, with pass2 and pass3 stepping left and pass4 and pass5
       // stepping right by one dot width. The thread started above sleeps 800 ms before it posts
       // its first step.
       pass1.setX(fbicon.getX()+((fb_icon_W/2)-(dot_im_w/2)));
       pass1.setY(fbicon.getY()+fb_icon_W+(dot_im_w));

        pass2.setX((pass1.getX()-dot_im_w));
        pass2.setY(fbicon.getY()+fb_icon_W+(dot_im_w));

        pass3.setX((pass2.getX()-dot_im_w));
        pass3.setY(fbicon.getY()+fb_icon_W+(dot_im_w));


        pass4.setX((pass1.getX()+dot_im_w));
        pass4.setY(fbicon.getY()+fb_icon_W+(dot_im_w));

        pass5.setX((pass4.getX()+dot_im_w));
        pass5.setY(fbicon.getY()+fb_icon_W+(dot_im_w));


        // The camera image sits 1/1.8 of the circle width in from the circle's left edge, level
        // with its top.
        cameraim.setX((float) (mobilecircle.getX()+(mobile_c_W/1.8)));
        cameraim.setY(mobilecircle.getY());

        smallthif.setX(cameraim.getX()-smallthif_w/4);
        smallthif.setY(cameraim.getY()-smallthif_w/7);
        // The button goes one and a third body widths below the top of Tbody; only its Y is
        // changed.
        float trybutton_y=Tbody.getY()+thifbody_W+thifbody_W/3;
        trybutton.setY(trybutton_y);

    }
    /**
     * Returns {width, height} of the text bounds for number; the end index comes from the
     * TextView's current text length.
     */
    private int[] gettextview_w_h(TextView textView,String number)

    {   Rect bounds = new Rect();
        Paint textPaint = textView.getPaint();
        textPaint.getTextBounds(number,0, textView.length(), bounds);
        int height = bounds.height();
        int weight=bounds.width();
        int[] w_h={weight,height};
        return w_h;

    }

  /**
   * Adds 74.07% of screen width and 7.07% of usable height to the button's layout sizes; e.g.
   * height 1700 adds 120.19, which is returned.
   */
  public float buttonresize(MaterialRippleLayout tryButton)
  {
      float addedWidth = width / 100;
      addedWidth*=74.07  ;

      float onePercentHeight = height / 100;
      float addedHeight = (float) (onePercentHeight*7.07);

      if (tryButton != null) {

          tryButton.getLayoutParams().height += addedHeight;
          tryButton.getLayoutParams().width += addedWidth;
      }
      return addedHeight;

  }
    private void settabbuttonpossition(final float x, final float y, final ImageView im,
                                       final float x2, final float y2,
                                       final float x3, final float y3,
                                       final float x4, final float y4,
                                       final float x5, final float y5
    )
    {

                 // Work is split between two threads: the sleeping loop runs off the UI thread,
                 // and each tick posts a Runnable that moves the views, because views may only be
                 // touched on the UI thread.
                 Thread t = new Thread() {

                            @Override
                            public void run() {

                             try {

                                 // The exit test reads tabcount before the posted steps have run,
                                 // so a few more steps can be posted after step 6; those counts
                                 // match no branch and do nothing.
                                 while (true) {
                                     if (tabcount<=6) {
                                         sleep(800);
                                     } else {
                                         break;

                                     }
                                     activity.runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             tabcount++;
                                             // Steps 1 to 5 move the tap marker to keys 4, 7, 3, 5
                                             // and 9, offset up-left by fractions of its width,
                                             // and reveal the matching dot.
                                             if (tabcount == 1) {

                                                 im.setVisibility(View.VISIBLE);
                                                 im.setX(x-(tabimage_w/3));
                                                 im.setY(y-(tabimage_w/9));
                                                 dot_visible(tabcount);



                                             }
                                             else if (tabcount == 2) {
                                                 im.setVisibility(View.VISIBLE);
                                                 im.setX(x2-(tabimage_w/3));
                                                 im.setY(y2-(tabimage_w/9));
                                                 dot_visible(tabcount);



                                             } else if (tabcount == 3) {
                                                 im.setVisibility(View.VISIBLE);
                                                 im.setX(x3-(tabimage_w/3));
                                                 im.setY(y3-(tabimage_w/9));
                                                 dot_visible(tabcount);

                                             } else if (tabcount == 4) {
                                                 im.setVisibility(View.VISIBLE);
                                                 im.setX(x4-(tabimage_w/3));
                                                 im.setY(y4-(tabimage_w/9));
                                                 dot_visible(tabcount);


                                             } else if (tabcount == 5) {

                                                 im.setVisibility(View.VISIBLE);
                                                 im.setX(x5-(tabimage_w/3));
                                                 im.setY(y5-(tabimage_w/9));
                                                 dot_visible(tabcount);


                                             } else if (tabcount == 6) {
                                                 dot_visible(tabcount);
                                                 im.setVisibility(View.INVISIBLE);


                                             }


                                         }

                                     });

                                 }

                                     } catch (InterruptedException e) {
                            }

                        }
                    };
                 t.start();


    }

    ImageView p1,p2,p3,p4,p5,cameraimage,smallthis_im,handimageview,thifboody;
    /**
     * Each step n from 1 to 5 moves the hand and scales dot n in over 200 ms; other values do
     * nothing.
     */
    private void dot_visible(int num)
    {
        if (num==1)
        {
            handmove(num);
            p1.setVisibility(View.VISIBLE);
            new ScaleInAnimation(p1).setDuration(200).animate();

        }
        else if (num==2)
        {
            handmove(num);
            p2.setVisibility(View.VISIBLE);
            new ScaleInAnimation(p2).setDuration(200).animate();

        }
        else if (num==3)
        {
            handmove(num);
            p3.setVisibility(View.VISIBLE);
            new ScaleInAnimation(p3).setDuration(200).animate();

        }
        else if (num==4)
        {
            handmove(num);
            p4.setVisibility(View.VISIBLE);
            new ScaleInAnimation(p4).setDuration(200).animate();

        }
        else if (num==5)
        {
            handmove(num);
            p5.setVisibility(View.VISIBLE);
            new ScaleInAnimation(p5).setDuration(200).animate();


        }
        else if (num==6)
        {
            handmove(num);

            // SRC_ATOP tints only the dots' opaque pixels.
            p1.setColorFilter(Color.parseColor("#FF3700"), PorterDuff.Mode.SRC_ATOP);
            p2.setColorFilter(Color.parseColor("#FF3700"), PorterDuff.Mode.SRC_ATOP);
            p3.setColorFilter(Color.parseColor("#FF3700"), PorterDuff.Mode.SRC_ATOP);
            p4.setColorFilter(Color.parseColor("#FF3700"), PorterDuff.Mode.SRC_ATOP);
            p5.setColorFilter(Color.parseColor("#FF3700"), PorterDuff.Mode.SRC_ATOP);
            // One-shot timer: after 400 ms it posts the fade of all dots to the UI thread, then
            // cancels itself so its background thread ends.
            final Timer timer2 = new Timer();

            timer2.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {


                            new FadeOutAnimation(p1).setDuration(200).animate();
                            new FadeOutAnimation(p2).setDuration(200).animate();
                            new FadeOutAnimation(p3).setDuration(200).animate();
                            new FadeOutAnimation(p4).setDuration(200).animate();
                            // Only p5's fade has a listener; all five fades start together with
                            // the same 200 ms duration, so its end is used as the signal that
                            // every dot has faded.
                            new FadeOutAnimation(p5).setDuration(200).setListener(new AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            p1.setVisibility(View.INVISIBLE);
                                            p2.setVisibility(View.INVISIBLE);
                                            p3.setVisibility(View.INVISIBLE);
                                            p4.setVisibility(View.INVISIBLE);
                                            p5.setVisibility(View.INVISIBLE);
                                            // After the dots are hidden, the camera bounces in
                                            // over 500 ms, and set_captere_image schedules what
                                            // follows.
                                            new ScaleInAnimation(cameraimage).setInterpolator(new BounceInterpolator()).setDuration(500).animate();
                                            set_captere_image();                                        }
                                    });
                                }
                            }).animate();



                        }
                    });
                    timer2.cancel();
                }
            },400);

        }

    }

        private void set_captere_image()
        {
            // Both timers are scheduled from the same moment: at 1300 ms the camera scales out as
            // the small image scales in, and at 3000 ms the small image scales out, so it stays
            // visible for about 1.7 s. Each timer cancels itself after its one run.
            final Timer timer2 = new Timer();
            timer2.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new ScaleOutAnimation(cameraimage).setDuration(300).animate();
                            new ScaleInAnimation(smallthis_im).setDuration(500).animate();

                        }
                    });
                    timer2.cancel();
                }
            },1300);
            final Timer timer3 = new Timer();
            timer3.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new ScaleOutAnimation(smallthis_im).setDuration(500).animate();

                        }
                    });
                    timer3.cancel();
                }
            },3000);
    }

    /**
     * Places the hand relative to Tbody for each tap step using fractions of thifbody_W, e.g. step
     * 2 offsets by thifbody_W/3 and thifbody_W/3.8. Step 6 matches no branch, so the hand stays at
     * its step-5 pose.
     */
    private void handmove(int num)
    {
        if (num==2)
        {
            handimageview.setX(thifboody.getX()+(thifbody_W/3));
            handimageview.setY((float) (thifboody.getY()+(thifbody_W/3.8)));
        }
        else if (num==3)
        {
         handimageview.setX((float) (thifboody.getX()+(thifbody_W/1.58)));
            handimageview.setY(thifboody.getY()+(thifbody_W/12));

        }
        else if (num==4)
        {
          handimageview.setX((float) (thifboody.getX()+(thifbody_W/2.1)));
            handimageview.setY(thifboody.getY()+(thifbody_W/6));

        }
        else if (num==5)
        {
            handimageview.setX((float) (thifboody.getX()+(thifbody_W/1.58)));
            handimageview.setY((float) (thifboody.getY()+(thifbody_W/3.8)));

        }
        else if (num==1)
        {
            handimageview.setX((float) (thifboody.getX()+(thifbody_W/3.3)));
            handimageview.setY(thifboody.getY()+(thifbody_W/6));

        }

    }
}
