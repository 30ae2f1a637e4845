/*
 * Robolectric tests for the app-lock list, its settings, and the ActivityStartingHandler service
 * that checks which app is in front. Every foreground change goes through toFront: it adds a
 * MOVE_TO_FOREGROUND usage event stamped with System.currentTimeMillis, calls the service's
 * chake_forground_app once by hand, and returns whatever activity that single poll started, or
 * null. Lock state is read back from DataBaseUnlockapp, either by is_applocked or by counting
 * LOCKED_APP rows. Relock delays are exercised by idling the main looper for set numbers of
 * seconds between foreground events. Helpers such as lock and pickRelockDelay finish the screens
 * they open, so the next helper starts from home again.
 */
package com.telterio.applock;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.renbeza.scane.ScaneActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import me.zhanghai.android.patternlock.PatternScreen;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app-lock list, and the watcher that puts the lock screen over a locked app coming
 * to the front. The system's side is played here: installed apps on the package-manager stand-in,
 * usage events at real time (the watcher reads the real clock), the watcher's polls.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest
{
	static final String CHAT = "com.whatsapp"; // one of the recommended apps
	static final String NOTES = "com.example.notes";
	static final String MAPS = "com.example.maps";
	/**
	 * LAUNCHER is never installed; it is only posted as a foreground event so that a locked app
	 * leaves the front.
	 */
	static final String LAUNCHER = "com.example.launcher";

	Activity home;
	/**
	 * Built with create() only; the tests drive each poll themselves through chake_forground_app.
	 */
	ActivityStartingHandler watcher;

	@Before
	public void setUp()
	{
		// The set is static, so apps let through in an earlier test in the same JVM would
		// otherwise still be let through here.
		ActivityStartingHandler.tempAllowedPackages.clear(); // empty in a fresh process
		home = AppRobot.home();
		AppRobot.installApp(CHAT, "WhatsApp");
		AppRobot.installApp(NOTES, "Notes");
		AppRobot.installApp(MAPS, "Maps");
		// Usage access is granted by default; the test that needs it denied switches to
		// MODE_IGNORED itself.
		AppRobot.usageAccess(AppOpsManager.MODE_ALLOWED);
		watcher = Robolectric.buildService(ActivityStartingHandler.class).create().get();
	}

	@Test
	public void lockTwoAppsUnlockOneAndSearchTheList()
	{
		Activity list = openAppLock();
		AppRobot.tapText(list, "WhatsApp");
		// Tapping Notes twice locks it and then unlocks it again, so only CHAT ends up locked.
		AppRobot.tapText(list, "Notes");
		AppRobot.tapText(list, "Notes");

		assertTrue(isLocked(CHAT));
		assertFalse(isLocked(NOTES));
		assertFalse(isLocked(MAPS));
		assertTrue(lockSwitch(list, "WhatsApp").isChecked());
		assertFalse(lockSwitch(list, "Notes").isChecked());

		AppRobot.tap(list, R.id.serchbutton);
		// One second lets the search bar open before any text is set.
		idleFor(1);
		((EditText) list.findViewById(R.id.serchtext)).setText("OT");
		AppRobot.idle();
		assertEquals(Collections.singletonList("Notes"), AppRobot.texts(list.findViewById(R.id.recycler_view)));
		AppRobot.tap(list, R.id.serchback);
		// Closing the search hides the bar with INVISIBLE rather than GONE, and it brings the full
		// list back.
		idleFor(1);
		assertEquals(View.INVISIBLE, list.findViewById(R.id.serchlayout).getVisibility());
		assertTrue(AppRobot.texts(list.findViewById(R.id.recycler_view)).containsAll(Arrays.asList("WhatsApp", "Notes", "Maps")));
	}

	@Test
	public void lockedAppInFrontGetsItsPinScreenAndOnlyTheRightPinLetsItThrough()
	{
		lock("WhatsApp");
		// Locking the first app starts ActivityStartingHandler, which then shows a foreground
		// notification.
		assertEquals(ActivityStartingHandler.class.getName(), shadowOf(app()).getAllStartedServices().get(0).getComponent().getClassName());
		assertNotNull(shadowOf(watcher).getLastForegroundNotification());

		Activity lockScreen = toFront(CHAT);
		assertTrue(lockScreen instanceof Changepincode);
		assertTrue(AppRobot.texts(lockScreen).contains("WhatsApp"));
		// The lock screen belongs to this app, so this app's package is the one in front while the
		// PIN is typed, just as unlock() does.
		toFront(app().getPackageName());
		// A wrong PIN leaves the screen open; only the right one finishes it, and after that CHAT
		// comes to the front with nothing opened over it.
		AppRobot.typePin(lockScreen, "9876");
		assertFalse(lockScreen.isFinishing());
		AppRobot.typePin(lockScreen, AppRobot.PIN);
		assertTrue(lockScreen.isFinishing());
		assertNull(toFront(CHAT));
	}

	@Test
	public void lockedAppInFrontGetsThePatternScreenWithAPatternLock()
	{
		AppRobot.usePattern();
		lock("WhatsApp");

		Activity lockScreen = toFront(CHAT);
		assertTrue(lockScreen instanceof PatternScreen);
		// 0, 1, 2, 5 is not the stored pattern, so the screen must stay.
		AppRobot.drawPattern(lockScreen, 0, 1, 2, 5);
		assertFalse(lockScreen.isFinishing());
		AppRobot.drawPattern(lockScreen, AppRobot.PATTERN);
		assertTrue(lockScreen.isFinishing());
		assertNull(toFront(CHAT));
	}

	@Test
	public void unlockedAppIsLockedAgainAfterTheRelockDelay()
	{
		lock("WhatsApp");
		pickRelockDelay("15 " + AppRobot.string(R.string.Second));
		unlock(CHAT);

		// With the 15-second delay: CHAT comes back 10 s after leaving and is let in; it leaves
		// again 10 s later and returns after another 10 s, 30 s after it first left but only 10 s
		// after it last left, and is still let in; only after 16 s away does the PIN screen
		// return.
		toFront(LAUNCHER);
		idleFor(10);
		assertNull(toFront(CHAT));
		idleFor(10);
		toFront(LAUNCHER);
		idleFor(10);
		assertNull(toFront(CHAT)); // the delay counts from the last time it left
		toFront(LAUNCHER);
		idleFor(16);
		assertTrue(toFront(CHAT) instanceof Changepincode);
	}

	@Test
	public void newAppIsLockedOnInstallWhileLockNewAppIsOn()
	{
		Activity settings = openSettings();
		// Row 1 of the settings list holds the lock-new-app switch, which is on by default.
		SwitchCompat lockNewApp = settingsRow(settings, 1).findViewById(R.id.settingcheckbox);
		assertTrue(lockNewApp.isChecked());
		install("com.example.game");
		assertTrue(isLocked("com.example.game"));

		// The row's layout_item is tapped rather than the switch, and the tap must toggle the
		// switch.
		AppRobot.tap(settingsRow(settings, 1).findViewById(R.id.layout_item));
		assertFalse(lockNewApp.isChecked());
		install("com.example.radio");
		assertFalse(isLocked("com.example.radio"));
	}

	@Test
	public void anUpdateOfAnUnlockedAppDoesNotLockIt()
	{
		Intent update = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", NOTES, null));
		// EXTRA_REPLACING marks the broadcast as an update of NOTES, which is installed and
		// unlocked; it must not lock NOTES even though lock-new-app is on by default.
		update.putExtra(Intent.EXTRA_REPLACING, true);
		app().sendBroadcast(update);
		AppRobot.idle();
		assertFalse(isLocked(NOTES));
	}

	@Test
	public void aLockedAppInstalledAgainKeepsOneLockEntry()
	{
		lock("Notes");
		install(NOTES);
		// Counting raw rows catches a second entry for the same package, which is_applocked alone
		// would not reveal.
		assertEquals(1, lockedRows(NOTES));
	}

	@Test
	public void noDelayLocksAnAppAgainAsSoonAsItLeavesTheFront()
	{
		lock("WhatsApp");
		unlock(CHAT);
		// With no delay picked, the unlocked app stays open while it is in front, but a single
		// move to LAUNCHER is enough to lock it again.
		assertNull(toFront(CHAT));
		toFront(LAUNCHER);
		assertTrue(toFront(CHAT) instanceof Changepincode);
	}

	@Test
	public void untilScreenOffKeepsAnUnlockedAppOpenUntilTheScreenGoesOff()
	{
		lock("WhatsApp");
		pickRelockDelay(AppRobot.string(R.string.Until_the_screen_is_locked));
		unlock(CHAT);
		toFront(LAUNCHER);
		// Even 600 seconds away does not relock the app under this option.
		idleFor(600);
		assertNull(toFront(CHAT));

		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppRobot.idle();
		// After screen-off, a poll with no new usage event relocks CHAT, the app last in front,
		// and passes its package in the PAKAGENAME extra.
		watcher.chake_forground_app();
		Activity lockScreen = AppRobot.next();
		assertTrue(lockScreen instanceof Changepincode);
		assertEquals(CHAT, lockScreen.getIntent().getStringExtra("PAKAGENAME"));
	}

	@Test
	public void backOnTheLockScreenGoesHomeAndTheAppStaysLocked()
	{
		lock("WhatsApp");
		Activity lockScreen = toFront(CHAT);
		lockScreen.onBackPressed();
		// Back starts the home screen through CATEGORY_HOME rather than returning to the locked
		// app, and CHAT stays locked.
		assertTrue(AppRobot.nextIntent().hasCategory(Intent.CATEGORY_HOME));
		toFront(LAUNCHER);
		assertTrue(toFront(CHAT) instanceof Changepincode);
	}

	@Test
	public void withoutUsageAccessTheListAsksForItAndShowsTheGuide()
	{
		AppRobot.usageAccess(AppOpsManager.MODE_IGNORED);
		Activity list = openAppLock();
		View banner = list.findViewById(R.id.accessbanner);
		assertEquals(View.VISIBLE, banner.getVisibility());

		AppRobot.tap(list, R.id.accessallow);
		// accessallow opens the system usage-access settings for a result; after 500 ms the
		// SettingsLollipop guide is started as well.
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(list).getNextStartedActivityForResult().intent.getAction());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(SettingsLollipop.class.getName(), AppRobot.nextIntent().getComponent().getClassName());

		AppRobot.usageAccess(AppOpsManager.MODE_ALLOWED);
		// Resuming by hand repeats the access check, which now hides the banner with GONE.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list); // back from the system's screen
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void fromTheScanTheListTellsWhenAllRecommendedAppsAreLocked()
	{
		// A second recommended app is installed, so the all-locked state takes two taps.
		AppRobot.installApp("com.facebook.katana", "Facebook");
		// ISAPPLOCK is static, so it is reset before the list opens.
		ScaneActivity.ISAPPLOCK = false;
		Intent fromScan = new Intent(app(), Installapplication.class).putExtra("ACTIVITY", "ScanActivity");
		Activity list = AppRobot.start(Installapplication.class, fromScan);

		AppRobot.tapText(list, "WhatsApp");
		assertFalse(ScaneActivity.ISAPPLOCK);
		AppRobot.tapText(list, "Facebook");
		// The flag turns true only once both installed recommended apps are locked, and false
		// again as soon as one is unlocked.
		assertTrue(ScaneActivity.ISAPPLOCK);
		AppRobot.tapText(list, "WhatsApp");
		assertFalse(ScaneActivity.ISAPPLOCK);
	}

	private Activity openAppLock()
	{
		AppRobot.tapText(home, AppRobot.string(R.string.Applock));
		return AppRobot.next();
	}

	private void lock(String name)
	{
		Activity list = openAppLock();
		AppRobot.tapText(list, name);
		// Finishing the list makes the next openAppLock start a new list from home.
		list.finish();
	}

	private static boolean isLocked(String packageName)
	{
		return new DataBaseUnlockapp(app()).is_applocked(packageName);
	}

	private static int lockedRows(String packageName)
	{
		// The package name is passed as a bound argument to the LOCKED_APP query.
		Cursor rows = new DataBaseUnlockapp(app()).getReadableDatabase().rawQuery("SELECT * FROM LOCKED_APP WHERE pakagename = ?", new String[]{packageName});
		int count = rows.getCount();
		rows.close();
		return count;
	}

	private static SwitchCompat lockSwitch(Activity list, String name)
	{
		// The switch sits in the same row as the label, so it is looked up under the label's
		// parent view.
		return ((View) AppRobot.withText(list.getWindow().getDecorView(), name).getParent()).findViewById(R.id.lockswitch);
	}

	/** The system moves the app to the front; returns the screen the watcher's next poll opens, if any. */
	private Activity toFront(String packageName)
	{
		UsageStatsManager usage = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
		shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
		watcher.chake_forground_app();
		return AppRobot.next();
	}

	/** The locked app comes to the front, its PIN screen comes over it, the PIN lets it back. */
	private void unlock(String packageName)
	{
		Activity lockScreen = toFront(packageName);
		toFront(app().getPackageName());
		AppRobot.typePin(lockScreen, AppRobot.PIN);
		// unlock fails the test unless CHAT can come back to the front with no lock screen.
		assertNull(toFront(packageName));
	}

	private static void idleFor(int seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The system installs the app and announces it. */
	private static void install(String packageName)
	{
		AppRobot.installApp(packageName, packageName);
		// No EXTRA_REPLACING is sent, so the broadcast announces a new install rather than an
		// update.
		app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", packageName, null)));
		AppRobot.idle();
	}

	private Activity openSettings()
	{
		AppRobot.tapText(home, AppRobot.string(R.string.action_settings));
		return AppRobot.next();
	}

	private static View settingsRow(Activity settings, int position)
	{
		return AppRobot.row((RecyclerView) settings.findViewById(R.id.recycler_view), position);
	}

	private void pickRelockDelay(String label)
	{
		Activity settings = openSettings();
		// Row 13 opens the relock-delay dialog; the option is chosen by its label in the latest
		// dialog.
		AppRobot.tap(settingsRow(settings, 13).findViewById(R.id.layout_item));
		Dialog timer = ShadowDialog.getLatestDialog();
		AppRobot.tapText(timer.getWindow().getDecorView(), label);
		settings.finish();
	}
}
