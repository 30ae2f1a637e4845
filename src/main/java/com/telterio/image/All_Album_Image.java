/*
 * Lists the device's image albums and lets the user open one. onCreate sizes the RecyclerView and
 * builds the custom toolbar. It then queries MediaStore for one row per image bucket and runs a
 * second count query for each bucket. The albums go into a vertical list through
 * GalleryAlbumAdapter, and an empty-state icon is shown if there are none. Tapping a row starts
 * Show_All_Album_Image with the bucket id, bucket name and the VAULTFOLDER extra this activity
 * received. The static All_Album_Image field points at the running instance from onCreate until
 * that instance is destroyed.
 */
package com.telterio.image;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.view.MenuInflater;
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
import com.telterio.model.GalleryPhotoAlbum;
import com.telterio.settings.Launcheractivity;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;

/**
 * Implementing the adapter's ClickListener lets each row's click call onItemClicked here with that
 * row's adapter position.
 */
public class All_Album_Image extends AppCompatActivity implements GalleryAlbumAdapter.ViewHolder.ClickListener {

    /**
     * Holds the live instance. actiobar uses it as the Context for string lookups, and the adapter
     * receives it as its Context.
     */
    public static All_Album_Image All_Album_Image;
    RecyclerView mRecyclerView;

    private GalleryAlbumAdapter galleryAlbumAdapter;
    private ArrayList<GalleryPhotoAlbum> arrayListAlbums;
    /**
     * In this package the adapters read it only to print it in onCreateViewHolder.
     */
    public static int chakelayout = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albumgridview);
        // Must be assigned before actiobar runs, because actiobar passes this field to
        // Launcheractivity.getallstring; assigned any later, it would hand over null on first
        // launch.
        All_Album_Image = this;
        //////// KILL all activity///////
        KillAllActivity.kill_activity(All_Album_Image);


        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);

        //// SET RECYCLEVIWE MARZINE/////
        double recyleviewweight = ScreenDimension.getWeight(this)
                - ScreenDimension.getWeight(this) / 100 * ScanlayoutSize.recyleviewMarzine;
        // The width is the screen width less recyleviewMarzine percent of it, cut to an int. For
        // example, 1000 with a margin of 10 gives 1000 - 1000/100*10 = 900.
        int width = (int) recyleviewweight;
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Centres the narrowed list, places it below the toolbar1 view and adds a 20 px top gap.
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.BELOW, R.id.toolbar1);
        lp2.setMargins(0, 20, 0, 0);
        mRecyclerView.setLayoutParams(lp2);

        // The list must exist before getPhotoList fills it. The order matters: getPhotoList also
        // builds the adapter, and NoImageIconshoe reads the size only after that.
        arrayListAlbums = new ArrayList<>();
        actiobar();
        getPhotoList();
        NoImageIconshoe();

    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar action = getSupportActionBar();
        final View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);
        final TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        final ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);

        String name = Launcheractivity.getallstring(All_Album_Image, R.string.Add_Images_V);
        // A title longer than 12 characters keeps its first 9 and gets "...", so a 15-character
        // title shows as 12 characters.
        if (name.length() > 12) {
            textView.setText(Launcheractivity.getallstring(All_Album_Image, R.string.Add_Images_V).substring(0, 9) + "...");
        } else {
            textView.setText(Launcheractivity.getallstring(All_Album_Image, R.string.Add_Images_V));
        }
        titleimage.setImageResource(R.drawable.imageicon);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs only on API 21 and above, where Window.setStatusBarColor exists. The flag changes
        // let the window paint the status bar background itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = this.getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        ImageView backbtn = (ImageView) customNav.findViewById(R.id.backbutton);
        // The custom back arrow takes the same path as the system back key.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The home/up item is handled the same way as back.
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getPhotoList() {
        String[] PROJECTION_BUCKET = {MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATA,};
        // The provider places the selection inside parentheses, so this text turns the WHERE
        // clause into (1) GROUP BY 1,(2). That groups rows by bucket id and bucket name, giving
        // one row per album.
        final String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
        // Sorts albums by the newest date taken among their images, so the most recently shot
        // album comes first. DATA then comes from one image of each group.
        final String BUCKET_ORDER_BY = "MAX(datetaken) DESC";
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cur = getContentResolver().query(images,
                PROJECTION_BUCKET,
                BUCKET_GROUP_BY,
                null,
                BUCKET_ORDER_BY);
        Log.v("ListingImages", " query count=" + cur.getCount());

        // An empty cursor skips the loop. The list stays empty, but the adapter is still set
        // below.
        if (cur.moveToFirst()) {
            String bucket;
            String date;
            String data;
            long bucetId;
            int bucketColumn = cur.getColumnIndex(
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = cur.getColumnIndex(
                    MediaStore.Images.Media.DATE_TAKEN);
            int dataColum = cur.getColumnIndex(
                    MediaStore.Images.Media.DATA);
            int bucketIdColum = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            do {
                // Get the field values
                bucket = cur.getString(bucketColumn);
                date = cur.getString(dateColumn);
                data = cur.getString(dataColum);
                // The bucket id is read with getInt and widened to long. The same value is used
                // for counting and is sent as FOLDER_ID.
                bucetId = cur.getInt(bucketIdColum);
                // Rows whose bucket display name is null or empty are dropped and never shown.
                if (bucket != null && bucket.length() > 0) {
                    GalleryPhotoAlbum galleryPhotoAlbum = new GalleryPhotoAlbum();
                    galleryPhotoAlbum.setBucketId(bucetId);
                    galleryPhotoAlbum.setBucketName(bucket);
                    galleryPhotoAlbum.setDateTaken(date);
                    galleryPhotoAlbum.setData(data);
                    // Each album costs one more content query to get its image count.
                    galleryPhotoAlbum.setTotalCount(photoCountByAlbum(bucetId));
                    arrayListAlbums.add(galleryPhotoAlbum);
                    Log.v("ListingImages", " bucket=" + bucket
                            + "  date_taken=" + date + "  _data=" + data
                            + " bucket_id=" + bucetId);
                }

            } while (cur.moveToNext());
        }
        cur.close();
        // The adapter is created only after the list is filled, so the first layout already shows
        // every album.
        setGridRecyclerView();
    }

    /**
     * Counts the images whose bucket_id matches by querying all columns and reading the cursor
     * count. It returns 0 when nothing matches or when the query throws, for example on a null
     * cursor.
     */
    private int photoCountByAlbum(long bucketId) {
        try {
            final String searchParams = "bucket_id = \"" + bucketId + "\"";
            Cursor mPhotoCursor = getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null, searchParams, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            int count = mPhotoCursor.getCount();
            mPhotoCursor.close();
            if (count > 0) {
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setLinearRecyclerView() {
        // islayout false selects the list-row item layout, and a vertical LinearLayoutManager
        // stacks the rows.
        galleryAlbumAdapter = new GalleryAlbumAdapter(this, All_Album_Image, arrayListAlbums, false, mRecyclerView, this);
        mRecyclerView.setAdapter(galleryAlbumAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


    }

    public void setGridRecyclerView() {
        // Builds the same adapter and manager as setLinearRecyclerView, so albums always show as
        // list rows.
        galleryAlbumAdapter = new GalleryAlbumAdapter(this, All_Album_Image, arrayListAlbums, false, mRecyclerView, this);
        mRecyclerView.setAdapter(galleryAlbumAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    public void onItemClicked(int position) {
        // The position indexes arrayListAlbums directly, so it must match the list the adapter was
        // built from.
        final GalleryPhotoAlbum data = arrayListAlbums.get(position);
        Intent intent = new Intent(this, Show_All_Album_Image.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an album screen already in the back stack is reused rather
        // than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FOLDER_ID is sent as a long; FOLDERNAME is the bucket display name; VAULTFOLDER is the
        // key of the vault folder the files go to, handed on from the hidden grid.
        intent.putExtra("FOLDER_ID", data.getBucketId());
        intent.putExtra("FOLDERNAME", data.getBucketName());
        // The value is taken from this activity's own intent and is null if the caller did not
        // send it.
        intent.putExtra("VAULTFOLDER", getIntent().getStringExtra("VAULTFOLDER"));
        startActivity(intent);

    }

    @Override
    public boolean onItemLongClicked(int position) {

        // Returning true marks the long press as handled, so it has no further effect.
        return true;
    }
    private void NoImageIconshoe(){
        ImageView noim_novideo_icon=(ImageView)findViewById(R.id.noim_novideo_icon);
        TextView no_im_v_text=(TextView)findViewById(R.id.no_im_v_text);
        noim_novideo_icon.setImageResource(R.drawable.noimageicon);
        // The icon and text are made visible only when no album was found. Otherwise they keep
        // their layout visibility.
        if(arrayListAlbums.size()==0){
            noim_novideo_icon.setImageResource(R.drawable.noimageicon);
            noim_novideo_icon.setVisibility(View.VISIBLE);
            no_im_v_text.setVisibility(TextView.VISIBLE);
            no_im_v_text.setText("No image in gallery");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Show_All_Album_Image, the one other reader, checks the field for null.
        if (All_Album_Image == this) {
            // Comparing with this stops an older instance from clearing a newer one that has
            // already replaced the field.
            All_Album_Image = null;
        }
    }
}
