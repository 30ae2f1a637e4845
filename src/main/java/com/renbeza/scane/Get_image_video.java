/*
 * Queries the MediaStore for images and videos taken after the last-scan times stored by
 * Saveboolean, newest first, and turns each row into an AllPhotoData. Each call also stores the
 * row count in a static field, so other code can read how many items the latest query found. That
 * count is set before the rows are read.
 */
package com.renbeza.scane;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.telterio.applock.Saveboolean;

import java.util.ArrayList;

public class Get_image_video {


    /**
     * Each field holds the count from the most recent call of its query, or 0 if that query
     * returned no cursor.
     */
    public static int total_Img_Size = 0, total_Vdeo_Size = 0;

    public static ArrayList<AllPhotoData> getAllShownImagesPath(Context activity) {

        ArrayList<AllPhotoData> listOfAllImages = new ArrayList<AllPhotoData>();

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.MIME_TYPE,MediaStore.Images.Media.WIDTH,MediaStore.Images.Media.HEIGHT};

        final String selection = MediaStore.Images.Media.DATE_TAKEN + ">?";
        // DATE_TAKEN is compared against the stored timestamp, so only media newer than the last
        // scan are returned; the number is passed as a string argument.
        final String[] selectionArgs = {"" + Saveboolean.getLastScantImageTime(activity)};


        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        Get_image_video.total_Img_Size = cursor != null ? cursor.getCount() : 0;

        String absolutePathOfImage = null;

        if (cursor != null) {
            while (cursor.moveToNext()) {

                AllPhotoData album = new AllPhotoData();

                absolutePathOfImage = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                String Weight = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                String Height = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));

                // A missing width or height sets both to zero, so a row with only one known side
                // still shows as 0x0 in the grid.
                if (Weight == null || Height==null){

                    Weight="0";Height="0";

                }


                album.setPath(absolutePathOfImage);
                album.setWeight(Integer.parseInt(Weight));
                album.setHeight(Integer.parseInt(Height));

                listOfAllImages.add(album);

            }
            // The cursor is closed after the loop; if the query returned null, the list comes back
            // empty.
            cursor.close();
        }
        return listOfAllImages;
    }
    public static ArrayList<AllPhotoData> getAllShownVideosPath(Activity activity) {

        ArrayList<AllPhotoData> listOfAllImages = new ArrayList<AllPhotoData>();

        // Only DATA is read from each row, so video items keep zero width and height.
        final String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Images.Media.MIME_TYPE,MediaStore.Video.VideoColumns.DURATION};


        final String selection = MediaStore.Video.Media.DATE_TAKEN + ">?";
        final String[] selectionArgs = {"" + Saveboolean.getLastScantVideiTime(activity)};


        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        Get_image_video.total_Vdeo_Size = cursor != null ? cursor.getCount() : 0;

        String absolutePathOfImage = null;

        if (cursor != null) {
            while (cursor.moveToNext()) {

                AllPhotoData album = new AllPhotoData();

                absolutePathOfImage = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));


                album.setPath(absolutePathOfImage);

                listOfAllImages.add(album);
            }
            cursor.close();
        }
        return listOfAllImages;
    }


}
