/*
 * Shows the images or videos returned by Get_image_video in a grid, lets the user select some, and
 * passes the selection to a folder picker that starts hiding them. onCreate picks the media type
 * from the ACTIVITYNAME extra, fills allimagepath, empties the DataBaseUnlockapp path table and
 * wires the grid adapter. Selection state lives in All_Image_Video_Adpter; this activity keeps the
 * select-all icon and the count label in step with it. The add button opens a popup of folders of
 * the matching type, and that popup's adapter queues the paths and creates
 * Service_Hide_video_Image, which reaches back here through the static instance and
 * progress_dilog_Call. Skip and folder choice set ScaneActivity flags and save a last scan time.
 */
package com.renbeza.scane;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.allarrylist.DataBaseUnlockapp;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.allarrylist.TabClass;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.Hide_Cleaner_im_vid;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;
import com.telterio.showhideimage.ScanlayoutSize;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class Show_Image_Video_Cleaner extends AppCompatActivity implements All_Image_Video_Adpter.ViewHolder.ClickListener {
    /**
     * Static handle used by progress_dilog_Call; onDestroy clears it only while it still points at
     * that same screen.
     */
    public static Show_Image_Video_Cleaner show_image_video_cleaner;
    /**
     * Folder type key, "imagefolder" or "videofolder", used to list and create folders in the
     * popup.
     */
    static String FilderType;
    /**
     * Static, so when the intent has no ACTIVITYNAME extra the earlier value is kept; any value
     * other than "image" takes the video branch.
     */
    static String acrivityname = "";
    /**
     * The folder adapter reads this list by the grid adapter's selected positions, so both must
     * refer to the same list.
     */
    public static ArrayList<AllPhotoData> allimagepath;
    RecyclerView mRecyclerView;
    /**
     * True only while every item is selected; drives the select-all icon.
     */
    public static boolean allimagesel = false;
    public Cursor mPhotoCursor = null;
    MaterialRippleLayout add_imagebutton, skip_button;
    String actionbarname;
    private All_Image_Video_Adpter all_image_video_adpter;
    ArrayList<String[]> folderlist;
    KeyGenerator keyGenerator = null;
    SecretKey secretKey = null;
    Cipher cipher = null;
    private PopupWindow pwindo;
    DataBaseUnlockapp dataBaseUnlockapp;
    String Add_Images = "";
    RelativeLayout relativeLayout_top;
    ImageView allImageSlected;
    TextView textcountimage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_cleaner_image_video);
        // Each opening clears the hide and skip flags; only the skip button or a folder choice
        // sets them again.
        ScaneActivity.ISVIDEOHIDE = false;
        ScaneActivity.ISIMAGEHIDE = false;
        ScaneActivity.ISIMAGESKIP = false;
        ScaneActivity.ISVIDEOSKIP = false;
        show_image_video_cleaner = this;
        allimagesel = false;
        KillAllActivity.kill_activity(show_image_video_cleaner);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        allimagepath = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // With no extras, acrivityname keeps its static value, which starts as "" and so leads to
        // the video branch.
        if (bundle != null) {
            acrivityname = bundle.getString("ACTIVITYNAME");
        }
        if (acrivityname.equalsIgnoreCase("image")) {
            allimagepath = Get_image_video.getAllShownImagesPath(Show_Image_Video_Cleaner.this);
            FilderType = "imagefolder";
            Add_Images = Launcheractivity.getallstring(show_image_video_cleaner, R.string.Select_Images_V);
            actionbarname = getResources().getString(R.string.Add_Images_V);
        } else {
            Add_Images = Launcheractivity.getallstring(show_image_video_cleaner, R.string.Select_Videos_V);
            FilderType = "videofolder";
            allimagepath = Get_image_video.getAllShownVideosPath(Show_Image_Video_Cleaner.this);
            actionbarname = getResources().getString(R.string.Add_Video_V);
        }
        dataBaseUnlockapp = new DataBaseUnlockapp(getApplicationContext());
        // Empties the table of paths to hide so nothing from an earlier run is waiting when this
        // screen opens.
        dataBaseUnlockapp.clear_allunlockapp();
        add_imagebutton = (MaterialRippleLayout) findViewById(R.id.addbuton);
        skip_button = (MaterialRippleLayout) findViewById(R.id.skipbutton);
        Utility.buttoncolor(add_imagebutton).setColor(getResources().getColor(R.color.primary));
        actiobar();
        image_selected_layout();
        setGridRecyclerView();
        add_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatePopupWindow();
            }
        });
        skip_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (acrivityname.equalsIgnoreCase("image")) {
                    ScaneActivity.ISIMAGEHIDE = true;
                    ScaneActivity.ISIMAGESKIP = true;
                    Saveboolean.saveLastScanImageTime(getApplicationContext(), System.currentTimeMillis());
                    finish();
                } else {
                    Saveboolean.saveLastScanVideoTime(getApplicationContext(), System.currentTimeMillis());
                    ScaneActivity.ISVIDEOHIDE = true;
                    ScaneActivity.ISVIDEOSKIP = true;
                    finish();
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();
        LayoutInflater inflater = LayoutInflater.from(Show_Image_Video_Cleaner.this);
        View customNav = inflater.inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView)
                customNav.findViewById(R.id.screen_title);
        ImageView imageView = (ImageView)
                customNav.findViewById(R.id.imageView2);
        ImageView backbtn = (ImageView)
                customNav.findViewById(R.id.backbutton);
        imageView.setImageResource(R.drawable.imageicon);
        // Titles longer than 12 characters keep their first 9 and gain "...", so a 15-character
        // title is shown as 12 characters.
        String short_name = actionbarname;
        if (short_name.length() > 12)
            short_name = short_name.substring(0,
                    9) + "...";
        textView.setText(short_name);
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // KITKAT_WATCH is API 20, so the status bar color is set only from API 21 on, where
        // setStatusBarColor exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = this.getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(
                    getResources().getColor(R.color.status));
        }
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu item is passed on to the superclass.
        return true;
    }


    private void image_selected_layout() {
        relativeLayout_top = (RelativeLayout) findViewById(R.id.toplayout);
        allImageSlected = (ImageView) findViewById(R.id.chakebutton);
        textcountimage = (TextView) findViewById(R.id.textcountimage);
        allImageSlected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between all selected and none selected, and the icon follows the
                // new state.
                if (!allimagesel) {
                    allimagesel = true;
                    allImageSlected.setImageResource(R.drawable.ck);
                } else {
                    allimagesel = false;
                    allImageSlected.setImageResource(R.drawable.corcleck);
                }
                selecetallimage(allimagesel);
            }
        });
    }

    private void selecetallimage(boolean issel) {
        if (issel) {
            // Starting from an empty selection, each index is handed to the adapter once, and the
            // label is rewritten as the count grows.
            all_image_video_adpter.clear_all_Selection();
            for (int i = 0; i < allimagepath.size(); i++) {
                all_image_video_adpter.toggleall_iteamSelection(i);
                // The label reads Add_Images followed by "(selected/total)", for example "(3/10)"
                // with 3 of 10 items selected.
                textcountimage.setText(Add_Images + "(" + all_image_video_adpter.getSelectedItemCount() + "/" + allimagepath.size() + ")");
                all_image_video_adpter.notifyDataSetChanged();
            }
        } else {
            // Clearing the selection leaves the label at 0 out of the list size.
            all_image_video_adpter.clear_all_Selection();
            all_image_video_adpter.notifyDataSetChanged();
            textcountimage.setText(Add_Images + "(" + all_image_video_adpter.getSelectedItemCount() + "/" + allimagepath.size() + ")");
        }
    }

    /**
     * Called after each tap on a grid item, once the adapter's selection has already been toggled.
     */
    private void setchake_unchake(final int position) {

        // The icon turns to all-selected only when the selected count equals the list size, e.g.
        // 10 of 10; unselecting one gives 9 of 10 and turns the icon and flag back.
        if (all_image_video_adpter.getSelectedItemCount() == allimagepath.size()) {
            allimagesel = true;
            allImageSlected.setImageResource(R.drawable.ck);
        } else {
            allimagesel = false;
            allImageSlected.setImageResource(R.drawable.corcleck);
        }

        if (all_image_video_adpter.isSelected(position)) {
            textcountimage.setText(Add_Images + "(" + all_image_video_adpter.getSelectedItemCount() + "/" + allimagepath.size() + ")");
        } else {
            textcountimage.setText(Add_Images + "(" + all_image_video_adpter.getSelectedItemCount() + "/" + allimagepath.size() + ")");
        }

        if (all_image_video_adpter.getSelectedItemCount() == 0) {
        }
    }

    /**
     * Posts to the UI thread so it can be called from anywhere. It does nothing while no screen is
     * open.
     */
    public static void progress_dilog_Call(final String acname) {
        if (show_image_video_cleaner != null) {
            // Marshals the dialog work onto the UI thread, since the service calls this while it
            // is being built.
            show_image_video_cleaner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because onDestroy can clear the instance
                    // between posting and running.
                    if (show_image_video_cleaner != null) {
                        // The dialog gets the current copy count, the number of files chosen in
                        // the folder popup, and a name such as "imageactivity" or "videoactivity".
                        Hide_Cleaner_im_vid hideDilog = new
                                Hide_Cleaner_im_vid(show_image_video_cleaner, Service_Hide_video_Image.filecopycount, Video_image_all_folder_adpter.selectedfilesize, acname);
                        // Reset for each new dialog before it is shown.
                        Hide_Cleaner_im_vid.onbackpresshandal =
                                false;
                        // Window features must be requested before the dialog is shown, so this
                        // call comes before show().
                        hideDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        hideDilog.show();
                        hideDilog.setCanceledOnTouchOutside(false);
                        hideDilog.getWindow().setBackgroundDrawable(new
                                ColorDrawable(Color.TRANSPARENT));
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The static reference no longer keeps a closed screen.
        if (show_image_video_cleaner == this)
            show_image_video_cleaner = null;
        super.onDestroy();
    }

    public void setGridRecyclerView() {
        // Passing this activity as the click listener routes item taps back to onItemClicked.
        all_image_video_adpter = new All_Image_Video_Adpter(this, allimagepath, mRecyclerView, this, acrivityname);
        mRecyclerView.setAdapter(all_image_video_adpter);
        // The column count comes from TabClass.fiveRowandcolum.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, TabClass.fiveRowandcolum()));
        // A freshly built adapter has no selection, so the label starts at 0 of the list size.
        textcountimage.setText(Add_Images + "( 0/" + allimagepath.size() + ")");
    }

    @Override
    public void onItemClicked(int position) {
        // Toggling first means setchake_unchake sees a count that already includes this tap.
        toggleSelection(position);
        setchake_unchake(position);
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Returning false leaves long clicks unhandled here.
        return false;
    }


    private void toggleSelection(int position) {
        all_image_video_adpter.toggleSelection(position);
    }


    private void initiatePopupWindow() {
        try {

            // The popup opens only when at least one item is selected; with none, tapping add does
            // nothing.
            if (all_image_video_adpter.getSelectedItemCount() != 0) {
                //We need to get the instance of the LayoutInflater, use the context of this activity
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                //Inflate the view from a predefined XML layout
                View layout = inflater.inflate(R.layout.movelayout,
                        (ViewGroup) findViewById(R.id.popup_element));
                // Sized from MainActivity.width and MainActivity.height; the true argument makes
                // it focusable so it takes key and touch input.
                pwindo = new PopupWindow(layout, MainActivity.width, MainActivity.height, true);
                pwindo.setAnimationStyle(R.style.PopupWindowAnimation);
                // display the popup in the center
                pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
                pwindo.setOutsideTouchable(true);
                pwindo.setFocusable(true);
                TextView titleText = (TextView) layout.findViewById(R.id.textView1);
                ImageView backpoup = (ImageView) layout.findViewById(R.id.backpoup);
                ListView folderListView = (ListView) layout.findViewById(R.id.listView1);
                FolderNmaeDatabase folderNmaeDatabase = new FolderNmaeDatabase(getApplicationContext());
                titleText.setText(getResources().getString(R.string.selectfoldettohide));
                double recyleviewweight = ScreenDimension.getWeight(Show_Image_Video_Cleaner.this);
                // The list width is cut by recyleviewMarzine percent of the base value, e.g. 1000
                // with a margin of 10 gives 1000 - 100 = 900.
                recyleviewweight = recyleviewweight - (ScreenDimension.getWeight(Show_Image_Video_Cleaner.this) / 100 * ScanlayoutSize.recyleviewMarzine);
                RelativeLayout.LayoutParams LayoutPara = new RelativeLayout.LayoutParams((int) recyleviewweight, RelativeLayout.LayoutParams.MATCH_PARENT);
                LayoutPara.addRule(RelativeLayout.CENTER_HORIZONTAL);
                LayoutPara.addRule(RelativeLayout.BELOW, R.id.toplayout);
                LayoutPara.addRule(RelativeLayout.ABOVE, R.id.rela);
                LayoutPara.setMargins(0, 20, 0, 0);
                folderListView.setLayoutParams(LayoutPara);
                // Only folders stored under FilderType, "imagefolder" or "videofolder", are
                // listed. As on the vault pages, the default folder is made when there is none.
                folderlist = folderNmaeDatabase.get_allfoldername(FilderType);
                if (folderlist.size() == 0) {
                    String defaultname = FilderType.equals("imagefolder") ? "My Image" : "My Video";
                    folderNmaeDatabase.insertApp_Data(defaultname, defaultname, FilderType);
                    folderlist = folderNmaeDatabase.get_allfoldername(FilderType);
                }
                // The adapter gets the grid adapter to read the selection and the popup so it can
                // dismiss it once a folder is chosen.
                Video_image_all_folder_adpter alldolderadpter = new Video_image_all_folder_adpter(folderlist, show_image_video_cleaner, acrivityname, folderListView, all_image_video_adpter, pwindo);
                folderListView.setAdapter(alldolderadpter);
                backpoup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindo.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while building the popup is printed, and the popup may stay hidden.
            e.printStackTrace();
        }
    }
}
