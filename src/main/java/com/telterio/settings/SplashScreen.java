/*
 * Shows a branded start screen for about 1.25 seconds and then hands off to the main screen.
 * onCreate clears the shared native ad slots and closes a still-open PIN screen. It then starts
 * UpdateService if that is not already running and fills in the name, version and welcome text. A
 * Timer then posts to the UI thread, which advances a rotating counter, sets static flags and
 * launches MainActivity. Leaving the screen by any path cancels that timer.
 */
package com.telterio.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.gallery.charging.UpdateService;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telterio.applock.Changepincode;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.patternlock.PatternScreen;

public class SplashScreen extends Activity {
	RelativeLayout ralLayout;
	/**
	 * Public static handle to the most recently created splash; it still points at that instance
	 * after it finishes.
	 */
	public static SplashScreen splashScreen;
	public static boolean ischnagepattner = false;
	public static  boolean isforgotpass = false;
	public static boolean isrefrsh = false;
	public static boolean isratedilosow = false;
	TextView appname_orverson;
	Timer timer;

	public static NativeAd nativeAd;
	public static NativeBannerAd nativeBannerAd;

	public static UnifiedNativeAd unifiedNativeAdMenuscreen = null;
	public static UnifiedNativeAd unifiedNativeAdAdoutScreen = null;
	public static UnifiedNativeAd unifiedNativeAdScanDetails = null;
	public static UnifiedNativeAd unifiedNativeAdFolderpass = null;
	public static UnifiedNativeAd unifiedNativeAdUnlockFolder = null;
	public static UnifiedNativeAd unifiedNativeAdAppicon = null;
	public static UnifiedNativeAd unifiedNativeAdAdUpgreadpro = null;
	public static UnifiedNativeAd unifiedNativeAdMenuSpace = null;
	public static UnifiedNativeAd unifiedNativeAdForgotpassword = null;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		// Every splash launch sets all nine shared native ad slots back to null, so no ad object
		// from an earlier run carries over into this one.
		unifiedNativeAdForgotpassword = null;

		unifiedNativeAdMenuscreen = null;
		unifiedNativeAdAdoutScreen = null;
		unifiedNativeAdScanDetails = null;
		unifiedNativeAdFolderpass = null;
		unifiedNativeAdUnlockFolder = null;
		unifiedNativeAdAppicon = null;
		unifiedNativeAdAdUpgreadpro = null;
		unifiedNativeAdMenuSpace = null;

		// A PIN screen left open from an earlier launch is closed through its static handle before
		// the splash takes over.
		if (Changepincode.changepincode != null){
			 Changepincode.changepincode.finish();
		}

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {

			actionBar.hide();
		}

		// Must be assigned before setvisibleWelcomeText and the timer task run, because both pass
		// this static field as their Context.
		splashScreen = this;
		startservics();


		ralLayout = (RelativeLayout)findViewById(R.id.sp);


		Typeface face=Typeface.createFromAsset(getAssets(),"fonts/aqa.otf");

		TextView tv_appname=(TextView)findViewById(R.id.textView1);
		TextView tv_appdescription=(TextView)findViewById(R.id.textView2);




		TextView welcText = (TextView) findViewById(R.id.welcomesmstext);
		setvisibleWelcomeText(welcText);

		tv_appdescription.setText("@ Copyright 2019 vaultapps.example| All \n right reserved");
		tv_appdescription.setTypeface(face);


		// Builds "<app name> V <versionName>". The spans below enlarge and grey only the first 12
		// characters, so how much of the text is styled depends on the app name's length.
		String nameAndVersion = getResources().getString(com.wang.avi.R.string.app_name)+" V "+ getversionname();

		SpannableString spn = new SpannableString(nameAndVersion);
		spn.setSpan(new RelativeSizeSpan((float) 1.5), 0, 12, 0);
		spn.setSpan(new ForegroundColorSpan(Color.parseColor("#717171")),0, 12, 0);


		tv_appname.setText(spn); // set text



		// The TimerTask runs on the Timer's own background thread after 1250 ms, so the activity
		// and view work inside it is posted back to the UI thread.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {


				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The counter goes up once per launch and wraps. A stored 2 becomes 3,
						// which exceeds 2 and is written back as 0, so successive launches read 1,
						// 2, 0, 1, and so on.
						Saveboolean.SplashAddCount(SplashScreen.splashScreen,
								(Saveboolean.get_SplashAddCount(SplashScreen.splashScreen) + 1));

