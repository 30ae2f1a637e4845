/*
 * A RecyclerView adapter for the bottom option bar, with six fixed entries that each pair a
 * localized title with an icon. The constructor fills the title list and saves the activity in a
 * static field. The static sizing helpers read that field, so an adapter must be built before they
 * run. Each ViewHolder sizes its own cell when created and passes taps on the ripple layout to the
 * ClickListener as an adapter position.
 */
package com.telterio.showhideimage;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.allarrylist.ScreenDimension;

import java.util.ArrayList;

public class AppOptionAdpter extends SelectableAdapter<AppOptionAdpter.ViewHolder> {

    /**
     * Static, so it holds the most recently built adapter's activity, and setadpterSize uses it.
     */
    private static Activity mContext;
    private LayoutInflater mLayoutInflater;
    ArrayList<String> optionname;
    /**
     * Matched to optionname by index. onBindViewHolder reads imageunselected[position], so this
     * array must have at least as many entries as the title list, which is six.
     */
    public int[] imageunselected = new int[]{R.drawable.antilostguide_n, R.drawable.theamv, R.drawable.recyleviewv, R.drawable.iconhidev, R.drawable.lanmenu, R.drawable.settingnv};
    private ViewHolder.ClickListener clickListener;

    public AppOptionAdpter(Activity context, ViewHolder.ClickListener clickListener) {
        mContext = context;
        this.clickListener = clickListener;
        adoptionname_in_list();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        getItemViewType(viewType);
        mLayoutInflater = LayoutInflater.from(mContext);
        View v = mLayoutInflater.inflate(R.layout.bottomadpterlayout, parent, false);
        return new ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String optiontitle = optionname.get(position);
        holder.titlename.setText(optiontitle);
        holder.icon.setImageResource(imageunselected[position]);
    }


    @Override
    public int getItemCount() {
        return optionname.size();
    }

    /**
     * Finds its views, sizes the cell, and attaches click and long-click handling to the ripple
     * layout rather than to the root view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView titlename;
        ImageView icon;
        CardView card_view;
        RelativeLayout relativeLayout;
        MaterialRippleLayout materialRippleLayout;
        private ViewHolder.ClickListener listener;

        public ViewHolder(View v, ViewHolder.ClickListener listener) {
            super(v);
            this.listener = listener;
            icon = (ImageView) v.findViewById(android.support.v4.R.id.icon);
            titlename = (TextView) v.findViewById(R.id.titlename);
            relativeLayout = (RelativeLayout) v.findViewById(R.id.mainlayout);
            card_view = (CardView) v.findViewById(R.id.card_view);
            materialRippleLayout=(MaterialRippleLayout)v.findViewById(R.id.drawableopen);
            setadpterSize(relativeLayout,icon);
            materialRippleLayout.setOnClickListener(this);
            materialRippleLayout.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
                // updating, and that value is passed on unchanged.
                listener.OnBottomOptionIteamClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns false, so the long press is not consumed.
            return false;
        }

        public interface ClickListener {
            public void OnBottomOptionIteamClick(int position);
        }
    }

    /**
     * Builds the six titles only once. The order must match the icons in imageunselected.
     */
    private void adoptionname_in_list() {
        if (optionname == null) {
            optionname = new ArrayList<>();
            optionname.add(mContext.getResources().getString(R.string.antilostguide_V));
            optionname.add(mContext.getResources().getString(R.string.privantuninstaller));
            optionname.add(mContext.getResources().getString(R.string.Recycle_Bin));
            optionname.add(mContext.getResources().getString(R.string.Icon_Hide));
            optionname.add(mContext.getResources().getString(R.string.language_title));
            optionname.add(mContext.getResources().getString(R.string.action_settings));
        }
    }

    /**
     * The cell width is one seventh of ScreenDimension.getWeight, and the icon is a square of that
     * width divided by 2.5. For example, 1080 gives a cell of 154 and an icon of 61 (from 61.6).
     * Null views are skipped.
     */
    public static void setadpterSize(RelativeLayout rela,ImageView imageView){
        int itemwidth = ScreenDimension.getWeight(mContext) / 7;
        if(rela!=null){
            rela.getLayoutParams().width=itemwidth;
        }
        if(imageView!=null){
            imageView.getLayoutParams().height=(int) (itemwidth/2.5);
            imageView.getLayoutParams().width=(int) (itemwidth/2.5);
        }
    }

    /**
     * Takes about one 5.4th of the screen value and removes an eighth of it. For example, 1080
     * gives 200, and 200 - 25 = 175.
     */
    public static int BottomRecyleviewHeight(Activity activity){
        int rowsize = (int) (ScreenDimension.getWeight(activity) / 5.4);
        return rowsize - (rowsize / 8);
    }
}
