/*
 * Shows a storage-cleaning menu with three parts: a device usage gauge at the top, seven category
 * rows whose reclaimable sizes come from background tasks, and a native ad slot. onCreate binds
 * the gauge views, starts ad loading when a network is present, and calls one builder per row.
 * Each builder wires its row to a task: the task's Ontick callback puts the row into a disabled
 * calculating state, and its onRecived callback either shows the size or hides the row. Tapping a
 * row opens Show_all_Files with a category key and that size. onResume redraws the gauge and
 * rebuilds only the row that the static AfterDeleteFiles flags mark. Ads come either from a cached
 * com.facebook.ads NativeAd or from an AdMob unified ad, both held in SplashScreen statics, with
 * one fallback to the other network per request.
 */
package com.renbeza.spacecleaner;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.add.com.AdMobNativeAds;
import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telterio.allarrylist.FontUtility;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.KillAllActivity;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;
import com.telterio.settings.Rate_Share_Moreapps;
import com.telterio.settings.SplashScreen;
import com.telterio.showhideimage.ScanlayoutSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.renbeza.spacecleaner.WhatsappImage.downloadfile;
import static com.renbeza.spacecleaner.WhatsappImage.facebookfile;
import static com.renbeza.spacecleaner.WhatsappImage.formatFileSize;
import static com.renbeza.spacecleaner.WhatsappImage.format_long;
import static com.renbeza.spacecleaner.WhatsappImage.messangerfile;
import static com.renbeza.spacecleaner.WhatsappImage.whatsappFiles;

/**
 * Implements NativeAdListener so that this activity receives the com.facebook.ads callbacks for
 * any NativeAd on which pandulam_add or fb_nativeddload registers it as the listener.
 */
public class Menu_CleanSpace extends AppCompatActivity implements NativeAdListener {
    /**
     * Created when the activity is instantiated on the main thread, so the Runnables that the
     * timer thread posts here run on the UI thread, where the gauge views may be touched.
     */
    private final Handler handler = new Handler();
    /**
     * Set true just before LoadNativeAdsAdmob sends a request, and back to false when that ad
     * loads or fails; fb_nativeddload starts no Facebook load while it is true.
     */
    public static boolean IsAdmobAds = false;
    /**
     * Allows a single cross-network fallback per request. callNativeAds sets it true, and the
     * first failure on either network clears it before trying the other network. A second failure
     * therefore ends the chain instead of bouncing back.
     */
    static boolean IscallOneTime = true;
    ProgressBar deviceprogress;
    /**
     * Current step of the timer animation; the worker thread writes it and the Runnables it posts
     * read it.
     */
    int progressStatus = 0;
    /**
     * Counts the timer() calls, so a counting thread stops once a newer one has started.
     */
    volatile int progressrun = 0;
    /**
     * percantage_Text shows the animated percentage, pTextview is hidden once the percentage
     * reaches exactly 100, and devicestroageinfo holds the used-of-total caption.
     */
    TextView percantage_Text;
    TextView pTextview;
    TextView devicestroageinfo;
    FrameLayout admobadlayout;
    /**
     * Last sizes reported by the folder tasks for their rows; each row's click handler reads its
     * value at tap time and sends it as TotalFileSize.
     */
    long totalWhatsappsize;
    long Totaldownloafilesize;
    long TotalFcaebookSize;
    long TotalMessangerSize;
    /**
     * Root views of the seven included rows. Each builder looks up its controls inside the row's
     * slider child, so all rows can reuse the same ids without the lookups clashing.
     */
    View whatsapp_View;
    View large_image_View;
    View large_video_View;
    View large_Audio_View;
    View Download_View;
    View Fcaebook_View;
    View Messanger_View;
    /**
     * Holds the LargeImageSize, LargeVideoSize and LargeAudioSize totals that the large-file rows
     * display and forward; each large-file builder zeroes its own total before scanning.
     */
    WhatsappImage whatsappImage;
    /**
     * Loading image shown in the ad slot until one of the renderers swaps in an ad.
     */
    ImageView LodingImage;
    LinearLayout nativeaddlay;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    /**
     * Set true while a Facebook load started by fb_nativeddload is outstanding, and cleared in
     * onAdLoaded and onError. While it is true, LoadNativeAdsAdmob sends no new AdMob request.
     */
    public static boolean IsFacebook = false;
    /**
     * Replaced with new empty lists in onCreate and by each large-file builder, then set to the
     * task result in onRecived. Because they are static, they are shared by every instance and
     * outlive this one.
     */
    public static ArrayList<Clean_File_data> largeImageList, largeVideoList, largeAudioList;
    /**
     * Latest created instance, stored first thing in onCreate; the ad helpers inflate, load and
     * check the network against it.
     */
    public static Menu_CleanSpace menu_cleanSpace;