							if (Saveboolean
									.get_SplashAddCount(getApplicationContext()) > 2) {
								Saveboolean.SplashAddCount(getApplicationContext(),
										0);
							}

						SplashScreen.isratedilosow = true;
						SplashScreen.isrefrsh = false;
						SplashScreen.isforgotpass = true;

						// NEW_TASK plus CLEAR_TOP starts MainActivity and closes any activities
						// above an existing instance in its task. The launch pauses the splash,
						// and onPause then finishes it.
						Intent i = new Intent(SplashScreen.this, MainActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

						// Also finishes the launcher activity when its static handle is set.
						if (Launcheractivity.launcheractivity != null) {
							Launcheractivity.launcheractivity.finish();
						}
					}
				});

				}
		}, 1250);

	}
	/**
	 * Reads versionName from this app's own package; flags 0 is enough because only basic package
	 * info is needed.
	 */
	private String getversionname() {
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pInfo.versionName;
	}


	/**
	 * Leaving the splash for any reason, including the MainActivity launch, finishes it so Back
	 * never returns here. Its timer stops too, so a user who left early is not brought back to the
	 * main screen.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		timer.cancel();
		finish();
	}

	private void setvisibleWelcomeText(TextView welcText) {
		// The welcome text shows only when both the stored PIN and the stored pattern are empty
		// strings. Once either one is set, the view is hidden but keeps its space in the layout.
		if (!SavePasswordand_emailid.getPassword(getApplicationContext()).equalsIgnoreCase("")||
				!SampleSetPatternActivity.getPassword(splashScreen).equalsIgnoreCase("")) {
			welcText.setVisibility(View.INVISIBLE);
		} else {
			welcText.setVisibility(View.VISIBLE);
			welcText.setText("Welcome to " + getResources().getString(com.wang.avi.R.string.app_name));
			welcText.setTextColor(Color.parseColor("#0083CB"));
		}
	}




	private void startservics() {
		// The service is started only when it is not found running, so an already running
		// UpdateService does not receive another start command.
		if (!isMyServiceRunning(UpdateService.class)) {
			Intent intentService = new Intent(this, UpdateService.class);
			startService(intentService);
		}
	}

	/**
	 * Scans every running service the system reports (asking for up to Integer.MAX_VALUE entries)
	 * and matches by fully qualified class name. It returns false when nothing matches, including
	 * when the list is empty.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hashes each signing certificate of this package with SHA, Base64-encodes the digest and logs
	 * it. The return value is the last signature's hash, or null if the lookup or digest throws,
	 * since every exception is logged and swallowed.
	 */
	public static String printKeyHash(Activity context) {
		PackageInfo packageInfo;
		String key = null;
		try {
			//getting application package name, as defined in manifest
			String packageName = context.getApplicationContext().getPackageName();

			//Retrieving package info
			packageInfo = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);

			Log.e("Package Name=", context.getApplicationContext().getPackageName());

			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// The Base64.DEFAULT output ends with a newline.
				key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

				Log.e("Key Hash=", key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Name not found", e.toString());
		}

		catch (NoSuchAlgorithmException e) {
			Log.e("No such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}

		return key;
	}
	/**
	 * Opens an unlock screen for this app. When LOCKTYPE is true it opens the pattern screen after
	 * clearing the pattern-change flag in Settings; otherwise it opens the PIN screen. Both
	 * intents carry this app's package name under PAKAGENAME. They use NEW_TASK because they start
	 * from the application context, and REORDER_TO_FRONT brings an existing instance forward.
	 */
	private void blockActivity(String packagename) {
		if(Saveboolean.getbooleandata(getApplicationContext(),"LOCKTYPE")){
			Settings.ischnagepattner = false;
			Intent in = new Intent(getApplicationContext(), PatternScreen.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			in.putExtra("PAKAGENAME", getPackageName());
			startActivity(in);

		}else{
			Intent in = new Intent(getApplicationContext(), Changepincode.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			in.putExtra("PAKAGENAME", getPackageName());
			startActivity(in);
		}

	}

}
