/*
 * Help screen that shows the helphowto layout under a toolbar with a custom title bar, where both
 * the back arrow and the home item call onBackPressed.
 */
package com.mivino.IntruderSelfe;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.applock.KillAllActivity;

public class HowtoWork extends AppCompatActivity {
    public static HowtoWork howtoWork;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance is stored and registered with KillAllActivity before super.onCreate runs.
        howtoWork = this;
        KillAllActivity.kill_activity(howtoWork);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.helphowto);
        actiobar();

    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();


        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.actionbar_layout_for_all, null);
//set title of action bar

        TextView titleTextView = (TextView) v
                .findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) v
                .findViewById(R.id.imageView2);
         titleimage.setVisibility(View.GONE);

        String title = getResources().getString(R.string.Help);
        // A title longer than 12 characters becomes its first 9 characters plus "...", 12 in all;
        // titles of 10 to 12 characters are shown whole.
        if (title.length() > 12) {

            titleTextView.setText(getResources().getString(R.string.Help).substring(0, 9) + "...");
        } else {
            titleTextView.setText(getResources().getString(R.string.Help));
        }
        titleimage.setImageResource(R.drawable.helpmv);


        // setDisplayOptions replaces every display flag, so only the custom view shows and the
        // default title and home icon are turned off.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(v);
        // The status bar colour is set only above API level 20.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }

        // The back arrow belongs to the inflated custom view, so it is looked up in v rather than
        // in the activity layout.
        ImageView backbutton = (ImageView) v.findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }

        });


    }

    /**
     * Returns true for every item, so the superclass never handles a menu item here; only home
     * triggers an action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // app icon in action bar clicked; go home
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        return true;

    }

}
