/*
 * RecyclerView adapter for the face-down lock settings list, where each row shows a title and a
 * shortened description. The row position alone fixes how a row looks and what a tap does. Row 0
 * is a header text, and row 1 carries a switch tied to the saved "FACEDOWNLOCK_ACTIVE" flag. Row 2
 * opens the options dialog through the static FaceDownSettings.faceDownSettings, and row 3 starts
 * the tutorial screen. The list order must therefore match these meanings.
 */
package com.renbeza.facedownlock;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;
import com.mivino.perchestoutrial.FacedownLock_Tutorial;

import java.util.List;

public class AdpterFcaeDownLock extends RecyclerView.Adapter<AdpterFcaeDownLock.MyViewHolder> {

	private List<FaceDown_Settinf_iteams> moviesList;
	/**
	 * Switch, icon and both layouts start hidden or invisible; onBindViewHolder shows the ones
	 * each position needs.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView title, genre;
		ImageView lineimageview, texticon;
		SwitchCompat switchbutton;
		RelativeLayout l1, l2;
		MaterialRippleLayout layoutRipple;
		TextView spacetextview;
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
			l1 = (RelativeLayout) view.findViewById(R.id.l1);
			l2 = (RelativeLayout) view.findViewById(R.id.l2);
			l1.setVisibility(RelativeLayout.GONE);
			l2.setVisibility(RelativeLayout.GONE);
			layoutRipple = (MaterialRippleLayout) view.findViewById(R.id.layout_item);
			// On screens whose MainActivity.height is 900 or less, the switch shrinks to 45 by 25.
			if (MainActivity.height <= 900) {
				switchbutton.setSwitchMinWidth(45);
				switchbutton.setWidth(45);
				switchbutton.setHeight(25);
			}

		}
	}
	/**
	 * One icon per position, read as upbg[position] in onBindViewHolder, so the list must hold no
	 * more than four items.
	 */
	int[] upbg = new int[] { R.drawable.facedownlock, R.drawable.facedownlock, R.drawable.facedownaction, R.drawable.helpmv };
	public AdpterFcaeDownLock(List<FaceDown_Settinf_iteams> moviesList, Activity ac) {
		this.moviesList = moviesList;
		activity = ac;

	}
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.break_in_setting_iteam, parent, false);
		return new MyViewHolder(itemView);
	}
	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		FaceDown_Settinf_iteams movie = moviesList.get(position);
		holder.title.setText(movie.getTitle());
		// Descriptions of 60 or more characters are cut to 55 plus "...", so a 70-character text
		// shows as 58 characters.
		if (movie.getGenre().length() < 60) {
			holder.genre.setText(movie.getGenre());
		} else {

			holder.genre.setText(movie.getGenre().substring(0, 55) + "...");
		}

		// Only row 1 shows the switch, and its checked state is reread from the saved flag on
		// every bind because holders are recycled.
		if (position == 1) {
			holder.switchbutton.setVisibility(View.VISIBLE);
			setchaked_unchaked(position, holder);
		} else {
			holder.switchbutton.setVisibility(View.INVISIBLE);
		}
		// Row 0 shows l2 with the header string indented by spaces and no icon; every other row
		// shows l1 and its icon.
		if (position == 0) {
			holder.l1.setVisibility(RelativeLayout.GONE);
			holder.l2.setVisibility(RelativeLayout.VISIBLE);
			holder.spacetextview.setText("      " + activity.getResources().getString(R.string.Facedownlock_Utext));
			holder.texticon.setVisibility(View.GONE);
		} else {
			holder.texticon.setVisibility(View.VISIBLE);
			holder.l2.setVisibility(RelativeLayout.GONE);
			holder.l1.setVisibility(RelativeLayout.VISIBLE);
		}
		holder.texticon.setImageResource(upbg[position]);
		linevisibility(position, holder.lineimageview);
		Recyleviewclick(holder.layoutRipple, position, holder.switchbutton);

	}
	@Override
	public int getItemCount() {
		return moviesList.size();
	}

	private void setchaked_unchaked(int position, MyViewHolder holder) {
		if (position == 1 && Saveboolean.getbooleandata(activity, "FACEDOWNLOCK_ACTIVE"))
			holder.switchbutton.setChecked(true);
		else {
			holder.switchbutton.setChecked(false);
		}
	}

	/**
	 * The divider is hidden only under position 3, the last row.
	 */
	private void linevisibility(int po, ImageView im) {
		if (po == 3) {
			im.setVisibility(View.INVISIBLE);
		} else {
			im.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A new listener with this row's position is set on every bind, replacing the one a recycled
	 * view had.
	 */
	private void Recyleviewclick(MaterialRippleLayout materialRippleLayout, final int possition, final SwitchCompat switchbutton) {
		materialRippleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (possition) {
				case 0:
					break;

				case 1:
					// toggle the stored face-down lock state
					boolean isChecked = true;
					// The new state is the opposite of the saved one; the switch and the stored
					// flag are set to the same value.
					if (Saveboolean.getbooleandata(activity, "FACEDOWNLOCK_ACTIVE"))
						isChecked = false;
					switchbutton.setChecked(isChecked);
					Saveboolean.savebooleandata(activity, "FACEDOWNLOCK_ACTIVE", isChecked);
					// A MotionControlService is constructed after the flag is saved; the instance
					// is not kept.
					new MotionControlService(activity.getApplicationContext());
					break;
				case 2:
					// This only works while the static settings-screen reference is set.
					FaceDownSettings.faceDownSettings.optiondilog();
					break;

				case 3:
					Intent intent=new Intent(activity,FacedownLock_Tutorial.class);
					activity.startActivity(intent);
					break;
			

				}
			}
		});

	}

	/**
	 * Used for preferences, resources and starting the tutorial activity.
	 */
	Activity activity;
}
