/*
 * Shows the language names in a RecyclerView and opens a LanguageDialog when a row's ripple layout
 * is tapped. The row whose index equals Saveboolean.get_lan_possition shows two marker images. The
 * constructor stores the activity in a static field that every ViewHolder reads for its assets, so
 * the adapter must be built before any holder is created. Each holder keeps the item it was last
 * bound to in feed. Its click handler turns that item back into an index in dataSet and passes the
 * index and title to RestartAppDilog.
 */
package com.renbeza.language;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.LanguageDialog;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class CardViewDataAdapter extends RecyclerView.Adapter<CardViewDataAdapter.ViewHolder> {

    /**
     * Static, so every adapter instance shares it and the most recently constructed adapter's
     * activity wins. The ViewHolder constructor and onBindViewHolder both read it.
     */
    private static Activity activity;
    private ArrayList<FeddProperties> dataSet;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVersionName;
        /**
         * Assigned in onBindViewHolder. The click listener finds its row from this reference
         * rather than from the holder's adapter position.
         */
        public FeddProperties feed;
        ImageView languagemarke;
        Typeface tvFont;
        ImageView selectlanguage;

        MaterialRippleLayout languagetipple;
        public ViewHolder(View v) {
            super(v);

            tvVersionName = (TextView) v.findViewById(R.id.counteryname);
            languagemarke = (ImageView) v.findViewById(R.id.lanmark);

            tvFont = Typeface.createFromAsset(activity.getAssets(), "fonts/bold-font.ttf");
            selectlanguage=(ImageView)v.findViewById(R.id.selectlanguage);
            languagetipple=(MaterialRippleLayout)v.findViewById(R.id.languagetipple);
            languagetipple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ArrayList.indexOf returns the first element equal to feed. If feed is null
                    // or not in the list it returns -1, and the get on the next line would then
                    // throw.
                    int possition=dataSet.indexOf(feed);
                    RestartAppDilog(possition,dataSet.get(possition).getTitle());
                }
            });
        }
    }


    public CardViewDataAdapter(ArrayList<FeddProperties> os_versions, Activity activity) {
        dataSet = os_versions;

        CardViewDataAdapter.activity=activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.languageadpter, null);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final FeddProperties fp = dataSet.get(position);
        viewHolder.tvVersionName.setText(fp.getTitle());
        // The else branch matters because holders are recycled. Without it, a reused row could
        // keep the markers from the previously selected row.
        if(Saveboolean.get_lan_possition(activity)==position){
            viewHolder.selectlanguage.setVisibility(View.VISIBLE);
            viewHolder.languagemarke.setVisibility(View.VISIBLE);
        }else {
            viewHolder.selectlanguage.setVisibility(View.INVISIBLE);
            viewHolder.languagemarke.setVisibility(View.INVISIBLE);
        }

        viewHolder.feed = fp;


    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Passes the activity, the row index and the title to the dialog.
     */
    private void RestartAppDilog(int po,String Nmae) {
        LanguageDialog languageDialog=new LanguageDialog(activity,po,Nmae);
        // Android requires window features to be requested before content is added, so this call
        // must come before show.
        languageDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        languageDialog.show();
        // Once shown, the dialog is not dismissed by touches outside it.
        languageDialog.setCanceledOnTouchOutside(false);
        languageDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }


}
