package com.mivino.IntruderSelfe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.BreakInAlertDelete;
import com.telterio.navation.MainActivity;
import com.telterio.navation.PermationChake;
import com.telterio.showhideimage.ScanlayoutSize;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists intruder photos from Utility.pathdata_selfe, newest first. It reuses the settings layout
 * with different rows.
 */
public class PhotoListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private PhotoAdpter mAdapter;
    View includedLayout;
    private RelativeLayout ll;
    TextView textView1, addtext, imagetext, noimagefoudText, videitext, applocktext;
    private List<String[]> imagepathlist;
    ImageView addbutton, imagebutton, settingbutton, videobutton, applockbutton, theftmageview, reddoticon;
    private String[] imagePaths;
    public static PhotoListActivity photoListActivity;
    RelativeLayout nativeaddlayout;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before the next call because that call receives this static field.
        photoListActivity = this;
        KillAllActivity.kill_activity(photoListActivity);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intrudersetting);

        // imagePaths starts empty so the delete check and NoImageInfo work before any scan. A scan that
        // cannot list the folder leaves imagePaths as it was.
        imagePaths = new String[]{};
        count = 0;

        // Stores false under "SELFE" every time this screen is created.
        Saveboolean.savebooleandata(photoListActivity, "SELFE", false);
        actiobar();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // every third opened photo shows a full-screen ad
                count++;
                // count lives in this instance and restarts at 0 in onCreate. Across taps 3, 6 and
                // 9 it reaches 3 and resets, so MainActivity.full_add runs on each of those taps.
                if (count == 3) {
                    count = 0;
                    MainActivity.full_add(getApplicationContext());
                }

                Intent i = new Intent(PhotoListActivity.this, GalleryExample.class);
                // The position indexes imagePaths, which is sorted newest first. GalleryExample must read
                // the same key and use the same order.
                i.putExtra("POSSITION", position);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        // Same width rule as the settings screen. For example, 1000 with a margin of 10 gives 900.
        double recyleviewweight = (ScreenDimension.getWeight(this)) - ((ScreenDimension.getWeight(this) / 100) * ScanlayoutSize.recyleviewMarzine);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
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

        String name = getResources().getString(R.string.induderselfr);
        int strlenth = name.length();
        // Titles over 12 characters become their first 9 characters plus "...".
        if (strlenth > 12) {
            titlename.setText(getResources().getString(R.string.induderselfr).substring(0, 9) + "...");
        } else {
            titlename.setText(getResources().getString(R.string.induderselfr));
        }

        titleimage.setImageResource(R.drawable.intudericonnv);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.selfesetting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes this activity directly, while the custom back button calls onBackPressed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.delete:
                // imagePaths reflects the last scan, which onResume repeats. An empty folder gives a toast
                // instead of the dialog.
                if (imagePaths.length != 0) {
                    dialogDelete();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.No_Break_in_Alerts), Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.setting:
                Intent intent = new Intent(this, IntrudurSettings.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fills imagePaths with absolute paths. When listFiles returns null because the path is not a readable
     * directory, imagePaths is left untouched.
     */
    private void getallimagepath() {
        imagepathlist = new ArrayList<String[]>();
        File f = new File(Utility.pathdata_selfe);
        File[] file = f.listFiles();
        if (file != null) {
            // newest first
            Arrays.sort(file, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // Comparing f2 to f1 reverses the order, so a file modified at 2000 ms comes
                    // before one modified at 1000 ms.
                    return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                }
            });
        }

        if (file != null) {
            imagePaths = new String[file.length];

            for (int i = 0; i < file.length; i++) {
                imagePaths[i] = file[i].getAbsolutePath();
                System.out.println();
            }
        }
    }

    /**
     * Deletes each entry directly inside the folder. File.delete returns false without throwing
     * for a non-empty subdirectory, so such entries remain. The list is refreshed afterwards.
     */
    private void deleteallimage() {
        File dir = new File(Utility.pathdata_selfe);

        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
            setadpter();
        }
    }

    private void NoImageInfo() {
        noimagefoudText = (TextView) findViewById(R.id.noimagefound);
        theftmageview = (ImageView) findViewById(R.id.theificon);
        if (imagePaths.length == 0) {
            noimagefoudText.setVisibility(View.VISIBLE);
            theftmageview.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the empty-state views but keeps their layout space.
            noimagefoudText.setVisibility(View.INVISIBLE);
            theftmageview.setVisibility(View.INVISIBLE);
        }
    }

    public void dialogDelete() {
        BreakInAlertDelete deleteDilog = new BreakInAlertDelete(PhotoListActivity.this, "ALLDELETEIMAGE");
        // requestFeature must run before the dialog's content is set, which happens when it is
        // first shown. Calling it after show throws AndroidRuntimeException.
        deleteDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        deleteDilog.show();
        deleteDilog.setCanceledOnTouchOutside(false);
        // The transparent window background lets only the dialog's own layout show.
        deleteDilog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    protected void onResume() {
        // Rescans on every return to this screen, so photos added or deleted elsewhere are picked
        // up.
        setadpter();
        super.onResume();
    }

    /**
     * Public so other classes can refresh the list. Each call creates a new adapter and layout
     * manager, so the scroll position returns to the top.
     */
    public void setadpter() {
        getallimagepath();
        NoImageInfo();
        mAdapter = new PhotoAdpter(imagePaths, PhotoListActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Finishes this screen when "INTRUDERSELFE" is false or the camera permission is not granted.
     */
    private void call_facedown_help() {
        PermationChake permationChake = new PermationChake();
        if (!Saveboolean.getbooleandata(this, "INTRUDERSELFE")
                || !permationChake.isCameraAllowed(getApplicationContext())) {
            finish();
        }
    }
}