    /**
     * Order matters here. uperlayoutSize binds the gauge fields that onResume uses right after
     * onCreate, and the ad slot is put into its loading state before callNativeAds can start any
     * request whose callback swaps it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_clean_layout);
        menu_cleanSpace = this;
        KillAllActivity.kill_activity(menu_cleanSpace);
        whatsappImage = new WhatsappImage();
        // Totals and lists are reset before any scan starts, so values from an earlier visit are
        // not shown with the new results.
        whatsappImage.LargeAudioSize = 0;
        whatsappImage.LargeImageSize = 0;
        whatsappImage.LargeVideoSize = 0;
        largeImageList = new ArrayList<>();
        largeVideoList = new ArrayList<>();
        largeAudioList = new ArrayList<>();
        uperlayoutSize();
        ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The ad slot starts with the loading image showing and both ad containers hidden;
        // whichever renderer finishes first makes its own container visible.
        nativeaddlay = (LinearLayout) findViewById(R.id.nativeaddlay);
        nativeaddlay.setVisibility(View.VISIBLE);

        admobadlayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        admobadlayout.setVisibility(View.GONE);


        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage = (ImageView) findViewById(R.id.nativeadsloding);
        LodingImage.setVisibility(View.VISIBLE);


        // Without a network no ad is requested, and the loading image stays in the slot.
        if (Rate_Share_Moreapps.isNetworkAvaliable(this, false)) {
            callNativeAds();
        }


        actiobar();
        // Each builder starts its own background task, and each row fills in when its own callback
        // arrives.
        LargeVideo();
        LargeImage();
        LargeAudio();
        Downloadfile();
        FaceBookfile();
        Messangerfile();
        whatsappClean();


    }

    /**
     * Builds the whatsappFiles row. It hides the row when the folder is missing; otherwise it
     * measures the folder with FolderSizeAsyncTask and shows the size, or hides the row when the
     * size is 0. updateafterdeletefile calls it again after files are removed, which looks the
     * views up afresh and replaces the click listener.
     */
    private void whatsappClean() {
        whatsapp_View = findViewById(R.id.whatsappfile);
        RelativeLayout whatsaplayout = (RelativeLayout) whatsapp_View.findViewById(R.id.slider);
        final RelativeLayout option1 = (RelativeLayout) findViewById(R.id.f1);
        // The size task below is started even when this check has hidden the row.
        if (!whatsappFiles.exists()) {
            option1.setVisibility(View.GONE);
        }


        final TextView handel_butonText = (TextView) whatsaplayout.findViewById(R.id.Handle);
        final MaterialRippleLayout handle_button = (MaterialRippleLayout) whatsaplayout.findViewById(R.id.ripple);
        final TextView folder_title_text = (TextView) whatsaplayout.findViewById(R.id.foldername);
        final TextView uptext = (TextView) whatsaplayout.findViewById(R.id.upertext);
        final TextView bottomtext = (TextView) whatsaplayout.findViewById(R.id.bottomtext);
        ImageView FiletypeIcon = (ImageView) whatsaplayout.findViewById(R.id.fileicon);
        final ProgressBarCircularIndeterminate lvidldng = (ProgressBarCircularIndeterminate) whatsaplayout.findViewById(R.id.progressBarCircularIndetermininate);


        folder_title_text.setText(getResources().getString(R.string.WhatsApp_Media));
        bottomtext.setText(getResources().getString(R.string.CleanMediatosavespace));
        FiletypeIcon.setImageResource(R.drawable.clwhatsapp);


        // FolderSizeAsyncTask receives the folder path and reports the folder's total as a Long to
        // onRecived.
        new FolderSizeAsyncTask(whatsappFiles.getPath()) {
            @Override
            public void onRecived(Long result) {
                totalWhatsappsize = result;
                // A size of 0 hides the row rather than offering to free nothing. Nothing in this
                // class sets option1 back to VISIBLE, so once hidden it stays hidden for this
                // activity instance.
                if (result != 0) {
                    TextVisible_Invisible(true, uptext, bottomtext, lvidldng, handle_button, handel_butonText);
                    uptext.setText(textsize(getResources().getString(R.string.Free_Up), "" + format_long(result, getApplicationContext()), false));
                } else {
                    option1.setVisibility(View.GONE);
                }

            }

            @Override
            public void Ontick() {
                TextVisible_Invisible(false, uptext, bottomtext, lvidldng, handle_button, handel_butonText);

            }
        }.execute();


        handle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // OPTIONTYPE carries the category as a fixed string, and TotalFileSize carries the
                // size read at tap time, which is the result of the latest finished scan.
                Intent intent = new Intent(Menu_CleanSpace.this, Show_all_Files.class);
                intent.putExtra("OPTIONTYPE", "WhatsApp");
                intent.putExtra("TotalFileSize", totalWhatsappsize);


                startActivity(intent);

            }
        });


    }

    /**
     * Builds the large-video row. LargeVideoFileAsyncTask returns a list of Clean_File_data, which
     * is kept in largeVideoList. The size shown and forwarded, however, is read from
     * whatsappImage.LargeVideoSize and not computed from the list.
     */
    private void LargeVideo() {
        // Zeroed, and the list replaced, before the task starts, so a rerun after deletion starts
        // from an empty list and a zero total.
        whatsappImage.LargeVideoSize = 0;
        largeVideoList = new ArrayList<>();
        large_video_View = findViewById(R.id.largevideo);
        RelativeLayout largeview = (RelativeLayout) large_video_View.findViewById(R.id.slider);
        final RelativeLayout option2 = (RelativeLayout) findViewById(R.id.f2);
        final TextView handel_butonText = (TextView) largeview.findViewById(R.id.Handle);
        final MaterialRippleLayout handle_button = (MaterialRippleLayout) largeview.findViewById(R.id.ripple);
        final TextView folder_title_text = (TextView) largeview.findViewById(R.id.foldername);
        final TextView uptext = (TextView) largeview.findViewById(R.id.upertext);
        final TextView bottomtext = (TextView) largeview.findViewById(R.id.bottomtext);
        ImageView FiletypeIcon = (ImageView) largeview.findViewById(R.id.fileicon);
        final ProgressBarCircularIndeterminate lvidldng = (ProgressBarCircularIndeterminate) largeview.findViewById(R.id.progressBarCircularIndetermininate);



        new LargeVideoFileAsyncTask(getApplicationContext()) {
            @Override
            public void onRecived(ArrayList<Clean_File_data> result) {
                largeVideoList = result;

                // An empty list hides the row; for example, a scan that finds no matching videos
                // leaves option2 GONE. Nothing here makes it visible again.
                if (result.size() != 0) {
                    TextVisible_Invisible(true, uptext, bottomtext, lvidldng, handle_button, handel_butonText);
                    uptext.setText(textsize(getResources().getString(R.string.Free_Up), "" + format_long(whatsappImage.LargeVideoSize, getApplicationContext()), false));
                } else {
                    option2.setVisibility(View.GONE);
                }


            }

            @Override
            public void Ontick() {
                TextVisible_Invisible(false, uptext, bottomtext, lvidldng, handle_button, handel_butonText);

            }
        }.execute();


        folder_title_text.setText(getResources().getString(R.string.LargeVideosFiles));
        bottomtext.setText(getResources().getString(R.string.CleanVideostosavespace));
        FiletypeIcon.setImageResource(R.drawable.clvideo);
        handle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Menu_CleanSpace.this, Show_all_Files.class);
                // The OPTIONTYPE value is passed with its spelling exactly as written.
                intent.putExtra("OPTIONTYPE", "LargevVideo");
                intent.putExtra("TotalFileSize", whatsappImage.LargeVideoSize);
                startActivity(intent);

            }
        });


    }

    /**
     * Same pattern as LargeVideo for images, using largeImageList, whatsappImage.LargeImageSize
     * and row option3.
     */
    private void LargeImage() {
        whatsappImage.LargeImageSize = 0;
        largeImageList = new ArrayList<>();
        large_image_View = findViewById(R.id.largeimage);
        RelativeLayout largeImageviewview = (RelativeLayout) large_image_View.findViewById(R.id.slider);
        final RelativeLayout option3 = (RelativeLayout) findViewById(R.id.f3);
        final TextView handel_butonText = (TextView) largeImageviewview.findViewById(R.id.Handle);
        final MaterialRippleLayout handle_button = (MaterialRippleLayout) largeImageviewview.findViewById(R.id.ripple);
        final TextView folder_title_text = (TextView) largeImageviewview.findViewById(R.id.foldername);
        final TextView uptext = (TextView) largeImageviewview.findViewById(R.id.upertext);
        final TextView bottomtext = (TextView) largeImageviewview.findViewById(R.id.bottomtext);
        ImageView FiletypeIcon = (ImageView) largeImageviewview.findViewById(R.id.fileicon);


        final ProgressBarCircularIndeterminate lvidldng = (ProgressBarCircularIndeterminate) largeImageviewview.findViewById(R.id.progressBarCircularIndetermininate);


        new LargeImageFileAsyncTask(getApplicationContext()) {
            @Override
            public void onRecived(ArrayList<Clean_File_data> result) {
                largeImageList = result;

                if (result.size() != 0) {
                    // Here the text is set before the row switches to its result state; both
                    // happen in the same callback, so the order makes no visible difference.
                    uptext.setText(textsize(getResources().getString(R.string.Free_Up), "" + format_long(whatsappImage.LargeImageSize, getApplicationContext()), false));
                    TextVisible_Invisible(true, uptext, bottomtext, lvidldng, handle_button, handel_butonText);
                } else {
                    option3.setVisibility(View.GONE);

                }

            }

            @Override
            public void Ontick() {
                TextVisible_Invisible(false, uptext, bottomtext, lvidldng, handle_button, handel_butonText);

            }
        }.execute();


        folder_title_text.setText(getResources().getString(R.string.LargeImagesFiles));
        bottomtext.setText(getResources().getString(R.string.CleanImagestosavespace));
        FiletypeIcon.setImageResource(R.drawable.climage);
        handle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Menu_CleanSpace.this, Show_all_Files.class);
                intent.putExtra("OPTIONTYPE", "LargeImage");
                intent.putExtra("TotalFileSize", whatsappImage.LargeImageSize);
                startActivity(intent);

            }
        });


    }

    /**
     * Same pattern as LargeVideo for audio, using largeAudioList, whatsappImage.LargeAudioSize and
     * row option4.
     */
    private void LargeAudio() {
        whatsappImage.LargeAudioSize = 0;
        largeAudioList = new ArrayList<>();
        large_Audio_View = findViewById(R.id.largeAudio);
        RelativeLayout largeaudioview = (RelativeLayout) large_Audio_View.findViewById(R.id.slider);

        final RelativeLayout option4 = (RelativeLayout) findViewById(R.id.f4);
        final TextView handel_butonText = (TextView) largeaudioview.findViewById(R.id.Handle);
        final MaterialRippleLayout handle_button = (MaterialRippleLayout) largeaudioview.findViewById(R.id.ripple);
        final TextView folder_title_text = (TextView) largeaudioview.findViewById(R.id.foldername);
        final TextView uptext = (TextView) largeaudioview.findViewById(R.id.upertext);
        final TextView bottomtext = (TextView) largeaudioview.findViewById(R.id.bottomtext);
        ImageView FiletypeIcon = (ImageView) largeaudioview.findViewById(R.id.fileicon);

        final ProgressBarCircularIndeterminate lvidldng = (ProgressBarCircularIndeterminate) largeaudioview.findViewById(R.id.progressBarCircularIndetermininate);


        new LargeAudioFileAsyncTask(getApplicationContext()) {
            @Override
            public void onRecived(ArrayList<Clean_File_data> result) {
                largeAudioList = result;

                if (result.size() != 0) {
                    uptext.setText(textsize(getResources().getString(R.string.Free_Up), "" + format_long(whatsappImage.LargeAudioSize, getApplicationContext()), false));

                    TextVisible_Invisible(true, uptext, bottomtext, lvidldng, handle_button, handel_butonText);
                } else {
                    option4.setVisibility(View.GONE);

                }

            }

            @Override
            public void Ontick() {
                TextVisible_Invisible(false, uptext, bottomtext, lvidldng, handle_button, handel_butonText);

            }
        }.execute();


        folder_title_text.setText(getResources().getString(R.string.LargeAudioFiles));
        bottomtext.setText(getResources().getString(R.string.CleanAudiotosavespace));
        FiletypeIcon.setImageResource(R.drawable.claudio);
        handle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Menu_CleanSpace.this, Show_all_Files.class);
                intent.putExtra("OPTIONTYPE", "LargeAudio");
                intent.putExtra("TotalFileSize", whatsappImage.LargeAudioSize);

                startActivity(intent);


            }
        });


    }

    /**
     * Same folder-size pattern as whatsappClean for downloadfile; Totaldownloafilesize keeps the
     * last result for the click handler.
     */
    private void Downloadfile() {
        Download_View = findViewById(R.id.downloadFiles);
        RelativeLayout downloadlayout = (RelativeLayout) Download_View.findViewById(R.id.slider);
        final RelativeLayout option5 = (RelativeLayout) findViewById(R.id.f5);
        if (!downloadfile.exists()) {
            option5.setVisibility(View.GONE);
        }

        final TextView handel_butonText = (TextView) downloadlayout.findViewById(R.id.Handle);
        final MaterialRippleLayout handle_button = (MaterialRippleLayout) downloadlayout.findViewById(R.id.ripple);
        final TextView folder_title_text = (TextView) downloadlayout.findViewById(R.id.foldername);
        final TextView uptext = (TextView) downloadlayout.findViewById(R.id.upertext);
        final TextView bottomtext = (TextView) downloadlayout.findViewById(R.id.bottomtext);
        ImageView FiletypeIcon = (ImageView) downloadlayout.findViewById(R.id.fileicon);

        final ProgressBarCircularIndeterminate lvidldng = (ProgressBarCircularIndeterminate) downloadlayout.findViewById(R.id.progressBarCircularIndetermininate);


        folder_title_text.setText(getResources().getString(R.string.Download));
        bottomtext.setText(getResources().getString(R.string.CleanDownloadtosavespace));
        FiletypeIcon.setImageResource(R.drawable.cldownload);


        new FolderSizeAsyncTask(downloadfile.getPath()) {
            @Override
            public void onRecived(Long result) {
                Totaldownloafilesize = result;
                // A zero size hides option5, as it does for the other folder rows.
                if (result != 0) {
                    TextVisible_Invisible(true, uptext, bottomtext, lvidldng, handle_button, handel_butonText);

                    uptext.setText(textsize(getResources().getString(R.string.Free_Up), "" + format_long(result, getApplicationContext()), false));
                } else {
                    option5.setVisibility(View.GONE);

                }
            }

            @Override
            public void Ontick() {
                TextVisible_Invisible(false, uptext, bottomtext, lvidldng, handle_button, handel_butonText);
            }
        }.execute();


        handle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Menu_CleanSpace.this, Show_all_Files.class);
                intent.putExtra("OPTIONTYPE", "DownloadFiles");
                intent.putExtra("TotalFileSize", Totaldownloafilesize);
                startActivity(intent);


            }
        });

    }

    /**
     * Same folder-size pattern as whatsappClean for facebookfile; TotalFcaebookSize keeps the last
     * result for the click handler.
     */
    private void FaceBookfile() {
        Fcaebook_View = findViewById(R.id.facebookfiles);
        RelativeLayout facebooklayout = (RelativeLayout) Fcaebook_View.findViewById(R.id.slider);
        final RelativeLayout option6 = (RelativeLayout) findViewById(R.id.f6);
        if (!facebookfile.exists()) {
            option6.setVisibility(View.GONE);
        }
        final TextView handel_butonText = (TextView) facebooklayout.findViewById(R.id.Handle);
        final MaterialRippleLayout handle_button = (MaterialRippleLayout) facebooklayout.findViewById(R.id.ripple);
        final TextView folder_title_text = (TextView) facebooklayout.findViewById(R.id.foldername);
        final TextView uptext = (TextView) facebooklayout.findViewById(R.id.upertext);
        final TextView bottomtext = (TextView) facebooklayout.findViewById(R.id.bottomtext);
        ImageView FiletypeIcon = (ImageView) facebooklayout.findViewById(R.id.fileicon);

        final ProgressBarCircularIndeterminate lvidldng = (ProgressBarCircularIndeterminate) facebooklayout.findViewById(R.id.progressBarCircularIndetermininate);

        folder_title_text.setText(getResources().getString(R.string.Facebook));

        bottomtext.setText(getResources().getString(R.string.Cleanfacebooktosavespace));
        FiletypeIcon.setImageResource(R.drawable.clfacebook);


        new FolderSizeAsyncTask(facebookfile.getPath()) {
            @Override
            public void onRecived(Long result) {
                TotalFcaebookSize = result;
                if (result != 0) {
                    TextVisible_Invisible(true, uptext, bottomtext, lvidldng, handle_button, handel_butonText);

                    uptext.setText(textsize(getResources().getString(R.string.Free_Up), "" + format_long(result, getApplicationContext()), false));
                } else {
                    option6.setVisibility(View.GONE);
                }

            }

            @Override
            public void Ontick() {
                TextVisible_Invisible(false, uptext, bottomtext, lvidldng, handle_button, handel_butonText);
            }
        }.execute();


        handle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Menu_CleanSpace.this, Show_all_Files.class);

                intent.putExtra("OPTIONTYPE", "FaceBookFiles");
                intent.putExtra("TotalFileSize", TotalFcaebookSize);
                startActivity(intent);


            }
        });

    }

    /**
     * Same folder-size pattern as whatsappClean for messangerfile; TotalMessangerSize keeps the
     * last result for the click handler.
     */
    private void Messangerfile() {
        Messanger_View = findViewById(R.id.messangerfiles);
        RelativeLayout messangerlayout = (RelativeLayout) Messanger_View.findViewById(R.id.slider);
        final RelativeLayout option7 = (RelativeLayout) findViewById(R.id.f7);
        if (!messangerfile.exists()) {
            option7.setVisibility(View.GONE);
        }


        final TextView handel_butonText = (TextView) messangerlayout.findViewById(R.id.Handle);
        final MaterialRippleLayout handle_button = (MaterialRippleLayout) messangerlayout.findViewById(R.id.ripple);
        final TextView folder_title_text = (TextView) messangerlayout.findViewById(R.id.foldername);
        final TextView uptext = (TextView) messangerlayout.findViewById(R.id.upertext);
        final TextView bottomtext = (TextView) messangerlayout.findViewById(R.id.bottomtext);
        ImageView FiletypeIcon = (ImageView) messangerlayout.findViewById(R.id.fileicon);

        final ProgressBarCircularIndeterminate lvidldng = (ProgressBarCircularIndeterminate) messangerlayout.findViewById(R.id.progressBarCircularIndetermininate);


        folder_title_text.setText(getResources().getString(R.string.Messanger));
        bottomtext.setText(getResources().getString(R.string.Cleanmessangertosavespace));
        FiletypeIcon.setImageResource(R.drawable.cleanmessanger);


        new FolderSizeAsyncTask(messangerfile.getPath()) {
            @Override
            public void onRecived(Long result) {
                TotalMessangerSize = result;
                if (result != 0) {
                    TextVisible_Invisible(true, uptext, bottomtext, lvidldng, handle_button, handel_butonText);

                    uptext.setText(textsize(getResources().getString(R.string.Free_Up), "" + format_long(result, getApplicationContext()), false));
                } else {
                    option7.setVisibility(View.GONE);

                }

            }

            @Override
            public void Ontick() {
                TextVisible_Invisible(false, uptext, bottomtext, lvidldng, handle_button, handel_butonText);
            }
        }.execute();


        handle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Menu_CleanSpace.this, Show_all_Files.class);
                intent.putExtra("OPTIONTYPE", "MessangerFiles");
                intent.putExtra("TotalFileSize", TotalMessangerSize);
                startActivity(intent);

            }
        });


    }


    /**
     * Colours the status bar only on API 21 and above (SDK_INT greater than KITKAT_WATCH, which is
     * 20), where Window.setStatusBarColor exists. The translucent flag is cleared and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because the colour is applied only when the
     * window draws the bar background itself. The runtime check is why the NewApi lint warning is
     * suppressed.
     */
    @SuppressLint("NewApi")
    private void actiobar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
    }


    /**
     * Joins the two strings with a space and styles the result. With isrever false, used for the
     * row texts, the part after the label is bold and in R.color.primary, and is enlarged 1.2
     * times except for its last two characters. For example, textview "Free" and Size "10 MB" give
     * "Free 10 MB" (10 characters): the size span covers 4 to 8, which is " 10 ", and colour and
     * bold cover 4 to 10. Size must not be empty, since the size span ends at textview.length() +
     * Size.length() - 1. With isrever true, only the leading textview part is enlarged 1.5 times
     * and made bold.
     */
    private CharSequence textsize(String textview, String Size, boolean isrever) {
        String text;


        if (!isrever) {

            text = textview + " " + Size;
            int color = getResources().getColor(R.color.primary);

            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new RelativeSizeSpan(1.2f), textview.length(), text.length() - 2, 0);
            spannable.setSpan(new ForegroundColorSpan(color), textview.length(), text.length(), 0);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), textview.length(), text.length(), 0);
            return spannable;

        } else {
            text = textview + " " + Size;
            Color.parseColor("#ffffff");
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new RelativeSizeSpan(1.5f), 0, textview.length(), 0);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, textview.length(), 0);
            return spannable;
        }

    }

    /**
     * Switches a row between two states. With ishide true it shows the result state: texts
     * visible, spinner hidden, button enabled with the R.string.Handle label in the primary
     * colour. With ishide false it shows the calculating state: texts hidden, spinner shown,
     * button disabled with the R.string.Calculating label in grey. INVISIBLE rather than GONE
     * keeps the hidden views' space, so the row keeps its height while switching.
     */
    private void TextVisible_Invisible(boolean ishide, TextView uptext, TextView bottomtext, ProgressBarCircularIndeterminate lvidldng, MaterialRippleLayout handle_button, TextView handel_butonText) {
        if (ishide) {
            bottomtext.setVisibility(View.VISIBLE);
            uptext.setVisibility(View.VISIBLE);
            lvidldng.setVisibility(View.INVISIBLE);
            handle_button.setEnabled(true);
            handle_button.setClickable(true);
            handel_butonText.setText(getResources().getString(R.string.Handle));

            handel_butonText.setTextColor(getResources().getColor(R.color.primary));

        } else {
            lvidldng.setVisibility(View.VISIBLE);
            bottomtext.setVisibility(View.INVISIBLE);
            uptext.setVisibility(View.INVISIBLE);
            handle_button.setEnabled(false);
            handle_button.setClickable(false);
            handel_butonText.setText(getResources().getString(R.string.Calculating));
            handel_butonText.setTextColor(Color.parseColor("#D8D8D8"));
        }
    }

    /**
     * Recomputes the gauge from internal storage: it writes the caption and starts the fill
     * animation to the used percentage.
     */
    public void SD_DiviceStroageinfo() {

        StroageDeviceInfo stroageDeviceInfo = new StroageDeviceInfo(getApplicationContext());
        long totaldevicestroage = stroageDeviceInfo.getTotalInternalMemorySize();
        // Used space is the total minus the available internal memory, both read from
        // StroageDeviceInfo.
        long usddevice = totaldevicestroage - stroageDeviceInfo.getAvailableInternalMemorySize();
        // The caption puts the used size first, enlarged and bold, followed on a new line by
        // R.string.usedof and the total.
        devicestroageinfo.setText(textsize(format_long(usddevice, getApplicationContext()), "\n" + getResources().getString(R.string.usedof) + " " + format_long(totaldevicestroage, getApplicationContext()), true));
        // The percentage is computed from formatFileSize of both values, not from the raw byte
        // counts; for example, results of 48 and 64 give 48 × 100 / 64 = 75. The int casts
        // truncate, so 99.9 becomes 99, and pTextview is hidden only on an exact 100.
        float calculatepercantage_dst = (formatFileSize(usddevice) * 100.0F) / formatFileSize(totaldevicestroage);

        timer((int) calculatepercantage_dst);
        if ((int) calculatepercantage_dst == 100) {
            pTextview.setVisibility(View.GONE);
        }


    }

    /**
     * Runs after onCreate and on every return to this screen, such as coming back from
     * Show_all_Files. Each time, the gauge restarts from 0 and at most one row is rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SD_DiviceStroageinfo();
        updateafterdeletefile();

    }

    /**
     * Rebuilds the row of the first set AfterDeleteFiles flag, checking them in the order
     * whatsapp, video, image, audio, download, facebook, messenger, and every branch clears all
     * seven flags. If ISVideo and ISAudio are both set, only the video row is rebuilt and the
     * audio flag is cleared with it. When no flag is set, nothing happens.
     */
    private void updateafterdeletefile() {
        if (AfterDeleteFiles.ISWhatsapp) {
            AfterDeleteFiles.ISImage = false;
            AfterDeleteFiles.ISVideo = false;
            AfterDeleteFiles.ISAudio = false;
            AfterDeleteFiles.ISdownload = false;
            AfterDeleteFiles.ISFacebook = false;
            AfterDeleteFiles.ISMessanger = false;
            AfterDeleteFiles.ISWhatsapp = false;
            whatsappClean();
        } else if (AfterDeleteFiles.ISVideo) {
            AfterDeleteFiles.ISImage = false;
            AfterDeleteFiles.ISVideo = false;
            AfterDeleteFiles.ISAudio = false;
            AfterDeleteFiles.ISdownload = false;
            AfterDeleteFiles.ISFacebook = false;
            AfterDeleteFiles.ISMessanger = false;
            AfterDeleteFiles.ISWhatsapp = false;
            LargeVideo();
        } else if (AfterDeleteFiles.ISImage) {
            AfterDeleteFiles.ISImage = false;
            AfterDeleteFiles.ISVideo = false;
            AfterDeleteFiles.ISAudio = false;
            AfterDeleteFiles.ISdownload = false;
            AfterDeleteFiles.ISFacebook = false;
            AfterDeleteFiles.ISMessanger = false;
            AfterDeleteFiles.ISWhatsapp = false;
            LargeImage();
        } else if (AfterDeleteFiles.ISAudio) {
            AfterDeleteFiles.ISImage = false;
            AfterDeleteFiles.ISVideo = false;
            AfterDeleteFiles.ISAudio = false;
            AfterDeleteFiles.ISdownload = false;
            AfterDeleteFiles.ISFacebook = false;
            AfterDeleteFiles.ISMessanger = false;
            AfterDeleteFiles.ISWhatsapp = false;
            LargeAudio();
        } else if (AfterDeleteFiles.ISdownload) {
            AfterDeleteFiles.ISImage = false;
            AfterDeleteFiles.ISVideo = false;
            AfterDeleteFiles.ISAudio = false;
            AfterDeleteFiles.ISdownload = false;
            AfterDeleteFiles.ISFacebook = false;
            AfterDeleteFiles.ISMessanger = false;
            AfterDeleteFiles.ISWhatsapp = false;
            Downloadfile();
        } else if (AfterDeleteFiles.ISFacebook) {
            AfterDeleteFiles.ISImage = false;
            AfterDeleteFiles.ISVideo = false;
            AfterDeleteFiles.ISAudio = false;
            AfterDeleteFiles.ISdownload = false;
            AfterDeleteFiles.ISFacebook = false;
            AfterDeleteFiles.ISMessanger = false;
            AfterDeleteFiles.ISWhatsapp = false;
            FaceBookfile();
        } else if (AfterDeleteFiles.ISMessanger) {
            AfterDeleteFiles.ISImage = false;
            AfterDeleteFiles.ISVideo = false;
            AfterDeleteFiles.ISAudio = false;
            AfterDeleteFiles.ISdownload = false;
            AfterDeleteFiles.ISFacebook = false;
            AfterDeleteFiles.ISMessanger = false;
            AfterDeleteFiles.ISWhatsapp = false;
            Messangerfile();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * getExternalFilesDirs returns one entry per shared storage volume, with primary storage
     * first, so two or more entries are taken to mean a secondary volume is present. Entries for
     * volumes that are not available may be null but still count toward the length.
     */
    private boolean isExternalStorageAvailable() {
        File[] files = ContextCompat.getExternalFilesDirs(getApplicationContext(), null);

        return files.length < 2 ? false : true;

    }

    /**
     * Binds the gauge views into fields and passes the background, wave image, progress bar and
     * options layout to ScanlayoutSize.MenuCleanSpaceLayoutSize. It must run before SetFontInText
     * and before SD_DiviceStroageinfo, which use the fields set here.
     */
    private void uperlayoutSize() {
        ScanlayoutSize scanlayoutSize = new ScanlayoutSize();

        RelativeLayout oplayout = (RelativeLayout) findViewById(R.id.optionlayout);
        ImageView wavelayout = (ImageView) findViewById(R.id.wavelayout);
        deviceprogress = (ProgressBar) findViewById(R.id.devicestroageprogress);
        ImageView bg = (ImageView) findViewById(R.id.bg);


        scanlayoutSize.MenuCleanSpaceLayoutSize(this, bg, wavelayout, deviceprogress, oplayout);
        percantage_Text = (TextView) findViewById(R.id.percantage);
        pTextview = (TextView) findViewById(R.id.textView10);
        devicestroageinfo = (TextView) findViewById(R.id.divicestroagetotal);
        SetFontInText();
    }

    /**
     * Applies FontUtility.getfont() to the three gauge texts; uperlayoutSize must have bound them
     * first.
     */
    private void SetFontInText() {
        percantage_Text.setTypeface(FontUtility.getfont());
        pTextview.setTypeface(FontUtility.getfont());
        devicestroageinfo.setTypeface(FontUtility.getfont());
    }

    /**
     * Animates deviceprogress and percantage_Text from 0 up to the given value on a new thread,
     * one step per loop pass with a 30 ms pause between passes. A target of 75 takes 75 steps,
     * about 2.25 seconds plus scheduling.
     */
    private void timer(final int totaalfreeespace) {


        // Resetting the shared counter restarts the animation from 0 on every onResume; a thread
        // still counting from an earlier call stops at its next step. A target of 0 or less posts
        // nothing, and the bar keeps its previous value.
        final int thisrun = ++progressrun;
        progressStatus = 0;
        new Thread(new Runnable() {
            public void run() {
                while (progressStatus < totaalfreeespace && thisrun == progressrun) {

                    progressStatus += 1;
                    // Update the progress bar and display the
                    //current value in the text view
                    handler.post(new Runnable() {
                        public void run() {
                            // The posted Runnable reads progressStatus when it runs on the UI
                            // thread, so it shows the value current at that moment rather than the
                            // value at posting time.
                            deviceprogress.setProgress(progressStatus);
                            percantage_Text.setText("" + progressStatus);

                        }
                    });
                    try {
                        // Short pause so the progress is shown slowly
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the stack trace, and the loop carries on with
                        // the next step.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Chooses the ad network from MainActivity.Nativeadtype: the AdMob value goes to
     * LoadNativeAdsAdmob, and the Facebook value or any other value goes through pandulam_add. The
     * network is checked again on every call, including the reloads after an ad click, and
     * IscallOneTime is reset so that each new request gets its own fallback.
     */
    private void callNativeAds() {
        boolean isactivitypresent = Rate_Share_Moreapps.isNetworkAvaliable(menu_cleanSpace, false);
        if (isactivitypresent) {
            IscallOneTime = true;

            if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdsFacebook)) {

                pandulam_add();


            } else if (MainActivity.Nativeadtype.equalsIgnoreCase(Utility.NativeAdMobAds)) {
                LoadNativeAdsAdmob(menu_cleanSpace);

            } else {
                pandulam_add();
            }

        }
    }

    /**
     * Requests a new AdMob unified native ad in two cases: when no AdMob ad is cached, no Facebook
     * load is in progress and no Facebook ad object exists; or when a loaded Facebook ad is
     * cached. Otherwise it shows the cached AdMob ad if there is one. A Facebook ad object that
     * exists but has not loaded, with no AdMob ad cached, leaves the slot unchanged.
     */
    public void LoadNativeAdsAdmob(final Activity activity) {


        if ((SplashScreen.unifiedNativeAdAdoutScreen == null && !IsFacebook && SplashScreen.nativeAd == null) || (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded())) {
            // Set before the request so that fb_nativeddload starts no Facebook load while this
            // request is outstanding.
            IsAdmobAds = true;

            AdLoader.Builder builder = new AdLoader.Builder(activity, AdMobNativeAds.ADMOB_AD_UNIT_ID);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    IsAdmobAds = false;
                    // Cached in SplashScreen so that a later call can show it through the else
                    // branch without a new request.
                    SplashScreen.unifiedNativeAdAdoutScreen = unifiedNativeAd;
                    // Inflates the AdMob template, fills it from the ad, puts it in admobadlayout,
                    // and hides the Facebook container and the loading image.
                    LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admobnativeads, null);
                    AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, view);
                    admobadlayout.removeAllViews();
                    admobadlayout.addView(view);
                    nativeAdLayout.setVisibility(View.GONE);
                    nativeaddlay.setVisibility(View.VISIBLE);
                    admobadlayout.setVisibility(View.VISIBLE);
                    LodingImage.setVisibility(View.GONE);


                }
            });


            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On failure the cache is dropped and, if this request has not fallen back
                    // yet, the Facebook path is tried once. A Facebook failure after that does not
                    // come back here, because IscallOneTime is then false.
                    SplashScreen.unifiedNativeAdAdoutScreen = null;
                    IsAdmobAds = false;

                    if (IscallOneTime) {
                        IscallOneTime = false;
                        pandulam_add();
                    }


                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click drops the cached ad and requests a fresh one, with the loading image
                    // shown meanwhile, so the clicked ad is not shown again.
                    SplashScreen.unifiedNativeAdAdoutScreen = null;
                    admobadlayout.setVisibility(View.GONE);
                    LodingImage.setVisibility(View.VISIBLE);
                    callNativeAds();


                }
            }).build();

            // The request registers one test device id.
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("C07E95313A9BF87E92154870AB6E7F81").build());


        } else {

            if (SplashScreen.unifiedNativeAdAdoutScreen != null) {
                LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admobnativeads, null);
                AdMobNativeAds.ShowNativeAdsAdmob(SplashScreen.unifiedNativeAdAdoutScreen, view);
                admobadlayout.removeAllViews();
                admobadlayout.addView(view);
                nativeAdLayout.setVisibility(View.GONE);
                nativeaddlay.setVisibility(View.VISIBLE);
                admobadlayout.setVisibility(View.VISIBLE);
                LodingImage.setVisibility(View.GONE);

            }

        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage.setVisibility(View.VISIBLE);
        SplashScreen.nativeAd = null;
        callNativeAds();
    }

    @Override
    public void onAdLoaded(Ad ad) {

        if (SplashScreen.nativeAd != null && SplashScreen.nativeAd == ad) {
            IsFacebook = false;
            SplashScreen.nativeAd.unregisterView();
            inflateAd(SplashScreen.nativeAd, menu_cleanSpace);

        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        SplashScreen.nativeAd = null;
        IsFacebook = false;
        if (IscallOneTime) {
            IscallOneTime = false;
            LoadNativeAdsAdmob(menu_cleanSpace);

        }

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Puts an empty Facebook template into nativeAdLayout, then either renders the cached Facebook
     * ad if it has loaded or starts a new load. For a cached ad, the old view registration is
     * removed and the listener is moved to this activity, so its click and error callbacks reach
     * this screen.
     */
    private void pandulam_add() {
        LayoutInflater inflater = LayoutInflater.from(menu_cleanSpace);
        adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        if (SplashScreen.nativeAd != null && SplashScreen.nativeAd.isAdLoaded()) {
            SplashScreen.nativeAd.unregisterView();
            SplashScreen.nativeAd.setAdListener(this);
            inflateAd(SplashScreen.nativeAd, this);
        } else {
            fb_nativeddload();
        }
    }


    /**
     * Starts a new Facebook NativeAd load unless an AdMob request is outstanding. The new ad
     * replaces SplashScreen.nativeAd before loading, and onAdLoaded compares against that object.
     * MediaCacheFlag.ALL asks for all of the ad's media to be cached with it.
     */
    private void fb_nativeddload() {
        if (!IsAdmobAds) {
            IsFacebook = true;
            SplashScreen.nativeAd = new NativeAd(menu_cleanSpace, getString(R.string.Native_add_ander));
            SplashScreen.nativeAd.setAdListener(this);
            AdSettings.addTestDevice(Launcheractivity.testid);
            SplashScreen.nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        }
    }


    /**
     * Builds the Facebook ad view. It inflates a fresh template, adds an AdOptionsView at the
     * front of the choices container, fills the advertiser name, body, call to action and
     * sponsored label, and registers the views that respond to taps. The earlier registration on
     * SplashScreen.nativeAd is removed first, so the ad is bound only to the new view.
     */
    public void inflateAd(com.facebook.ads.NativeAd nativeAd, Context mContext) {
        // A NullPointerException anywhere in this block, for example from a missing view id or a
        // null SplashScreen.nativeAd, is swallowed. Any visibility changes not yet reached are
        // then skipped, so the loading image can stay in place.
        try {
            SplashScreen.nativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(this);
            adView = (LinearLayout) inflater.inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);
            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            adOptionsView.setIconColor(Color.parseColor("#00ABC9"));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView adicon = (AdIconView) adView.findViewById(R.id.adicon);
            TextView title = (TextView) adView.findViewById(R.id.title);
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView sponserd = (TextView) adView.findViewById(R.id.textView1);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            nativeAd.getAdvertiserName();
            title.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            // Without a call to action the button becomes INVISIBLE and keeps its space.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponserd.setText(nativeAd.getSponsoredTranslation());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adicon);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(title);
            clickableViews.add(nativeAdMedia);
            // Only the icon, the call-to-action button, the title and the media view respond to
            // taps; the body and sponsored texts are not in the list.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, adicon, clickableViews);
            // The Facebook container takes the place of the AdMob container and the loading image
            // in the slot.
            nativeAdLayout.setVisibility(View.VISIBLE);
            admobadlayout.setVisibility(View.GONE);
            nativeaddlay.setVisibility(View.VISIBLE);
            LodingImage.setVisibility(View.GONE);


        } catch (NullPointerException ignored) {
        }


    }
}
