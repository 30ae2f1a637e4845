/*
 * Builds a list of device video albums when the screen is created. One MediaStore query groups
 * videos by bucket and orders buckets by their newest video. Each named bucket then gets a second
 * query for its video count. The VideoAlbum list is passed to VideoAlbumAdapter in a vertical
 * list, and the empty-state views are shown only if no album was found. getVideoList must run
 * before NoImageIconshoe, because the empty check reads the list it fills.
 */
package com.telterio.video;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.telterio.settings.Launcheractivity;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;

/**
 * Lists video albums, one row per MediaStore bucket with its video count. The static field holds
 * the latest created instance, until it is destroyed, and is passed on as its context.
 */
public class Videoes_Album_Activity extends AppCompatActivity {
    public static  Videoes_Album_Activity videoes_Album_Activity;
     RecyclerView mRecyclerView;
    private ArrayList<VideoAlbum> arrayListAlbums;
    private VideoAlbumAdapter videoAlbumAdapter;
    /**
     * Reused by each per-album count query and closed after reading, so it holds no open cursor
     * between calls.
     */
    private Cursor mVideoCursor = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albumgridview);
        videoes_Album_Activity=this;
        KillAllActivity.kill_activity(videoes_Album_Activity);
        arrayListAlbums = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mRecyclerView.setHasFixedSize(true);

        // The list width is the screen value less recyleviewMarzine per cent of it; for example,
        // 1000 and 10 give 1000 - 100 = 900, centred below the top bar.
        double recyleviewweight = ScreenDimension.getWeight(this) - ScreenDimension.getWeight(this) / 100 * ScanlayoutSize.recyleviewMarzine;
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.BELOW, R.id.toolbar1);
        // setMargins takes pixels, so this top gap is 20 pixels at any density.
        lp2.setMargins(0, 20, 0, 0);
        mRecyclerView.setLayoutParams(lp2);

        getVideoList();
        NoImageIconshoe();
        actiobar();
    }


    private void getVideoList() {
        String[] PROJECTION_BUCKET = {MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA};
        // Selection trick that turns the query into a GROUP BY bucket
        String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
        // Orders buckets by their newest DATE_TAKEN, so the album with the latest video comes
        // first.
        String BUCKET_ORDER_BY = "MAX(datetaken) DESC";

        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cur = getContentResolver().query(videos, PROJECTION_BUCKET, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);
        Log.v("ListingImages", " query count=" + cur.getCount());

        // On an empty result moveToFirst is false, so no album is added and the adapter is still
        // built with an empty list.
        if (cur.moveToFirst()) {
            String bucket;
            String date;
            String data;
            long bucketId;

            // Column positions are looked up once before the loop and reused for every row.
            int bucketColumn = cur.getColumnIndex(
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = cur.getColumnIndex(
                    MediaStore.Video.Media.DATE_TAKEN);
            int dataColumn = cur.getColumnIndex(MediaStore.Video.Media.DATA);
            int bucketIdColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);

            do {
                bucket = cur.getString(bucketColumn);
                date = cur.getString(dateColumn);
                data = cur.getString(dataColumn);
                bucketId = cur.getInt(bucketIdColumn);

                // Buckets with a null or empty display name are skipped, so they never appear as
                // albums.
                if (bucket != null && bucket.length() > 0) {


                    VideoAlbum album = new VideoAlbum();
                    album.setBucketId(bucketId);
                    album.setBucketName(bucket);
                    album.setDateTaken(date);
                    album.setData(data);
                    // Runs one more query per album to count its videos.
                    album.setTotalCount(videoCountByAlbum(bucketId));
                    arrayListAlbums.add(album);
                    
                    Log.v("ListingImages", " bucket=" + bucket
                            + "  date_taken=" + date + "  _data=" + data + " bucket_id="
                            + bucketId);
                }
            } while (cur.moveToNext());
        }
        // The grouped cursor is closed before the adapter is built from the collected albums.
        cur.close();
        setGridRecyclerView();
    }

    /**
     * Counts the videos whose bucket id matches, with the id given in quotes. It returns 0 for an
     * empty result and for any exception.
     */
    private int videoCountByAlbum(long bucketId) {
        try {
            String searchParams = MediaStore.Video.Media.BUCKET_ID + " = \"" + bucketId+"\"";
            mVideoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    searchParams, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            // The count is read before the cursor is closed, because a closed cursor can't be
            // read.
            if (mVideoCursor.getCount() > 0) {
                int count = mVideoCursor.getCount();
                mVideoCursor.close();
                return count;
            }
            mVideoCursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Despite the method name, LinearLayoutManager gives a single vertical column, one album per
     * row.
     */
    public void setGridRecyclerView() {
        videoAlbumAdapter = new VideoAlbumAdapter(videoes_Album_Activity, arrayListAlbums, false, mRecyclerView);
        mRecyclerView.setAdapter(videoAlbumAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home item goes back; any other item is left to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();


        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.actionbar_layout_for_all, null);

        TextView titleTextView = (TextView) v.findViewById(R.id.screen_title);

        ImageView titleimage = (ImageView) v.findViewById(R.id.imageView2);
        titleimage.setImageResource(R.drawable.videoicon);

        // Fetches the title string through Launcheractivity with the static instance as context,
        // then shortens it the same way as other screens: anything over 12 characters becomes 9
        // characters plus "...".
        String name = Launcheractivity.getallstring(videoes_Album_Activity, R.string.Add_Video_V);
        if (name.length() > 12) {

            titleTextView.setText(Launcheractivity.getallstring(videoes_Album_Activity, R.string.Add_Video_V).substring(0, 9) + "...");
        } else {
            titleTextView.setText(Launcheractivity.getallstring(videoes_Album_Activity, R.string.Add_Video_V));
        }

        // Replaces all display flags so that only the custom view is shown.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(v);
        // This runs only above API level 20. The NewApi lint check is suppressed for
        // setStatusBarColor.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }

        // Wires the custom view's back arrow to onBackPressed.
        ImageView backbtn = (ImageView) v.findViewById(R.id.backbutton);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }

        });


    }

    /**
     * Only switches the empty-state icon and text on when there are no albums; otherwise they keep
     * the visibility set in the layout.
     */
    private void NoImageIconshoe() {

        ImageView noim_novideo_icon = (ImageView) findViewById(R.id.noim_novideo_icon);
        TextView no_im_v_text = (TextView) findViewById(R.id.no_im_v_text);
        if (arrayListAlbums.size() == 0) {
            noim_novideo_icon.setImageResource(R.drawable.noimageicon);
            noim_novideo_icon.setVisibility(View.VISIBLE);
            no_im_v_text.setVisibility(View.VISIBLE);
            no_im_v_text.setText(getResources().getString(R.string.No_Video_in_gallery_V));

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Show_All_Album_Video, the one other reader, checks the field for null.
        if (videoes_Album_Activity == this) {
            videoes_Album_Activity = null;
        }
    }


}
