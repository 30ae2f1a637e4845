/*
 * Builds the main menu as a fragment: onCreateView inflates the layout, sizes the scan header and
 * option panels through ScanlayoutSize, wires six option tiles and a horizontal list of six bottom
 * options to start activities, spins the scan image and runs the update-dialog check. The update
 * check shares ISforceupdate and forceupdatedialog with onResume, which repeats it while an update
 * is forced. scane_image_vide_brek_etc computes a 0–6 score and leaves it in Saveboolean storage
 * instead of returning it. The static menuScreen field exposes the instance whose view was created
 * last.
 */
package com.telterio.showhideimage;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.add.com.JsonParsing;
import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.NativeAdLayout;
import com.telterio.allarrylist.FontUtility;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.DataBaseUnlockapp;
import com.telterio.applock.Installapplication;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.AssibilityServicsDilog;
import com.telterio.dilog.UdateDialog;
import com.telterio.navation.MainActivity;
import com.telterio.settings.LauncherHide;
import com.telterio.settings.MustReadActivity;
import com.telterio.settings.Settings;
import com.telterio.theam.Theamemain;
import com.mivino.IntruderSelfe.PhotoListActivity;
import com.mivino.appiconchange.AppIconChange;
import com.renbeza.boost.BostActivity;
import com.renbeza.language.LanguageList;
import com.renbeza.recyleview.TabbarActivityMain;
import com.renbeza.scane.Get_image_video;
import com.renbeza.scane.ScaneActivity;
import com.renbeza.spacecleaner.Menu_CleanSpace;

import java.util.ArrayList;

/**
 * Acts as the bottom list's click listener: the adapter is handed this fragment and reports taps
 * through OnBottomOptionIteamClick with the tapped position.
 */
public class MenuScreen extends Fragment implements AppOptionAdpter.ViewHolder.ClickListener {
    View rootView;
    /**
     * scanim1 opens the scan screen when tapped, scanim2 carries the rotating animation, and only
     * the first two are resized by ScanlayoutSize.setScanIamgeSize.
     */
    ImageView scanim1, scanim2, scanim3;

    ArrayList<HidendataStore> hideimagepath;
    RelativeLayout scanmanlayout, wavelayout, uper_4_optionlayout, second_2_option, third_more_option;

    Hide_and_Unhide_DB hide_and_Unhide_DB;
    static boolean IscallOneTime = true;

    /**
     * Set in onCreateView, so it always points at the fragment whose view was inflated most
     * recently, not necessarily one that is still attached.
     */
    public static MenuScreen menuScreen;
    ScrollView scrollView;

    ScanlayoutSize scanlayoutSize;

    RecyclerView moreoptionrecyle;

    public static boolean IsFacebook = false, IsAdmobAds = false;


    /**
     * Only ever set to true, by UpdateDilogCall when the update flag is "F". Once true it stays
     * true for this instance, so onResume re-runs the update check whenever the forced dialog is
     * not showing.
     */
    boolean ISforceupdate = false;
    /** The forced update dialog shown last. */
    Dialog forceupdatedialog;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    FrameLayout admobadlayout;

