/*
 * Runs the start chain from the launcher activity on a fresh or prepared device and checks each
 * screen it reaches, the values it saves, and what the home screen shows or starts at launch.
 * AppRobot.newDevice or setUpDone set the starting state, launch() opens the launcher screen and
 * next() returns each activity the previous one started, while nextAfter waits out the splash
 * before home appears. Pattern tests draw on the view with synthetic touch events from draw and
 * compare stored patterns with sha1 of the same cells. Home tests read the tiles, the bottom row
 * and the drawer, scrolling the drawer until a row is on screen.
 */
package com.telterio.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.add.com.JsonParsing;
import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.gallery.charging.UpdateService;
import com.google.firebase.database.FirebaseDatabase;
import com.mivino.IntruderSelfe.PhotoListActivity;
import com.mivino.appiconchange.AppIconChange;
import com.renbeza.boost.BostActivity;
import com.renbeza.language.LanguageList;
import com.renbeza.recyleview.TabbarActivityMain;
import com.renbeza.scane.ScaneActivity;
import com.renbeza.spacecleaner.Menu_CleanSpace;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;
import com.telterio.applock.Changepincode;
import com.telterio.applock.Installapplication;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.RatePoup;
import com.telterio.dilog.UdateDialog;
import com.telterio.navation.MainActivity;
import com.telterio.showhideimage.GalleryVaultActivityMain;
import com.telterio.theam.Theamemain;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.patternlock.PatternScreen;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static com.appsfuntime.gallerylock.AppRobot.launch;
import static com.appsfuntime.gallerylock.AppRobot.next;
import static com.appsfuntime.gallerylock.AppRobot.nextAfter;
import static com.appsfuntime.gallerylock.AppRobot.nextIntent;
import static com.appsfuntime.gallerylock.AppRobot.string;
import static com.appsfuntime.gallerylock.AppRobot.tap;
import static com.appsfuntime.gallerylock.AppRobot.tapText;
import static com.appsfuntime.gallerylock.AppRobot.texts;
import static com.appsfuntime.gallerylock.AppRobot.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start chain as a user meets it: first-run setup, setting a PIN or a pattern, unlocking on
 * later launches, and what the home screen does at launch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest
{
	/** An L: down the left column, then along the bottom row (cells numbered 0-8 by rows). */
	private static final int[] PATTERN = {0, 3, 6, 7, 8};

	@Test
	public void firstRunShowsTermsThenPermissionsThenLockTypes()
	{
		AppRobot.newDevice();
		Launcheractivity terms = launch();
		// The terms link shows the licence dialog; exit finishes the terms screen, so the next
		// launch starts over.
		tap(terms, R.id.tc);
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		assertEquals(string(R.string.start_eula_title), shadowOf(eula).getTitle().toString());
		tap(terms, R.id.exittext);
		assertTrue(terms.isFinishing());

		// The access button leads to the permissions screen, whose own button requests the
		// permissions.
		tap(launch(), R.id.eccessbutton);
		Activity permissions = next();
		assertTrue(texts(permissions).contains(string(R.string.GRANT_ACCESS)));
		tap(permissions, R.id.eccessbutton);
		ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
		AppRobot.grantPermissions();
		// A new int array of the right length is all zeros, which is PERMISSION_GRANTED, so every
		// permission is reported granted as the system would after the grants.
		permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[request.requestedPermissions.length]);

		Activity lockTypes = next();
		assertEquals(View.VISIBLE, lockTypes.findViewById(R.id.passwortype).getVisibility());
		assertEquals(View.VISIBLE, lockTypes.findViewById(R.id.patterntype).getVisibility());
		// The fingerprint option stays hidden without a sensor, still hidden with hardware but no
		// finger, and shows once one finger is enrolled; each launch() builds the screen again so
		// it re-reads the sensor.
		assertEquals(View.INVISIBLE, lockTypes.findViewById(R.id.fingerprint).getVisibility());
		ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(Context.FINGERPRINT_SERVICE));
		sensor.setIsHardwareDetected(true);
		assertEquals(View.INVISIBLE, launch().findViewById(R.id.fingerprint).getVisibility());
		sensor.setDefaultFingerprints(1);
		assertEquals(View.VISIBLE, launch().findViewById(R.id.fingerprint).getVisibility());
	}

	@Test
	public void aNewPinIsConfirmedThenSavedWithTheEmail()
	{
		Activity pin = chooseLockType(R.id.passwortype);
		// Two digits get the at-least-4 toast; two more bring the confirm hint; a different four
		// digits then fail to match.
		typePin(pin, "12");
		assertEquals(string(R.string.Please_enter_atleast_4_digit), ShadowToast.getTextOfLatestToast());
		typePin(pin, "34");
		assertEquals(string(R.string.conformpassword), ((TextView) pin.findViewById(R.id.hinttext)).getText().toString());
		typePin(pin, "5678");
		assertEquals(string(R.string.Password_not_match), ShadowToast.getTextOfLatestToast());
		// Four clears empty the entry before the PIN is typed.
		for (int i = 0; i < 4; i++)
			tap(pin, R.id.clearbtn);
		typePin(pin, AppRobot.PIN);

		Activity email = next();
		((EditText) email.findViewById(R.id.gmailid)).setText("owner at mail");
		tap(email, R.id.savebutton);
		assertEquals(string(R.string.Email_address_format_error_Tost), ShadowToast.getTextOfLatestToast());
		assertHome(saveEmail(email));
		assertEquals(AppRobot.PIN, SavePasswordand_emailid.getPassword(app()));
		// LOCKTYPE false marks a PIN lock; the pattern test below finds it true.
		assertFalse(Saveboolean.getbooleandata(app(), "LOCKTYPE"));
	}

	@Test
	public void aNewPatternIsConfirmedThenSavedWithTheEmail()
	{
		Activity set = chooseLockType(R.id.patterntype);
		PatternView view = (PatternView) set.findViewById(R.id.pl_pattern);
		// Three cells are too short; the message has the minimum, 4, formatted into it.
		draw(view, 0, 1, 2);
		assertTrue(texts(set).contains(app().getString(R.string.pl_pattern_too_short, 4)));
		draw(view, PATTERN);
		tap(set, R.id.pl_right_button);
		draw(view, PATTERN);
		tap(set, R.id.pl_right_button);

		MainActivity home = saveEmail(next());
		assertHome(home);
		// The stored value is the SHA-1 string of the pattern, so the test hashes the same cells
		// to compare.
		assertEquals(sha1(PATTERN), SampleSetPatternActivity.getPassword(home));
		assertTrue(Saveboolean.getbooleandata(app(), "LOCKTYPE"));
	}

	@Test
	public void theSavedPinUnlocksTheNextLaunchAndAWrongOneIsRefused()
	{
		AppRobot.setUpDone();
		launch();
		Activity lock = next();
		assertTrue(lock instanceof Changepincode);
		// A wrong PIN shows the mismatch toast and keeps the lock screen; the right one starts the
		// splash and finishes the lock screen, and home follows 1500 ms later.
		typePin(lock, "5678");
		assertEquals(string(R.string.Password_not_match), ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());
		typePin(lock, AppRobot.PIN);
		assertTrue(next() instanceof SplashScreen);
		assertTrue(lock.isFinishing());
		assertHome((MainActivity) nextAfter(1500));
	}

	@Test
	public void leavingTheSplashBeforeItEndsOpensNoHomeScreenAfterwards()
	{
		AppRobot.setUpDone();
		launch();
		typePin(next(), AppRobot.PIN);
		Activity splash = next();
		// Pausing the splash before its delay ends must drop its pending home start, so after the
		// delay no activity has been started.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash); // Home pressed
		AppRobot.sleep(1500);
		assertNull(nextIntent());
	}

	@Test
	public void theSavedPatternUnlocksTheNextLaunchAndAWrongOneIsRefused()
	{
		pastTermsAndPermissions();
		// Saves the pattern hash directly, with a bare activity as the context, then sets LOCKTYPE
		// so the launch shows the pattern screen.
		SampleSetPatternActivity.savePassword(sha1(PATTERN), Robolectric.buildActivity(Activity.class).get());
		Saveboolean.savebooleandata(app(), "LOCKTYPE", true);
		launch();
		Activity lock = next();
		assertTrue(lock instanceof PatternScreen);
		PatternView view = (PatternView) lock.findViewById(R.id.pl_pattern);
		// A wrong four-cell pattern shows the wrong-pattern message and the screen stays.
		draw(view, 0, 1, 2, 5);
		assertEquals(string(R.string.pl_wrong_pattern), ((TextView) lock.findViewById(R.id.pl_message_text)).getText().toString());
		assertFalse(lock.isFinishing());
		draw(view, PATTERN);
		assertTrue(next() instanceof SplashScreen);
		assertTrue(lock.isFinishing());
		assertHome((MainActivity) nextAfter(1500));
	}

	@Test
	public void homeTilesBottomRowAndDrawerOpenTheScreensTheyName()
	{
		MainActivity home = AppRobot.home();
		// A short wait so the pager has attached and the tiles show before they are read.
		AppRobot.sleep(100);
		View tiles = home.findViewById(R.id.scrollview1);
		View bottom = home.findViewById(R.id.moreoptionrecyleview);
		View drawer = home.findViewById(R.id.lv_drawer);
		// Each row holds the view containing the entry, the label's string id, and either the
		// screen class it must open or a piece the started intent's URI must contain.
		Object[][] screens = {
				{tiles, R.string.Vault_Actionbar, GalleryVaultActivityMain.class},
				{tiles, R.string.Applock, Installapplication.class},
				{tiles, R.string.Filecleaner, Menu_CleanSpace.class},
				{tiles, R.string.BoostButton, BostActivity.class},
				{tiles, R.string.induderselfr, PhotoListActivity.class},
				{tiles, R.string.AppIconchange, AppIconChange.class},
				{bottom, R.string.antilostguide_V, MustReadActivity.class},
				{bottom, R.string.privantuninstaller, Theamemain.class},
				{bottom, R.string.Recycle_Bin, TabbarActivityMain.class},
				{bottom, R.string.Icon_Hide, LauncherHide.class},
				{bottom, R.string.language_title, LanguageList.class},
				{bottom, R.string.action_settings, Settings.class},
				{drawer, R.string.action_settings, Settings.class},
				{drawer, R.string.Applock, Installapplication.class},
				{drawer, R.string.galleryvault, GalleryVaultActivityMain.class},
				{drawer, R.string.Boost, BostActivity.class},
				{drawer, R.string.induderselfr, PhotoListActivity.class},
				{drawer, R.string.privantuninstaller, Theamemain.class},
				{drawer, R.string.Appicon, AppIconChange.class},
				{drawer, R.string.Icon_Hide, LauncherHide.class},
				{drawer, R.string.Recycle_Bin, TabbarActivityMain.class},
				{drawer, R.string.antilostguide_V, MustReadActivity.class},
				{drawer, R.string.rate, "market://details?id=" + app().getPackageName()},
				{drawer, R.string.moreapps, "https://play.google.com/store/apps/developer?id="},
				{drawer, R.string.share, Intent.ACTION_CHOOSER},
		};
		for (Object[] screen : screens)
		{
			String label = string((Integer) screen[1]);
			// Drawer entries need the drawer opened and scrolled to the row first, since the label
			// may be off screen.
			if (screen[0] == drawer)
				openDrawerAt(home, label);
			tapText((View) screen[0], label);
			if (screen[2] instanceof Class)
				assertOpens((Class<?>) screen[2]);
			else
				assertTrue(label, nextIntent().toUri(0).contains((String) screen[2]));
		}
		// Contact us with no mail app installed only shows a toast; the scan icon opens the scan
		// screen.
		openDrawerAt(home, string(R.string.Contact_US));
		tapText(home.findViewById(R.id.lv_drawer), string(R.string.Contact_US));
		assertEquals("Kindly Install Gmail", ShadowToast.getTextOfLatestToast());
		tap(home.findViewById(R.id.scanim1));
		assertOpens(ScaneActivity.class);
	}

	@Test
	public void theLaunchCountAsksForASplashAdThatNeverFillsSoNoLoadingScreenShows()
	{
		// A launch count of 1 makes home ask for the splash ad; with no ad loaded nothing starts
		// and home stays open.
		Saveboolean.SplashAddCount(app(), 1);
		MainActivity.splashInterstitialAd = null;
		MainActivity home = AppRobot.home();
		AppRobot.sleep(1000);
		assertNull(nextIntent());
		assertFalse(home.isFinishing());
	}

	@Test
	public void afterTenLaunchesTheRatePopupAsksAndCanBeTurnedOff()
	{
		// A count of 10 shows the rate popup and resets the count to 0; "never" closes it and
		// stores RATE_DILOG false.
		Saveboolean.Save_rate_Count(app(), 10);
		AppRobot.home();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate instanceof RatePoup && rate.isShowing());
		assertEquals(0, Saveboolean.get_rate_count(app()));
		tap(rate.findViewById(R.id.ratenever));
		assertFalse(rate.isShowing());
		assertFalse(Saveboolean.getbooleandata(app(), "RATE_DILOG"));
	}

	@Test
	public void aNewerVersionInTheStoredConfigShowsTheUpdateDialog() throws Exception
	{
		// The stored config together with the update count makes home show the update dialog;
		// "later" closes it.
		Saveboolean.Save_AdsJson(app(), new JSONObject("{\"NativeAds\":\"NFB\",\"FullAds\":\"FB\",\"UpdateApp\":\"2/N\"}"));
		Saveboolean.saveUpdateCount(app(), 2);
		AppRobot.home();
		AppRobot.sleep(100);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update instanceof UdateDialog && update.isShowing());
		tap(update.findViewById(R.id.updatelater));
		assertFalse(update.isShowing());
	}

	@Test
	public void theFirstLaunchStoresElementZeroOfTheAdsNodeAndRetriesUntilItArrives() throws Exception
	{
		AppRobot.newDevice();
		// The first launch, with no database file yet, stores nothing and leaves the last server
		// call at 0.
		launch();
		AppRobot.idle();
		assertEquals(0, Saveboolean.getLastServerCall(app()));
		File database = new File(app().getFilesDir(), "firebase.json");
		// A database whose ads node has two elements; only element zero's fields are expected in
		// the stored config.
		write(database, "{\"Ads\":[{\"NativeAds\":\"NAB\",\"FullAds\":\"AB\",\"UpdateApp\":\"1/N\"},{\"FullAds\":\"ST\"}]}");
		System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.getPath());
		try
		{
			launch();
			AppRobot.idle();
		}
		finally
		{
			// Cleared in finally so later tests never read this file, even when the launch throws.
			System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
		}
		JSONObject stored = new JSONObject(Saveboolean.get_AdsJson(app()));
		assertEquals("NAB", stored.getString("NativeAds"));
		assertEquals("AB", stored.getString("FullAds"));
		assertTrue(Saveboolean.getLastServerCall(app()) > 0);
	}

	@Test
	public void theSplashStartsUpdateServiceWhichRereadsTheStoredConfigAndStops() throws Exception
	{
		AppRobot.home();
		Intent started;
		// Drains started services until UpdateService is found or none are left, skipping the
		// others started at launch.
		do
			started = shadowOf(app()).getNextStartedService();
		while (started != null && !started.getComponent().getClassName().equals(UpdateService.class.getName()));
		assertNotNull(started);
		Saveboolean.Save_AdsJson(app(), new JSONObject("{\"NativeAds\":\"NAB\",\"FullAds\":\"AB\",\"UpdateApp\":\"1/N\"}"));
		// Run after a new config is stored, the service parses it, so the full-ad type reads AB,
		// and then stops itself.
		ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
		assertEquals("AB", JsonParsing.getFullAddType());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	/** Opens the drawer with its menu button and scrolls it until the row shows. */
	private static void openDrawerAt(MainActivity home, String label)
	{
		tap(home.findViewById(R.id.drawableopen));
		ListView drawer = (ListView) home.findViewById(R.id.lv_drawer);
		// Scrolls up by the list's height times its row count, enough to reach the top from
		// anywhere, then steps down half a height at most count times until the label shows.
		drawer.scrollListBy(-drawer.getHeight() * drawer.getCount());
		for (int i = 0; i < drawer.getCount() && AppRobot.withText(drawer, label) == null; i++)
			drawer.scrollListBy(drawer.getHeight() / 2);
	}

	private static void assertOpens(Class<?> screen)
	{
		Intent intent = nextIntent();
		assertNotNull("nothing opened for " + screen.getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The intent must also resolve, so the screen has to be declared in the manifest.
		assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
	}

	private static void pastTermsAndPermissions()
	{
		AppRobot.newDevice();
		AppRobot.grantPermissions();
		// ISTC true skips the terms screen and granted permissions skip the permissions screen, so
		// launch shows the lock types.
		Saveboolean.savebooleandata(app(), "ISTC", true);
	}

	/** The lock-type screen that follows, where the user picks a row. */
	private static Activity chooseLockType(int row)
	{
		pastTermsAndPermissions();
		// launch() returns the lock-type screen here; tapping a row starts that type's setup
		// screen.
		tap(launch(), row);
		return next();
	}

	private static MainActivity saveEmail(Activity email)
	{
		((EditText) email.findViewById(R.id.gmailid)).setText(AppRobot.EMAIL);
		tap(email, R.id.savebutton);
		assertEquals(AppRobot.EMAIL, SavePasswordand_emailid.get_EmailID(app()));
		assertTrue(next() instanceof SplashScreen);
		// After the email is saved the splash opens, and home follows 1500 ms later.
		return (MainActivity) nextAfter(1500);
	}

	/** Home with its drawer rows and, once the pager is attached, the menu tiles. */
	private static void assertHome(MainActivity home)
	{
		assertNotNull(home);
		// The launcher screen kept in a static field must be finishing once home shows.
		assertTrue(Launcheractivity.launcheractivity.isFinishing());
		assertEquals(15, ((ListView) home.findViewById(R.id.lv_drawer)).getAdapter().getCount());
		AppRobot.sleep(100);
		assertTrue(texts(home).containsAll(Arrays.asList(string(R.string.Vault_Actionbar), string(R.string.Applock),
				string(R.string.Filecleaner), string(R.string.BoostButton), string(R.string.induderselfr),
				string(R.string.AppIconchange))));
	}

	/** A finger drawn over the pattern cells (0-8, by rows) and lifted. */
	private static void draw(PatternView view, int... cells)
	{
		// Splits the inner area into a 3 by 3 grid and touches each cell's centre: with width 300
		// and no padding, cellWidth is 100, and cell 7 (row 2, column 1) is at x 150, y 250.
		float cellWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
		float cellHeight = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
		long down = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int i = 0; i < cells.length; i++)
		{
			x = view.getPaddingLeft() + (cells[i] % 3 + 0.5f) * cellWidth;
			y = view.getPaddingTop() + (cells[i] / 3 + 0.5f) * cellHeight;
			// One gesture: the first cell is a down and the rest are moves, all sharing one down
			// time, followed by an up at the last point.
			touch(view, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
		}
		touch(view, down, MotionEvent.ACTION_UP, x, y);
		AppRobot.idle();
	}

	private static void touch(View view, long down, int action, float x, float y)
	{
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Recycled once dispatched, as MotionEvent.obtain expects.
		event.recycle();
	}

	private static void write(File file, String text) throws IOException
	{
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
	}

	private static String sha1(int... cells)
	{
		List<PatternView.Cell> pattern = new ArrayList<>();
		for (int cell : cells)
			pattern.add(PatternView.Cell.of(cell / 3, cell % 3));
		return PatternUtils.patternToSha1String(pattern);
	}
}
