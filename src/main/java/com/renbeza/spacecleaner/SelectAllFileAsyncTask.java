/*
 * Selects every row of a Cleaner_Adpter. The constructor clears the current selection, the
 * background step calls toggleall_iteamSelection for each list index, and completion on the UI
 * thread refreshes the adapter and passes "Done" to onRecived.
 */
package com.renbeza.spacecleaner;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

public abstract class SelectAllFileAsyncTask extends AsyncTask<Uri, Void, String> {

    ArrayList<Clean_File_data> whats_file;
    Cleaner_Adpter   mAdapter;

    public SelectAllFileAsyncTask(ArrayList<Clean_File_data> whatsfile,Cleaner_Adpter  adapter) {
        whats_file = whatsfile;
        mAdapter = adapter;
        // Runs on the thread that constructs the task, before the background loop starts.
        mAdapter.clear_all_Selection();
    }

    @Override
    protected String doInBackground(Uri... params) {
        try {

            for (int j = 0; j < whats_file.size(); j++) {
                mAdapter.toggleall_iteamSelection(j);
            }
        } catch (Exception e) {
        }
        // Any exception stops the loop and is ignored. "Done" is still returned, so onRecived runs
        // even after a partial pass.
        return "Done";
    }

    @Override
    protected void onPostExecute(String done) {
        mAdapter.notifyDataSetChanged();
        onRecived(done);
    }


    public abstract void onRecived(String Done);

}