    LinearLayout nativeaddlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuScreen = this;

        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container; attaching here as well would add it twice.
        rootView = inflater.inflate(R.layout.imagealbumgride, container, false);
        scanim1 = (ImageView) rootView.findViewById(R.id.scanim1);
        scanim2 = (ImageView) rootView.findViewById(R.id.scanim2);
        scanim3 = (ImageView) rootView.findViewById(R.id.scanim3);
        scanmanlayout = (RelativeLayout) rootView.findViewById(R.id.scanmanlayout);
        wavelayout = (RelativeLayout) rootView.findViewById(R.id.wavelayout);
        uper_4_optionlayout = (RelativeLayout) rootView.findViewById(R.id.cardlayoutuper);
        second_2_option = (RelativeLayout) rootView.findViewById(R.id.layout2);
        third_more_option = (RelativeLayout) rootView.findViewById(R.id.layout3);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview1);
        moreoptionrecyle = (RecyclerView) rootView.findViewById(R.id.moreoptionrecyleview);


        TextView scantext = (TextView) rootView.findViewById(R.id.scantextview);


        // Only the scan caption gets the shared typeface; the tile and bottom-option labels keep
        // the font from their layouts.
        scantext.setTypeface(FontUtility.getfont());

        // Running the check here means every recreation of the view advances the stored update
        // counter once.
        UpdateDilogCall();

        actiobarButton();

        // setScanlayoutHeight must run before setScanIamgeSize: the image size is derived from the
        // static scanlayoutheight that the first call writes, and swapping the calls would size
        // the images from 0 or from a stale height.
        scanlayoutSize = new ScanlayoutSize();
        scanlayoutSize.setScanlayoutHeight(getActivity(), scanmanlayout, wavelayout, uper_4_optionlayout, second_2_option, third_more_option);
        scanlayoutSize.setScanIamgeSize(getActivity(), scanim1, scanim2, scanim3);

        /*call click function on uper 6 option*/
        FourOptionButon();

        // The list is built before BottomSixOptionText sets the caption widths under it; both use
        // the same six-way split of the screen.
        callbottomRecyleviewAdpter();

        /**call text below bottom six button method*/
        BottomSixOptionText();


        // Started last, once the image sizes have been written.
        ScanImageAnmation();

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();


        // While an update is forced, returning to this screen re-runs the check, so the forced
        // dialog comes back as long as a newer version is reported. One that still shows is not
        // shown twice.
        if (ISforceupdate && (forceupdatedialog == null || !forceupdatedialog.isShowing())) {
            UpdateDilogCall();
        }


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Opens the navigation drawer from the start edge, but only when MainActivity has published
     * both its static instance and its drawer; otherwise the tap does nothing.
     */
    private void actiobarButton() {
        MaterialRippleLayout drawableopen = (MaterialRippleLayout) rootView.findViewById(R.id.drawableopen);
        drawableopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.mainActivity != null) {
                    if (MainActivity.mDrawerLayout != null) {
                        MainActivity.mDrawerLayout.openDrawer(Gravity.START);
                    }
                }
            }
        });
    }


    /**
     * Each of the six tiles is an instance of the same item layout, so the ripple, title and icon
     * share ids across tiles; looking them up inside op1…op6 rather than on rootView is what picks
     * the right tile's views.
     */
    private void FourOptionButon() {

        /**First Button Click */
        View op1 = rootView.findViewById(R.id.op1);
        // Tile one leads to GalleryVaultActivityMain; the following tiles open the app-lock list,
        // the cleaner, the booster, the intruder photo list and the icon changer, in that order.
        MaterialRippleLayout op1MaterialRippleLayout = (MaterialRippleLayout) op1.findViewById(R.id.drawableopen);
        TextView titleVault = (TextView) op1.findViewById(R.id.vaulttext);
        ImageView imageVault = (ImageView) op1.findViewById(R.id.vaultim);

        titleVault.setText(getResources().getString(R.string.Vault_Actionbar));
        imageVault.setImageResource(R.drawable.vmicon);

        op1MaterialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GalleryVaultActivityMain.class);
                startActivity(intent);
            }
        });


        /**second button click*/
        View op2 = rootView.findViewById(R.id.op2);
        MaterialRippleLayout op2MaterialRippleLayout = (MaterialRippleLayout) op2.findViewById(R.id.drawableopen);
        TextView titleApplock = (TextView) op2.findViewById(R.id.vaulttext);
        ImageView imageApplock = (ImageView) op2.findViewById(R.id.vaultim);

        titleApplock.setText(getResources().getString(R.string.Applock));
        imageApplock.setImageResource(R.drawable.lmicon);

        op2MaterialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Installapplication.class);
                startActivity(intent);
            }
        });


        /**Third button click*/
        View op3 = rootView.findViewById(R.id.op3);
        MaterialRippleLayout op3MaterialRippleLayout = (MaterialRippleLayout) op3.findViewById(R.id.drawableopen);
        TextView titleCleaner = (TextView) op3.findViewById(R.id.vaulttext);
        ImageView imageCleaner = (ImageView) op3.findViewById(R.id.vaultim);

        titleCleaner.setText(getResources().getString(R.string.Filecleaner));
        imageCleaner.setImageResource(R.drawable.cmicon);

        op3MaterialRippleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Menu_CleanSpace.class);
                startActivity(intent);
            }
        });


        /**Fourth button click*/
        View op4 = rootView.findViewById(R.id.op4);
        MaterialRippleLayout op4MaterialRippleLayout = (MaterialRippleLayout) op4.findViewById(R.id.drawableopen);
        TextView titleBoost = (TextView) op4.findViewById(R.id.vaulttext);
        ImageView imageBoost = (ImageView) op4.findViewById(R.id.vaultim);

        titleBoost.setText(getResources().getString(R.string.BoostButton));
        imageBoost.setImageResource(R.drawable.bicon);

        op4MaterialRippleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BostActivity.class);
                startActivity(intent);

            }
        });


        /**Fify button click*/
        View op5 = rootView.findViewById(R.id.op5);
        MaterialRippleLayout op5MaterialRippleLayout = (MaterialRippleLayout) op5.findViewById(R.id.drawableopen);
        TextView titleBreak_in = (TextView) op5.findViewById(R.id.vaulttext);
        ImageView imageBreak_in = (ImageView) op5.findViewById(R.id.vaultim);

        titleBreak_in.setText(getResources().getString(R.string.induderselfr));
        imageBreak_in.setImageResource(R.drawable.break_in_f);

        op5MaterialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                startActivity(intent);

            }
        });


        /**Six Button Click */

        View op6 = rootView.findViewById(R.id.op6);
        MaterialRippleLayout op6MaterialRippleLayout = (MaterialRippleLayout) op6.findViewById(R.id.drawableopen);
        TextView titleIconChange = (TextView) op6.findViewById(R.id.vaulttext);
        ImageView imageIconChange = (ImageView) op6.findViewById(R.id.vaultim);

        titleIconChange.setText(getResources().getString(R.string.AppIconchange));
        imageIconChange.setImageResource(R.drawable.appiconchangev);

        op6MaterialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AppIconChange.class);
                startActivity(intent);

            }
        });


    }


    private void BottomSixOptionText() {
        TextView t1 = (TextView) rootView.findViewById(R.id.bt1);
        TextView t2 = (TextView) rootView.findViewById(R.id.bt2);
        TextView t3 = (TextView) rootView.findViewById(R.id.bt3);
        TextView t4 = (TextView) rootView.findViewById(R.id.bt4);
        TextView t5 = (TextView) rootView.findViewById(R.id.bt5);
        TextView t6 = (TextView) rootView.findViewById(R.id.bt6);

        // Screen width minus 15 percent, split in six. With a 1080 px width the integer division
        // gives 1080 / 100 = 10, so 1080 − 150 = 930 and each caption gets 930 / 6 = 155 px. The
        // 15 is written as a literal here and matches ScanlayoutSize.Screenpeercantage, so
        // changing one without the other misaligns the captions with the panels.
        double screensize = (ScreenDimension.getWeight(getActivity()) - ((ScreenDimension.getWeight(getActivity()) / 100) * 15));
        int weight = (int) screensize;
        // Integer division drops the remainder, so up to five pixels of the computed width are
        // left unassigned.
        weight = (weight / 6);

        t1.getLayoutParams().width = weight;
        t2.getLayoutParams().width = weight;
        t3.getLayoutParams().width = weight;
        t4.getLayoutParams().width = weight;
        t5.getLayoutParams().width = weight;
        t6.getLayoutParams().width = weight;

    }


    private void callbottomRecyleviewAdpter() {

        // Horizontal and not reversed, so position 0 is the leftmost option.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        moreoptionrecyle.setLayoutManager(mLayoutManager);

        AppOptionAdpter appOptionAdpter = new AppOptionAdpter(getActivity(), this);

        // Position 3 is marked through the adapter before it is attached; in
        // OnBottomOptionIteamClick that position opens LauncherHide.
        appOptionAdpter.toggleSelection(3);

        moreoptionrecyle.setAdapter(appOptionAdpter);
    }


    @Override
    public void OnBottomOptionIteamClick(int position) {

        // Positions 0–5 each map to one activity; any other position is ignored.
        if (position == 0) {
            Intent intent = new Intent(getActivity(), MustReadActivity.class);
            startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(getActivity(), Theamemain.class);
            startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent(getActivity(), TabbarActivityMain.class);
            startActivity(intent);
        } else if (position == 3) {
            Intent intent = new Intent(getActivity(), LauncherHide.class);
            startActivity(intent);
        } else if (position == 4) {
            Intent intent = new Intent(getActivity(), LanguageList.class);
            startActivity(intent);
        } else if (position == 5) {
            Intent intent = new Intent(getActivity(), Settings.class);
            startActivity(intent);
        }

    }

    private void ScanImageAnmation() {
        // The rotation is applied to scanim2 only, while the tap handler sits on scanim1.
        Animation spinimage = AnimationUtils.loadAnimation(getActivity(), R.anim.roate_scane_image);
        scanim2.startAnimation(spinimage);

        scanim1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ScaneActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Resets the stored scan score to 0, then adds one point for each of six checks: no images
     * found, no videos found, intruder-selfie flag set, uninstall-protection flag set, usage-stats
     * permission granted, and the recommended-apps check. Each step reads the stored value, adds
     * one and writes it back. For example, no images, some videos, INTRUDERSELFE true and the rest
     * false leaves 2 in storage.
     */
    public void scane_image_vide_brek_etc() {
        int scanscore = 0;
        // The reset comes first because every later increment builds on the stored value; without
        // it the previous run's total would be carried over.
        Saveboolean.save_acan_percantage(getActivity(), scanscore);
        // Zero images found earns a point; so does zero videos below.
        int size_img = Get_image_video.getAllShownImagesPath(getActivity()).size();
        if (size_img == 0) {
            scanscore = Saveboolean.get_scan_percantage(getActivity());
            scanscore = scanscore + 1;
            Saveboolean.save_acan_percantage(getActivity(), scanscore);
        }

        int size_vid = Get_image_video.getAllShownVideosPath(getActivity()).size();
        if (size_vid == 0) {
            scanscore = Saveboolean.get_scan_percantage(getActivity());
            scanscore = scanscore + 1;
            Saveboolean.save_acan_percantage(getActivity(), scanscore);
        }

        int size_applock = 0;
        // Used only in the recommended-apps loop, to ask whether each package is locked.
        DataBaseUnlockapp dataBaseUnlockapp = new DataBaseUnlockapp(getActivity());

        // Missing flags are read through Saveboolean.getbooleandata; only a true value adds a
        // point.
        boolean isbreakinalert = Saveboolean.getbooleandata(getActivity(), "INTRUDERSELFE");
        if (isbreakinalert) {
            scanscore = Saveboolean.get_scan_percantage(getActivity());
            scanscore = scanscore + 1;
            Saveboolean.save_acan_percantage(getActivity(), scanscore);
        }

        boolean is_uninstalling_protection = Saveboolean.getbooleandata(getActivity(), "PREVENTINSTALLER");
        if (is_uninstalling_protection) {
            scanscore = Saveboolean.get_scan_percantage(getActivity());
            scanscore = scanscore + 1;
            Saveboolean.save_acan_percantage(getActivity(), scanscore);
        }


        // Uses the dialog class's usage-stats permission check; a granted permission adds a point.
        if(AssibilityServicsDilog.hasUsageStatsPermission(getActivity())){
            scanscore = Saveboolean.get_scan_percantage(getActivity());
            scanscore = scanscore + 1;
            Saveboolean.save_acan_percantage(getActivity(), scanscore);
        }


        // Ends with 2 as soon as one recommended app is installed but not locked, which stops the
        // loop; it ends with 1 when every entry is either not installed or locked. It stays 0 only
        // if the recommended array is empty, in which case no point is added.
        for (int i = 0; i < Utility.recommended.length; i++) {
            if (Utility.appInstalledOrNot(Utility.recommended[i], getActivity())) {
                if (dataBaseUnlockapp.is_applocked(Utility.recommended[i])) {
                    size_applock = 1;
                } else {
                    size_applock = 2;
                    break;
                }
            } else {
                size_applock = 1;
            }
        }


        if (size_applock == 1) {
            scanscore = Saveboolean.get_scan_percantage(getActivity());
            scanscore = scanscore + 1;
            Saveboolean.save_acan_percantage(getActivity(), scanscore);
        }

    }


    /**
     * Reads the update info from JsonParsing as "version/flag" split on "/": the first part must
     * parse as an int and a second part must exist, otherwise Integer.parseInt throws
     * NumberFormatException or separated[1] throws ArrayIndexOutOfBoundsException. A flag equal to
     * "F", ignoring case, makes the update forced.
     */
    private void UpdateDilogCall() {
        /********************Update Diloag check count***************/
        JsonParsing jsonParsing = new JsonParsing();
        jsonParsing.jsonparser(getActivity());
        // Stays 0 if the package lookup fails, so any positive published version code then counts
        // as newer.
        int currentversion = 0;
        String updateinfo = jsonParsing.getUpdateApp();
        String[] separated = updateinfo.split("/");
        int updatedVersoncode = Integer.parseInt(separated[0]);
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (separated[1].equalsIgnoreCase("F")) {
            ISforceupdate = true;
        }
        // Decision order: a forced update that is newer shows the dialog at once and leaves the
        // counter alone; otherwise a newer version shows it only when the counter is 2. Trace with
        // a newer, unforced version starting from 0: the first call stores 1, the second stores 2,
        // the third shows the dialog and stores 0. If no newer version exists, a 2 becomes 3 and
        // the next call resets it to 0.
        if ((updatedVersoncode > currentversion) && ISforceupdate) {
            //Show Update Diloag
            Dialog updateDialog = new UdateDialog(getActivity(), ISforceupdate);
            // Requested before show() because window features must be set before the dialog's
            // content is added.
            updateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            updateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            updateDialog.show();
            // A tap outside the dialog does not close it; this holds for both the forced and the
            // counted dialog.
            updateDialog.setCanceledOnTouchOutside(false);
            // The window's default background is replaced with a transparent one, so only the
            // dialog layout itself is drawn.
            updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Kept so onResume can tell whether the forced dialog is still on screen before
            // showing another.
            forceupdatedialog = updateDialog;
        } else if ((updatedVersoncode > currentversion) && (Saveboolean.get_update_count(getActivity()) == 2)) {
            //Show Update Diloag
            Saveboolean.saveUpdateCount(getActivity(), 0);
            // The counter was reset to 0 just before this, so the dialog next appears three calls
            // later.
            Dialog updateDialog = new UdateDialog(getActivity(), ISforceupdate);
            updateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            updateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            updateDialog.show();
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } else if (Saveboolean.get_update_count(getActivity()) > 2) {
            // Values above 2 occur when the counter reached 2 with no newer version and was then
            // incremented; they start the cycle over.
            Saveboolean.saveUpdateCount(getActivity(), 0);
        } else {
            // Advances the counter by one on calls that neither show the dialog nor reset it.
            Saveboolean.saveUpdateCount(getActivity(), Saveboolean.get_update_count(getActivity()) + 1);
        }
    }


}
