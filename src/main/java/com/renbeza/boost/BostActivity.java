/*
 * Plays a boost animation over a random set of installed launcher apps, then opens
 * BostDetailsActivity with the amount of RAM freed. If a saved boost time is nonzero, onCreate
 * forwards straight to the details screen. Otherwise RunningApps fills appList, Buttonclick adds
 * one icon view per package, and bottom_image_animation walks the list one package at a time. Each
 * step animates an icon into the centre, calls ramInfo.cleaneram for that package, and starts the
 * next step. The back and stop paths clear Isanimation and backgroundappsizw, which stops the
 * chain before it can open the details screen.
 */
package com.renbeza.boost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.FadeOutAnimation;
import com.easyandroidanimations.library.RotationAnimation;
import com.easyandroidanimations.library.TransferAnimation;
import com.telterio.applock.ApplockUtility;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BostActivity extends AppCompatActivity {

    ImageView bostfan;
    ImageView backbutton, centarimage;
    ImageView[] bottomimage;
    Animation roatateAnimation;
    RelativeLayout toplayout, mainlayout;
    MaterialRippleLayout stopbutton;
    TextView appnameText;
    ArrayList<String> appList;
    ApplockUtility applockUtility;
    Animation rotate_center_image;
    /**
     * Set to the current instance in onCreate and used as the Context for helpers and animations.
     */
    public static BostActivity bostActivity;
    RamInfo ramInfo;
    /**
     * Number of icon views created; it is also the bound checked by bottom_image_animation, so
     * resetting it to zero ends the chain.
     */
    int backgroundappsizw = 0;
    /**
     * Gate for the animation chain; once false, no further step runs and the details screen is not
     * opened.
     */
    boolean Isanimation = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bostactivity);
        // A nonzero stored boost time skips the animation, and return stops the rest of setup from
        // running on a finishing activity.
        if (Saveboolean.getBostTime(getApplicationContext()) != 0) {
            Intent intent = new Intent(getApplicationContext(), BostDetailsActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        bostActivity = this;
        KillAllActivity.kill_activity(bostActivity);
        Isanimation = true;
        backgroundappsizw = 0;
        applockUtility = new ApplockUtility(bostActivity);
        appList = new ArrayList<String>();
        // The order of these calls matters: appList must be filled before Buttonclick sizes the
        // icon array, and the views must be found before LoadAnimation and Buttonclick use them.
        RunningApps();
        actiobar();
        get_all_ids();
        LoadAnimation();
        Buttonclick();
        // ramInfo must exist before the first step, because every step calls cleaneram on it.
        ramInfo = new RamInfo(bostActivity, true);
        ramInfo.getRaminfo();
        bottom_image_animation(0);
    }

    @SuppressWarnings("ResourceType")
    public void get_all_ids() {
        bostfan = (ImageView) findViewById(R.id.bostfan);
        ImageView bostcircle = (ImageView) findViewById(R.id.bostcircle);
        backbutton = (ImageView) findViewById(R.id.backbutton);
        centarimage = (ImageView) findViewById(R.id.centarimage);
        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
        stopbutton = (MaterialRippleLayout) findViewById(R.id.stopbutton);
        appnameText = (TextView) findViewById(R.id.appanme);
        toplayout = (RelativeLayout) findViewById(R.id.action_layout);

        BostImageSize.iconImageSize(centarimage, bostActivity);
        BostImageSize.BostCircelImageSize(bostfan, bostcircle, bostActivity);
        BostImageSize.setlyoutheight(toplayout, bostActivity);
    }

    public void LoadAnimation() {
        roatateAnimation = AnimationUtils.loadAnimation(bostActivity, R.anim.roate_boost_centar);
        bostfan.startAnimation(roatateAnimation);
    }

    public void Buttonclick() {

        // Both buttons clear the gate and the count first, so an end callback still pending sees
        // no remaining work and does not launch the details screen.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Isanimation = false;
                backgroundappsizw = 0;
                onBackPressed();
                finish();
            }
        });
        stopbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Isanimation = false;
                backgroundappsizw = 0;
                onBackPressed();
                finish();
            }
        });

        //BottonImageAnimation


        backgroundappsizw = appList.size();

        // One ImageView per package in appList, in the same order, so index i of both refers to
        // the same app.
        bottomimage = new ImageView[backgroundappsizw];
        for (int i = 0; i < backgroundappsizw; i++) {
            bottomimage[i] = new ImageView(getApplicationContext());

            // Icon side is 15% of the stored screen width; for a width of 1000 the side is 150.
            float size = MainActivity.width / 100 * 15;// 15 persent size of screen

            RelativeLayout.LayoutParams lp = new RelativeLayout
                    .LayoutParams((int) size, (int) size);

            // The left margin centres the icon horizontally (1000 / 2 - 75 = 425), and the top
            // margin places it 20 pixels below the screen height, so it starts off-screen.
            lp.setMargins((int) (MainActivity.width / 2 - size / 2f), MainActivity.height + 20, 0, 0);

            bottomimage[i].setImageResource(R.drawable.i6);
            bottomimage[i].setLayoutParams(lp);
            final String appPackage = appList.get(i);
            mainlayout.addView(bottomimage[i]);
        }
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        // Only runs on APIs above KITKAT_WATCH, since setStatusBarColor needs Lollipop or later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            w.setStatusBarColor(getResources().getColor(R.color.status));
        }
    }


    private void bottom_image_animation(final int imagenumber) {


        // Recursive step: it handles index imagenumber and schedules imagenumber + 1 from the
        // animation's end callback. It stops when the index reaches the count or when the gate has
        // been cleared.
        if (imagenumber < backgroundappsizw && Isanimation) {
            final String pakage = appList.get(imagenumber);
            bottomimage[imagenumber].setImageDrawable(applockUtility.geticonfrompakagename(pakage));
            // The label shows the app name and progress, e.g. "3/12" for index 2 of 12 packages.
            appnameText.setText(applockUtility.getappnamefrompakagename(pakage) + "\n" +

                    (imagenumber + 1) + "/" + appList.size());
            // Moves the off-screen icon onto the centre image over 400 ms; the remaining work
            // happens only after it ends.
            TransferAnimation transferAnimation = new TransferAnimation(bottomimage[imagenumber])
                    .setDestinationView(centarimage)
                    .setDuration(400)
                    .setListener(new AnimationListener() {

                        @Override
                        public void onAnimationEnd(com.easyandroidanimations.library.Animation animation) {


                            RotationAnimation rotationAnimation = new RotationAnimation(bottomimage[imagenumber])
                                    .setPivot(300)
                                    .setDuration(600);
                            rotationAnimation.animate();


                            FadeOutAnimation fadeOutAnimation = new FadeOutAnimation(bottomimage[imagenumber])
                                    .setDuration(600);
                            fadeOutAnimation.animate();
                            // The next step starts right away, so the rotation and fade of this
                            // icon overlap the next icon's transfer.
                            ramInfo.cleaneram(pakage);
                            bottom_image_animation(imagenumber + 1);
                        }
                    });
            transferAnimation.animate();

        }
        else{//end of animation call dertals page
                // Reached after the last package or after a stop. Only a chain that ran to the
                // end, with the gate still true, takes a new reading and opens the results.
                if (Isanimation) {
                    ramInfo.getRaminfo();

                    Intent intent = new Intent(this, BostDetailsActivity.class);
                    // The extra carries the formatted difference between the two free RAM fields,
                    // as a string.
                    intent.putExtra("CLEANDRAM", ramInfo.format_long(ramInfo.FreeramCurrent - ramInfo.FreeramPrivaous) + "");
                    startActivity(intent);
                    finish();
                }

        }
    }



    public void RunningApps() {


        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final List<ResolveInfo> mApps = getPackageManager().queryIntentActivities(mainIntent,
                    0);

            // A target count of 10 to 19 apps to pick.
            int lop = randam(10, 20);

            // An identity array of indices is shuffled so that the first lop entries select random
            // launcher activities.
            int randomappnumber[] = new int[mApps.size()];
            for (int i = 0; i < mApps.size(); i++)
                randomappnumber[i] = i;

            int sufflingarry[] = Randomize(randomappnumber);

            // If there are fewer launcher activities than lop, e.g. 8 with lop 12, then
            // sufflingarry[8] throws ArrayIndexOutOfBoundsException and the fallback runs. This
            // app's own package and repeated packages are skipped, so appList can hold fewer than
            // lop entries.
            for (int i = 0; i < lop; i++){
                final ResolveInfo info = mApps.get(sufflingarry[i]);
                final String p = info.activityInfo.packageName;
                if (!appList.contains(p) && !p.equalsIgnoreCase(getPackageName()))
                    appList.add(p);
            }

        }
        catch (ArrayIndexOutOfBoundsException e) {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final List<ResolveInfo> mApps = getPackageManager().queryIntentActivities(mainIntent,
                    0);

            // Fallback takes up to five launcher entries in query order; apps added before the
            // exception stay, and the contains check keeps them from being added twice.
            for (int i = 0; i < 5 && i < mApps.size(); i++) {
                final ResolveInfo info = mApps.get(i);
                final String p = info.activityInfo.packageName;
                if (!appList.contains(p) && !p.equalsIgnoreCase(getPackageName()))
                    appList.add(p);

            }
        }
    }

    /**
     * Returns a shuffled copy and leaves the input unchanged. Each position is swapped with a
     * position chosen at random from the whole array.
     */
    public static int[] Randomize(int[] arr) {
        int[] randomizedArray = new int[arr.length];
        System.arraycopy(arr, 0, randomizedArray, 0, arr.length);
        Random rgen = new Random(); // Random number generator
        for (int i = 0; i < randomizedArray.length; i++) {
            int randPos = rgen.nextInt(randomizedArray.length);
            int tmp = randomizedArray[i];
            randomizedArray[i] = randomizedArray[randPos];
            randomizedArray[randPos] = tmp;
        }
        return randomizedArray;
    }

    /**
     * True when the package's application flags include FLAG_SYSTEM.
     */
    private boolean isSystemPackage(PackageInfo pkgInfo) {

        return ((pkgInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0)
                ? true
                : false;

    }

    /**
     * Returns a value from st to end - 1: a non-negative number modulo (end - st), added to st.
     * For example, randam(10, 20) with no = 37 gives 10 + 7 = 17.
     */
    public static int randam(int st, int end){
        Random random = new Random();
        int no = Math.abs(random.nextInt());
        return st + no % (end - st);
    }
    /**
     * Clears the gate and the count so the running animation chain stops at its next step.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Isanimation = false;
        backgroundappsizw = 0;
        finish();



    }
}
