/*
 * Counts the device's images and videos through MediaStore, adds the hidden counts from
 * Hide_and_Unhide_DB, and shows each hidden share as a percentage on a progress bar and as text.
 * set_all_info drives the work. It first calls the two count methods, then one of the two timer
 * methods per media type. Each timer starts a background thread that counts from 0 to the
 * percentage held in a field and posts each step to the handler. The last percentage shown is kept
 * in static fields of MainActivity, so the bar animates only when the value has changed.
 */
package com.telterio.showhideimage;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;

public class All_image_video_number {

    Activity activity;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this object.
     */
    private Handler handler = new Handler();
    int progressStatus_Video;
    int progressStatusimage = 0;
    int calcu_per_im = 0;
    int calcu_per_vid = 0;
    Hide_and_Unhide_DB hide_and_Unhide_DB;

    public All_image_video_number(Activity ac) {
        activity = ac;
        hide_and_Unhide_DB=new Hide_and_Unhide_DB(activity);
    }

    /**
     * Returns the number of rows MediaStore reports for external images. The projection only keeps
     * the query small, because only the row count is read.
     */
    public int getAllImagesNumber() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null,null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    public int getAllVideoNumber() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(uri, projection,null, null, null );
        int count = cursor.getCount();
        cursor.close();
        System.out.println();
        return count;
    }


    public void set_all_info(final ProgressBar progressBar_im, TextView textViewW_im, TextView textViewb_im, final ProgressBar progressBar_vid, TextView textViewW_vid, TextView textViewb_vid) {
         int hide_image = hide_and_Unhide_DB.get_hide_image_size("image");
         // The total includes hidden items because they are added on top of the MediaStore count.
         int total_image = getAllImagesNumber()+hide_image;
        // When something is hidden, total_image is at least hide_image, so the division cannot be
        // by zero. When nothing is hidden, the percentage is 0.
        if(hide_image!=0){
            // Integer division truncates. For example, 3 hidden plus 9 visible gives a total of
            // 12, and 300/12 = 25.
            calcu_per_im=(hide_image*100/total_image);
            System.out.println("ssss"+calcu_per_im);
        } else calcu_per_im = 0;
        // The animation runs only when the percentage differs from the one stored on the last
        // call. Storing it afterwards means a repeat call with the same value simply sets the bar.
        if(MainActivity.privas_pro_imag!=calcu_per_im) {
            image_progress_timer( progressBar_im);
            MainActivity.privas_pro_imag=calcu_per_im;
        }else {
            progressBar_im.setProgress(calcu_per_im);
        }
        // Shows the counts as "hidden label/total label", using the same localized word on both
        // sides.
        textViewW_im.setText(hide_image + " " + Launcheractivity.getallstring(activity, R.string.image_V) + "/" + total_image + " " +
                Launcheractivity.getallstring(activity, R.string.image_V));
        textViewb_im.setText(hide_image + "/" + total_image);

        //video
         int hide_video = hide_and_Unhide_DB.get_hide_image_size("video");
         // Video follows the same steps as images, with its own stored percentage in MainActivity.
         int total_video = getAllVideoNumber()+hide_video;
        if(hide_video!=0){
            calcu_per_vid=(hide_video*100/total_video);
            System.out.println("ssss"+calcu_per_im);
        } else calcu_per_vid = 0;
        if(MainActivity.privas_pro_video!=calcu_per_vid) {
            video_progress_timer(progressBar_vid);
            MainActivity.privas_pro_video=calcu_per_vid;
        }else {
            progressBar_vid.setProgress(calcu_per_vid);
        }
        textViewW_vid.setText(hide_video + " " + Launcheractivity.getallstring(activity, R.string.video_V) + "/" + total_video + " " +
                Launcheractivity.getallstring(activity, R.string.video_V));
        textViewb_vid.setText(hide_video + "/" + total_video);
    }

    /**
     * Counts up from 0 by 1 every 20 ms until it reaches calcu_per_im, so 0 to 50 takes about one
     * second.
     */
    private void image_progress_timer(final ProgressBar progressBar_im) {
        // The counter is reset before the thread starts, so every animation begins from an empty
        // bar.
        progressStatusimage = 0;
        progressBar_im.setProgress(0);
         new Thread(new Runnable() {
            public void run() {
                // The loop rereads calcu_per_im on each pass, so a change to that field during the
                // run changes where it stops.
                while (progressStatusimage < calcu_per_im) {
                    progressStatusimage ++;
                    // Update the progress bar on the UI thread
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar_im.setProgress(progressStatusimage);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The video counterpart of image_progress_timer. It uses progressStatus_Video and
     * calcu_per_vid and has the same 20 ms step.
     */
    private void video_progress_timer( final ProgressBar progressBar_vid) {
        progressStatus_Video = 0;
        progressBar_vid.setProgress(0);
         new Thread(new Runnable() {
            public void run() {
                while (progressStatus_Video < calcu_per_vid) {
                    progressStatus_Video ++;
                    // Update the progress bar on the UI thread
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar_vid.setProgress(progressStatus_Video);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

}
