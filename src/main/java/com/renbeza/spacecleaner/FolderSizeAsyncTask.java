/*
 * Computes the total size of the directory at the given path on a background thread through
 * WhatsappImage.getDirectorySize. Ontick runs on the UI thread before the work, and onRecived
 * receives the size afterwards. The size is null for an empty path or when the computation throws.
 */
package com.renbeza.spacecleaner;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.OperationCanceledException;
import android.text.TextUtils;

import java.io.File;

public  abstract class FolderSizeAsyncTask extends AsyncTask<Uri, Void, Long>{

    private final String mPath;

    public FolderSizeAsyncTask(String path){
        this.mPath = path;
    }

    @Override
    protected Long doInBackground(Uri... params) {
        Long foldersize = null;
        try {
            // TextUtils.isEmpty treats null and "" the same, so neither one reaches new File.
            if (!TextUtils.isEmpty(mPath)) {
                File in = new File(mPath);
                foldersize = WhatsappImage.getDirectorySize(in);

               }
        } catch (Exception e) {
            // on any failure the size stays null
            if (!(e instanceof OperationCanceledException)) {
            }
        }
        return foldersize;


    }

    @Override
    protected void onPreExecute() {
        Ontick();
    }

    @Override
    protected void onPostExecute(Long foldersiz) {
        onRecived(foldersiz);
    }


    public  abstract void onRecived(Long foldersiz);

    public abstract void Ontick();
}
