/*
 * Shows a privacy policy screen. onCreate stores the running instance in a static field and passes
 * it to KillAllActivity.kill_activity. It then inflates the layout, sets up a custom toolbar title
 * and loads an HTML page bundled in the app's assets into a WebView. The static field must be set
 * before actiobar runs, because the title text is fetched through it.
 */
package com.telterio.settings;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.telterio.applock.KillAllActivity;

public class PrivacyPolicy extends AppCompatActivity
{
	public static PrivacyPolicy privacyPolicy;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate, so the instance is already registered when the calls
		// below read it.
		privacyPolicy=PrivacyPolicy.this;
		KillAllActivity.kill_activity(privacyPolicy);
		super.onCreate(savedInstanceState);
		// setContentView has to come first: actiobar and loadHtmlInWeb both look up views by id in
		// this layout and would get null otherwise.
		setContentView(R.layout.privacypolicy);
		actiobar();
		loadHtmlInWeb();
	}
	private void loadHtmlInWeb()
	{
		WebView webView = (WebView) findViewById(R.id.ppolicy);
		webView.loadUrl("file:///android_asset/playslidePrivacyPolicy.html");
	}
	@SuppressLint("NewApi")
	private void actiobar()
	{
		Toolbar apptoolbar=(Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(apptoolbar);
		ActionBar actionBar = getSupportActionBar();
		View customNav = LayoutInflater.from(this).inflate(R.layout.actionbar_layout_for_all, null);

		TextView textView = (TextView) customNav.findViewById(R.id.screen_title);
		ImageView titleimage = (ImageView) customNav.findViewById(R.id.imageView2);
		titleimage.setImageResource(R.drawable.ela);

		String name= Launcheractivity.getallstring(privacyPolicy,R.string.privacyPolice_Utext);
		// Titles longer than 12 characters are cut to their first 9 plus an ellipsis, 12
		// characters in all; a 15-character title becomes 9 characters and '...', while one of
		// exactly 12 is shown whole.
		if(name.length()>12){
			textView.setText(Launcheractivity.getallstring(privacyPolicy,R.string.privacyPolice_Utext).substring(0,9)+"...");
		}
		else{
			textView.setText(Launcheractivity.getallstring(privacyPolicy,R.string.privacyPolice_Utext));
		}

		getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(customNav);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The status bar colour calls need API 21 or later, which is what a level greater than
		// KITKAT_WATCH (20) means; older devices keep the default bar.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
		{
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.status));
		}

	}

}
