/*
 * Asks the user to confirm deleting a folder and, on confirmation, hands the folder position to
 * the album screen that matches the folder type. Tapping ctext only dismisses. Tapping utext sends
 * VIDEO to the video album, IMAGE to the image album unless activityname is MenuScreen, and any
 * other type to the other-files album, then dismisses.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.Show_h_video.Hide_video_AlbumActivity;
import com.telterio.otherfiles.OthersFiles_AlbumActivity;
import com.telterio.showhideimage.Hide_ImageAlbumActivity;

public class DeleteFolderDilog extends Dialog implements
		android.view.View.OnClickListener {
	public Activity activity;
	public Dialog d;

	public TextView unhidetext;
	public TextView canceltext;
	public TextView orgnalpathtextview;


	ImageView alertimageView;
	int folderpo;
	String foldertype="";
	String activityname = "";


	/**
	 * type and activityname are later compared ignoring case; po is passed on unchanged as the
	 * folder index.
	 */
	public DeleteFolderDilog(Activity activity, String type,int po,String activityname) {
		super(activity);
		foldertype = type;
		this.activity = activity;
		folderpo= po;
		this.activityname=activityname;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folderdeletelayout);

		orgnalpathtextview = (TextView) findViewById(R.id.deletetext1);
		alertimageView = (ImageView) findViewById(R.id.imageView1);
		// The alert image is hidden in this dialog, while the rest of folderdeletelayout is used
		// as is.
		alertimageView.setVisibility(View.GONE);
		canceltext = (TextView) findViewById(R.id.ctext);
		unhidetext = (TextView) findViewById(R.id.utext);
		canceltext.setOnClickListener(this);
		unhidetext.setOnClickListener(this);

		orgnalpathtextview.setText(activity.getResources().getString(R.string.delete_folder_alert_V));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ctext:
			dismiss();
			break;
		case R.id.utext:
			// Calls through the album activity's static instance without a null check, so the
			// matching activity must exist when the user confirms.
			if (foldertype.equalsIgnoreCase("VIDEO")) {
				 Hide_video_AlbumActivity.hide_video_AlbumActivity
				 .update_adpter_after_delete_folder(folderpo);
				dismiss();
			}
			else if (foldertype.equalsIgnoreCase("IMAGE")) {
                // From MenuScreen, confirming only closes the dialog, and nothing is passed on for
                // removal.
                if(activityname.equalsIgnoreCase("MenuScreen")){
                    dismiss();
                }
                else {
                    Hide_ImageAlbumActivity.hide_ImageAlbumActivity
                            .update_adpter_after_delete_folder(folderpo);
					dismiss();
                }

			}
			else {
				 OthersFiles_AlbumActivity.othersFiles_AlbumActivity
				 .update_adpter_after_delete_folder(folderpo);
				dismiss();
			}
			break;

		default:
			break;
		}
	}

}
