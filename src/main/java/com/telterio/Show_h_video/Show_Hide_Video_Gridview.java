package com.telterio.Show_h_video;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.appsfuntime.gallerylock.R;
import com.telterio.image.Image_Video_Copy;
import com.telterio.showhideimage.Show_Hide_image_Gridview;
import com.telterio.video.Videoes_Album_Activity;

import java.io.IOException;

/**
 * The hidden videos of one vault folder: the photo grid's screen with video types. A tap plays the
 * video in a player app; the add panel records a video or goes through the video album pickers.
 */
public class Show_Hide_Video_Gridview extends Show_Hide_image_Gridview {
    public static Show_Hide_Video_Gridview show_Hide_Video_Gridview;
    static String lastvideofolder = "", lastvideofolderorignalname = "";

    @Override
    protected void remember_folder(Bundle extras) {
        show_Hide_Video_Gridview = this;
        hidetype = "video";
        foldertype = "videofolder";
        if (extras != null && extras.getString("FOLDERNAME") != null) {
            lastvideofolder = extras.getString("FOLDERNAME");
            lastvideofolderorignalname = extras.getString("FOLDERORIGNALNAME");
        }
        foldername = lastvideofolder;
        folderorignalname = lastvideofolderorignalname;
    }

    @Override
    protected Class<?> album_picker() {
        return Videoes_Album_Activity.class;
    }

    @Override
    protected int title_icon() {
        return R.drawable.videoicon;
    }

    @Override
    protected Intent capture_intent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    @Override
    protected String capture_name() {
        return "VID_" + System.currentTimeMillis() + ".mp4";
    }

    @Override
    protected void hide_capture(String path) throws IOException {
        new Image_Video_Copy().Hide_videoe(path, this, foldername);
    }
}
