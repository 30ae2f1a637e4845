/*
 * Shows saved intruder selfies full-screen in a pager, newest first, starting at the index passed
 * in the "POSSITION" extra. Each rebuild reloads two lists: snooping records from HackAppPakageDB
 * and image paths from Utility.pathdata_selfe. They are matched by index, so the record at index n
 * must belong to the image at index n. The delete button hands the current path to
 * BreakInAlertDelete, and delete_image then removes both the record and the file and either closes
 * the screen or rebuilds the pager. The static instance and caption view let other classes reach
 * this screen while it is open.
 */
package com.mivino.IntruderSelfe;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.KillAllActivity;
import com.telterio.dilog.BreakInAlertDelete;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

public class GalleryExample extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this instance.
     */
    public static GalleryExample galleryExample;
    ViewPagerAdapter adapter;
    HackyViewPager viewPager;
    /**
     * Starts empty so the array is never null; getallimagepath replaces it with one path per file.
     */
    String[] Imagepath = new String[0];
    HackAppPakageDB hackAppPakageDB;
    ArrayList<String[]> Hackpakage;
    MaterialRippleLayout deleteImageView;
    public static TextView dateandtimeTextView;
    int po = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfeimagedetails);
        galleryExample = this;
        KillAllActivity.kill_activity(galleryExample);

        dateandtimeTextView = (TextView) findViewById(R.id.Snaptext);
        deleteImageView = (MaterialRippleLayout) findViewById(R.id.deleteimageview);
        viewPager = (HackyViewPager) findViewById(R.id.pager);


        // getInt returns 0 when the key is missing, but getExtras must return a bundle or this
        // line throws.
        po = getIntent().getExtras().getInt("POSSITION");


        setadpter(po);

        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager page index is also the index into Imagepath, so the dialog receives
                // the path of the image on screen.
                dialogDelete(Imagepath[viewPager.getCurrentItem()]);
            }
        });
        // Colours the status bar black only above API level 20.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));

        }
    }

    /**
     * The static screen and caption are read only by this screen's delete dialog and pager while
     * it is open, so they are let go when it closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (galleryExample == this) {
            galleryExample = null;
            dateandtimeTextView = null;
        }
    }

    /**
     * Formats epoch milliseconds with the default calendar; hh is a 12-hour field with no AM/PM
     * marker, so afternoon times read like morning ones.
     */
    public static String lastmodifardate(long milliSec) {

        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy   hh:mm");

// Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSec);
        System.out.println(formatter.format(calendar.getTime()));
        return formatter.format(calendar.getTime());

    }


    /**
     * Refreshes the existing pages on return to the screen; before the first setadpter call there
     * is no adapter to refresh.
     */
    @Override
    protected void onResume() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Removes the record whose second field matches the current page, then deletes the image file.
     */
    public void delete_image(String paths) {
        HackAppPakageDB hackAppPakageDB = new HackAppPakageDB(getApplicationContext());
        hackAppPakageDB.remove(Hackpakage.get(viewPager.getCurrentItem())[1]);
        new File(paths).delete();
        // Deleting the page at the last index closes the screen; for example, with 5 images,
        // deleting index 4 finishes because 4 + 1 == 5.
        if (viewPager.getCurrentItem() + 1 == Imagepath.length) {
            finish();
        } else {
            // Otherwise the pager rebuilds at the same index, which now shows the next older
            // image; deleting index 2 of 5 shows the former index 3.
            setadpter(viewPager.getCurrentItem());
        }
    }

    public void dialogDelete(String paths) {
        // The path is passed as a string built by concatenation, and the dialog is tied to the
        // static instance as its context.
        BreakInAlertDelete breakInAlertDelete = new BreakInAlertDelete(galleryExample, "" + paths);
        breakInAlertDelete.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        breakInAlertDelete.show();

        // The dialog can't be dismissed by tapping outside it, and its window background is made
        // transparent.
        breakInAlertDelete.setCanceledOnTouchOutside(false);
        breakInAlertDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Rebuilds everything from storage: reloads records and paths, sets a new adapter, moves to
     * page po, and writes the caption for that page only.
     */
    public void setadpter(int po) {
        Hackpakage = new ArrayList<String[]>();
        hackAppPakageDB = new HackAppPakageDB(getApplicationContext());
        Hackpakage = hackAppPakageDB.getAllLockedapp();
        getallimagepath();
        adapter = new ViewPagerAdapter(galleryExample, Imagepath, viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(po);
        // Needs at least po + 1 records and po + 1 files, since both lists are read at index po.
        dateandtimeTextView.setText(getResources().getString(R.string.This_Person_snooped_on_your) + " " + Hackpakage.get(po)[0] + "\n " + lastmodifardate(new File(Imagepath[po]).lastModified()));

    }

    /**
     * Lists the selfie folder and keeps absolute paths in newest-first order.
     */
    private void getallimagepath() {

        File f = new File(Utility.pathdata_selfe);
        File file[] = f.listFiles();
        // Newest files first
        Arrays.sort(file, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Comparing f2 to f1 reverses the order: f1 at time 100 and f2 at time 200 gives a
                // positive result, so f2 sorts first.
                return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
            }
        });
        if (file != null) {
            Imagepath = new String[file.length];
            for (int i = 0; i < file.length; i++) {
                Imagepath[i] = file[i].getAbsolutePath();
                System.out.println();
            }
        }
    }


}
