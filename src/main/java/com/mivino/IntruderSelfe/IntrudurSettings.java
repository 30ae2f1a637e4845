package com.mivino.IntruderSelfe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.PermationChake;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for the intruder detector. Each row is a Movie entry drawn by AdpterIntruder,
 * and the third row shows the saved wrong-attempt count.
 */
public class IntrudurSettings extends AppCompatActivity {

    public static IntrudurSettings intrudurSettings;
    private RecyclerView recyclerView;
    private AdpterIntruder mAdapter;
    private List<Movie> movieList;
    private RelativeLayout ll;
    View includedLayout;
    RelativeLayout nativeaddlayout;

    CharSequence[] maptype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before the next call because that call receives this static field. Setting it
        // later would pass the previous instance, or null on first launch.
        intrudurSettings = this;
        KillAllActivity.kill_activity(intrudurSettings);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intrudersetting);
        actiobar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        String time = getResources().getString(R.string.Time);
        String times = getResources().getString(R.string.Times);


        // Index i is the label for i + 1 attempts, and index 0 uses the singular string. The saved
        // count is stored as this index, so it must stay within 0..9. This array must exist before
        // Setadpter, which indexes it.
        maptype = new CharSequence[]{"1 " + time, "2 " + times, "3 " + times, "4 " + times, "5 " + times,
                "6 " + times, "7 " + times, "8 " + times, "9 " + times, "10 " + times
        };

        Setadpter();
    }



    /**
     * Rebuilds the whole row list and a new adapter on every call. Incorrectpoup calls it again so
     * the third row shows the new choice.
     */
    private void Setadpter() {
        movieList = new ArrayList<Movie>();
        Movie movie = new Movie("Intruder Selfe", "Intruder detector is turned ON");
        movieList.add(movie);

        Movie movie1 = new Movie(getResources().getString(R.string.induderselfr), getResources().getString(R.string.unlocking_wrong));
        movieList.add(movie1);

        // A stored value outside 0..9 throws ArrayIndexOutOfBoundsException here.
        Movie movie2 = new Movie(getResources().getString(R.string.Times_Settings), maptype[Saveboolean.get_incorrectpass(getApplicationContext())] + "");
        movieList.add(movie2);

        Movie movie3 = new Movie(getResources().getString(R.string.Sound), getResources().getString(R.string.When_takes_auto_photo));
        movieList.add(movie3);

        Movie movie4 = new Movie(getResources().getString(R.string.How_it_work), "");
        movieList.add(movie4);


        mAdapter = new AdpterIntruder(movieList, intrudurSettings);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        // Width is the ScreenDimension.getWeight value minus recyleviewMarzine percent of it. For
        // example, 1000 with a margin of 10 gives 1000 - 10 * 10 = 900.
        double recyleviewweight = (ScreenDimension.getWeight(this)) - ((ScreenDimension.getWeight(this) / 100) * ScanlayoutSize.recyleviewMarzine);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The layout must contain a view with id toolbar1. The 20 top margin is in pixels, not dp.
        lp2.addRule(RelativeLayout.BELOW, R.id.toolbar1);
        lp2.setMargins(0, 20, 0, 0);
        recyclerView.setLayoutParams(lp2);

    }




    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar();
        LayoutInflater inflater = LayoutInflater.from(this);
        View customNav = inflater.inflate(R.layout.actionbar_layout_for_all, null);
        TextView titlename = (TextView) customNav.findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);

        String name = getResources().getString(R.string.action_settings);
        int strlenth = name.length();

        // Titles over 12 characters become their first 9 characters plus "...", which is 12 in
        // total. A 15-character title keeps characters 0..8.
        if (strlenth > 12) {
            titlename.setText(getResources().getString(R.string.action_settings).substring(0, 9) + "...");
        } else {
            titlename.setText(getResources().getString(R.string.action_settings));
        }

        titleimage.setImageResource(R.drawable.settingnv);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(customNav);

        // setStatusBarColor only takes effect with translucent status cleared and system bar
        // backgrounds drawn, so both flags are set first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.status));
        }


        ImageView backbtn = (ImageView) customNav.findViewById(R.id.backbutton);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The tapped item index is saved as is, which keeps it aligned with maptype. Setadpter then
     * reloads the rows with the new label.
     */
    public void Incorrectpoup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.wrongAttempr));
        builder.setItems(maptype, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Saveboolean.save_incorrectpass(getApplicationContext(), item);
                Setadpter();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }


    // Camera asked for by BreakInalertPermation (12); "don't ask again" makes it offer the settings page.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12 && new PermationChake().isCameraAllowed(this)) {
            Saveboolean.savebooleandata(this, "INTRUDERSELFE", true);
            Setadpter();
        } else if (requestCode == 12 && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Saveboolean.savebooleandata(this, "DONT_ASK_AGAIN_CAMERA_PERMATION", true);
        }
    }

    // Back from the app's settings page opened by BreakInalertPermation (7).
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && new PermationChake().isCameraAllowed(this)) {
            Saveboolean.savebooleandata(this, "DONT_ASK_AGAIN_CAMERA_PERMATION", false);
            Saveboolean.savebooleandata(this, "INTRUDERSELFE", true);
            Setadpter();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, so the menu event is always reported as handled.
        return true;
    }


}
