/*
 * A Fragment that inflates the image_video layout. Each time its view is created, it deletes the
 * "From Share_img" and "From Share_Vid" folder records when Hide_and_Unhide_DB has no image or
 * video entries under those names. It stores itself in a static field. On API 23 and above it asks
 * for READ_EXTERNAL_STORAGE if the permission is not granted. Finally it attaches click listeners
 * to four buttons; their bodies take no action.
 */
package com.telterio.image;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;

public class Image_Video extends Fragment {
    View rootView;
    Button image, video, hideimage, hidevideo;
    /**
     * Set in each onCreateView, so it points to the fragment whose view was created most recently.
     */
    public static Image_Video image_Video;
    FolderNmaeDatabase folderNmaeDatabase;
    Hide_and_Unhide_DB hide_and_Unhide_DB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.image_video, container, false);
        folderNmaeDatabase = new FolderNmaeDatabase(getActivity());
        hide_and_Unhide_DB = new Hide_and_Unhide_DB(getActivity());
        // This check runs on every onCreateView, so a share folder that has become empty is
        // removed the next time the view is built.
        if (hide_and_Unhide_DB.getAllapps_lock_unlock("image", "From Share_img").size() == 0) {
            folderNmaeDatabase.Delete_folder("From Share_img");
        }
        if (hide_and_Unhide_DB.getAllapps_lock_unlock("video", "From Share_Vid").size() == 0) {
            folderNmaeDatabase.Delete_folder("From Share_Vid");
        }
        image_Video = this;

        // Runtime permission checks exist only from API 23. Because the request goes through the
        // activity, the result with request code 1 is delivered to the activity's
        // onRequestPermissionsResult, not to this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            }
        }


        image = (Button) rootView.findViewById(R.id.imagebtn);
        video = (Button) rootView.findViewById(R.id.videobtn);
        hideimage = (Button) rootView.findViewById(R.id.hideimage);
        hidevideo = (Button) rootView.findViewById(R.id.hidevideo);

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        hideimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        hidevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        return rootView;
    }

}
