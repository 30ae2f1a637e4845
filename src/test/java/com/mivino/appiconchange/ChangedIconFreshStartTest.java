/*
 * One Robolectric test that builds, without running Launcheractivity, the state earlier runs leave
 * behind: the PIN, a locked chat app, a stored language, the calculator entry enabled with
 * Launcheractivity disabled, and usage access allowed. It opens the app through the launch intent
 * the package manager now resolves and expects ActivityStartingHandler to be started. It then
 * feeds that service a foreground event for the locked app and expects Changepincode to be shown
 * for it in German.
 */
package com.mivino.appiconchange;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.appsfuntime.gallerylock.AppRobot;
import com.telterio.applock.ActivityStartingHandler;
import com.telterio.applock.Changepincode;
import com.telterio.applock.DataBaseUnlockapp;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.Launcheractivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fresh process entered by the changed icon, which skips Launcheractivity: all there is, is what
 * earlier runs stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangedIconFreshStartTest
{
	private static final String CHAT = "com.whatsapp";
	/**
	 * Read at construction and put back after each test, since the chosen language may change the
	 * default locale for the JVM.
	 */
	private final Locale deviceLocale = Locale.getDefault();

	@After
	public void restoreDeviceLocale()
	{
		Locale.setDefault(deviceLocale);
	}

	@Test
	public void theNewIconStartsTheWatcherAndALockedAppGetsTheLockScreenInTheChosenLanguage()
	{
		// Stored by earlier runs: the PIN, WhatsApp locked, German chosen, the calculator icon.
		AppRobot.setUpDone();
		AppRobot.installApp(CHAT, "WhatsApp");
		new DataBaseUnlockapp(app()).insertApp_Data(CHAT);
		// The list position and the code "de" are stored together as the language choice.
		Saveboolean.savelan_possition(app(), 2);
		Saveboolean.Language(app(), "de");
		PackageManager packages = app().getPackageManager();
		packages.setComponentEnabledSetting(new ComponentName(app().getPackageName(), IconChangeAndHideTest.CALCULATOR),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		// With the alias enabled and Launcheractivity disabled, the launch intent resolves to the
		// calculator entry.
		packages.setComponentEnabledSetting(new ComponentName(app(), Launcheractivity.class),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		AppRobot.usageAccess(AppOpsManager.MODE_ALLOWED);

		IconChangeAndHideTest.openFromLauncher(packages.getLaunchIntentForPackage(app().getPackageName()));
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(ActivityStartingHandler.class.getName(), started.getComponent().getClassName());
		// The service is built from the started intent and only created; the test calls its
		// foreground check directly.
		ActivityStartingHandler watcher = Robolectric.buildService(ActivityStartingHandler.class, started).create().get();
		while (AppRobot.nextIntent() != null) ; // this app's own lock screen and home

		UsageStatsManager usage = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
		// The chat app is reported as moved to the foreground now, which is the event the check
		// reads.
		shadowOf(usage).addEvent(CHAT, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
		watcher.chake_forground_app();
		Activity lock = AppRobot.next();
		assertTrue(lock instanceof Changepincode);
		assertEquals(CHAT, lock.getIntent().getStringExtra("PAKAGENAME"));
		// The German label of the lock screen shows that the stored language was applied.
		assertTrue(AppRobot.texts(lock).contains("Passwort eingeben"));
	}
}
