/*
 * onCreate sets the layout, builds the toolbar and then runs set_demo. set_demo creates a fresh
 * demo object and sizes each demo view with ResizeImageView, storing the returned widths in that
 * object's fields. It then passes every view to set_circel_mobile. The try button and the back
 * arrow both leave the screen.
 */
package com.mivino.perchestoutrial;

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
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.applock.KillAllActivity;

/**
 * "How it works" of the face-down lock: a short text and the scripted snooper demo of
 * Imageview_Brak_in_Alert (a snooper types a PIN, the camera catches him). The demo's views are
 * sized here from its screen percentages, and the sizes are stored in its fields, which its
 * layout code reads.
 */
public class FacedownLock_Tutorial extends AppCompatActivity {
    Imageview_Brak_in_Alert brak_in_alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facedownlock_tutorial);
        KillAllActivity.kill_activity(this);
        actiobar();
        set_demo();
    }

    private void set_demo() {
        // A new demo object is made on each onCreate, so a recreated activity sizes its views
        // again.
        brak_in_alert = new Imageview_Brak_in_Alert(this);
        ImageView mobilecircle = (ImageView) findViewById(R.id.mobilecircle);
        ImageView screen_im = (ImageView) findViewById(R.id.mobilescreen);
        ImageView appicon = (ImageView) findViewById(R.id.appicon);
        ImageView thifbody = (ImageView) findViewById(R.id.thifbody);
        ImageView thifhand = (ImageView) findViewById(R.id.thifhand);
        ImageView tabimage = (ImageView) findViewById(R.id.tabimage);
        // The five PIN dots are kept in order, and pass[0]..pass[4] are later handed over in that
        // same order.
        ImageView[] pass = {(ImageView) findViewById(R.id.pass1), (ImageView) findViewById(R.id.pass2),
                (ImageView) findViewById(R.id.pass3), (ImageView) findViewById(R.id.pass4), (ImageView) findViewById(R.id.pass5)};
        ImageView cameraimage = (ImageView) findViewById(R.id.cameraimage);
        ImageView smallthif = (ImageView) findViewById(R.id.smallthif);
        MaterialRippleLayout trybutton = (MaterialRippleLayout) findViewById(R.id.trybutton);

        // Every width is stored before set_circel_mobile is called, because the demo's layout code
        // reads these fields.
        brak_in_alert.circle_image_W = brak_in_alert.ResizeImageView(brak_in_alert._per_cicel_mobile, mobilecircle);
        brak_in_alert.fb_screen_W = brak_in_alert.ResizeImageView(brak_in_alert._per_fbScreeen, screen_im);
        brak_in_alert.fb_icon_W = brak_in_alert.ResizeImageView(brak_in_alert._per_fbIcon, appicon);
        brak_in_alert.thifbody_W = brak_in_alert.ResizeImageView(brak_in_alert._per_thifbodody, thifbody);
        brak_in_alert.thifhamd_w = brak_in_alert.ResizeImageView(brak_in_alert._perthifhand, thifhand);
        brak_in_alert.tabimage_w = brak_in_alert.ResizeImageView(brak_in_alert._pertabimage, tabimage);
        // All five dots use the same _per_dot percentage, so dot_im_w ends up holding the width
        // returned for pass[4].
        for (int i = 0; i < pass.length; i++) {
            brak_in_alert.dot_im_w = brak_in_alert.ResizeImageView(brak_in_alert._per_dot, pass[i]);
        }
        brak_in_alert.camera_im_w = brak_in_alert.ResizeImageView(brak_in_alert._percameraimage, cameraimage);
        brak_in_alert.smallthif_w = brak_in_alert.ResizeImageView(brak_in_alert._persmallthis, smallthif);
        // The try button is resized, but no width is stored for it.
        brak_in_alert.buttonresize(trybutton);

        // The arguments are positional: keys num1..num9 come first and num0 comes last. They must
        // follow the parameter order of set_circel_mobile.
        brak_in_alert.set_circel_mobile(mobilecircle, screen_im, appicon,
                (TextView) findViewById(R.id.num1), (TextView) findViewById(R.id.num2), (TextView) findViewById(R.id.num3),
                (TextView) findViewById(R.id.num4), (TextView) findViewById(R.id.num5), (TextView) findViewById(R.id.num6),
                (TextView) findViewById(R.id.num7), (TextView) findViewById(R.id.num8), (TextView) findViewById(R.id.num9),
                (TextView) findViewById(R.id.num0), trybutton, thifbody, thifhand, tabimage,
                pass[0], pass[1], pass[2], pass[3], pass[4], cameraimage, smallthif);

        // Finishing returns to whatever activity lies below this one in the back stack.
        trybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled, yet true is returned for every item, so none
        // falls through to default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);
        TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
        ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);
        textView.setText(getResources().getString(R.string.How_it_work));
        titleimage.setImageResource(R.drawable.helpmv);
        // DISPLAY_SHOW_CUSTOM alone hides the default title and home views, leaving customNav's
        // back arrow as the on-screen way back.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(customNav);
        // The check means API 21 and up, where setStatusBarColor exists. The translucent flag must
        // be cleared and the bar background drawn, or the colour would not show.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        // The arrow behaves like the home item, going through onBackPressed.
        ImageView backbtn = (ImageView) customNav.findViewById(R.id.backbutton);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
