/*
 * Static holder for app-wide state and helpers. The state covers selection flags, hidden-item
 * lists, external-storage paths, ad timing values and tags, three parallel color palettes and
 * file-type icons. The sizing helpers divide MainActivity.width by a TabClass column count and
 * write the result into view layout params or positions. They need the width set first, and the
 * views must already have layout params. Other helpers test folder names, decode Base64 bitmaps,
 * read a stored image string and check whether a package is installed.
 */
package com.telterio.allarrylist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.model.MediaObject;
import com.telterio.navation.MainActivity;

import java.io.File;
import java.util.ArrayList;

public class Utility {
    public static boolean image_selction[] ;
    public static ArrayList<HidendataStore> hide_video_path;

    /**
     * Both values are milliseconds: 9000000 is 150 minutes and 600000 is 10 minutes.
     */
    public static int  fulladstime = 9000000 ;
    public static String StartAppAds ="ST";
    public static String AdMobAds = "AB";
    public static String FacebookAds = "FB";
    public static int Nativeadstime = 600000;
    public static String NativeAdsFacebook = "NFB";
    public static String NativeAdMobAds = "NAB";
    public static String current_playing_path  ="";
    /**
     * Ends in "/", and Hide_and_Unhide_DB appends ".Data/" straight after it.
     */
    public static String fldername = ".DonotDLT_AFTGallery Lock/";
    /**
     * Read once when the class loads, not on each use.
     */
    public static String pathdata =Environment.getExternalStorageDirectory().toString() ;
    public static  String sharepath = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.appsfuntime.Gallery Lock/cache";
    public static int stopPosition = 0;
    public static ArrayList<MediaObject> cursorData ;
    public static ArrayList<String> openfolerlist_handel ;
    public static String pathdata_selfe  = Environment.getExternalStorageDirectory().toString() + "/Android/data/Intruder Selfie";

    /**
     * Returns true only when the name is in openfolerlist_handel. An empty list gives false, and a
     * null list raises NullPointerException, which is caught and also gives false.
     */
    public static boolean isPassword_give_alreay(String fname_no_chane) {
        try {

            for (int x = 0; x < openfolerlist_handel.size(); x++)
                if (openfolerlist_handel.contains(fname_no_chane)) {
                    return true;
                }
            return false;
        } catch (NullPointerException e) {

        }
        return false;
    }

    /**
     * All three palettes have 17 entries, so an index valid in one is valid in the other two.
     */
    public static String[] colorname = {"#673AB7", "#2C33A0", "#F44336", "#135C93", "#5F7D88", "#DF9D00", "#E91E63", "#2196F3", "#009688", "#FF9800", "#9C27B0", "#9B7159", "#F97800", "#43B64F", "#67CBB7","#000000","#000000"};
    public static String[] colorname2 = {"#5f35a9", "#262c91", "#e33d31", "#12568a", "#57737d", "#d09300", "#d91c5c", "#1987de", "#00897c", "#ed8d00", "#8f24a1", "#8d6651", "#e87001", "#43B64F", "#5cb7a5","#000000","#000000"};
    public static String[] colorname3 = {"#482880", "#121761", "#ae2c23", "#0e436c", "#3e525a", "#a17201", "#a31545", "#035ea6", "#00645b", "#b86e01", "#6b1b78", "#674a3a","#ba5b03","#48A552","#3d7e71","#000000","#000000"};
    /**
     * Ten icon resource ids, one per index.
     */
    public static int [] files_typ_im ={R.drawable.limage,R.drawable.vloding,R.drawable.pdf,R.drawable.music,R.drawable.text,R.drawable.apk,R.drawable.zip,R.drawable.rar,R.drawable.word,R.drawable.notfind};
    public static String[] recommended = {"com.whatsapp",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.bsb.hike",
            "com.viber.voip",
            "com.skype.raider",
            "com.instagram.android",
            "com.twitter.android",
            "com.android.settings",
            "com.imo.android.imoim",
            "com.pinterest",
            "com.snapchat.android",
            "jp.naver.line.android",
            "com.facebook.mlite",
            "com.facebook.lite",
            "com.quora.android",
            "com.tumblr"};

    /**
     * Example: width 1080 with 2 columns gives a 540 px card and sk 54, so the image is 486 px.
     * Integer division drops remainders.
     */
    public static void setimageview(ImageView card, ImageView image) {
        int weight = (MainActivity.width) / TabClass.Rowandcolum();
        card.getLayoutParams().height = weight;
        card.getLayoutParams().width = weight;
        int sk =weight/10;
        image.getLayoutParams().height = weight-sk;
        image.getLayoutParams().width = weight-sk;

    }

