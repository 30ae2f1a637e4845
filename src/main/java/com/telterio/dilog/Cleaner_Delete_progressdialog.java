/*
 * Shows deletion progress in a dialog whose single button either abandons the run or moves on to
 * the results screen. Most state is static, so a background task can call updatetext without
 * holding the dialog. The constructor stores the host activity and counts, onCreate fills the
 * static view references, and updatetext posts count and percentage changes to the UI thread. Once
 * updatetext sees the done count reach the total, it clears handeldismis, which switches the
 * button from its cancel path to starting AfterDeleteFiles.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.renbeza.spacecleaner.AfterDeleteFiles;

public class Cleaner_Delete_progressdialog extends Dialog{

	public Dialog d;

	MaterialRippleLayout cancelbutton;
	/**
	 * Static and shared by every instance, so the constructor resets it to true. A value of false
	 * means the run has completed.
	 */
	public static boolean handeldismis = true;
	public static boolean iscopy = false;

	static ProgressBar progressBar;
	static int countcopy = 0;
	static int totalfile = 0;
	public static boolean onbackpresshandal = true;
	public static Activity activity;
	View includedLayout;
	RelativeLayout nativeaddlayout;

	ViewPager viewPager;
	private RelativeLayout ll;
	public static TextView cabcektext;
	public static TextView totalfilecopyText;
	public static TextView percenatgeText;
    public static TextView titletextvTextView;
	String optionType;

	public Cleaner_Delete_progressdialog(Activity activity, int countcopyfile,
                                         int total, String optype) {
		super(activity);
		Cleaner_Delete_progressdialog.activity = activity;
		countcopy = countcopyfile;
		totalfile = total;
		optionType = optype;
		handeldismis = true;
	}
	static String donetext = "";
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copydilog);

		totalfilecopyText = (TextView) findViewById(R.id.totalnoofcount);

		 percenatgeText = (TextView) findViewById(R.id.percenatageText);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		cancelbutton = (MaterialRippleLayout) findViewById(R.id.ripple);
		cabcektext = (TextView) findViewById(R.id.canceltext);
		 titletextvTextView = (TextView) findViewById(R.id.textView4);

		nativeaddlayout = (RelativeLayout) findViewById(R.id.nativeaddlayout);
		nativeaddlayout.setVisibility(View.GONE);

		titletextvTextView.setText(activity.getResources().getString(R.string.Files_deleting));
		// Kept in a static field because updatetext, which has no dialog instance, shows it on
		// completion.
		donetext = activity.getResources().getString(R.string.delete_successfully);

		progressBar.setProgress(0);
        totalfilecopyText.setText(countcopy + "/" + totalfile);
        percenatgeText.setText("00%");

		cancelbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onbackpresshandal = true;
				// While the run is unfinished, sets the AfterDeleteFiles flag that matches
				// optionType, compared ignoring case; an unmatched value sets none. It then
				// finishes the host activity without opening the results screen.
				if (handeldismis) {
					iscopy = false;
					if(optionType.equalsIgnoreCase("WhatsApp")){
						AfterDeleteFiles.ISWhatsapp=true;
					}
					else if(optionType.equalsIgnoreCase("LargevVideo")){
						AfterDeleteFiles.ISVideo=true;
					}
					else if(optionType.equalsIgnoreCase("LargeImage")){
						AfterDeleteFiles.ISImage=true;
					}
					else if(optionType.equalsIgnoreCase("LargeAudio")){
						AfterDeleteFiles.ISAudio=true;
					}else if(optionType.equalsIgnoreCase("DownloadFiles")){
						AfterDeleteFiles.ISdownload=true;
					}
					else if(optionType.equalsIgnoreCase("FaceBookFiles")){
						AfterDeleteFiles.ISFacebook=true;
					}
					else if(optionType.equalsIgnoreCase("MessangerFiles")){
						AfterDeleteFiles.ISMessanger=true;
					}
					activity.finish();
					dismiss();
					
				} else {
					Intent intent = new Intent(activity,
							AfterDeleteFiles.class);
					// CLEAR_TOP closes activities above an AfterDeleteFiles already in the task
					// instead of stacking a second one. NUMBEROFFILES carries the constructor's
					// total as text, because the totalfile parameter of updatetext shadows the
					// static field and never changes it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("CLEANINGTYPE", optionType);
					intent.putExtra("NUMBEROFFILES", ""+totalfile);
					activity.startActivity(intent);
					activity.finish();
					dismiss();
				}
				
			}
		});

	}


	public static void updatetext(final int totalfile,final int totalcopyfile) {
	if (activity != null) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Calls that arrive before onCreate has set these views are dropped rather than
				// queued.
				if (totalfilecopyText != null && percenatgeText != null
						&& progressBar != null) {
					
                    totalfilecopyText.setText(""+totalcopyfile+"/" + ""+totalfile);
					// Multiplying before dividing keeps integer precision, and the result is
					// truncated. For 3 of 8, this gives 300 / 8 = 37, whereas dividing first would
					// give 3 / 8 = 0.
					int calculate = (totalcopyfile) * 100 / (totalfile);//calculate percantage 

                    percenatgeText.setText("" + calculate + "%");
					progressBar.setProgress(calculate);
					
					// Completion is detected only by exact equality, so a done count that skips
					// past the total never switches the button to its done path.
					if(totalfile==totalcopyfile){
						handeldismis = false;
						totalfilecopyText.setVisibility(View.GONE);
						cabcektext.setText(""+activity.getResources().getString(R.string.Done_V));
						titletextvTextView.setText(""+donetext);
					}

				}
			}

		});
	}

}
}
