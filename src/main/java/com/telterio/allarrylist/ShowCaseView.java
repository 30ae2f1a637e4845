/*
 * Shows MaterialShowcaseView hint overlays around an ImageView and keeps hint flags in
 * SharedPreferences. ShowOnButton and ShowOnIteam show their overlay on every call. ShowOnCleaner
 * shows its overlay only while the int SHOWCASEVIEW_CL is 0, and it sets that value to 1 first.
 * The other accessors read and write the int SHOWCASEVIEW in the same preferences file, and the
 * boolean SHOWVIEW in a separate file named PROJECT_NAME. Writes use commit, so they finish before
 * the call returns.
 */
package com.telterio.allarrylist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.ImageView;

import com.appsfuntime.gallerylock.R;

import materialshowcaseview.MaterialShowcaseView;

public class ShowCaseView {
    public static void ShowOnButton(ImageView fab, Activity activity) {
        new MaterialShowcaseView.Builder(activity)
                .setTarget(fab)
                .setShapePadding(30)
                .setDismissText(activity.getResources().getString(R.string.GOT_It))
                .setContentText(activity.getResources().getString(R.string.Tap_to_create_folders))
                .setContentTextColor(activity.getResources().getColor(R.color.whitecolor))
                .setMaskColour(Color.parseColor("#BF000000"))
                .show();
    }
    public static void ShowOnIteam(ImageView fab, Activity activity) {
        new MaterialShowcaseView.Builder(activity)
                .setTarget(fab)
                .setShapePadding(12)
                .setDismissText(activity.getResources().getString(R.string.GOT_It))
                .setContentText(activity.getResources().getString(R.string.Long_Press_to_enter_edit_mode))
                .setContentTextColor(activity.getResources().getColor(R.color.whitecolor))
                .setMaskColour(Color.parseColor("#BF000000"))
                .show();
    }
    public static void ShowOnCleaner(ImageView fab, Activity activity) {
       if (ShowCaseView.get_shoocaseview_on_spacecleaner(activity)==0){
           // The flag is written before the overlay is built. Later calls skip the hint even if
           // this overlay is dismissed at once or never appears.
           ShowCaseView.save_shocaseview_spacecleaner(activity,1);
           new MaterialShowcaseView.Builder(activity)
                   .setTarget(fab)
                   .setShapePadding(12)
                   .setDismissText(activity.getResources().getString(R.string.GOT_It))
                   .setContentText(activity.getResources().getString(R.string.Long_press_to_play))
                   .setContentTextColor(activity.getResources().getColor(R.color.whitecolor))
                   .setMaskColour(Color.parseColor("#BF000000"))
                   .show();
       }

    }

    public static int  get_shoocaseview(Context ac) {
        // This file also holds the SHOWCASEVIEW_CL key.
        SharedPreferences settings = ac.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        // Returns 0 when the key has never been saved.
        return settings.getInt("SHOWCASEVIEW",0);
    }
    public static void save_shocaseview(Context ac,int time) {
        // Uses the application context, but the file name is the same, so readers using any
        // context see this value.
        SharedPreferences prefsa = ac.getApplicationContext().getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorb = prefsa.edit();
        editorb.putInt("SHOWCASEVIEW", time);
        // commit writes to disk on the calling thread and returns a success flag that is not
        // checked here.
        editorb.commit();
    }


    public static boolean get_butonShocse(Context context){
        SharedPreferences prefs = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        // Returns true when the key has never been saved.
        return prefs.getBoolean("SHOWVIEW", true);
    }
    public static void  saveButtonshowcase(Context context,boolean lock){
        SharedPreferences prefs = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SHOWVIEW", lock);
        editor.commit();
    }

    /**
     * Returns 0 until save_shocaseview_spacecleaner stores something, so the cleaner hint shows
     * once per install of these preferences.
     */
    public static int  get_shoocaseview_on_spacecleaner(Context ac) {
        SharedPreferences settings = ac.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        return settings.getInt("SHOWCASEVIEW_CL",0);
    }
    public static void save_shocaseview_spacecleaner(Context ac,int time) {
        SharedPreferences prefsa = ac.getApplicationContext().getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorb = prefsa.edit();
        editorb.putInt("SHOWCASEVIEW_CL", time);
        editorb.commit();
    }
}
