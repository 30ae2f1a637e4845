/*
 * Hides every path stored in DataBaseUnlockapp into a vault folder on a worker thread. The
 * constructor does three things in order: it sets Copydilog.iscopy, opens the progress dialog of
 * the screen named by activityname, and starts the copy. Each path goes to the Image_Video_Copy
 * method for "image", "video" or "othersfiles". After each file the shared static counters are
 * raised and passed to Copydilog.updatetext. When the thread ends, a Handler resets filecopycount
 * to 0 and interrupts the thread if it is still alive.
 */
package com.telterio.image;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telterio.allarrylist.DataBaseUnlockapp;
import com.telterio.dilog.Copydilog;
import com.telterio.otherfiles.Show_Hide_OthersFiles_Gridview;
import com.telterio.video.Show_All_Album_Video;

import java.io.IOException;
import java.util.ArrayList;

public class Copy_in_vid_Service {
    DataBaseUnlockapp dataBaseUnlockapp;
    Activity ac;
    String _acname;
    String _foldername="";
    Thread thread =null;
    /**
     * Both counters are static, so they are shared by all instances. showdilog opens a dialog only
     * while filecopycount is 0.
     */
    public static int filecopycount=0;
    public static int total_file_tocopy=0;

    public Copy_in_vid_Service(Activity activity,String activityname,String Foldername) {
        this.ac=activity;
        this._acname=activityname;
        this._foldername=Foldername;
        dataBaseUnlockapp=new DataBaseUnlockapp(ac);
        // Must be true before the thread starts, because the loop checks it before every file.
        // Clearing it elsewhere makes the remaining files be skipped.
        Copydilog.iscopy=true;
        showdilog();
        copy_image_video();


    }
    public void copy_image_video(){
        // Built without a Looper argument, so it attaches to the looper of the thread running the
        // constructor. That thread must have one, as the main thread does.
        final   Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Resetting here lets the next copy run open its dialog again in showdilog.
                filecopycount =0;
                if(thread!=null){
                    if (thread.isAlive()){
                        thread.interrupt();
                        }
                    }
            }

        };
 thread =new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Image_Video_Copy image_Video_Copy=new Image_Video_Copy();
                    ArrayList<String> paths = dataBaseUnlockapp.getAllapps_lock_unlock();
                    // Set before the loop so every updatetext call reports progress against the
                    // full count, for example 3 of 10.
                    total_file_tocopy=paths.size();

                    // A file counts once it is hidden. An IOException on one file is printed and
                    // the loop moves on without counting it, so the dialog never reaches Done.
                    // Any other exception ends the loop, and the finally block still signals the
                    // handler.
                    for(int i=0;i<paths.size();i++){

                        try {
                            if(Copydilog.iscopy){
                                // The name is compared ignoring case. Any other name copies
                                // nothing, though the loop still walks every path.
                                if(_acname.equalsIgnoreCase("image")){
                                    image_Video_Copy.Hide_Image(paths.get(i),ac,_foldername);
                                    Copy_in_vid_Service.filecopycount ++;
                                     System.out.println("filecopycount"+filecopycount);

                                    Copydilog.updatetext(total_file_tocopy,filecopycount);
                                }else if(_acname.equalsIgnoreCase("video")){
                                    image_Video_Copy.Hide_videoe(paths.get(i),ac,_foldername);
                                    Copy_in_vid_Service.filecopycount ++;
                                    Copydilog.updatetext(total_file_tocopy,filecopycount);
                                }else if(_acname.equalsIgnoreCase("othersfiles")){
                                    System.out.println("filecopycount"+filecopycount);
                                    image_Video_Copy.Hide_OtherFiles(paths.get(i), ac, _foldername);
                                    Copy_in_vid_Service.filecopycount++;
                                    Copydilog.updatetext(total_file_tocopy,filecopycount);
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                } catch (Exception ex) {

                } finally {
                    // Tell the handler that copying has finished so it resets the counter
                    handler.sendEmptyMessage(0);
                }
            }
        };
        thread.start();


    }
    private  void showdilog() {
        if(_acname.equalsIgnoreCase("image")){
               // Opens a dialog only when no copy run is counting, so a second start during a copy
               // adds no second dialog.
               if(Copy_in_vid_Service.filecopycount ==0){
            Show_All_Album_Image.progress_dilog_Call();}
        }else if(_acname.equalsIgnoreCase("video")){
               if(Copy_in_vid_Service.filecopycount ==0){
            Show_All_Album_Video.progress_dilog_Call();}
        }else if(_acname.equalsIgnoreCase("othersfiles")){
            if(Copy_in_vid_Service.filecopycount ==0){
               System.out.println("filecopycountonece");
            Show_Hide_OthersFiles_Gridview.progress_dilog_Call();}
        }
    }

}
