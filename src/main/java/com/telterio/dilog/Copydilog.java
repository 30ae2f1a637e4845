/*
 * Shows progress while files are added for the image, video or other-files screen named by
 * activityname, and its button returns the user to that screen's grid. The fields are static: the
 * constructor stores the host activity, counts and screen name, onCreate binds the views, and the
 * static updatetext posts progress to the UI thread. When updatetext sees the done count equal the
 * total, it clears handeldismis and shows the completion texts.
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
import com.telterio.Show_h_video.Show_Hide_Video_Gridview;
import com.telterio.otherfiles.Show_Hide_OthersFiles_Gridview;
import com.telterio.showhideimage.Show_Hide_image_Gridview;

public class Copydilog extends Dialog{

	public Dialog d;
	MaterialRippleLayout cancelbutton;
	/**
	 * Static, so its value outlives a dialog; the constructor resets it to true for each new one.
	 */
	public static boolean handeldismis = true;
	public static boolean iscopy = false;

	public static TextView totalfilecopyText;
	static int countcopy = 0;
	static int totalfile = 0;
	public static boolean onbackpresshandal = true;
	public static Activity activity;

	public static TextView cabcektext;
	static String activityname = "";
	View includedLayout;
	RelativeLayout nativeaddlayout;
	public static TextView percenatgeText;

	ViewPager viewPager;
	public static TextView copyedetailstext;
	private RelativeLayout ll;

	static ProgressBar progressBar;

	public Copydilog(Activity activity, int countcopyfile,
					 int total,String activiytype) {
		super(activity);
		Copydilog.activity = activity;
		countcopy = countcopyfile;
		totalfile = total;
		activityname=activiytype;
		handeldismis = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copydilog);

		totalfilecopyText = (TextView) findViewById(R.id.totalnoofcount);

		percenatgeText = (TextView) findViewById(R.id.percenatageText);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		cancelbutton = (MaterialRippleLayout) findViewById(R.id.ripple);
		cabcektext = (TextView) findViewById(R.id.canceltext);
		copyedetailstext = (TextView) findViewById(R.id.textView4);

		nativeaddlayout = (RelativeLayout) findViewById(R.id.nativeaddlayout);
		nativeaddlayout.setVisibility(View.GONE);


		// activityname is compared ignoring case against imageactivity, videoactivity and
		// Otherfilesactivity. Any other value keeps the layout's own text, and the button then
		// only dismisses.
		if(activityname.equalsIgnoreCase("imageactivity")){
			copyedetailstext.setText(activity.getString(R.string.Please_wait_adding_images_V));
		}
		else if(activityname.equalsIgnoreCase("videoactivity")){
			copyedetailstext.setText(activity.getResources().getString(R.string.Please_wait_adding_videos_V));
		}

        else if(activityname.equalsIgnoreCase("Otherfilesactivity")){
            copyedetailstext.setText(activity.getResources().getString(R.string.Please_wait_adding_files_V));
        }

        progressBar.setProgress(0);

        // Shows the constructor's counts, for example 0/12, until updatetext first runs.
        totalfilecopyText.setText(countcopy + "/" + totalfile);
        percenatgeText.setText("00%");


		cancelbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onbackpresshandal = true;
				// Both branches navigate the same way; only the unfinished branch also clears
				// iscopy.
				if (handeldismis) {
					iscopy = false;
					if(activityname.equalsIgnoreCase("imageactivity")){
						// Finishes any existing grid instance held in its static reference before
						// starting a fresh one, so only one grid is left. The host activity is
						// then finished.
						if(Show_Hide_image_Gridview.show_Hide_image_Gridview!=null){
						Show_Hide_image_Gridview.show_Hide_image_Gridview.finish();}
						Intent intent = new Intent(activity,
        						Show_Hide_image_Gridview.class);
        				activity.startActivity(intent);
        				activity.finish();
					}
					else if(activityname.equalsIgnoreCase("videoactivity")){
						if(Show_Hide_Video_Gridview.show_Hide_Video_Gridview!=null){
						Show_Hide_Video_Gridview.show_Hide_Video_Gridview.finish();
						}
						Intent intent = new Intent(activity,
								Show_Hide_Video_Gridview.class);
						activity.startActivity(intent);
						activity.finish();
					}
					else if(activityname.equalsIgnoreCase("Otherfilesactivity")){
                        if(Show_Hide_OthersFiles_Gridview.show_Hide_OthersFiles_Gridview!=null){
                            Show_Hide_OthersFiles_Gridview.show_Hide_OthersFiles_Gridview.finish();
                        }
                        Intent intent = new Intent(activity,
                                Show_Hide_OthersFiles_Gridview.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
					dismiss();
					
				} else { 
					if(activityname.equalsIgnoreCase("imageactivity")){
						if(Show_Hide_image_Gridview.show_Hide_image_Gridview!=null){
							Show_Hide_image_Gridview.show_Hide_image_Gridview.finish();}
						Intent intent = new Intent(activity,
								Show_Hide_image_Gridview.class);
						activity.startActivity(intent);
						activity.finish();
					}
					else if(activityname.equalsIgnoreCase("videoactivity")){
						if(Show_Hide_Video_Gridview.show_Hide_Video_Gridview!=null){
							Show_Hide_Video_Gridview.show_Hide_Video_Gridview.finish();
						}
						Intent intent = new Intent(activity,
								Show_Hide_Video_Gridview.class);
						activity.startActivity(intent);
						activity.finish();
					}
					else if(activityname.equalsIgnoreCase("Otherfilesactivity")){
						if(Show_Hide_OthersFiles_Gridview.show_Hide_OthersFiles_Gridview!=null){
							Show_Hide_OthersFiles_Gridview.show_Hide_OthersFiles_Gridview.finish();
						}
						Intent intent = new Intent(activity,
								Show_Hide_OthersFiles_Gridview.class);
						activity.startActivity(intent);
						activity.finish();
					}
					dismiss();
				}
				
			}
		});

	}


	/**
	 * Callable from any thread. Its arguments are the total first and the done count second, the
	 * reverse of the constructor's order.
	 */
	public static void updatetext(final int totalfile,final int totalcopyfile) {
	if (activity != null) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Checked on the UI thread, so updates sent before onCreate binds the views are
				// skipped.
				if (totalfilecopyText != null && percenatgeText != null
						&& progressBar != null) {
					
					totalfilecopyText.setText(""+totalcopyfile+"/" + ""+totalfile);
					// Integer percentage, truncated: 5 of 12 gives 500 / 12 = 41.
					int	calculate = (totalcopyfile) * 100 / (totalfile);

					percenatgeText.setText("" + calculate + "%");
					progressBar.setProgress(calculate);
					
					// Only exact equality marks the end. The final step hides the count, relabels
					// the button Done_V and switches the title to the success text.
					if(totalfile==totalcopyfile){
						handeldismis = false;
						cabcektext.setText(""+activity.getString(R.string.Done_V));
						totalfilecopyText.setVisibility(View.GONE);
						copyedetailstext.setText(activity.getResources().getString(R.string.Your_files_was_added_successfully_V));
					}

				}
			}

		});
	}

}
}
