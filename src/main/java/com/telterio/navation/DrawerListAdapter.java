/*
 * Backs the navigation drawer's ListView: each row shows a title from the supplied list and an
 * icon from drawer_icons at the same index, and a tap routes to a screen or action. The route is
 * chosen by matching the tapped title, case-insensitively, against localized string resources, so
 * titles must come from those same resources to do anything. After any tap, whether or not a title
 * matched, a Handler closes the drawer through MainActivity's static drawer layout 200 ms later.
 */
package com.telterio.navation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.Show_h_video.Hide_video_AlbumActivity;
import com.telterio.applock.Installapplication;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.LauncherHide;
import com.telterio.settings.MustReadActivity;
import com.telterio.settings.Rate_Share_Moreapps;
import com.telterio.settings.Settings;
import com.telterio.showhideimage.GalleryVaultActivityMain;
import com.telterio.theam.Theamemain;
import com.mivino.IntruderSelfe.PhotoListActivity;
import com.mivino.appiconchange.AppIconChange;
import com.renbeza.boost.BostActivity;
import com.renbeza.boost.BostDetailsActivity;
import com.renbeza.facedownlock.FaceDownSettings;
import com.renbeza.recyleview.TabbarActivityMain;

import java.util.ArrayList;

/**
 * Adapter whose rows are indexed purely by position; getItem and getItemId both hand back the
 * position itself.
 */
