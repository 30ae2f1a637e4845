/*
 * Runs a timed, animated scan screen that walks through five checks (uninstall protection,
 * recommended app locks, images, videos, break-in alert) and then opens ScanDetailsActivity.
 * Status codes for every check are computed up front in scane_image_vide_brek_etc; a Timer then
 * adds the list adapter and starts five counting segments whose sizes come from a shuffled
 * percantage array. Each counting thread posts increments of the on-screen percentage to the UI
 * thread, and each time the count hits a segment boundary one row is finalised through
 * update_adpter and the next row is inserted through add_data_Timer. The isstop flag is shared by
 * the timer, the counter threads and the UI runnables, and clearing it halts all of them.
 */
package com.renbeza.scane;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telterio.allarrylist.FontUtility;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.DataBaseUnlockapp;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ScaneActivity extends AppCompatActivity {


    boolean isbreakinalert;

    /**
     * Each row array is {label, status code}; the status starts as "0" (spinner in the adapter)
     * and is replaced by "1" or "2" in update_adpter.
     */
    String item1[], item2[], item3[], item4[], item5[];

    public static ScaneActivity scaneActivity;
    private RecyclerView recyclerView;
    private ScaningAdapter mAdapter;
    /**
     * Backing list shared by reference with ScaningAdapter; index n holds the row for item n+1, so
     * rows must be inserted in order 0 to 4.
     */
    private List<String[]> movieList = new ArrayList<>();

    TextView upertitle_Text, percantage_Text;
    MaterialRippleLayout stopbutton;

    TextView scantextview;
    TextView pTextview;
    android.view.animation.Animation roatateAnimation, fade_out_one, fade_out_two, ZomeAnimation_one, ZomeAnimation_two;
    android.view.animation.Animation Circel_roatate, Corcel_spin;
    ImageView circel_roatate, circel_zome_one, circel_zome_two;
    String scanelist[];
    /**
     * The five values sum to 100, so the last cumulative boundary is always 100 whatever order
     * Randomize produces.
     */
    int percantage[] = {18, 21, 20, 22, 19};

    /**
     * Public static flags; this class only resets them to false in onCreate.
     */
    public static boolean ISVIDEOHIDE = false, ISIMAGEHIDE = false, ISAPPLOCK = false, ISBREAKINALERT = false, ISIMAGESKIP = false, ISVIDEOSKIP = false;
    TextView actionbartitleTextview;
    ImageView backbutton;
    /**
     * These hold status codes rather than counts once scane_image_vide_brek_etc has run: 1 means
     * done/ok and 2 means not done, matching the adapter's drawing; the raw image and video counts
     * go to imagepath_size and videopathsize.
     */
    int applocklocksize, imagesize = 0, videosize = 0;
    int breakinalertonoff;
    int Uninstalling_on_off;
    boolean is_uninstalling_protection;
    /**
     * Shuffled copy of percantage; its running sums are the percentages at which each row
     * completes, for example {20,18,22,19,21} gives boundaries 20, 38, 60, 79 and 100.
     */
    int[] sufflingnumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scane_layout);
        // Statics outlive the activity, so they are cleared on every creation.
        ISVIDEOHIDE = false;
        ISIMAGEHIDE = false;
        ISAPPLOCK = false;
        ISBREAKINALERT = false;
        ISIMAGESKIP = false;
        ISVIDEOSKIP = false;
        scaneActivity = ScaneActivity.this;
        KillAllActivity.kill_activity(scaneActivity);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        percantage_Text = (TextView) findViewById(R.id.percantage);
        upertitle_Text = (TextView) findViewById(R.id.applockbutton);
        stopbutton = (MaterialRippleLayout) findViewById(R.id.stopbutton);
        scantextview = (TextView) findViewById(R.id.scantext);
        percantage_Text = (TextView) findViewById(R.id.percantage);
        pTextview = (TextView) findViewById(R.id.textView10);
        actionbartitleTextview = (TextView) findViewById(R.id.titlename);
        backbutton = (ImageView) findViewById(R.id.backbutton);


        scantextview.setTypeface(FontUtility.getfont());
        upertitle_Text.setTypeface(FontUtility.getfont());
        percantage_Text.setTypeface(FontUtility.getfont());
        pTextview.setTypeface(FontUtility.getfont());


        // Insertions from add_data_Timer and changes from update_adpter animate over 500 ms.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        recyclerView.setItemAnimator(itemAnimator);


        sufflingnumber = Randomize(percantage);

        // The counter parses this text back as an int on every step, so it must start as a plain
        // number.
        percantage_Text.setText("0");
        // Status codes are computed before the timer starts, because update_adpter reads them
        // later from the UI thread.
        scane_image_vide_brek_etc();
        actiobar();
        // Must run before uperlayoutSize, which passes circel_roatate, a view only looked up here.
        Animation_Roatate_Zome();

        set_recyleview();
        uperlayoutSize();

        //  stop the activity and progress
        stopbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isstop makes the timer cancel at its next tick and ends the counting
                // loops before the activity closes.
                isstop = false;
                finish();
            }
        });

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isstop = false;
                finish();
            }
        });

    }


    /**
     * Starts a continuous rotation on the scan circle and an endless ping-pong between two zoom
     * circles: each zoom, when it ends, fades its own circle out and starts the other circle's
     * zoom.
     */
    private void Animation_Roatate_Zome() {


        circel_roatate = (ImageView) findViewById(R.id.scanecircel);
        circel_zome_one = (ImageView) findViewById(R.id.circelzome_one);
        circel_zome_two = (ImageView) findViewById(R.id.circelzome_Two);
        // The second circle stays hidden until the first zoom finishes.
        circel_zome_two.setVisibility(View.GONE);

        roatateAnimation = AnimationUtils.loadAnimation(scaneActivity, R.anim.roate_scane_image);
        ZomeAnimation_one = AnimationUtils.loadAnimation(scaneActivity, R.anim.zome_in);
        ZomeAnimation_two = AnimationUtils.loadAnimation(scaneActivity, R.anim.zome_in);

        fade_out_one = AnimationUtils.loadAnimation(scaneActivity, R.anim.fade_out_scaning);
        fade_out_two = AnimationUtils.loadAnimation(scaneActivity, R.anim.fade_out_scaning);


        circel_roatate.startAnimation(roatateAnimation);

        // zome first is start

        circel_zome_one.startAnimation(ZomeAnimation_one);


        ZomeAnimation_one.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // hide zome one and show zome 2 and open aninmation of zome 2

                circel_zome_one.clearAnimation();
                // clearAnimation is needed so the fade replaces the finished zoom on the same
                // view.
                circel_zome_one.startAnimation(fade_out_one);
                circel_zome_two.setVisibility(View.VISIBLE);
                circel_zome_two.startAnimation(ZomeAnimation_two);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ZomeAnimation_two.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                circel_zome_two.clearAnimation();
                circel_zome_two.startAnimation(fade_out_two);

                // The first circle was made INVISIBLE by its fade listener, so it is shown again
                // before restarting its zoom.
                circel_zome_one.setVisibility(View.VISIBLE);
                circel_zome_one.startAnimation(ZomeAnimation_one);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        fade_out_one.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Hiding after the fade keeps the faded circle from reappearing at full alpha when
                // the animation ends.
                circel_zome_one.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fade_out_two.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                circel_zome_two.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    @SuppressLint("NewApi")
    private void actiobar() {

        // Only Lollipop and later (above KITKAT_WATCH) have setStatusBarColor; the color applies
        // only when the window draws system bar backgrounds and the status bar is not translucent.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.status));

        }

    }

    /**
     * Builds the five rows with status "0" but adds none to the list; the timer's first tick adds
     * row 0 and creates the adapter.
     */
    public void set_recyleview() {

        // set value in array
        item1 = new String[]{getResources().getString(R.string.Scanning_accesses_required), "0"};
        item2 = new String[]{getResources().getString(R.string.Scanning_apps_risk), "0"};
        item3 = new String[]{getResources().getString(R.string.Scanning_image_risk), "0"};
        item4 = new String[]{getResources().getString(R.string.Scanning_video_risk), "0"};
        item5 = new String[]{getResources().getString(R.string.Break_in_alert_risk), "0"};


        upertitle_Text.setText(item1[0]);

        timer();
    }


    /**
     * Inserts row n (1 to 4) at index n and shows its label in the header; this needs rows 0 to
     * n-1 already in the list, otherwise List.add throws IndexOutOfBoundsException.
     */
    public void add_data_Timer(int iteamcounr) {


        if (iteamcounr == 1) {

            upertitle_Text.setText(item2[0]);
            // contains compares array references, so a repeated call at the same count finds the
            // same item array and skips a second insert; update_adpter only replaces the array of
            // the row before this one.
            if (!movieList.contains(item2)) {
                movieList.add(iteamcounr, item2);
                mAdapter.notifyItemInserted(iteamcounr);
                // Scrolls towards the end so the newly added row is in view.
                recyclerView.smoothScrollToPosition(mAdapter.getItemCount());

            }


        } else if (iteamcounr == 2) {

            upertitle_Text.setText(item3[0]);
            if (!movieList.contains(item3)) {
                movieList.add(iteamcounr, item3);
                mAdapter.notifyItemInserted(iteamcounr);
                recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
            }


        } else if (iteamcounr == 3) {

            upertitle_Text.setText(item4[0]);

            if (!movieList.contains(item4)) {
                movieList.add(iteamcounr, item4);
                mAdapter.notifyItemInserted(iteamcounr);
                recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
            }


        } else if (iteamcounr == 4) {

            upertitle_Text.setText(item5[0]);
            if (!movieList.contains(item5)) {
                movieList.add(iteamcounr, item5);
                mAdapter.notifyItemInserted(iteamcounr);
                recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
            }


        }

    }


    /**
     * per is the current counter value, written on the UI thread and read by the counting thread;
     * per_ counts timer ticks.
     */
    int per = 0, per_ = 0;
    /**
     * True while the scan runs; stop, back and the final update_adpter set it false, which ends
     * the timer, the counting loops and any queued UI runnables.
     */
    boolean isstop = true;

    /**
     * Counts the on-screen percentage up to the cumulative target type, one step per posted
     * runnable about every 30 ms, and fires row updates when the count lands on a segment
     * boundary.
     */
    public void scanningpercantage(final int type) {


        try {
            Thread t = new Thread() {
                @Override
                public void run() {

                    // Runnables can be queued faster than the UI thread handles them, so this loop
                    // may post a few beyond the target; the per < type check inside each runnable
                    // stops the count from passing the target.
                    while (per < type && isstop) {
                        try {


                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (isstop) {

                                        if (per < type) {
                                            String privs_p = percantage_Text.getText().toString();
                                            // The value is re-read from the text rather than
                                            // trusting per, so the text stays the single source of
                                            // the count.
                                            per = Integer.parseInt(privs_p);
                                            per++;
                                            percantage_Text.setText("" + per);
                                        }


                                        // Runs even when no increment happened, so queued
                                        // runnables at an already-reached boundary repeat that
                                        // branch; add_data_Timer's contains check and
                                        // update_adpter's re-set of the same row keep the repeat
                                        // harmless.
                                        int per_p = Integer.parseInt(percantage_Text.getText().toString());
                                        if (per_p == sufflingnumber[0]) {

                                            // Reaching the first boundary finalises row 0 and
                                            // inserts row 1; with {20,18,...} this happens when
                                            // the text shows 20.
                                            update_adpter(0);
                                            add_data_Timer(1);

                                        } else if (per_p == sufflingnumber[0] + sufflingnumber[1]) {
                                            // Here the insert comes before the update; since this
                                            // already runs on the UI thread, update_adpter's
                                            // runOnUiThread runs its runnable immediately.
                                            add_data_Timer(2);
                                            update_adpter(1);
                                        } else if (per_p == sufflingnumber[0] + sufflingnumber[1] + sufflingnumber[2]) {
                                            add_data_Timer(3);
                                            update_adpter(2);
                                        } else if (per_p == sufflingnumber[0] + sufflingnumber[1] + sufflingnumber[2] + sufflingnumber[3]) {
                                            update_adpter(3);
                                            add_data_Timer(4);

                                        } else if (per_p == sufflingnumber[0] + sufflingnumber[1] + sufflingnumber[2] + sufflingnumber[3] + sufflingnumber[4]) {
                                            // At 100 the last row is finalised, which also opens
                                            // the details screen.
                                            update_adpter(4);

                                        }

                                    }

                                }
                            });
                            // 30 ms per step; a segment of at most 22 steps takes roughly 660 ms,
                            // so it normally ends before the next segment starts 1000 ms later.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            };
            t.start();
        } catch (Exception e) {

        }

    }


    /**
     * Ticks every 500 ms from the start. Tick 1 shows the list, and ticks 2, 4, 6, 8 and 10 start
     * each counting segment. The timer is cancelled after tick 10, or at the first tick after the
     * scan was stopped.
     */
    private void timer() {


        try {
            final Timer myTimer = new Timer();
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {


                    // Runs on the Timer thread, so UI work for tick 1 is posted to the UI thread
                    // while the counting segments start their own threads.
                    if (isstop) {
                        per_++;
                        if (per_ == 1) {
                            runOnUiThread(new Runnable() { public void run() {
                            movieList.add(item1);
                            mAdapter = new ScaningAdapter(movieList, scaneActivity);

                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);

                            recyclerView.setAdapter(mAdapter);
                            }});
                        } else if (per_ == 2) {


                            // Each segment's target is the running sum of shuffled values, so
                            // counting continues from where the previous segment stopped.
                            scanningpercantage(sufflingnumber[0]);


                        } else if (per_ == 4) {

                            scanningpercantage(sufflingnumber[0] + sufflingnumber[1]);
                        } else if (per_ == 6) {
                            scanningpercantage(sufflingnumber[0] + sufflingnumber[1] + sufflingnumber[2]);
                        } else if (per_ == 8) {

                            scanningpercantage(sufflingnumber[0] + sufflingnumber[1] + sufflingnumber[2] + sufflingnumber[3]);
                        } else if (per_ == 10) {

                            scanningpercantage(sufflingnumber[0] + sufflingnumber[1] + sufflingnumber[2] + sufflingnumber[3] + sufflingnumber[4]);
                            myTimer.cancel();
                        }

                    } else {
                        myTimer.cancel();
                    }


                }
            }, 0, 500);
        } catch (IndexOutOfBoundsException e) {

        }
    }


    /**
     * Replaces row po with its final status code and refreshes it; po 4 (or any other value
     * outside 0 to 3) ends the scan.
     */
    private void update_adpter(final int po) {


        try {

            runOnUiThread(new Runnable() {
                public void run() {


                    if (isstop) {

                        if (po == 0) {
                            // A new array is created, so the old item1 reference no longer
                            // matches; add_data_Timer for later rows is unaffected because it
                            // checks a different item.
                            item1 = new String[]{getResources().getString(R.string.Scanning_accesses_required), Uninstalling_on_off + ""};
                            movieList.set(0, item1);
                            // The list is passed as a payload, but the adapter binds only through
                            // the two-argument onBindViewHolder, so the whole row is rebound.
                            mAdapter.notifyItemChanged(po, movieList);

                        } else if (po == 1) {

                            item2 = new String[]{getResources().getString(R.string.Scanning_apps_risk), applocklocksize + ""};
                            movieList.set(1, item2);
                            mAdapter.notifyItemChanged(po, movieList);

                        } else if (po == 2) {
                            item3 = new String[]{getResources().getString(R.string.Scanning_image_risk), imagesize + ""};
                            movieList.set(2, item3);
                            mAdapter.notifyItemChanged(po, movieList);

                        } else if (po == 3) {
                            item4 = new String[]{getResources().getString(R.string.Scanning_video_risk), videosize + ""};

                            movieList.set(3, item4);
                            mAdapter.notifyItemChanged(po, movieList);

                        } else {
                            // Break-in alert status: 1 when the saved flag is on, 2 when off.
                            item5 = new String[]{getResources().getString(R.string.Break_in_alert_risk), breakinalertonoff + ""};
                            movieList.set(4, item5);
                            mAdapter.notifyItemChanged(po, movieList);


                            // The real image and video counts are passed on, not the 1/2 status
                            // codes. Clearing isstop keeps counter runnables still queued from
                            // opening the details screen again.
                            isstop = false;
                            Intent intent = new Intent(ScaneActivity.this, ScanDetailsActivity.class);
                            intent.putExtra("IMAGEPATHSIZE", imagepath_size);
                            intent.putExtra("VIDEOPATHSIZE", videopathsize);

                            startActivity(intent);
                            finish();

                        }
                    }

                }
            });
        } catch (IndexOutOfBoundsException e) {

        }


    }


    /**
     * Returns a shuffled copy; the input array is left unchanged, so percantage keeps its original
     * order and the copy has the same sum.
     */
    public static int[] Randomize(int[] array) {

        // Create a clone of the original
        int[] randomizedArray = new int[array.length];
        System.arraycopy(array, 0, randomizedArray, 0, array.length);

        // Random number generator
        Random rgen = new Random();

        for (int i = 0; i < randomizedArray.length; i++) {
            // Each position swaps with a random index over the whole array, and the index may
            // equal i.
            int randPos = rgen.nextInt(randomizedArray.length);

            // Swap array values
            int tmp = randomizedArray[i];
            randomizedArray[i] = randomizedArray[randPos];
            randomizedArray[randPos] = tmp;
        }

        return randomizedArray;
    }


    /**
     * Real image and video counts, passed to ScanDetailsActivity; both stay 0 when nothing is
     * found.
     */
    int imagepath_size = 0, videopathsize = 0;

    private void scane_image_vide_brek_etc() {

        // Zero images maps to status 1 (done); any images maps to status 2 and keeps the count,
        // for example 37 images give imagesize 2 and imagepath_size 37.
        imagesize = Get_image_video.getAllShownImagesPath(ScaneActivity.this).size();


        if (imagesize == 0) {
            imagesize = 1;
        } else {
            imagepath_size = imagesize;
            imagesize = 2;
        }


        videosize = Get_image_video.getAllShownVideosPath(ScaneActivity.this).size();

        if (videosize == 0) {
            videosize = 1;
        } else {
            videopathsize = videosize;
            videosize = 2;
        }


        DataBaseUnlockapp dp = new DataBaseUnlockapp(getApplicationContext());


        // Stops at the first recommended app that is installed and not locked, giving 2; otherwise
        // every pass sets 1, so the result is 1 when all installed ones are locked.
        for (int i = 0; i < Utility.recommended.length; i++) {

            if (Utility.appInstalledOrNot(Utility.recommended[i], scaneActivity)) {

                if (dp.is_applocked(Utility.recommended[i])) {

                } else {
                    applocklocksize = 2;
                    break;
                }

            }
            // If Utility.recommended is empty this never runs, and the field keeps its default 0,
            // which the adapter draws as a spinner.
            applocklocksize = 1;

        }

        isbreakinalert = Saveboolean.getbooleandata(getApplicationContext(), "INTRUDERSELFE");


        if (isbreakinalert) {
            breakinalertonoff = 1;
        } else {
            breakinalertonoff = 2;
        }

        // Uninstall protection status: 1 when the saved flag is on, 2 when off.
        is_uninstalling_protection = Saveboolean.getbooleandata(getApplicationContext(), "PREVENTINSTALLER");

        if (is_uninstalling_protection) {
            Uninstalling_on_off = 1;
        } else {
            Uninstalling_on_off = 2;
        }


    }

    /**
     * Clears isstop so the background timer and counting threads stop after the activity is
     * closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isstop = false;
        finish();
    }

    /**
     * Hands the background, wave image, scan circle and list to ScanlayoutSize for sizing;
     * circel_roatate must already be set by Animation_Roatate_Zome.
     */
    private void uperlayoutSize() {

        ScanlayoutSize scanlayoutSize = new ScanlayoutSize();

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.scanmanlayout);
        ImageView wavelayout = (ImageView) findViewById(R.id.wavelayout);
        ImageView bg = (ImageView) findViewById(R.id.bg);
        scanlayoutSize.ScanActivityLayoutSize(this, bg, wavelayout, circel_roatate, recyclerView);
    }
}
