/*
 * Deletes the entries selected in a Cleaner_Adpter on a background thread and reports progress to
 * Cleaner_Delete_progressdialog. The constructor sets the dialog's static iscopy flag to true,
 * shows the dialog through Show_all_Files and starts the thread at once, so creating an instance
 * starts the deletion. The static counters and iscopy are shared with the dialog: clearing iscopy
 * stops the loop. A Handler message at the end resets the count and interrupts the thread.
 */
package com.renbeza.spacecleaner;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.telterio.dilog.Cleaner_Delete_progressdialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeletServics {

    Activity activity;
    ArrayList<Clean_File_data> deletepath;
    Cleaner_Adpter mAdapter;
    String  delete_op;
    Thread thread = null;
    /**
     * Static, so every instance and the dialog share them. filecopycount goes back to 0 only when
     * the Handler message is handled.
     */
    public static int total_file_tocopy = 0;
    public static int filecopycount = 0;
    long  calculatefilesize;

    public DeletServics(Activity ac, ArrayList<Clean_File_data> deletepath, Cleaner_Adpter Adapter, String delteoptype) {
        this.activity = ac;
        this.deletepath = deletepath;
        this.mAdapter = Adapter;
        Cleaner_Delete_progressdialog.iscopy = true;
        delete_op  = delteoptype;
        showdilog_Delete();
        Delete_image_video();
    }


    public void Delete_image_video() {

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the UI thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                filecopycount = 0;
                if (thread != null) {
                    if (thread.isAlive()) {
                        thread.interrupt();
                    }
                }


            }
        };

        thread = new Thread() {
            @Override
            public void run() {
                super.run();

                try {

                    // Each selected adapter position indexes deletepath, so the list given here
                    // must be the one the adapter shows. For example, selections {2, 5} delete
                    // deletepath entries 2 and 5.
                    total_file_tocopy = mAdapter.getSelectedItemCount();
                    for (int i = 0; i < total_file_tocopy; i++) {
                        try {
                            List<Integer> all_unhide_img_po = mAdapter.getSelectedItems();

                            String path = deletepath.get(all_unhide_img_po.get(i)).getFilePath();



                            // Clearing iscopy from the dialog cancels the run: total drops to 0
                            // and the remaining files are left in place.
                            if (Cleaner_Delete_progressdialog.iscopy != true) {
                                total_file_tocopy = 0;
                                break;
                            } else {
                                // The count goes up before the file is checked, so a missing file
                                // still advances the progress. On the first pass of three files
                                // this reports 1 of 3.
                                filecopycount++;
                                Cleaner_Delete_progressdialog.updatetext(total_file_tocopy, filecopycount);
                                File filedelete = new File(path);
                                if (filedelete.exists()) {
                                    if (Cleaner_Delete_progressdialog.iscopy == true) {

                                        // These exact spellings are compared without regard to
                                        // case. The three media types are deleted through
                                        // MediaStore by their DATA path, and anything else is
                                        // removed directly from the file system.
                                        if(delete_op.equalsIgnoreCase("LargevVideo")){
                                            activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                                        }else if(delete_op.equalsIgnoreCase("LargeImage")){
                                            activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                                        }else if(delete_op.equalsIgnoreCase("LargeAudio")){
                                            activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                                        }else{
                                            filedelete.delete();
                                        }

                                        // Rescans the path after the deletion. If the scanner
                                        // still returns a URI, that MediaStore row is deleted as
                                        // well.
                                        scanFile(path, true);
                                    }


                                }
                            }
                        } catch (NullPointerException e) {
                            // A NullPointerException skips only this entry, and the loop goes on.
                            e.printStackTrace();

                        }
                    }


                } catch (Exception e) {


                } finally {

                    // Any other exception ends the loop silently. This message is still sent
                    // whether the loop finishes, is cancelled or throws, so the counter is always
                    // reset.
                    handler.sendEmptyMessage(0);
                }

            }
        };
        thread.start();
    }


    private void showdilog_Delete() {
        // Shows the dialog only when no deletion has been counted since the last reset.
        if (filecopycount == 0) {
            Show_all_Files.progress_dilog_Call();
        }
    }
    private void scanFile(String filePath, final boolean isDelete) {
        try {
            MediaScannerConnection.scanFile(activity, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    if (isDelete && uri != null) {
                        activity.getContentResolver().delete(uri, null, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
