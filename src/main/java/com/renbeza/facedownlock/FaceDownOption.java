/*
 * Dialog with three radio-style rows for choosing the face-down action, stored as option 1, 2 or 3
 * with Saveboolean.save_option_fd. op_select holds the pending choice: onCreate sets it from the
 * stored option, a row tap changes it through changbuttoncolor, and OK commits it through
 * okbuttonclick. Option 1 is saved at once. Option 2 opens AllAppListDilog over the launcher apps,
 * which saves the option when an app is picked. Option 3 opens Websiteurldilog.
 */
package com.renbeza.facedownlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FaceDownOption extends Dialog implements android.view.View.OnClickListener {

	public Activity activity;
	public Dialog d;
	 public TextView okbtn, cancelbtn;
	public TextView deletText, renameText, moveText;
	public RelativeLayout Clickdelet, Clickrename, Clickmove;
	/**
	 * Radio images for options 1, 2 and 3 in that order.
	 */
	ImageView t1, t2, t3;
	/**
	 * 0 means nothing is chosen, and OK then only shows a toast.
	 */
	int op_select = 0;
	public FaceDownOption(Activity a) {
		super(a);
		this.activity = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_down_option);
		deletText = (TextView) findViewById(R.id.Deletefolder);
		renameText = (TextView) findViewById(R.id.renamefolder);
		moveText = (TextView) findViewById(R.id.movefolder);
		okbtn = (TextView) findViewById(R.id.okbtn);
		cancelbtn = (TextView) findViewById(R.id.cancelbtn);
		Clickdelet = (RelativeLayout) findViewById(R.id.deletelayout);
		Clickrename = (RelativeLayout) findViewById(R.id.renamelayout);
		Clickmove = (RelativeLayout) findViewById(R.id.movelayout);

		t1 = (ImageView) findViewById(R.id.t1);
		t2 = (ImageView) findViewById(R.id.t2);
		t3 = (ImageView) findViewById(R.id.t3);

		Clickdelet.setOnClickListener(this);
		Clickrename.setOnClickListener(this);
		Clickmove.setOnClickListener(this);

		okbtn.setOnClickListener(this);
		cancelbtn.setOnClickListener(this);

		// mark the currently saved option as selected
		Drawable drawable2 = activity.getResources().getDrawable(android.support.design.R.drawable.abc_btn_radio_to_on_mtrl_015);
		// Only stored values 1 to 3 mark a row; any other value leaves op_select at 0.
		if (Saveboolean.get_option_fd(activity) == 1) {
			t1.setImageDrawable(drawable2);
			op_select = 1;
		} else if (Saveboolean.get_option_fd(activity) == 2) {
			t2.setImageDrawable(drawable2);
			op_select = 2;
		} else if (Saveboolean.get_option_fd(activity) == 3) {
			t3.setImageDrawable(drawable2);
			op_select = 3;
		}

	}

	@Override
	public void onClick(View v) {
		// Layout ids map to option numbers: deletelayout to 1, renamelayout to 2, movelayout to 3.
		switch (v.getId()) {
		case R.id.okbtn:
			if (op_select == 0) {
				Toast.makeText(activity,  activity.getResources().getString(R.string.choose_your_version), Toast.LENGTH_SHORT).show();
			} else {
				okbuttonclick(op_select);
				dismiss();
			}
			break;
		case R.id.cancelbtn:
			dismiss();
			break;
		case R.id.deletelayout:
			changbuttoncolor(1);
			break;
		case R.id.movelayout:
			changbuttoncolor(3);
			break;
		case R.id.renamelayout:
			changbuttoncolor(2);
			break;

		default:
			break;
		}

	}

	/**
	 * requestFeature must come before show, because show runs onCreate and setContentView, after
	 * which a window feature can no longer be requested.
	 */
	private void open_another_app() {
		AllAppListDilog appListDilog = new AllAppListDilog(activity, GetInstalledAppList());
		appListDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		appListDilog.show();
		appListDilog.setCanceledOnTouchOutside(false);
		appListDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	}

	private void open_website() {
		Websiteurldilog wb = new Websiteurldilog(activity);
		wb.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		wb.show();
		wb.setCanceledOnTouchOutside(false);
		wb.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * All three images are reset to the unchecked frame, and then only the chosen one is marked.
	 */
	private void changbuttoncolor(int click) {
		Drawable drawable = activity.getResources().getDrawable(android.support.design.R.drawable.abc_btn_radio_to_on_mtrl_000);
		Drawable drawable2 = activity.getResources().getDrawable(android.support.design.R.drawable.abc_btn_radio_to_on_mtrl_015);

		t1.setImageDrawable(drawable);
		t2.setImageDrawable(drawable);
		t3.setImageDrawable(drawable);
		if (click == 1)
			t1.setImageDrawable(drawable2);
		else if (click == 2) {

			t2.setImageDrawable(drawable2);
		} else if (click == 3) {
			t3.setImageDrawable(drawable2);
		}
		op_select = click;
	}

	/**
	 * One entry per launcher activity, so a package with two launcher activities appears twice.
	 */
	private ArrayList<String> GetInstalledAppList() {
		ArrayList<String> arrlist = new ArrayList<String>();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> mApps = activity.getPackageManager().queryIntentActivities(mainIntent, 0);
		int Length = mApps.size();
		System.out.println("length=" + Length);
		for (int i = 0; i < Length; i++) {
			ResolveInfo info = mApps.get(i);
			String paString = info.activityInfo.packageName;
			arrlist.add(paString);

		}
		return arrlist;
	}

	/**
	 * For option 2 nothing is saved here; if no app is picked in the list dialog, the earlier
	 * option stays stored.
	 */
	private void okbuttonclick(int click_op) {
		if (click_op == 1) {
			Saveboolean.save_option_fd(activity, 1);
			if (FaceDownSettings.faceDownSettings != null)
				FaceDownSettings.faceDownSettings.Setadpter();
			com.telterio.navation.MainActivity.full_add(activity);
		} else if (click_op == 2) {
			open_another_app();
		} else if (click_op == 3)
			open_website();
	}

}
