package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;

/**
 * Progress dialog shown while the scan's new images or videos are hidden into a vault folder,
 * with the same static-field pattern as Copydilog so the copy worker can push progress through
 * updatetext(). Cancel stops the copy at the next file; Cancel and Done both close the picker
 * screen, so the scan results screen flips its card on resume.
 */
public class Hide_Cleaner_im_vid extends Dialog {

	public Dialog d;
	MaterialRippleLayout cancelbutton;
	public static boolean handeldismis = true;
	public static boolean iscopy = false;
	public static boolean onbackpresshandal = true;
	public static Activity activity;
	static int countcopy = 0;
	static int totalfile = 0;
	static String activityname = "";

	public static TextView totalfilecopyText;
	public static TextView percenatgeText;
	public static TextView cabcektext;
	public static TextView copyedetailstext;
	static ProgressBar progressBar;

	/**
	 * activiytype is "imageactivity" or "videoactivity" and picks the message.
	 */
	public Hide_Cleaner_im_vid(Activity activity, int countcopyfile, int total, String activiytype) {
		super(activity);
		Hide_Cleaner_im_vid.activity = activity;
		countcopy = countcopyfile;
		totalfile = total;
		activityname = activiytype;
		handeldismis = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hide_cleaner_im_vid);

		totalfilecopyText = (TextView) findViewById(R.id.totalnoofcount);
		percenatgeText = (TextView) findViewById(R.id.percenatageText);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		cancelbutton = (MaterialRippleLayout) findViewById(R.id.ripple);
		cabcektext = (TextView) findViewById(R.id.canceltext);
		copyedetailstext = (TextView) findViewById(R.id.textView4);

		if (activityname.equalsIgnoreCase("imageactivity")) {
			copyedetailstext.setText(activity.getResources().getString(R.string.Please_wait_adding_images_V));
		} else if (activityname.equalsIgnoreCase("videoactivity")) {
			copyedetailstext.setText(activity.getResources().getString(R.string.Please_wait_adding_videos_V));
		}

		progressBar.setProgress(0);
		totalfilecopyText.setText(countcopy + "/" + totalfile);
		percenatgeText.setText("00%");

		cancelbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onbackpresshandal = true;
				// While copying, Cancel stops the worker before the next file; once done the
				// button reads Done. Either way the picker screen closes.
				if (handeldismis) {
					iscopy = false;
				}
				activity.finish();
				dismiss();
			}
		});
	}

	/**
	 * Called from the copy worker thread; the views are touched only on the UI thread.
	 */
	public static void updatetext(final int totalfile, final int totalcopyfile) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (totalfilecopyText != null && percenatgeText != null && progressBar != null) {
						totalfilecopyText.setText("" + totalcopyfile + "/" + totalfile);
						int calculate = (totalcopyfile) * 100 / (totalfile);
						percenatgeText.setText("" + calculate + "%");
						progressBar.setProgress(calculate);
						if (totalfile == totalcopyfile) {
							handeldismis = false;
							cabcektext.setText(activity.getResources().getString(R.string.Done_V));
							totalfilecopyText.setVisibility(View.GONE);
							copyedetailstext.setText(activity.getResources().getString(R.string.Your_files_was_added_successfully_V));
						}
					}
				}
			});
		}
	}
}
