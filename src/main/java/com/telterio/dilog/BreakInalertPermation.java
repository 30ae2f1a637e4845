/*
 * Shows a camera-permission prompt over a given activity, and both its look and its button action
 * depend on the DONT_ASK_AGAIN_CAMERA_PERMATION flag read through Saveboolean. onCreate picks one
 * of two layouts. With the flag set, the button reads GOTOSETTINGS and the cdp image is shown;
 * without it, the button reads allow and imageView1 is shown. The button reads the flag again when
 * clicked. It then opens the system details screen for this app, asks for the camera permission
 * through PermationChake, or, when the permission is already held, moves on to PhotoListActivity.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.PermationChake;
import com.telterio.settings.Launcheractivity;
import com.mivino.IntruderSelfe.PhotoListActivity;
import com.renbeza.scane.ScaneActivity;

public class BreakInalertPermation extends Dialog implements
		android.view.View.OnClickListener,
		PreferenceManager.OnActivityResultListener {
	public Activity activity;
	public Dialog d;
	public MaterialRippleLayout ratebutton;
	ImageView iimageicon;
	TextView allowtext;
	TextView textviewup;
    ImageView c_dont_ask_image;
	TextView textviewdoen;
	int width;
	RelativeLayout relativeLayout;

	PermationChake permationChake;

	/**
	 * Reads the default display width at construction, so the activity must already have a window.
	 * The PermationChake created here is reused by each click.
	 */
	public BreakInalertPermation(Activity activity) {
		super(activity);
		this.activity = activity;
		Display display = activity.getWindowManager().getDefaultDisplay();

		width = display.getWidth();
		permationChake = new PermationChake();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.breakinalertpermationdialog);
		this.iimageicon = (ImageView) findViewById(R.id.imageView1);
		this.textviewup = (TextView) findViewById(R.id.textView2);
		this.textviewdoen = (TextView) findViewById(R.id.textViewdown);

        c_dont_ask_image= (ImageView) findViewById(R.id.cdp);

		this.ratebutton = (MaterialRippleLayout) findViewById(R.id.textView3);
		this.relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		allowtext = (TextView) findViewById(R.id.textView344);


		// The layout is chosen once per onCreate, but the click handler re-reads the same flag. A
		// later change to the flag therefore alters the action but not the texts already shown.
		if(Saveboolean.getbooleandata(activity,"DONT_ASK_AGAIN_CAMERA_PERMATION")){
        allowtext.setText(this.activity.getResources().getString(R.string.GOTOSETTINGS));

            c_dont_ask_image.setImageResource(R.drawable.cam_dont);
            c_dont_ask_image.setVisibility(View.VISIBLE);
            iimageicon.setVisibility(View.INVISIBLE);

            textviewup.setText(this.activity.getResources().getString(R.string.p_break_up));
            textviewdoen.setText(this.activity.getResources().getString(R.string.p_break_dontask));

            // textviewup is anchored below cdp here and below imageView1 in the other branch, so
            // it follows whichever image is visible in the chosen mode.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.cdp);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textviewup.setLayoutParams(layoutParams);

        }
        else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.imageView1);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textviewup.setLayoutParams(layoutParams);

            allowtext.setText(this.activity.getResources().getString(R.string.allow));
            textviewup.setText(this.activity.getResources().getString(R.string.p_break_up));
            textviewdoen.setText(this.activity.getResources().getString(R.string.p_break_down));
            iimageicon.setImageResource(R.drawable.campe);

            iimageicon.setVisibility(View.VISIBLE);

            c_dont_ask_image.setVisibility(View.INVISIBLE);
        }


        this.ratebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismisses before acting, so the dialog is gone whichever path runs, including
				// when the host activity is finished below.
				BreakInalertPermation.this.dismiss();
				if(Saveboolean.getbooleandata(activity,"DONT_ASK_AGAIN_CAMERA_PERMATION")){
					Intent intent = new Intent();
					intent.setAction(
							Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					// The package URI built from this app's package name targets its own details
					// screen. Request code 7 lets the host activity recognise the return.
					Uri uri = Uri.fromParts("package",
							activity.getPackageName(), null);
					intent.setData(uri);
					activity.startActivityForResult(intent, 7);
				}
				else
					{
					boolean requeststaus = permationChake.isCameraAllowed(activity);

					if (!requeststaus) {
						// Request code 12 identifies this request in the host activity's
						// permission callback. The dialog stays dismissed and does not reopen
						// itself.
						permationChake.requestCameraPermission(activity, 12);

					} else {
						Intent intent = new Intent(
								activity,
								PhotoListActivity.class);

						// Stores INTRUDERSELFE as true and sets ScaneActivity.ISBREAKINALERT
						// before starting PhotoListActivity, then finishes the host activity so
						// that PhotoListActivity replaces it.
						Saveboolean.savebooleandata(activity, "INTRUDERSELFE", true);

						ScaneActivity.ISBREAKINALERT = true;
						activity.startActivity(intent);
						activity.finish();
					}
				}

			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dismiss();
	}

	/**
	 * Returning false reports the result as not handled under
	 * PreferenceManager.OnActivityResultListener.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println();
		return false;

	}

	/**
	 * Changes only the label and needs onCreate to have run, since allowtext is null before then.
	 * The click action still follows the stored flag, not this text.
	 */
	public void update_button_text() {


	allowtext.setText(Launcheractivity.getallstring(activity, R.string.GOTOSETTINGS));

	}
}
