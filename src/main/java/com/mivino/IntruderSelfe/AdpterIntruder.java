/*
 * Drives a five-row settings list for the intruder selfie feature, where each row's behaviour is
 * chosen by its position rather than by its data. Rows 1 and 3 show a switch mirroring the saved
 * flags "INTRUDERSELFE" and "CLICKSOUND", and tapping either row flips the flag and the switch
 * together. Turning row 1 on first checks camera permission and shows a permission dialog instead
 * if it is missing. Row 2 opens a popup on the static IntrudurSettings instance, row 4 opens
 * HowtoWork, and row 0 is a header that ignores taps. The upbg icon array has five entries, so the
 * list must hold at most five rows.
 */
package com.mivino.IntruderSelfe;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.BreakInalertPermation;
import com.telterio.navation.MainActivity;
import com.telterio.navation.PermationChake;

import java.util.List;

public class AdpterIntruder extends RecyclerView.Adapter<AdpterIntruder.MyViewHolder> {

    /**
     * Supplies each row's title and description, and its size sets the item count; row behaviour
     * still comes from the position alone.
     */
    private List<Movie> moviesList;
    Activity activity;

    /**
     * Looks up the row's views once and starts the switch, icon and both layouts hidden;
     * onBindViewHolder then shows the parts each position needs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, genre;
        TextView spacetextview;
        SwitchCompat switchbutton;
        ImageView lineimageview, texticon;
        MaterialRippleLayout layoutRipple;
        RelativeLayout l1, l2;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txtTitle);
            genre = (TextView) view.findViewById(R.id.discrption);
            spacetextview = (TextView) view.findViewById(R.id.button1);
            switchbutton = (SwitchCompat) view.findViewById(R.id.settingcheckbox);
            switchbutton.setVisibility(View.INVISIBLE);
            lineimageview = (ImageView) view.findViewById(R.id.lineimageview);
            texticon = (ImageView) view.findViewById(R.id.imageView1);
            texticon.setVisibility(View.INVISIBLE);
            layoutRipple = (MaterialRippleLayout) view.findViewById(R.id.layout_item);
            l1 = (RelativeLayout) view.findViewById(R.id.l1);
            l2 = (RelativeLayout) view.findViewById(R.id.l2);
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);



            // On screens whose MainActivity.height is 900 or less, the switch is shrunk to 45 wide
            // by 25 high; taller screens keep the layout's size.
            if (MainActivity.height <= 900) {
                switchbutton.setSwitchMinWidth(45);
                switchbutton.setWidth(45);
                switchbutton.setHeight(25);
            }
        }
    }

    public AdpterIntruder(List<Movie> moviesList, Activity ac) {
        this.moviesList = moviesList;
        activity = ac;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.break_in_setting_iteam, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Movie movie = moviesList.get(position);
        holder.title.setText(movie.getTitle());
        holder.genre.setText(movie.getGenre());

        // Holders are recycled, so the else branch must hide the switch again, or a row without a
        // switch could show one left from row 1 or 3.
        if (position == 1 || position == 3) {
            holder.switchbutton.setVisibility(View.VISIBLE);
            setchaked_unchaked(position, holder);

        } else {
            holder.switchbutton.setVisibility(View.INVISIBLE);
        }
        // Row 0 is a header that uses the l2 layout with padded caption text and no icon; every
        // other row uses l1 with an icon.
        if (position == 0) {

            holder.l1.setVisibility(View.GONE);
            holder.l2.setVisibility(View.VISIBLE);
            holder.spacetextview.setText("     " + activity.getResources().getString(R.string.induderselfr));
            holder.texticon.setVisibility(View.GONE);

        } else {
            holder.texticon.setVisibility(View.VISIBLE);
            holder.l2.setVisibility(View.GONE);
            holder.l1.setVisibility(View.VISIBLE);
        }

       // Indexes upbg by position, so a position of 5 or more would throw
       // ArrayIndexOutOfBoundsException; row 0 gets an icon here even though it is hidden.
       holder.texticon.setImageResource(upbg[position]);
        // Hides the divider only under the last row, position 4.
        linevisibility(position, holder.lineimageview);
        // The listener is replaced on every bind, so it always holds this holder's current
        // position and switch.
        Recyleviewclick(holder.layoutRipple, position, holder.switchbutton);

    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * Sets the checked state from storage on each bind; the false branch clears state a recycled
     * switch may still hold from another row.
     */
    private void setchaked_unchaked(int position, MyViewHolder holder) {
        if (position == 1 && Saveboolean.getbooleandata(activity, "INTRUDERSELFE")) {
            holder.switchbutton.setChecked(true);

        } else if (position == 3 && Saveboolean.getbooleandata(activity, "CLICKSOUND")) {
            holder.switchbutton.setChecked(true);

        } else {
            holder.switchbutton.setChecked(false);
        }
    }


    /**
     * One icon per row, indexed by position 0 to 4.
     */
    int[] upbg = {R.drawable.helpmv, R.drawable.intdur, R.drawable.delytime, R.drawable.sound, R.drawable.helpmv};

    private void linevisibility(int po, ImageView im) {

        if (po == 4) {
            im.setVisibility(View.INVISIBLE);
        } else {
            im.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Makes the whole row clickable and decides the action from the position captured at bind
     * time.
     */
    private void Recyleviewclick(final MaterialRippleLayout layoutRipple, final int possition, final SwitchCompat swichbutton) {
        layoutRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (possition != 0)
                    if (possition == 1) {

                        // stat is the opposite of the saved flag: a saved true gives false, so the
                        // tap turns the feature off, and a saved false gives true.
                        boolean stat = true;
                        if (Saveboolean.getbooleandata(activity, "INTRUDERSELFE"))
                            stat = false;
                        // Turning on without the camera first asks for it (IntrudurSettings gets the result).
                        if (stat && !new PermationChake().isCameraAllowed(activity)) {
                            // When the dialog is shown, the method returns before the switch or
                            // the saved flag changes, so the feature stays off.
                            BreakInalertPermation breakInalertPermation = new BreakInalertPermation(activity);
                            breakInalertPermation.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            breakInalertPermation.show();
                            return;
                        }
                        // The switch is updated first and the same value is then stored, so the
                        // two stay in step.
                        swichbutton.setChecked(stat);
                        Saveboolean.savebooleandata(activity, "INTRUDERSELFE", stat);

                    } else if (possition == 2) {
                        // Reads a static field, so the IntrudurSettings screen must already exist
                        // when row 2 is tapped.
                        IntrudurSettings.intrudurSettings.Incorrectpoup();

                    } else if (possition == 3) {
                        // Toggles the click-sound flag the same way as row 1, but with no
                        // permission check.
                        boolean stat = true;
                        if (Saveboolean.getbooleandata(activity, "CLICKSOUND"))
                            stat = false;
                        swichbutton.setChecked(stat);
                        Saveboolean.savebooleandata(activity, "CLICKSOUND", stat);
                    } else if (possition == 4) {

                        // Opens the help screen from the current activity.
                        Intent i = new Intent(activity, HowtoWork.class);
                        activity.startActivity(i);
                    }

            }
        });

    }
}
