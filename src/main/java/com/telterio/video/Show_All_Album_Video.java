package com.telterio.video;

import android.net.Uri;
import android.provider.MediaStore;

import com.appsfuntime.gallerylock.R;
import com.telterio.image.Copy_in_vid_Service;
import com.telterio.image.Show_All_Album_Image;

/**
 * The videos of one gallery album: the photo picker's screen with the video store, the video copy
 * ("video") and Copydilog's "videoactivity".
 */
public class Show_All_Album_Video extends Show_All_Album_Image {
    public static Show_All_Album_Video show_All_Album_Video;

    @Override
    protected void set_instance() {
        show_All_Album_Video = this;
    }

    @Override
    protected Uri media_uri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected int title_icon() {
        return R.drawable.videoicon;
    }

    @Override
    protected void start_copy() {
        if (Videoes_Album_Activity.videoes_Album_Activity != null) {
            Videoes_Album_Activity.videoes_Album_Activity.finish();
        }
        new Copy_in_vid_Service(this, "video", vaultfolder);
    }

    /**
     * Called by Copy_in_vid_Service before it starts copying videos.
     */
    public static void progress_dilog_Call() {
        show_copydilog(show_All_Album_Video, "videoactivity");
    }
}
