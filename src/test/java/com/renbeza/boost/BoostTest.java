package com.renbeza.boost;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.TextView;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.telterio.navation.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static com.appsfuntime.gallerylock.AppRobot.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone boost as a user reaches it: the home tile, the drawer row and the shortcut the boost
 * pins on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostTest
{
	private static final long GB = 1024L * 1024 * 1024;
	private static final Set<String> APPS = new HashSet<>(Arrays.asList("com.example.notes", "com.example.radio", "com.example.chess"));

	private ActivityManager activityManager;

	/** Three apps besides this one (fewer than the five the boost falls back to); 4 GB of RAM, 1 GB free. */
	@Before
	public void device()
	{
		AppRobot.installApp("com.example.notes", "Notes");
		AppRobot.installApp("com.example.radio", "Radio");
		AppRobot.installApp("com.example.chess", "Chess");
		activityManager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 4 * GB;
		memory.availMem = GB;
		shadowOf(activityManager).setMemoryInfo(memory);
	}

	@Test
	public void boostEndsTheBackgroundAppsAndShowsTheResult()
	{
		tap(boostTile(home()));
		AppRobot.next();

		assertEquals(APPS, boost());
		Activity result = AppRobot.next();
		assertTrue(text(result, R.id.divicestroagetotal).matches("[1-3]\\d\\d MB cleaned"));
		assertEquals("1 GB", text(result, R.id.freeram));
		assertEquals("3 GB", text(result, R.id.usedram));
		assertEquals("4 GB", text(result, R.id.totalram));
	}

	/** The boost's top panel takes its share of the height left under the status bar and the app bar. */
	@Test
	public void boostPanelIsSizedFromTheHeightUnderTheBars()
	{
		tap(boostTile(home()));
		Activity boost = AppRobot.next();
		assertEquals((int) (AppRobot.heightUnderTheBars(boost) / 4.7), boost.findViewById(R.id.action_layout).getLayoutParams().height);
	}

	@Test
	public void boostingAgainDuringTheCoolDownShowsAlreadyOptimized()
	{
		MainActivity home = home();
		tap(home.findViewById(R.id.drawableopen));
		AppRobot.tapText(home.findViewById(R.id.lv_drawer), "Boost");
		AppRobot.next();
		boost();
		AppRobot.next();

		tap(boostTile(home));
		Activity boost = AppRobot.next();
		Activity result = AppRobot.next();
		assertTrue(boost.isFinishing());
		assertEquals("Your phone is already optimized", text(result, R.id.mbclened));
		assertEquals("Optimized", text(result, R.id.divicestroagetotal));
	}

	@Test
	public void thePinnedShortcutOpensTheBoostOnceTheCoolDownIsOver()
	{
		tap(boostTile(home()));
		AppRobot.next();
		boost();
		AppRobot.next();
		List<ShortcutInfo> pinned = app().getSystemService(ShortcutManager.class).getPinnedShortcuts();
		assertEquals(1, pinned.size());
		assertEquals("Boost", pinned.get(0).getShortLabel().toString());

		// The cool-down ends when the result screen's timer runs out (10-60 s). Robolectric's
		// framework clock, which times it, is not the clock the app stores the end time with, so
		// the timer is run out here instead of waited for.
		shadowOf(BostDetailsActivity.bostDetailsActivity.Count).invokeFinish();
		AppRobot.start(AppRobot.activityClass(pinned.get(0).getIntent()), pinned.get(0).getIntent());
		assertEquals(APPS, boost());
		assertTrue(text(AppRobot.next(), R.id.divicestroagetotal).endsWith("MB cleaned"));
	}

	private static MainActivity home()
	{
		MainActivity home = AppRobot.home();
		// The boost animates its icons: from here on they move only as the test's clock goes on.
		ShadowChoreographer.setPaused(true);
		return home;
	}

	private static android.view.View boostTile(MainActivity home)
	{
		return home.findViewById(R.id.op4).findViewById(R.id.drawableopen);
	}

	/**
	 * Lets the boost animation run until it opens its result, and returns the apps whose
	 * background processes it ended on the way (the activity manager keeps the latest one).
	 */
	private Set<String> boost()
	{
		Set<String> ended = new HashSet<>();
		for (int step = 0; shadowOf(app()).peekNextStartedActivity() == null; step++)
		{
			assertTrue("the boost did not end", step < 200);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (shadowOf(activityManager).getBackgroundPackage() != null)
				ended.add(shadowOf(activityManager).getBackgroundPackage());
		}
		return ended;
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