public class DrawerListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Row labels; their text also decides what a tap does, and getCount is their size.
     */
    ArrayList<String> titles;
    int[] imageId;
    /**
     * Static and replaced by each new adapter, so every instance uses the inflater of the most
     * recently constructed one.
     */
    private static LayoutInflater inflater = null;
    ListView listview;
    /**
     * Icons are picked by row position, so this order must match the order of titles, and titles
     * may hold at most 15 entries. A longer list throws ArrayIndexOutOfBoundsException in getView.
     */
    int[] drawer_icons = {R.drawable.settingnv, R.drawable.applock_icon,
            R.drawable.hidepictureicon, R.drawable.bosterv,
            R.drawable.breakinalertv, R.drawable.facedownlock, R.drawable.theamv,
            R.drawable.appiconchangev, R.drawable.iconhidev,
            R.drawable.recyleviewv, R.drawable.ratev,
            R.drawable.antilostguide_n, R.drawable.contactusnv,
            R.drawable.moreappnv, R.drawable.sharenv,

    };

    /**
     * The image array and ListView are only stored; rows take icons from drawer_icons, not from
     * image.
     */
    public DrawerListAdapter(Activity activity, ArrayList<String> titles, int[] image,
                             ListView listView) {
        this.titles = titles;
        this.activity = activity;
        imageId = image;
        listview = listView;
        // Must be set before getView runs, since getView inflates through this static field.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return titles.size();
    }

    /**
     * Returns the position autoboxed as an Integer, not the title string.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Groups the row's child views for setup inside getView; it is not attached to the row as a
     * tag.
     */
    public class Holder {
        TextView tv_title;
        ImageView im_icon;
        MaterialRippleLayout drawerRappel;
        View lineimage;
    }

    /**
     * Inflates a new row on each call rather than reusing convertView, so every row carries its
     * own click listener bound to its final position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // A null parent means the layout root's own layout params are not applied when inflating.
        rowView = inflater.inflate(R.layout.layout_drawer_item, null);
        holder.tv_title = (TextView) rowView.findViewById(R.id.tv_title);
        holder.im_icon = (ImageView) rowView.findViewById(R.id.im_icon);
        holder.lineimage = rowView.findViewById(R.id.lineimage);
        holder.drawerRappel = (MaterialRippleLayout) rowView
                .findViewById(R.id.deripple);
        // The divider view is hidden on every row, so rows show no line between them.
        holder.lineimage.setVisibility(View.GONE);

        holder.tv_title.setText(titles.get(position));
        // Throws ArrayIndexOutOfBoundsException if position is 15 or more, since drawer_icons has
        // 15 entries.
        holder.im_icon.setImageResource(drawer_icons[position]);

        holder.lineimage.setVisibility(View.GONE);

        // The listener sits on the ripple wrapper, so the tap feedback and the navigation come
        // from the same view.
        holder.drawerRappel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time, so a change to titles after the row was built changes which
                // branch runs.
                String title = titles.get(position);
                // Branches are tested top to bottom and the first match wins; for example, a title
                // equal to the settings string in any letter case opens Settings. Resource strings
                // are fetched again on every click, so a locale change is reflected. A title that
                // matches none of them only closes the drawer.
                if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.action_settings))) {
                    Intent inaIntent = new Intent(activity, Settings.class);
                    activity.startActivity(inaIntent);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.Applock))) {
                    Intent inaIntent = new Intent(activity,
                            Installapplication.class);
                    activity.startActivity(inaIntent);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.image_V))) {

                }

                else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.video_V))) {
                    Intent inaIntent = new Intent(activity,
                            Hide_video_AlbumActivity.class);
                    activity.startActivity(inaIntent);

                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.antilostguide_V))) {
                    Intent inaIntent = new Intent(activity,
                            MustReadActivity.class);
                    activity.startActivity(inaIntent);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.Icon_Hide))) {
                    Intent inaIntent = new Intent(activity,
                            LauncherHide.class);
                    activity.startActivity(inaIntent);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.Uninstaller))) {

                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.rate))) {
                    // Rate, share, more-apps and feedback are handed to static helpers on
                    // Rate_Share_Moreapps instead of starting an Activity here.
                    Rate_Share_Moreapps.reteapp(activity);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.share))) {
                    Rate_Share_Moreapps.shareapp(activity);

                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.moreapps))) {
                    Rate_Share_Moreapps.moreapps(activity);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.Contact_US))) {
                    Rate_Share_Moreapps.feedback(activity);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.privantuninstaller))) {
                    Intent inaIntent = new Intent(activity,
                            Theamemain.class);
                    activity.startActivity(inaIntent);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.Recycle_Bin))) {
                    Intent inaIntent = new Intent(activity,
                            TabbarActivityMain.class);
                    activity.startActivity(inaIntent);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.galleryvault))) {
                    Intent inaIntent = new Intent(activity,
                            GalleryVaultActivityMain.class);
                    activity.startActivity(inaIntent);

                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.induderselfr))) {
                    Intent inaIntent = new Intent(activity,
                            PhotoListActivity.class);
                    activity.startActivity(inaIntent);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.Facedownlock_Utext))) {
                    Intent inaIntent = new Intent(activity,
                            FaceDownSettings.class);
                    activity.startActivity(inaIntent);

                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.Appicon))) {
                    Intent inaIntent = new Intent(activity,
                            AppIconChange.class);
                    activity.startActivity(inaIntent);
                } else if (title.equalsIgnoreCase(activity.getResources().getString(
                        R.string.Boost))) {

                    // The stored boost time picks the screen: a value of exactly 0 opens
                    // BostActivity, and any other value opens BostDetailsActivity.
                    if(Saveboolean.getBostTime(activity)==0){
                        Intent inaIntent = new Intent(activity,
                                BostActivity.class);
                        activity.startActivity(inaIntent);
                    }else{
                        Intent inaIntent = new Intent(activity,
                                BostDetailsActivity.class);
                        activity.startActivity(inaIntent);
                    }

                }
                // The no-argument Handler binds to the looper of the thread running onClick, which
                // is the UI thread, so the drawer is closed on that thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 200 ms delay runs after startActivity has been called, so the drawer
                        // closes while the new screen is being launched, not before it.
                        MainActivity.mDrawerLayout.closeDrawers();

                    }
                }, 200);
            }
        });

        return rowView;
    }

}
