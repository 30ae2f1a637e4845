/*
 * Reads two string extras, CLEANINGTYPE and NUMBEROFFILES, and passes the type to
 * setflag_and_name. That method sets one static flag and returns the group's title. The count and
 * the title fill the two text views. onCreate also stores the instance in a static field and hands
 * it to KillAllActivity.kill_activity, then passes four views of the layout to ScanlayoutSize.
 */
package com.renbeza.spacecleaner;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.FontUtility;
import com.telterio.applock.KillAllActivity;
import com.telterio.showhideimage.ScanlayoutSize;

/**
 * Result screen after the cleaner deleted files: how many files of which group were removed. It
 * sets the flag of that group, so Menu_CleanSpace rescans the group when it comes back.
 */
public class AfterDeleteFiles extends AppCompatActivity {

    /**
     * One per cleaner group; Menu_CleanSpace.onResume rescans the group whose flag is set and
     * clears them all.
     */
    public static boolean ISWhatsapp = false, ISVideo = false, ISImage = false, ISAudio = false,
            ISdownload = false, ISFacebook = false, ISMessanger = false;
    /**
     * Holds the latest instance, set at the start of onCreate.
     */
    public static AfterDeleteFiles afterDeleteFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afterdeletefiles);
        afterDeleteFiles = this;
        KillAllActivity.kill_activity(afterDeleteFiles);
        // Defaults used when the intent has no extras: the screen reads "0" plus the deleted-files
        // text, the title is empty, and no flag is set.
        String cleaningtype = "";
        String numberoffiles = "0";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cleaningtype = bundle.getString("CLEANINGTYPE", "");
            // Both values are read as strings. A count stored under another type, such as an int,
            // yields the default "0".
            numberoffiles = bundle.getString("NUMBEROFFILES", "0");
        }
        actiobar();
        String groupname = setflag_and_name(cleaningtype);

        TextView numberText = (TextView) findViewById(R.id.divicestroagetotal);
        TextView groupText = (TextView) findViewById(R.id.mbclened);
        numberText.setTypeface(FontUtility.getfont());
        numberText.setText(numberoffiles + " " + getResources().getString(R.string.files_deleted_V));
        groupText.setText(groupname);

        ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ScanlayoutSize SL = new ScanlayoutSize();
        SL.AfterDeleteFileLayoutSize(this, (RelativeLayout) findViewById(R.id.bg), (ImageView) findViewById(R.id.wavelayout),
                (ImageView) findViewById(R.id.wiperimage), (RelativeLayout) findViewById(R.id.deletedetailsmain));
    }

    /**
     * Sets the flag for the OPTIONTYPE value of the cleaned group and returns the group's title.
     */
    private String setflag_and_name(String cleaningtype) {
        // Each test ignores case, and the keys must match the senders' strings as spelled here,
        // including "LargevVideo". A call sets at most one flag. An unknown type sets none and
        // returns "", so the title stays blank.
        if (cleaningtype.equalsIgnoreCase("WhatsApp")) {
            ISWhatsapp = true;
            return getResources().getString(R.string.WhatsApp_Media);
        } else if (cleaningtype.equalsIgnoreCase("LargevVideo")) {
            ISVideo = true;
            return getResources().getString(R.string.LargeVideosFiles);
        } else if (cleaningtype.equalsIgnoreCase("LargeImage")) {
            ISImage = true;
            return getResources().getString(R.string.LargeImagesFiles);
        } else if (cleaningtype.equalsIgnoreCase("LargeAudio")) {
            ISAudio = true;
            return getResources().getString(R.string.LargeAudioFiles);
        } else if (cleaningtype.equalsIgnoreCase("DownloadFiles")) {
            ISdownload = true;
            return getResources().getString(R.string.Download);
        } else if (cleaningtype.equalsIgnoreCase("FaceBookFiles")) {
            ISFacebook = true;
            return getResources().getString(R.string.Facebook);
        } else if (cleaningtype.equalsIgnoreCase("MessangerFiles")) {
            ISMessanger = true;
            return getResources().getString(R.string.Messanger);
        }
        return "";
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        // setStatusBarColor only exists from API 21, which is the first level above KITKAT_WATCH.
        // This guard is what makes the NewApi suppression hold.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
    }
}
