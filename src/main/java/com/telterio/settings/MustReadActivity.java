/*
 * Guide screen that shows a fixed layout under a custom toolbar. onCreate keeps a static handle to
 * itself and builds the action bar. It then narrows the scrolling content to the screen width
 * minus the ScanlayoutSize.recyleviewMarzine percentage, centered below the toolbar. Both the
 * toolbar's Home item and the custom back icon call onBackPressed.
 */
package com.telterio.settings;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.ScreenDimension;
import com.telterio.applock.KillAllActivity;
import com.telterio.showhideimage.ScanlayoutSize;

public class MustReadActivity extends AppCompatActivity
{
	public static MustReadActivity mustReadActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dontuseclean);
		mustReadActivity = MustReadActivity.this;
		KillAllActivity.kill_activity(mustReadActivity);
		actiobar();
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.scrolllinglayout);
		// The margin is taken as a percentage of the width value; CENTER_HORIZONTAL below then
		// splits the removed width evenly between both sides.
		double recyleviewweight = ScreenDimension.getWeight(this)
				- (ScreenDimension.getWeight(this) / 100) * ScanlayoutSize.recyleviewMarzine;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) recyleviewweight,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, R.id.toolbar1);
		// The top margin of 20 is in raw pixels, not dp.
		params.setMargins(0, 20, 0, 0);
		relativeLayout.setLayoutParams(params);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Returns true for every item, so any menu item counts as handled.
		switch (item.getItemId())
		{
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return true;
	}
	@SuppressLint("NewApi")
	private void actiobar()
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar();
		LayoutInflater inflator = LayoutInflater.from(this);
		// The custom title view is inflated without a parent, so setCustomView below supplies its
		// layout parameters.
		View v = inflator.inflate(R.layout.actionbar_layout_for_all, null);
		TextView tv = (TextView) v.findViewById(R.id.screen_title);
		ImageView imageView = (ImageView) v.findViewById(R.id.imageView2);
		imageView.setImageResource(R.drawable.about);
		String name = Launcheractivity.getallstring(mustReadActivity, R.string.antilostguide_V);
		// Titles longer than 12 characters are cut to their first 9 plus "..."; e.g. a
		// 15-character title is shown as 12 characters.
		if (name.length() > 12)
		{
			tv.setText(Launcheractivity.getallstring(mustReadActivity, R.string.antilostguide_V).substring(0, 9) + "...");
		}
		else
		{
			tv.setText(Launcheractivity.getallstring(mustReadActivity, R.string.antilostguide_V));
		}
		// Showing only the custom view hides the default title in favour of the inflated layout.
		getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(v);
		// Same status bar tinting as in Launcheractivity, here with the status color.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
		{
			Window window = getWindow();
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(getResources().getColor(R.color.status));
		}

		ImageView Backbutton = (ImageView) v.findViewById(R.id.backbutton);
		Backbutton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
	}
}