    public static void setimageview_show(ImageView card) {
        // Example: width 1080 over 3 columns gives a 360 px square.
        int weight = (MainActivity.width) / TabClass.fiveRowandcolum();
        card.getLayoutParams().height =weight;
        card.getLayoutParams().width = weight;

    }
    /**
     * Example: width 1080 gives w 540, y about 394.05 and x 67.5. setTextSize uses sp, and narrow
     * screens (480 px or less) get 8 instead of 12.
     */
    public static void setimageview_textmargime(TextView card, Context activity) {
        float w = (MainActivity.width) / TabClass.Rowandcolum();
        float y = w - (float)(w/3.7);
        if (MainActivity.width <= 480){
            card.setTextSize(8);
        }else {
            card.setTextSize(12);
        }
       card.setY(y);
       card.setX(w/8);
        card.setTextColor(activity.getResources().getColor(R.color.gray_f_color));

    }
    /**
     * w is an int, so w/2 and w/5 divide as integers. Example: width 480 gives w 240, y about
     * 176.84 and X 168. Width 1080 gives w 540, y about 397.89 and X about 384.89.
     */
    public static void setOptionButoon_po(MaterialRippleLayout card) {
        int w = (MainActivity.width) / TabClass.Rowandcolum();
        float y,X;
        if (MainActivity.width <= 480){
             y = w - (float)(w/3.8);
             X =((float)(w/2)+w/5);
        }else {
             y = w - (float)(w/3.8);
              X =((float)(w/2)+(float)(w/4.7));
        }
        card.setY(y);
        card.setX(X);

    }

    /**
     * Example: 1080 / 2.3 ≈ 469.57, so the card is 469 px and the image (int)(469.57 − 46.96) =
     * 422 px.
     */
    public static void setimageview_firstscreen(ImageView card, ImageView image) {
        float weight = (MainActivity.width) / TabClass.first_screen_row();
        card.getLayoutParams().height = (int) weight;
        card.getLayoutParams().width = (int) weight;
        float sk =weight/10;
        image.getLayoutParams().height = (int) (weight-sk);
        image.getLayoutParams().width = (int) (weight-sk);

    }
    public static void setimageview_textmargime_firstscreen(TextView card, Context activity) {
        // Example: width 1080 gives w ≈ 469.57, y ≈ 335.41 and x ≈ 58.70.
        float w = (MainActivity.width) / TabClass.first_screen_row();
        float y = w - (float)(w/3.5);
        if (MainActivity.width <= 480){
            card.setTextSize(10);
        }else {
            card.setTextSize(12);
        }
        card.setY(y);
        card.setX(w/8);
        card.setTextColor(activity.getResources().getColor(R.color.gray_f_color));

    }
    public static void setOptionButoon_po_firstscreen(MaterialRippleLayout card) {
        // Unlike setOptionButoon_po, w stays float here, so no remainder is lost.
        float w =  (float)(MainActivity.width) / TabClass.first_screen_row();
        float y,X;
        if (MainActivity.width <= 480){
            y = w - (float)(w/3.3);
            X =(w/2+w/5);
        }else {
            y = w - (float)(w/3.5);
            X =(w/2+w/4);
        }
        card.setY(y);
        card.setX(X);

    }

    /**
     * Scales by densityDpi / 160. Example: 10 dp at 480 dpi gives 30 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Returns the view's own background, so changes made to it show on the view. A background that
     * is not a GradientDrawable throws ClassCastException.
     */
    public static GradientDrawable buttoncolor(View view) {
        return (GradientDrawable) view.getBackground();
    }




    /**
     * A case-insensitive suffix test on the file name only. The file's contents are never read.
     */
    public static boolean IsGiffile(File file) {
        return file.getName().toLowerCase().endsWith("gif") || file.getName().toUpperCase().endsWith("GIF");
    }



    /**
     * Returns null for invalid Base64, which throws IllegalArgumentException and is caught, and
     * also for bytes that BitmapFactory cannot decode.
     */
    public static Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public static String getImage(Activity cActivity) {
        SharedPreferences prefs = cActivity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        // Returns "" when no image has been saved.
        return prefs.getString("Image", "");
    }
    /**
     * Installation is decided by whether getPackageInfo throws NameNotFoundException.
     */
    public static boolean appInstalledOrNot(String uri, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
