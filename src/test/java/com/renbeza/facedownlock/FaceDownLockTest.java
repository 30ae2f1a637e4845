/*
 * Drives the face-down lock end to end under Robolectric: each test reaches the settings screen
 * from the home drawer, switches the feature, picks an action through a dialog, then feeds
 * accelerometer readings and checks which activities were started. The setup registers an
 * accelerometer, two installed apps (the browser answering http view intents) and a running task
 * whose top activity is MainActivity. The fields home and settings hold the screens opened by
 * openSettings, and later steps and assertions read them. layFaceDown empties the queue of started
 * intents before sending readings, so it returns only the intents the face-down move caused.
 */
package com.renbeza.facedownlock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.mivino.perchestoutrial.FacedownLock_Tutorial;
import com.telterio.applock.CacheStore;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static com.appsfuntime.gallerylock.AppRobot.tap;
import static com.appsfuntime.gallerylock.AppRobot.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face-down lock as a user reaches it: the drawer's "Face Down Lock", its switch, the action
 * to take, and the phone laid face down while this app is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceDownLockTest
{
	/**
	 * Exact label of the settings row; tapText and switchShownOn both find the row by this text,
	 * so it must match the screen word for word.
	 */
	private static final String SWITCH_ROW = "Turn the phone face down to act at once";

	/**
	 * Set in device() and used by gravity() as the source of every event, so listeners registered
	 * for the accelerometer receive them.
	 */
	private Sensor accelerometer;
	private MainActivity home;
	private Activity settings;

	/** A phone with an accelerometer, a notes app and a browser; this app is the one in front. */
	@Before
	public void device()
	{
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Adds the sensor to the shadow sensor manager so the app finds an accelerometer to listen
		// to.
		shadowOf(sensors).addSensor(accelerometer);
		AppRobot.installApp("com.example.notes", "Notes");
		AppRobot.installApp("com.example.browser", "Browser");
		// VIEW with the default category and the http scheme, attached to the browser below, gives
		// a website action an activity to resolve to.
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.browser", "com.example.browser.Main"), web);
		// A single running task with MainActivity on top makes the task list report this app as
		// the one in front.
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.topActivity = new ComponentName(app(), MainActivity.class);
		ActivityManager activities = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activities).setTasks(Collections.singletonList(front));
	}

	@Test
	public void turnedOnFaceDownClosesTheAppAndShowsHome()
	{
		openSettings();
		tapText(settings, SWITCH_ROW);
		assertTrue(switchShownOn());
		choose("Close this app");
		assertTrue(AppRobot.texts(settings).contains("Close this app"));

		// Closing the app starts exactly one intent, the home screen, and finishes both screens
		// that were open.
		List<Intent> started = layFaceDown();
		assertEquals(1, started.size());
		assertTrue(started.get(0).hasCategory(Intent.CATEGORY_HOME));
		assertTrue(home.isFinishing());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void faceDownOpensTheChosenApp()
	{
		openSettings();
		tapText(settings, SWITCH_ROW);
		choose("Open another app");
		// The latest dialog is the app picker that choosing "Open another app" opened; tapping
		// Notes makes it the target.
		tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Notes");
		// The summary row joins the action and the chosen app's label with a hyphen.
		assertTrue(AppRobot.texts(settings).contains("Open another app-Notes"));

		List<Intent> started = layFaceDown();
		assertEquals(1, started.size());
		assertEquals("com.example.notes", started.get(0).getComponent().getPackageName());
	}

	@Test
	public void faceDownOpensTheChosenWebsiteOnceItsAddressIsValid()
	{
		openSettings();
		tapText(settings, SWITCH_ROW);
		choose("Open website");
		Dialog website = ShadowDialog.getLatestDialog();
		// Text that is not an address is refused: a toast, and the dialog stays open for another
		// try.
		type(website, "not a web address");
		assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());
		assertTrue(website.isShowing());
		type(website, "www.example.com");
		assertFalse(website.isShowing());
		assertTrue(AppRobot.texts(settings).contains("Open website-www.example.com"));

		List<Intent> started = layFaceDown();
		assertEquals(1, started.size());
		assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
		assertEquals(Uri.parse("http://www.example.com"), started.get(0).getData());
	}

	@Test
	public void switchedOffFaceDownDoesNothing()
	{
		openSettings();
		tapText(settings, SWITCH_ROW);
		// The second tap toggles the switch back off.
		tapText(settings, SWITCH_ROW);
		assertFalse(switchShownOn());

		assertEquals(0, layFaceDown().size());
		assertFalse(home.isFinishing());
		assertFalse(settings.isFinishing());
	}

	/** Switched on in an earlier run: the app's start listens, with no visit to its settings. */
	@Test
	public void faceDownWorksFromTheAppsStartWithoutAVisitToItsSettings()
	{
		// Writes the preference as an earlier run would have left it, then starts home directly,
		// so openSettings never runs.
		Saveboolean.savebooleandata(app(), "FACEDOWNLOCK_ACTIVE", true);
		home = AppRobot.home();

		List<Intent> started = layFaceDown();
		assertEquals(1, started.size());
		assertTrue(started.get(0).hasCategory(Intent.CATEGORY_HOME));
		assertTrue(home.isFinishing());
	}

	/** The app list scrolled down and straight back: each row keeps its own app's icon. */
	@Test
	public void appListScrolledDownAndBackShowsEachAppsOwnIcon()
	{
		Map<String, String> apps = new HashMap<>();
		Map<String, Bitmap> icons = new HashMap<>();
		// Thirty apps make the list longer than one screen, so scrolling reuses rows.
		for (int i = 0; i < 30; i++)
		{
			AppRobot.installApp("com.example.app" + i, "App " + i);
			// Each app gets its own 1x1 bitmap; the check below compares by reference, since all
			// of them have the same pixels.
			icons.put("App " + i, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
			shadowOf(app().getPackageManager()).setApplicationIcon("com.example.app" + i, new BitmapDrawable(app().getResources(), icons.get("App " + i)));
			apps.put("App " + i, "com.example.app" + i);
		}
		openSettings();
		tapText(settings, SWITCH_ROW);
		choose("Open another app");
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		iconsLoaded(list, apps);

		list.scrollListBy(list.getHeight()); // the rows of the next apps: their icons start to load
		list.scrollListBy(-list.getHeight()); // back up before they arrive
		AppRobot.sleep(500); // now they arrive
		AppRobot.idle();

		for (int i = 0; i < list.getChildCount(); i++)
		{
			String label = ((TextView) list.getChildAt(i).findViewById(R.id.app_text)).getText().toString();
			Drawable icon = ((ImageView) list.getChildAt(i).findViewById(R.id.app_icon)).getDrawable();
			// Rows for apps outside the thirty, such as Notes and Browser, are skipped.
			if (apps.containsKey(label))
				assertTrue(label + " shows another app's icon", ((BitmapDrawable) icon).getBitmap() == icons.get(label));
		}
	}

	/** "How it works" opens the tutorial, whose demo phone shows the app icon inside its screen. */
	@Test
	public void howItWorksOpensTheTutorial()
	{
		openSettings();
		tapText(settings, "How it works");
		Activity tutorial = AppRobot.next();

		assertTrue(tutorial instanceof FacedownLock_Tutorial);
		assertTrue(AppRobot.texts(tutorial).contains(AppRobot.string(R.string.facedown_tutorial_text)));
		View screen = tutorial.findViewById(R.id.mobilescreen);
		View icon = tutorial.findViewById(R.id.appicon);
		// The icon's origin lies right of and below the screen's origin.
		assertTrue(icon.getX() > screen.getX());
		assertTrue(icon.getY() > screen.getY());
	}

	// ---- steps ----

	private void openSettings()
	{
		home = AppRobot.home();
		tap(home.findViewById(R.id.drawableopen));
		tapText(home.findViewById(R.id.lv_drawer), "Face Down Lock");
		settings = AppRobot.next();
	}

	private boolean switchShownOn()
	{
		View row = AppRobot.withText(settings.getWindow().getDecorView(), SWITCH_ROW);
		// Walks up from the label view to the first ancestor that contains the switch, that is,
		// the row holding both.
		while (row.findViewById(R.id.settingcheckbox) == null)
			row = (View) row.getParent();
		return ((SwitchCompat) row.findViewById(R.id.settingcheckbox)).isChecked();
	}

	/** Picks an action in the "Face Down Action" dialog and confirms it. */
	private void choose(String action)
	{
		tapText(settings, "Face Down Action");
		// The decor view of the action dialog, searched for the option text and the OK button.
		View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		tapText(options, action);
		tap(options.findViewById(R.id.okbtn));
	}

	private static void type(Dialog website, String address)
	{
		((EditText) website.findViewById(R.id.editText1)).setText(address);
		// Tapping OK submits the address, which is checked at that point.
		tap(website.findViewById(R.id.oktext));
	}

	/** Waits until the icons of the rows shown have loaded. */
	private static void iconsLoaded(ListView list, Map<String, String> apps)
	{
		// Polls at most 500 times, with 10 ms of sleep each; a row counts as loaded once
		// CacheStore holds an entry under its package name.
		for (int wait = 0; wait < 500; wait++)
		{
			AppRobot.idle();
			boolean loaded = true;
			for (int i = 0; i < list.getChildCount(); i++)
			{
				String label = ((TextView) list.getChildAt(i).findViewById(R.id.app_text)).getText().toString();
				if (apps.containsKey(label) && CacheStore.getInstance().getCacheFile(apps.get(label)) == null)
					loaded = false;
			}
			if (loaded)
				return;
			AppRobot.sleep(10);
		}
		// Reached only when some row still had no cached icon after every attempt.
		throw new AssertionError("the icons did not load");
	}

	/** Face up, then ten readings face down; returns the screens the app opened. */
	private List<Intent> layFaceDown()
	{
		// Empties the queue of intents started earlier, such as the settings screen, so the list
		// returned holds only those caused below.
		while (shadowOf(app()).getNextStartedActivity() != null)
			;
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// One face-up reading (z = +9.8) then ten face-down (z = -9.8), so the app sees the phone
		// being turned over and not just lying face down.
		shadowOf(sensors).sendSensorEventToListeners(gravity(9.8f));
		for (int i = 0; i < 10; i++)
			shadowOf(sensors).sendSensorEventToListeners(gravity(-9.8f));
		// Runs the main-thread work the readings posted before the started intents are collected.
		AppRobot.idle();
		List<Intent> started = new ArrayList<>();
		for (Intent next = shadowOf(app()).getNextStartedActivity(); next != null; next = shadowOf(app()).getNextStartedActivity())
			started.add(next);
		return started;
	}

	private android.hardware.SensorEvent gravity(float z)
	{
		// x and y are 0, so all of gravity lies on the z axis and its sign alone tells face up
		// from face down.
		return SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0f, 0f, z}).build();
	}
}
