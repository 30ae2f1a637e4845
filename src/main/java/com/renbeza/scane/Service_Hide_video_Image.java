/*
 * Copies every path queued in the DataBaseUnlockapp table into the chosen folder on a background
 * thread, as images or as videos depending on the activity name, and keeps progress in two static
 * counters. The constructor turns copying on, asks the cleaner screen for its progress dialog, and
 * then starts the worker. After each successful copy the worker raises filecopycount and passes
 * count and total to Hide_Cleaner_im_vid. When the loop ends or fails, a handler resets the count
 * and interrupts the worker if it is still alive.
 */
package com.renbeza.scane;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telterio.allarrylist.DataBaseUnlockapp;
import com.telterio.dilog.Hide_Cleaner_im_vid;
import com.telterio.image.Image_Video_Copy;

import java.io.IOException;
import java.util.ArrayList;

public class Service_Hide_video_Image {
    Activity ac;
    Thread thread = null;
    DataBaseUnlockapp dataBaseUnlockapp;
    String _acname = "";
    /**
     * Set to the number of queued paths at the start of each run; static so the dialog side can
     * read it alongside filecopycount.
     */
    public static int total_file_tocopy = 0;
    /**
     * Shared progress counter: showdilog asks for a dialog only while it is 0, and the completion
     * handler puts it back to 0.
     */
    public static int filecopycount = 0;
    String _foldername = "";

    public Service_Hide_video_Image(Activity activity, String activityname, String Foldername) {
        this.ac = activity;
        this._acname = activityname;
        this._foldername = Foldername;
        dataBaseUnlockapp = new DataBaseUnlockapp(ac);
        // Must be true before the worker starts, because each path is copied only while this flag
        // holds.
        Hide_Cleaner_im_vid.iscopy = true;
        // The dialog request is posted to the UI thread, so it is queued while the worker below
        // starts.
        showdilog();
        copy_image_video();
    }

    public void copy_image_video() {
        // The no-argument Handler binds to the looper of the thread that builds this object, so
        // the reset runs there after the worker posts message 0.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                filecopycount = 0;
                if (thread != null && thread.isAlive()) {
                    thread.interrupt();
                }
            }
        };
        thread = new Thread() {
            public void run() {
                super.run();
                try {
                    Image_Video_Copy image_Video_Copy = new Image_Video_Copy();
                    // Reads the paths that the folder adapter wrote into the table just before
                    // creating this object.
                    ArrayList<String> path = dataBaseUnlockapp.getAllapps_lock_unlock();
                    total_file_tocopy = path.size();
                    for (int i = 0; i < path.size(); i++) {
                        try {
                            // Tested for each path, so clearing the flag elsewhere skips the
                            // remaining paths while the loop still runs to its end.
                            if (Hide_Cleaner_im_vid.iscopy) {
                                // The match ignores case; a name other than "image" or "video"
                                // matches neither branch, so no path is copied and the count stays
                                // 0.
                                if (_acname.equalsIgnoreCase("image")) {
                                    image_Video_Copy.Hide_Image(path.get(i), ac, _foldername);
                                    filecopycount++;
                                    System.out.println("filecopycount" + filecopycount);
                                    // For example, with 5 queued paths the dialog receives (5, 3)
                                    // after the third copy.
                                    Hide_Cleaner_im_vid.updatetext(total_file_tocopy, filecopycount);
                                } else if (_acname.equalsIgnoreCase("video")) {
                                    // As in the image branch, the count rises after the copy, so
                                    // a video whose copy throws IOException is not counted.
                                    image_Video_Copy.Hide_videoe(path.get(i), ac, _foldername);
                                    filecopycount++;
                                    Hide_Cleaner_im_vid.updatetext(total_file_tocopy, filecopycount);
                                }
                            }
                        } catch (IOException e) {
                            // The catch sits inside the loop, so one failed file does not stop the
                            // files after it.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any other exception ends the run early, but the finally block below still
                    // posts the completion message.
                    return;
                } finally {
                    handler.sendEmptyMessage(0);
                }
            }
        };
        thread.start();
    }

    private void showdilog() {
        if (_acname.equalsIgnoreCase("image")) {
            // The dialog is requested only while no copy has been counted yet.
            if (filecopycount == 0) {
                Show_Image_Video_Cleaner.progress_dilog_Call("imageactivity");
            }
        } else if (_acname.equalsIgnoreCase("video")) {
            if (filecopycount == 0) {
                Show_Image_Video_Cleaner.progress_dilog_Call("videoactivity");
            }
        }
    }
}
