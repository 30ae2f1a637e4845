/*
 * Launch screen that picks, on each start, which first-run or unlock screen to show. onCreate
 * resets shared static flags, applies the saved language and clears stored files when no app is
 * locked. It then branches. Without storage and camera permission it shows the terms screen or the
 * permission screen. With permission and no saved password or pattern it shows the terms screen or
 * the lock-type chooser. Otherwise it hands off to the PIN or pattern unlock screen. The terms,
 * permission and settings-return paths restart this activity, so the same branch runs again with
 * the new saved state.
 */
package com.telterio.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.allarrylist.Firebase;
import com.telterio.allarrylist.FontUtility;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.Buttonclick;
import com.telterio.applock.Changepincode;
import com.telterio.applock.Finger_Utility;
import com.telterio.applock.HomeWatcher;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.OnHomePressedListener;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.AssibilityServicsDilog;
import com.telterio.navation.PermationChake;
import com.mivino.IntruderSelfe.HackAppPakageDB;
import com.renbeza.loginscreen.Setpassword;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import me.zhanghai.android.patternlock.PatternScreen;

public class Launcheractivity extends Activity
{
	FontUtility fontUtility;
	/**
	 * Public static flag that onCreate sets back to true on every launch, so any code that cleared
	 * it starts fresh.
	 */
	public static boolean ISpouponace = true;
	TextView welcomTextview;
	TextView welcomTextview_locktype;
	ImageView cirelImageview;
	/**
	 * Static handle to the latest instance, set in onCreate; dialogs, listeners and helpers here
	 * use it as their context.
	 */
	public static Launcheractivity launcheractivity;
	LinearLayout botttom;
	LinearLayout uplayou_locktype;
	LinearLayout botttom_locktype;
	LinearLayout botttom_per;
	int height;
	ImageView cirelImageview_locktype;
	ImageView cirelImageview_per;
	/**
	 * Request code matched in onRequestPermissionsResult; the app settings page uses the separate
	 * code 7, handled in onActivityResult.
	 */
	int STORAGE_PERMISSION_CODE = 23;
	/**
	 * Cleared to null on each launch in onCreate.
	 */
	public static Drawable custamne_im_d = null;
	public static String testid = "YOUR_TEST_ID";
	PermationChake permationChake;
	/**
	 * Like ISpouponace, these flags are set back to true in every onCreate.
	 */
	public static boolean IsOpenOverDrawList = true;
	public static boolean IsOpenBatteryoptimizator = true;
	Finger_Utility faFinger_Utility;
	SwitchCompat finger_printlock;
	Button assessbutton;
	MaterialRippleLayout fngrMaterialRippleLayout;
	MaterialRippleLayout patternMaterialRippleLayout;
	MaterialRippleLayout passMaterialRippleLayout;
	Saveboolean saveboolean;
	HomeWatcher mHomeWatcher;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The locale is applied before any setContentView, so the chosen layout inflates with
		// strings in the selected language.
		Change_language_app(this);
		fontUtility = new FontUtility();
		launcheractivity = Launcheractivity.this;
		ISpouponace = true;
		IsOpenBatteryoptimizator = true;
		IsOpenOverDrawList = true;
		fontUtility.LoadFont(this);
		// Stored files are cleaned up before any screen is chosen.
		deletesavefile();
		actiobar();
		Firebase firebase = new Firebase(launcheractivity);
		firebase.reddatafrom_firebase();
		permationChake = new PermationChake();
		Utility.openfolerlist_handel = new ArrayList<>();
		AssibilityServicsDilog.startservices(launcheractivity);
		custamne_im_d = null;
		KillAllActivity.kill_activity(Launcheractivity.this);
		// Both read-storage and camera must be granted; if either is missing, the terms or
		// permission screen is shown instead.
		if (permationChake.isReadStorageAllowed(getApplicationContext())
				&& permationChake.isCameraAllowed(getApplicationContext()))
		{
			// A lock counts as unset only when both the password store and the pattern store
			// return empty; if either holds a value, the user must unlock first.
			if(SavePasswordand_emailid.getPassword(getApplicationContext()).equalsIgnoreCase("") && SampleSetPatternActivity.getPassword(launcheractivity).equalsIgnoreCase(""))
			{
				// ISTC records that the terms were accepted; until it is set, the terms screen is
				// shown, and its agree button stores the flag and restarts this activity.
				if (Saveboolean.getbooleandata(getApplicationContext(), "ISTC"))
				{
					setContentView(R.layout.locktype_layout);
					locktype_option();
				}
				else
				{
					setContentView(R.layout.terme_and_condation);
					privacy_policy_layout();
				}
			}
			else
			{
				blockActivity(getPackageName());
			}

		}
		else
		{
			if (Saveboolean.getbooleandata(getApplicationContext(), "ISTC"))
			{
				setContentView(R.layout.permationlayout);
				permation_Button_Handler();
			}
			else
			{
				setContentView(R.layout.terme_and_condation);
				privacy_policy_layout();
			}
		}
		// Pressing or long-pressing Home closes this screen; onDestroy stops the watcher again.
		mHomeWatcher = new HomeWatcher(this);
		mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener()
		{
			@Override
			public void onHomePressed()
			{

				finish();
			}

			@Override
			public void onHomeLongPressed()
			{

				finish();
			}
		});
		mHomeWatcher.startWatch();

	}

	/**
	 * The Home watcher started in onCreate stops with this screen, so no closed screen stays
	 * registered for the Home key.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mHomeWatcher.stopWatch();
	}

	/**
	 * Opens the unlock screen for this app: the pattern screen when LOCKTYPE is true, otherwise
	 * the PIN screen. Both intents start a new task, reorder an existing instance to the front and
	 * pass this app's package name as PAKAGENAME. The static flags are set before startActivity so
	 * the target screen sees them when it starts; only the pattern branch clears
	 * Settings.ischnagepattner.
	 */
	private void blockActivity(String packageloackname)
	{
		if (Saveboolean.getbooleandata(getApplicationContext(), "LOCKTYPE"))
		{
			Settings.ischnagepattner = false;
			SplashScreen.isforgotpass = true;
			Buttonclick.isadshow = false;
			Intent lockIntent = new Intent(getApplicationContext(), PatternScreen.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			lockIntent.putExtra("PAKAGENAME", getPackageName());
			startActivity(lockIntent);
		}
		else
		{
			Buttonclick.isadshow = false;
			SplashScreen.isforgotpass = true;
			Intent lockIntent = new Intent(getApplicationContext(), Changepincode.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			lockIntent.putExtra("PAKAGENAME", getPackageName());
			startActivity(lockIntent);
		}
	}

	/**
	 * Sets up the permission screen. The button's label decides what a tap does. GRANT_ACCESS asks
	 * for the permissions at runtime. Any other label, which is GOTOSETTINGS once DONT_ASK_AGAIN
	 * was stored, opens this app's system settings page with request code 7.
	 */
	private void permation_Button_Handler()
	{
		botttom_per = (LinearLayout) findViewById(R.id.l2);
		cirelImageview_per = (ImageView) findViewById(R.id.imageView12);
		TextView permationtextbottom = (TextView) findViewById(R.id.textView3);
		permationtextbottom.setMovementMethod(new ScrollingMovementMethod());
		cirelImageview_per.setImageResource(R.drawable.circelahap_tc_acces);
		assessbutton = (Button) findViewById(R.id.eccessbutton2);
		MaterialRippleLayout assessbuttonripple = (MaterialRippleLayout) findViewById(R.id.eccessbutton);
		if (Saveboolean.getbooleandata(launcheractivity, "DONT_ASK_AGAIN"))
		{
			assessbutton.setText(getResources().getString(R.string.GOTOSETTINGS));
		}
		else
			assessbutton.setText(getResources().getString(R.string.GRANT_ACCESS));
		assessbuttonripple.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The check compares the displayed text with the same localized string set above,
				// so both must come from the same resources.
				if (assessbutton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.GRANT_ACCESS)))
				{
					// No request is made when every permission is already granted.
					if (!permationChake.isAllPermationAllowed(Launcheractivity.this.getApplicationContext()))
						permationChake.requestAllPermationPermission(launcheractivity, STORAGE_PERMISSION_CODE);
				}
				else
				{
					Intent intent = new Intent();
					intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					Uri uri = Uri.fromParts("package", launcheractivity.getPackageName(), null);
					intent.setData(uri);
					startActivityForResult(intent, 7);
				}
			}
		});
	}

	/**
	 * Handles the answer to the runtime request. The first three results must all be granted.
	 * Then, with no saved password, the activity restarts so onCreate shows the next first-run
	 * screen; with a saved password the unlock screen opens instead.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults)
	{
		if (requestCode == STORAGE_PERMISSION_CODE)
		{
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED
					&& grantResults[2] == PackageManager.PERMISSION_GRANTED)
			{
				if (SavePasswordand_emailid.getPassword(getApplicationContext()).equalsIgnoreCase(""))
				{
					Intent restartIntent = new Intent(Launcheractivity.this, Launcheractivity.class);
					startActivity(restartIntent);
					finish();
				}
				else
				{
					blockActivity(getPackageName());
				}


			}
			else
			{
				// When neither storage nor camera may prompt again, the system no longer shows its
				// dialog. The button therefore switches to GOTOSETTINGS, and DONT_ASK_AGAIN is
				// stored so the next visit starts with that label.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(launcheractivity,
						Manifest.permission.READ_EXTERNAL_STORAGE)
						&& !ActivityCompat.shouldShowRequestPermissionRationale(launcheractivity,
						Manifest.permission.CAMERA) && requestCode == STORAGE_PERMISSION_CODE)
				{

					assessbutton.setText(getResources().getString(R.string.GOTOSETTINGS));
					Saveboolean.savebooleandata(launcheractivity, "DONT_ASK_AGAIN", true);
				}
			}
		}
	}

	/**
	 * Runs on return from the app settings page (code 7). If storage and camera are now granted,
	 * DONT_ASK_AGAIN is cleared and the same restart-or-unlock choice as in
	 * onRequestPermissionsResult is made; otherwise the permission screen stays as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 7)
		{
			if (permationChake.isReadStorageAllowed(getApplicationContext())
					&& permationChake.isCameraAllowed(getApplicationContext()))
			{
				Saveboolean.savebooleandata(launcheractivity, "DONT_ASK_AGAIN", false);
				if (SavePasswordand_emailid.getPassword(getApplicationContext()).equalsIgnoreCase(""))
				{
					Intent restartIntent = new Intent(Launcheractivity.this, Launcheractivity.class);
					startActivity(restartIntent);
					finish();
				}
				else
				{
					blockActivity(getPackageName());
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps a random int, made non-negative with Math.abs, onto the range width end - st and
	 * offsets it by st; e.g. st 5, end 8 and a random value of 10 give 5 + 10 % 3 = 6.
	 */
	public static int randam(int st, int end)
	{
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		return st + (no % (end - st));
	}

	public static String getallstring(Activity ac, int id)
	{
		return ac.getResources().getString(id);
	}
	/**
	 * Sets both the JVM default locale and the resource configuration of the given context. Saved
	 * position 0 means follow the device: language and country are read from the framework's own
	 * resources. Otherwise the stored code decides: "ptBR" becomes pt-BR, "zh" becomes zh-CN, and
	 * any other code is lowercased and used as a language with no country.
	 */
	public static void Change_language_app(Context context)
	{
		java.util.Locale locale = null;
		if (Saveboolean.get_lan_possition(context.getApplicationContext()) == 0)
		{
			locale = new Locale(getDevicelanguage(context), getDevicecountery(context));
		}
		else
		{
			if (Saveboolean.get_language(context.getApplicationContext()).equalsIgnoreCase("ptBR"))
			{
				locale = new Locale("pt", "BR");
			}
			else if (Saveboolean.get_language(context.getApplicationContext()).equalsIgnoreCase("zh"))
			{
				locale = new Locale("zh", "CN");
			}
			else
			{
				locale = new Locale(Saveboolean.get_language(context.getApplicationContext()).toLowerCase());
			}
		}
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// Updating this context's resources is what makes later getString calls and layout
		// inflation use the new locale.
		context.getResources().updateConfiguration(config, context.getApplicationContext().getResources().getDisplayMetrics());
	}
	/**
	 * Reads the language from the resources of the "android" package rather than from this app's
	 * resources, whose locale this class overrides. Falls back to "en" if that package cannot be
	 * found.
	 */
	private static String getDevicelanguage(Context context)
	{
		String lan = "en";
		PackageManager packageManager = context.getPackageManager();
		try
		{
			Resources resources = packageManager.getResourcesForApplication("android");
			lan = resources.getConfiguration().locale.getLanguage();
			System.out.println();
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return lan;
	}
	/**
	 * Same lookup as getDevicelanguage for the country, with "US" as the fallback.
	 */
	private static String getDevicecountery(Context context)
	{
		String country = "US";
		PackageManager packageManager = context.getPackageManager();
		try
		{
			Resources resources = packageManager.getResourcesForApplication("android");
			country = resources.getConfiguration().locale.getCountry();
			System.out.println();
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return country;
	}
	/**
	 * Wires the terms screen. Both the terms text and its button show the EULA dialog, and both
	 * privacy views open the privacy policy. Exit closes the screen. Agree stores ISTC and
	 * restarts this activity, so onCreate moves on to the permission screen or the lock-type
	 * screen.
	 */
	private void privacy_policy_layout()
	{
		Display display = getWindowManager().getDefaultDisplay();
		display.getWidth();
		display.getHeight();

		botttom = (LinearLayout) findViewById(R.id.l2);
		cirelImageview = (ImageView) findViewById(R.id.imageView12);
		welcomTextview = (TextView) findViewById(R.id.textView2);
		welcomTextview.setVisibility(View.INVISIBLE);
		TextView exittext = (TextView) findViewById(R.id.exittext);
		MaterialRippleLayout agreebutton = (MaterialRippleLayout) findViewById(R.id.eccessbutton);
		TextView tc  =(TextView)findViewById(R.id.tc);
		TextView pp = (TextView)findViewById(R.id.pp);
		View Bpp = findViewById(R.id.bpp);
		View Btc = findViewById(R.id.btc);
		Btc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				    new SimpleEula(launcheractivity).show();	
			}
		});
		tc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new SimpleEula(launcheractivity).show();
			}
		});
		pp.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Rate_Share_Moreapps.OpenPrivacyPolicy(Launcheractivity.this);
			}
		});
		Bpp.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Rate_Share_Moreapps.OpenPrivacyPolicy(Launcheractivity.this);
			}
		});
		exittext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		agreebutton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				Saveboolean.savebooleandata(getApplicationContext(), "ISTC", true);
				Intent intent = new Intent(Launcheractivity.this, Launcheractivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * On API levels above KITKAT_WATCH the window draws the status bar and tints it with the
	 * primary color; older devices keep their default bar.
	 */
	@SuppressLint("NewApi")
	private void actiobar()
	{

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
		{
			Window window = getWindow();
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(getResources().getColor(R.color.primary));
		}
	}
	/**
	 * Builds the lock-type chooser. The fingerprint row is visible only when
	 * Finger_Utility.ispoupshoe is true after fingerprint_notifaction runs; otherwise the row is
	 * INVISIBLE but keeps its space. The switch saves FINGERPRINT only under that same condition.
	 * The password and pattern rows open their setup screens with ISSETPASSWORD set to YES.
	 */
	private void locktype_option()
	{
		uplayou_locktype = (LinearLayout) findViewById(R.id.l1);
		botttom_locktype = (LinearLayout) findViewById(R.id.l2);
		cirelImageview_locktype = (ImageView) findViewById(R.id.imageView12);
		welcomTextview_locktype = (TextView) findViewById(R.id.textView2);
		patternMaterialRippleLayout = (MaterialRippleLayout) findViewById(R.id.patterntype);
		passMaterialRippleLayout = (MaterialRippleLayout) findViewById(R.id.passwortype);
		fngrMaterialRippleLayout = (MaterialRippleLayout) findViewById(R.id.fingerprint);
		finger_printlock = (SwitchCompat) findViewById(R.id.settingcheckbox);
		faFinger_Utility = new Finger_Utility();
		faFinger_Utility.fingerprint_notifaction(launcheractivity, false);
		if (Finger_Utility.ispoupshoe)
			fngrMaterialRippleLayout.setVisibility(View.VISIBLE);
		else
			fngrMaterialRippleLayout.setVisibility(View.INVISIBLE);
		finger_printlock.setChecked(Saveboolean.getbooleandata(launcheractivity, "FINGERPRINT"));
		finger_printlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (Finger_Utility.ispoupshoe)
				{
					Saveboolean.savebooleandata(launcheractivity, "FINGERPRINT", isChecked);
				}
			}
		});
		passMaterialRippleLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(Launcheractivity.this, Setpassword.class);
				intent.putExtra("ISSETPASSWORD", "YES");
				intent.putExtra("ISSETPASSWORD", "YES");
				startActivity(intent);
			}
		});
		patternMaterialRippleLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Set before the pattern setup screen starts, so that screen can read it on start.
				Settings.ischnagepattner = true;
				Intent intent = new Intent(Launcheractivity.this, SampleSetPatternActivity.class);
				intent.putExtra("ISSETPASSWORD", "YES");
				startActivity(intent);
			}
		});
	}
	/**
	 * When HackAppPakageDB holds no locked apps, it clears that database and deletes each direct
	 * entry of the Utility.pathdata_selfe folder. Entries are not walked recursively. A
	 * RuntimeException is caught so a failure here does not stop onCreate.
	 */
	private void deletesavefile()
	{
		try
		{
			HackAppPakageDB hackAppPakageDB = new HackAppPakageDB(getApplicationContext());
			if (hackAppPakageDB.getAllLockedapp().size() == 0)
			{
				hackAppPakageDB.clearDatabase();
				File dir = new File(Utility.pathdata_selfe);
				if (dir.isDirectory())
				{
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++)
					{
						new File(dir, children[i]).delete();
					}
				}
			}
		}
		catch (RuntimeException rt)
		{
			System.out.println();
		}
	}
}
