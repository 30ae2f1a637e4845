package com.appsfuntime.gallerylock;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.balysv.materialripple.MaterialRippleLayout;
import com.renbeza.loginscreen.SetLoginGmail;
import com.telterio.allarrylist.Utility;
import com.telterio.image.Copy_in_vid_Service;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;
import com.telterio.settings.SavePasswordand_emailid;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host and the user for the tests: the device's state (media provider, home launcher,
 * granted permissions), taps as a finger would, and the screens the app starts.
 */
public final class AppRobot
{
	public static final String PIN = "1234";
	public static final String EMAIL = "owner@mail.example";
	/** A pattern by cell (0 top left .. 8 bottom right): down the left column, then along the bottom. */
	public static final int[] PATTERN = {0, 3, 6, 7, 8};

	private AppRobot()
	{
	}

	public static Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * A device as the system hands it over: media provider and a home launcher, nothing granted.
	 * The app's storage paths and the file provider's roots point at this device's external storage,
	 * and no copy is counted yet, as in a fresh process (those statics live once per JVM).
	 */
	public static void newDevice()
	{
		String storage = Environment.getExternalStorageDirectory().toString();
		Utility.sharepath = Utility.sharepath.replace(Utility.pathdata, storage);
		Utility.pathdata_selfe = Utility.pathdata_selfe.replace(Utility.pathdata, storage);
		Utility.pathdata = storage;
		Copy_in_vid_Service.filecopycount = 0;
		try
		{
			Field roots = FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((Map<?, ?>) roots.get(null)).clear();
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Home");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(home);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(home, filter);
	}

	/** An app the user installed, with its launcher icon. */
	public static void installApp(String packageName, String label)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app().getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	public static void grantPermissions()
	{
		shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
	}

	/** The user's answer in the system's usage-access settings (an AppOpsManager mode). */
	public static void usageAccess(int mode)
	{
		AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), mode);
	}

	/** A device whose first-run setup is done with {@link #PIN}, as SetLoginGmail leaves it. */
	public static void setUpDone()
	{
		newDevice();
		grantPermissions();
		Saveboolean.savebooleandata(app(), "ISTC", true);
		new SavePasswordand_emailid(app()).savePassword(PIN);
		new SavePasswordand_emailid(app()).saveEmail_id(EMAIL);
		Saveboolean.savebooleandata(app(), "LOCKTYPE", false);
	}

	/** Launches the app, unlocks it with the PIN and returns the home screen. */
	public static MainActivity home()
	{
		setUpDone();
		launch();
		Activity lock = next();
		typePin(lock, PIN);
		Activity splash = next();
		assertNotNull(splash);
		MainActivity home = (MainActivity) nextAfter(1250);
		// The tiles page is attached by MainActivity's own timer, shortly after it starts.
		for (int i = 0; i < 500 && home.findViewById(R.id.op1) == null; i++)
			sleep(10);
		return home;
	}

	public static Launcheractivity launch()
	{
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return Robolectric.buildActivity(Launcheractivity.class, launch).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent)
	{
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Builds the activity the app asked for last, or returns null when it asked for none. */
	public static Activity next()
	{
		idle();
		Intent intent = shadowOf(app()).getNextStartedActivity();
		if (intent == null)
			return null;
		return start(activityClass(intent), intent);
	}

	/**
	 * Waits for the app's timers (they run on real threads) to ask for the next screen, at least
	 * the given time and at most 10 s more, then returns it.
	 */
	public static Activity nextAfter(long ms)
	{
		sleep(ms);
		for (int i = 0; i < 200 && shadowOf(app()).peekNextStartedActivity() == null; i++)
			sleep(50);
		return next();
	}

	public static Intent nextIntent()
	{
		idle();
		return shadowOf(app()).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	public static Class<? extends Activity> activityClass(Intent intent)
	{
		try
		{
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
		idle();
	}

	/** A tap: a ripple layout hands its click to its child, as a touch on it does. */
	public static void tap(View view)
	{
		if (view instanceof MaterialRippleLayout)
			view = ((MaterialRippleLayout) view).getChildView();
		assertTrue("not tappable: " + view, view.performClick());
		idle();
	}

	public static void tap(Activity activity, int id)
	{
		tap(activity.findViewById(id));
	}

	/** Taps the shown view whose text is the given one. */
	public static void tapText(View root, String text)
	{
		View view = withText(root, text);
		assertNotNull("no \"" + text + "\" in " + texts(root), view);
		while (!view.isClickable() && view.getParent() instanceof View)
			view = (View) view.getParent();
		tap(view);
	}

	public static void tapText(Activity activity, String text)
	{
		tapText(activity.getWindow().getDecorView(), text);
	}

	/** Types digits on a PIN keypad and presses OK. */
	public static void typePin(Activity lock, String pin)
	{
		for (char c : pin.toCharArray())
			tapText(lock, String.valueOf(c));
		tap(lock, R.id.oktext);
	}

	/** The shown label (not an input field) with the given text. */
	public static View withText(View view, String text)
	{
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().trim().equals(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Every text shown under the view. */
	public static List<String> texts(View view)
	{
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	public static List<String> texts(Activity activity)
	{
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> out)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString().trim());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}

	public static String string(int id)
	{
		return app().getString(id);
	}

	/** Setup done with a pattern lock through the cells (0-8, row by row), as SampleSetPatternActivity leaves it. */
	public static void setUpDoneWithPattern(int... cells)
	{
		setUpDone();
		savePattern(cells);
	}

	/** Makes the lock a pattern lock with {@link #PATTERN}, kept where SampleSetPatternActivity keeps it. */
	public static void usePattern()
	{
		savePattern(PATTERN);
	}

	private static void savePattern(int... cells)
	{
		app().getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE).edit()
				.putString("PATTERNLOCK", PatternUtils.patternToSha1String(cells(cells))).commit();
		Saveboolean.savebooleandata(app(), "LOCKTYPE", true);
	}

	public static List<PatternView.Cell> cells(int... cells)
	{
		List<PatternView.Cell> out = new ArrayList<>();
		for (int cell : cells)
			out.add(PatternView.Cell.of(cell / 3, cell % 3));
		return out;
	}

	/** A finger put down on the first point (in the view's own coordinates), moved through the rest and lifted. */
	public static void touch(View view, float[]... points)
	{
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++)
			touchEvent(view, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, points[i]);
		touchEvent(view, down, MotionEvent.ACTION_UP, points[points.length - 1]);
		idle();
	}

	private static void touchEvent(View view, long down, int action, float[] point)
	{
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point[0], point[1], 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Draws on the screen's pattern view as a finger does: down on the first cell, through the others, up. */
	public static void drawPattern(Activity screen, int... cells)
	{
		drawPattern((PatternView) screen.findViewById(R.id.pl_pattern), cells);
	}

	/** Draws a pattern through the cells of the 3x3 grid, numbered 0-8 row by row. */
	public static void drawPattern(PatternView view, int... cells)
	{
		float width = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
		float height = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
		float[][] points = new float[cells.length][];
		for (int i = 0; i < cells.length; i++)
			points[i] = new float[]{view.getPaddingLeft() + (cells[i] % 3 + 0.5f) * width,
					view.getPaddingTop() + (cells[i] / 3 + 0.5f) * height};
		touch(view, points);
	}

	/** The list's row at the position, scrolled into view as a finger would. */
	public static View row(RecyclerView list, int position)
	{
		list.scrollToPosition(position);
		idle();
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** The screen's height less the status bar and the app bar, as a device gives them. */
	public static int heightUnderTheBars(Activity screen)
	{
		Resources res = screen.getResources();
		TypedValue appBar = new TypedValue();
		screen.getTheme().resolveAttribute(android.R.attr.actionBarSize, appBar, true);
		return screen.getWindowManager().getDefaultDisplay().getHeight()
				- res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
				- TypedValue.complexToDimensionPixelSize(appBar.data, res.getDisplayMetrics());
	}
}
