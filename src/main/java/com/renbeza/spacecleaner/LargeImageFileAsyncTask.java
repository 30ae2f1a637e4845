/*
 * Collects large image files through WhatsappImage.getLargeImageFile in the background, using the
 * context given to the constructor. Subclasses get Ontick on the UI thread before the scan and
 * onRecived with the list after it finishes.
 */
package com.renbeza.spacecleaner;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

public abstract class LargeImageFileAsyncTask extends AsyncTask<Uri, Void, ArrayList<Clean_File_data>> {

    WhatsappImage whatsappImage = new WhatsappImage();

    Context mconContext;

    public LargeImageFileAsyncTask(Context con) {

        mconContext = con;

    }

    @Override
    protected ArrayList<Clean_File_data> doInBackground(Uri... params) {


        return whatsappImage.getLargeImageFile(mconContext);


    }

    @Override
    protected void onPreExecute() {
        Ontick();
    }

    @Override
    protected void onPostExecute(ArrayList<Clean_File_data> largefiles) {
        onRecived(largefiles);
    }


    public abstract void onRecived(ArrayList<Clean_File_data> largefiles);

    public abstract void Ontick();
}
