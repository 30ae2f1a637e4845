/*
 * Binds a fixed-order list of settings rows to a RecyclerView, where each row's position decides
 * its icon, whether it is a section header, whether it shows a toggle switch and what a tap does.
 * onCreateViewHolder inflates one row layout whose ViewHolder hides every optional part;
 * onBindViewHolder then fills the title and a shortened description, sets the switch from stored
 * flags through setchaked_unchaked, attaches the click handler and finally lets Divider_Lineset
 * choose the header or item layout. Toggle state lives in Saveboolean under string keys, and each
 * toggle tap reads the stored value before saving and showing its opposite, so the switch and the
 * stored flag move together. Because all behaviour hangs on position numbers, the order of the
 * Weather list has to match the position checks in this class.
 */
package com.telterio.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.telterio.applock.Finger_Utility;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.PreventUninstallerDialog;
import com.telterio.navation.MainActivity;
import com.mivino.appiconchange.AppIconChange;
import com.renbeza.language.LanguageList;
import com.renbeza.loginscreen.Setpassword;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;

import java.util.ArrayList;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
    private ArrayList<Weather> dataSet;
    public LayoutInflater inflater;
    Activity activity;
    Saveboolean sav;
    /**
     * Icon per row, read as upbg[position] in onBindViewHolder, so the data set may have at most
     * as many rows as this array has entries; it holds 25, covering positions 0 to 24.
     */
    int[] upbg = {R.drawable.settingicon,R.drawable.lnewapp,R.drawable.about,R.drawable.privunins,R.drawable.settingicon,R.drawable.ltype,R.drawable.flock,
            R.drawable.changepass,R.drawable.changepattnr,R.drawable.pinvisible,R.drawable.vibration,R.drawable.rkeybrd,R.drawable.email,R.drawable.delytime,
            R.drawable.foldersettingicon,R.drawable.iconchange,R.drawable.languageicon,R.drawable.settingicon,R.drawable.rate,R.drawable.share,R.drawable.email,
            R.drawable.abapp,R.drawable.changefup,R.drawable.ela,R.drawable.ela,
    };
    /**
     * Holds one row's views and starts with the item and header layouts GONE and the switch and
     * icon INVISIBLE; each bind then reveals only the parts its position needs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtTitle;
        TextView discptration;
        ImageView lineimageview;
        TextView spacetextview;
        RelativeLayout itemlayout,headerlayout;
        SwitchCompat switchbutton;
        ImageView texticon;
        MaterialRippleLayout layoutRipple;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
            discptration=(TextView) itemLayoutView.findViewById(R.id.discrption);
            spacetextview=(TextView) itemLayoutView.findViewById(R.id.button1);
            itemlayout=(RelativeLayout) itemLayoutView.findViewById(R.id.l1);
            headerlayout=(RelativeLayout) itemLayoutView.findViewById(R.id.l2);
            itemlayout.setVisibility(View.GONE);
            headerlayout.setVisibility(View.GONE);
            switchbutton=(SwitchCompat)itemLayoutView.findViewById(R.id.settingcheckbox);
            switchbutton.setVisibility(View.INVISIBLE);
            lineimageview=(ImageView) itemLayoutView.findViewById(R.id.lineimageview);
            texticon=(ImageView) itemLayoutView.findViewById(R.id.imageView1);
            texticon.setVisibility(View.INVISIBLE);
            layoutRipple=(MaterialRippleLayout) itemLayoutView.findViewById(R.id.layout_item);
            // On screens where MainActivity.height is 900 or less, the switch is shrunk to a
            // minimum width and width of 45 and a height of 25, all in pixels.
            if (MainActivity.height<=900) {
                switchbutton.setSwitchMinWidth(45);
                switchbutton.setWidth(45);
                switchbutton.setHeight(25);
            }

        }
    }
    /**
     * The activity is kept as the context for stored flags, string resources, dialogs and every
     * screen launched from a tap.
     */
    public WeatherAdapter(ArrayList<Weather> weathers,Activity activity) {
        this.dataSet = weathers;
        this.activity=activity;
    }
    @Override
    public WeatherAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listview_item_row,null);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Weather object = dataSet.get(position);
        viewHolder.txtTitle.setText(object.getTitle());
        // Descriptions of 60 characters or more are cut to their first 55 plus "...", so a
        // 70-character text shows as 58 characters, while a 59-character text is shown whole.
        if (object.getDiscpration().length()<60) {
            viewHolder.discptration.setText(object.getDiscpration());
        }else{
            viewHolder.discptration.setText(object.getDiscpration().substring(0,55)+"...");
        }
        // Only these six positions are toggles; their checked state is set again on every bind
        // because recycled holders would otherwise keep the previous row's state.
        if (position==1||position==3||position==6||position==9||position==10||position==11) {
            viewHolder.switchbutton.setVisibility(View.VISIBLE);
            setchaked_unchaked(position, viewHolder);
        }else {
            viewHolder.switchbutton.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on every bind, replacing the old one, so a recycled holder
        // always acts for its current position and switch.
        Recyleviewclick(viewHolder.layoutRipple,position,viewHolder.switchbutton);
        // The icon is set for every row first; Divider_Lineset then hides it again on header rows.
        viewHolder.texticon.setImageResource(upbg[position]);
        Divider_Lineset(viewHolder,position);
    }
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // Positions 0, 4 and 17 are section headers
    private void Divider_Lineset(ViewHolder holder,int position){
        // Header rows show headerlayout with a section title taken from string resources and
        // prefixed with three spaces; all other rows show itemlayout and their icon instead.
        if (position==0||position==4||position==17) {
            holder.headerlayout.setVisibility(View.VISIBLE);
            holder.itemlayout.setVisibility(View.GONE);
            if (position==0) {
                holder.spacetextview.setText("   "+activity.getResources().getString(R.string.Advanced));
            }else if (position==4) {
                holder.spacetextview.setText("   "+activity.getResources().getString(R.string.General));
            }else if (position==17) {
                holder.spacetextview.setText("   "+activity.getResources().getString(R.string.about));
            }
            holder.texticon.setVisibility(View.INVISIBLE);
        }else {
            holder.texticon.setVisibility(View.VISIBLE);
            holder.headerlayout.setVisibility(View.INVISIBLE);
            holder.itemlayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The switch is handed to the dialog, and the untitled window feature is requested before
     * show(), since Android refuses window features once a dialog's content is set.
     */
    private void privent_unstaller(SwitchCompat holder){
        PreventUninstallerDialog preventUninstallerDialog= new PreventUninstallerDialog(activity,holder);
        preventUninstallerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        preventUninstallerDialog.show();
        preventUninstallerDialog.setCanceledOnTouchOutside(false);
        preventUninstallerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }
    /**
     * Each toggle position is paired with its own Saveboolean key; the switch is checked only when
     * the position matches and that flag is true, and otherwise falls to the final else, e.g.
     * position 10 with VIBRATION_ON_OFF false ends unchecked, which also clears any state left on
     * a recycled holder.
     */
    private void setchaked_unchaked(int position,ViewHolder holder){
        if (position==1&&Saveboolean.getbooleandata(activity, "Lock_new_App")) {
            holder.switchbutton.setChecked(true);
        }else if (position==3&&Saveboolean.getbooleandata(activity, "PREVENTINSTALLER")) {
            holder.switchbutton.setChecked(true);
        }else if (position==9&&Saveboolean.getbooleandata(activity, "VISIBLE_PTNER")) {
            holder.switchbutton.setChecked(true);
        }else if (position==10&&Saveboolean.getbooleandata(activity, "VIBRATION_ON_OFF")) {
            holder.switchbutton.setChecked(true);
        }else if (position==6&&Saveboolean.getbooleandata(activity, "FINGERPRINT")) {
            holder.switchbutton.setChecked(true);
        }else if (position==11&&Saveboolean.getbooleandata(activity, "RANDOM_KEYBOARD")) {
            holder.switchbutton.setChecked(true);
        }
        else{
            holder.switchbutton.setChecked(false);
        }
    }

    /**
     * Every tap is dispatched on the position captured at bind time; header positions 0 and 17
     * have empty branches and position 4 has none, so tapping a header does nothing.
     */
    private void Recyleviewclick(MaterialRippleLayout mlayout,final int  possition,final SwitchCompat switchbutton){
        mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (possition==0) {

                }else if (possition==1) {
                    // This local checked shadows the field checked used by the other toggle branches.
                    boolean checked=false;
                    // Toggle pattern used by the switch rows: read the stored flag, invert it,
                    // show it, then save it; for example Lock_new_App stored true gives checked
                    // false, so the switch turns off and false is saved.
                    if(Saveboolean.getbooleandata(activity, "Lock_new_App")){
                        checked=false;
                    } else{
                        checked=true;
                    }
                    switchbutton.setChecked(checked);
                    Saveboolean.savebooleandata(activity, "Lock_new_App",checked);

                }else if (possition==2) {
                    Intent inaIntent=new Intent(activity,MustReadActivity.class);
                    activity.startActivity(inaIntent);
                }else if (possition==3) {
                    // While PREVENTINSTALLER is false the switch stays unchecked and the
                    // prevent-uninstall dialog is opened; otherwise the device admin toggle in
                    // Settings.setting is handed the switch.
                    if (!Saveboolean.getbooleandata(activity, "PREVENTINSTALLER")) {
                        switchbutton.setChecked(false);
                        privent_unstaller(switchbutton);
                    }else{
                        // In this branch the key is already true, so checked is always false. The switch
                        // is unchecked before the device admin is toggled.
                        if(Saveboolean.getbooleandata(activity, "PREVENTINSTALLER")){
                            checked=false;
                        } else{
                            checked=true;
                        }
                        switchbutton.setChecked(checked);
                        Settings.setting.toggleDeviceAdmin(switchbutton);
                    }
                }else if (possition==5) {
                    Settings.setting.locktypedilog(activity);
                }else if (possition==6) {
                    // fingerprint_notifaction runs before the static flag
                    // Finger_Utility.ispoupshoe is read; when that flag is false, fingerprint is
                    // forced off and saved as false, otherwise the stored FINGERPRINT flag is
                    // inverted like the other toggles.
                    Finger_Utility fa=new Finger_Utility();
                    fa.fingerprint_notifaction(activity,true);
                    if(!Finger_Utility.ispoupshoe){
                        switchbutton.setChecked(false);
                        Saveboolean.savebooleandata(activity, "FINGERPRINT", false);
                    }else{
                        if (Saveboolean.getbooleandata(activity, "FINGERPRINT")) {
                            switchbutton.setChecked(false);
                            Saveboolean.savebooleandata(activity, "FINGERPRINT", false);
                        }else{
                            switchbutton.setChecked(true);
                            Saveboolean.savebooleandata(activity, "FINGERPRINT", true);
                        }
                    }
                }else  if (possition==7) {
                    Intent inaIntent=new Intent(activity,Setpassword.class);
                    // The same "ISSETPASSWORD" extra with value "NO" is passed to both the
                    // password screen and the pattern screen.
                    inaIntent.putExtra("ISSETPASSWORD", "NO");
                    activity.startActivity(inaIntent);
                }else  if (possition==8) {
                    // The static Settings.ischnagepattner flag is set before the pattern screen
                    // starts, so it is already true when that screen opens.
                    Settings.ischnagepattner=true;
                    Intent inaIntent=new Intent(activity,SampleSetPatternActivity.class);
                    inaIntent.putExtra("ISSETPASSWORD", "NO");
                    activity.startActivity(inaIntent);
                }else  if (possition==9) {

                    // Same read-invert-show-save sequence as position 1, but through the
                    // listener's checked field.
                    if(Saveboolean.getbooleandata(activity, "VISIBLE_PTNER")){
                        checked=false;
                    } else{
                        checked=true;
                    }
                    switchbutton.setChecked(checked);
                    Saveboolean.savebooleandata(activity, "VISIBLE_PTNER",checked);
                }else  if (possition==10) {

                    if(Saveboolean.getbooleandata(activity, "VIBRATION_ON_OFF")){
                        checked=false;
                    } else{
                        checked=true;
                    }
                    switchbutton.setChecked(checked);
                    Saveboolean.savebooleandata(activity, "VIBRATION_ON_OFF",checked);
                }else if (possition==11) {
                    if(Saveboolean.getbooleandata(activity, "RANDOM_KEYBOARD")){
                        checked=false;
                    } else{
                        checked=true;
                    }
                    switchbutton.setChecked(checked);
                    Saveboolean.savebooleandata(activity, "RANDOM_KEYBOARD",checked);
                }else  if (possition==12) {
                    Intent inaIntent=new Intent(activity,Change_Emial_id.class);
                    activity.startActivity(inaIntent);
                }else  if (possition==13) {
                    Settings.showtimeDilog(activity);
                }else  if (possition==14) {
                    Intent inaIntent=new Intent(activity,UnlockAllFolderLock.class);
                    activity.startActivity(inaIntent);
                }else  if (possition==15) {
                    Intent inaIntent=new Intent(activity,AppIconChange.class);
                    activity.startActivity(inaIntent);
                }else if (possition==16) {
                    Intent inaIntent=new Intent(activity,LanguageList.class);
                    activity.startActivity(inaIntent);
                }else if (possition==17) {

                }else if (possition==18) {
                    // Positions 18 and 22 both call reteapp, so they behave the same when tapped.
                    Rate_Share_Moreapps.reteapp(activity);
                }else if (possition==19) {
                    Rate_Share_Moreapps.shareapp(activity);
                }else if (possition==20) {
                    Rate_Share_Moreapps.feedback(activity);
                }else if (possition==21) {
                    Intent inaIntent=new Intent(activity,Aboutapplock.class);
                    activity.startActivity(inaIntent);
                }else if (possition==22) {
                    Rate_Share_Moreapps.reteapp(activity);
                }else  if (possition==23) {
                    activity.startActivity(new Intent(activity, PrivacyPolicy.class));
                }else if (possition==24) {
                    new SimpleEula(activity).show();
                }

            }

            // Holds the new toggle value for positions 3, 9, 10 and 11; each of those branches
            // assigns it before use, so no value needs to survive between taps, and each bind gets
            // its own listener and field.
            boolean checked;

        });
    }}
