/*
 * Asks the user to confirm permanent deletion of the selected files, then starts the deletion by
 * constructing DeletServics. The count shown in the title comes from the adapter's selected item
 * count, while DeletServics receives the path list given to the constructor.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.renbeza.spacecleaner.Clean_File_data;
import com.renbeza.spacecleaner.Cleaner_Adpter;
import com.renbeza.spacecleaner.DeletServics;

import java.util.ArrayList;

public class Delete_Cleanner_files extends Dialog implements
        android.view.View.OnClickListener {
    public Activity activity;
    public Dialog d;

    public TextView unhidetext;
    public TextView canceltext;
    public TextView orgnalpathtextview;


    ImageView alertimageView;
    ArrayList<Clean_File_data> deletepath;

    Cleaner_Adpter mAdapter;
    public TextView titletext;
    String deleteoption = "";
    /**
     * The adapter, path list and option string are held here and passed unchanged to DeletServics
     * on confirmation.
     */
    public Delete_Cleanner_files(Activity activity, Cleaner_Adpter Adapter, ArrayList<Clean_File_data> deletepth, String deleteop) {
        super(activity);
        this.mAdapter = Adapter;
        this.activity = activity;
        deletepath = deletepth;
        deleteoption=deleteop;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folderdeletelayout);

        orgnalpathtextview = (TextView) findViewById(R.id.deletetext1);
        alertimageView = (ImageView) findViewById(R.id.imageView1);
        titletext = (TextView) findViewById(R.id.pathnamenull);
        canceltext = (TextView) findViewById(R.id.ctext);
        unhidetext = (TextView) findViewById(R.id.utext);
        canceltext.setOnClickListener(this);
        unhidetext.setOnClickListener(this);

        String stringnumberFiles = activity.getResources().getString(R.string.Delete_number_files);

        // Every occurrence of *** in the resource string is replaced by the count, so with 5
        // selected items each marker becomes 5.
        String replasestrinf = stringnumberFiles.replace("***","" + mAdapter.getSelectedItemCount());
        titletext.setText(replasestrinf);

        orgnalpathtextview.setText(activity.getResources().getString(R.string.This_is_permanent_and_cannot));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel only closes the dialog; nothing is deleted.
            case R.id.ctext:
                dismiss();
                break;
            case R.id.utext:

                // The new DeletServics is not kept. Building it with the activity, paths, adapter
                // and option is the whole confirm action before the dialog closes.
                new DeletServics(activity,deletepath,mAdapter,deleteoption);
                dismiss();
                break;


            default:
                break;
        }

    }

}
