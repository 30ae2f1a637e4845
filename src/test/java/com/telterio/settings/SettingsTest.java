/*
 * Drives the settings screen and the screens it opens, reaching each setting by its position in
 * the settings list and checking its effect on the next launch's lock screen or on the intent it
 * sends. row() takes the list's row at a position, tapRow taps its layout item, rowText reads its
 * description and rowSwitch returns its switch. relaunch opens the app again from the launcher and
 * returns its lock screen, where most switches show their result. setUp starts each test on an
 * unlocked home screen; the language tests change the default locale, which the @After method puts
 * back.
 */
package com.telterio.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.benhirashima.deviceadminbugdemo.AdminReceiver;
import com.renbeza.language.LanguageList;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.Changepincode;
import com.telterio.applock.ForgotPassword;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import me.zhanghai.android.patternlock.PatternScreen;
import me.zhanghai.android.patternlock.PatternView;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static com.appsfuntime.gallerylock.AppRobot.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Settings rows, the language list, the themes, and the about, guide, privacy,
 * licence, rate, share and feedback screens. Each switch row is followed to the screen that
 * reads what it stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	/**
	 * Replacement pattern for the pattern-change test; it must differ from AppRobot.PATTERN, since
	 * the test shows the old one is refused afterwards.
	 */
	static final int[] NEW_PATTERN = {2, 5, 8, 7, 6};

	/**
	 * Captured when the test instance is built, before any test switches language.
	 */
	final Locale deviceLocale = Locale.getDefault();
	Activity home;

	@Before
	public void setUp()
	{
		// A static field, so a value set by an earlier test in the same JVM would otherwise carry
		// over.
		ForgotPassword.forgotPassword = null; // none in a fresh process
		home = AppRobot.home();
	}

	@After
	public void restoreDeviceLocale()
	{
		Locale.setDefault(deviceLocale);
	}

	@Test
	public void changeTheLockTypeToPatternAndUnlockWithIt()
	{
		Activity settings = openSettings();
		// Row 5 shows the lock type in its description; tapping it opens a dialog with PIN and
		// pattern options.
		tapRow(settings, 5);
		AppRobot.tap(ShadowDialog.getLatestDialog().findViewById(R.id.patternoption));
		Activity setPattern = AppRobot.next();
		// The set-pattern screen is opened with the extra ISSETPASSWORD set to NO.
		assertEquals("NO", setPattern.getIntent().getStringExtra("ISSETPASSWORD"));
		setPattern(setPattern, AppRobot.PATTERN);
		// The row text is read after settings is resumed, as when the user comes back from the
		// pattern screen.
		backTo(settings);
		assertEquals(string(R.string.Pattern), rowText(settings, 5));

		Activity lock = relaunch();
		// The next launch now opens the pattern screen, and the saved pattern reaches the splash.
		assertTrue(lock instanceof PatternScreen);
		AppRobot.drawPattern(lock, AppRobot.PATTERN);
		assertTrue(AppRobot.next() instanceof SplashScreen);
	}

	@Test
	public void changeThePinFromItsRow()
	{
		// Row 7 opens the PIN screen; typing the new PIN twice confirms it and closes that screen.
		tapRow(openSettings(), 7);
		Activity setPin = AppRobot.next();
		AppRobot.typePin(setPin, "5678");
		AppRobot.typePin(setPin, "5678");
		assertTrue(setPin.isFinishing());

		Activity lock = relaunch();
		// The old PIN no longer unlocks: the lock screen stays open.
		AppRobot.typePin(lock, AppRobot.PIN);
		assertFalse(lock.isFinishing());
		AppRobot.typePin(lock, "5678");
		assertTrue(AppRobot.next() instanceof SplashScreen);
	}

	@Test
	public void changeThePatternFromItsRow()
	{
		// Pattern lock is made active first so row 8 applies; drawing NEW_PATTERN twice replaces
		// the stored pattern.
		AppRobot.usePattern();
		tapRow(openSettings(), 8);
		Activity setPattern = AppRobot.next();
		setPattern(setPattern, NEW_PATTERN);
		assertTrue(setPattern.isFinishing());

		Activity lock = relaunch();
		AppRobot.drawPattern(lock, AppRobot.PATTERN);
		assertFalse(lock.isFinishing());
		AppRobot.drawPattern(lock, NEW_PATTERN);
		assertTrue(AppRobot.next() instanceof SplashScreen);
	}

	@Test
	public void randomKeyboardSwitchShufflesTheLockScreenKeys()
	{
		Activity settings = openSettings();
		// Row 11 is the random-keyboard switch; it is checked on the switch itself before
		// relaunching.
		tapRow(settings, 11);
		assertTrue(rowSwitch(settings, 11).isChecked());

		Activity lock = relaunch();
		// Reads each digit key's label in button0 to button9 order; an unshuffled pad would read 0
		// to 9.
		List<String> keys = new ArrayList<>();
		for (int id : new int[]{R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
				R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9})
			keys.add(AppRobot.texts(lock.findViewById(id)).get(0));
		assertNotEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), keys);
		// The PIN still unlocks with the keys moved.
		AppRobot.typePin(lock, AppRobot.PIN);
		assertTrue(AppRobot.next() instanceof SplashScreen);
	}

	@Test
	public void touchVibrateSwitchMakesTheKeysBuzz()
	{
		Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
		AppRobot.tapText(relaunch(), "1");
		// Before the switch is on, a key tap vibrates for 0 ms.
		assertEquals(0, shadowOf(vibrator).getMilliseconds());

		Activity settings = openSettings();
		tapRow(settings, 10);
		assertTrue(rowSwitch(settings, 10).isChecked());
		AppRobot.tapText(relaunch(), "1");
		// With row 10 on, one key tap vibrates for 40 ms.
		assertEquals(40, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void showPatternLineSwitchShowsTheLineOnThePatternScreen()
	{
		AppRobot.usePattern();
		PatternView hidden = relaunch().findViewById(R.id.pl_pattern);
		// Stealth mode draws no line while the finger moves; turning row 9 on takes the view out
		// of it.
		assertTrue(hidden.isInStealthMode());

		tapRow(openSettings(), 9);
		PatternView shown = relaunch().findViewById(R.id.pl_pattern);
		assertFalse(shown.isInStealthMode());
	}

	@Test
	public void fingerprintSwitchNeedsAnEnrolledFingerAndThenAFingerUnlocks()
	{
		// A device with a fingerprint sensor but, at first, no enrolled finger.
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		FingerprintManager fingerprints = (FingerprintManager) app().getSystemService(Context.FINGERPRINT_SERVICE);
		fingerprintShadow(fingerprints).setIsHardwareDetected(true);
		Activity settings = openSettings();
		tapRow(settings, 6);
		// With no enrolled finger the tap leaves the switch off and shows a toast.
		assertFalse(rowSwitch(settings, 6).isChecked());
		assertEquals(string(R.string.fingerprint_not_enrolled), ShadowToast.getTextOfLatestToast());

		// After one finger is enrolled, the same tap turns the switch on.
		fingerprintShadow(fingerprints).setDefaultFingerprints(1);
		tapRow(settings, 6);
		assertTrue(rowSwitch(settings, 6).isChecked());
		Activity lock = relaunch();
		// A successful authentication alone, with no PIN typed, finishes the lock screen and opens
		// the splash.
		fingerprintShadow(fingerprints).authenticationSucceeds();
		AppRobot.idle();
		assertTrue(lock.isFinishing());
		assertTrue(AppRobot.next() instanceof SplashScreen);
	}

	@Test
	public void preventUninstallSwitchMakesTheAppADeviceAdminAndBack()
	{
		Activity settings = openSettings();
		// Row 3 first shows an explanation dialog; its OK starts the system's device-admin consent
		// screen for a result.
		tapRow(settings, 3);
		AppRobot.tap(ShadowDialog.getLatestDialog().findViewById(R.id.oktext));
		Intent consent = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, consent.getAction());

		ComponentName admin = new ComponentName(app(), AdminReceiver.class);
		DevicePolicyManager policy = (DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE);
		shadowOf(policy).setActiveAdmin(admin); // the user activates it
		// The phone's own admin (find my device). The stand-in hands out its live list of admins
		// where a device hands a copy; an admin after this app's keeps the removal clear of that.
		shadowOf(policy).setActiveAdmin(new ComponentName("com.example.findmydevice", "com.example.findmydevice.Admin"));
		// The enabled broadcast and the OK result together give the answer a device would; the
		// switch turns on once the main looper has run.
		app().sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		shadowOf(settings).receiveResult(consent, Activity.RESULT_OK, null);
		AppRobot.idle();
		assertTrue(rowSwitch(settings, 3).isChecked());

		// Tapping the row again removes the app as admin and turns the switch off.
		tapRow(settings, 3);
		assertFalse(policy.isAdminActive(admin));
		assertFalse(rowSwitch(settings, 3).isChecked());
	}

	@Test
	public void preventUninstallStaysOffWhenTheUserDeclinesTheDeviceAdmin()
	{
		Activity settings = openSettings();
		tapRow(settings, 3);
		AppRobot.tap(ShadowDialog.getLatestDialog().findViewById(R.id.oktext));
		Intent consent = shadowOf(settings).getNextStartedActivityForResult().intent;
		// A cancelled consent adds no admin, so the switch stays off.
		shadowOf(settings).receiveResult(consent, Activity.RESULT_CANCELED, null);
		AppRobot.idle();
		assertFalse(rowSwitch(settings, 3).isChecked());
	}

	@Test
	public void pickARelockDelay()
	{
		Activity settings = openSettings();
		// Row 13 opens a list of delays; a choice closes the dialog and becomes the row text.
		tapRow(settings, 13);
		Dialog timer = ShadowDialog.getLatestDialog();
		String oneMinute = "1 " + string(R.string.Minute);
		AppRobot.tapText(timer.getWindow().getDecorView(), oneMinute);
		assertFalse(timer.isShowing());
		assertEquals(oneMinute, rowText(settings, 13));
		// Finishing and reopening settings shows the choice was stored, not only displayed.
		settings.finish();
		assertEquals(oneMinute, rowText(openSettings(), 13));
	}

	@Test
	public void chooseGermanAndTheAppRestartsInGerman()
	{
		// Opens the language list from the home screen; OK in the confirm dialog finishes the list
		// and restarts at the launcher activity.
		AppRobot.tapText(home, string(R.string.Lnaguage));
		Activity languages = AppRobot.next();
		AppRobot.tapText(languages, string(R.string.german));
		AppRobot.tap(ShadowDialog.getLatestDialog().findViewById(R.id.languageok));
		assertTrue(languages.isFinishing());

		Activity restarted = AppRobot.next();
		assertTrue(restarted instanceof Launcheractivity);
		// Both the restarted activity's configuration and the JVM default locale are German.
		assertEquals("de", restarted.getResources().getConfiguration().locale.getLanguage());
		assertEquals("de", Locale.getDefault().getLanguage());
		Activity lock = AppRobot.next();
		// The lock screen after the restart is already in German, and home follows the splash
		// after 1500 ms.
		assertTrue(AppRobot.texts(lock).contains("Passwort eingeben"));
		AppRobot.typePin(lock, AppRobot.PIN);
		AppRobot.next(); // the splash
		home = AppRobot.nextAfter(1500);

		assertTrue(AppRobot.texts(home).contains("App-Sperre"));
		AppRobot.tapText(home, "Einstellungen");
		Activity settings = AppRobot.next();
		assertTrue(AppRobot.texts(settings).contains("Allgemein"));
		// Row 16 shows the current language; in the list, row 2 (German) shows its check and row 1
		// (English) hides it.
		assertEquals(string(R.string.german), rowText(settings, 16));
		tapRow(settings, 16);
		Activity list = AppRobot.next();
		View german = AppRobot.row((RecyclerView) list.findViewById(R.id.recycler_view), 2);
		assertEquals(View.VISIBLE, german.findViewById(R.id.selectlanguage).getVisibility());
		View english = AppRobot.row((RecyclerView) list.findViewById(R.id.recycler_view), 1);
		assertEquals(View.INVISIBLE, english.findViewById(R.id.selectlanguage).getVisibility());
	}

	/**
	 * Every language the list offers, chosen there, restarts the app with its own text for each
	 * string a user reads: none falls back to English. Left out: what is not text to read.
	 */
	@Test
	public void everyOfferedLanguageHasItsOwnTextForEachStringAUserReads() throws Exception
	{
		List<String> notText = Arrays.asList("app_name", "Native_add_ander", "Interstitial_Ads_under", "Admobfullads_id",
				"English", "german", "Espanlo", "French", "Portugese", "Russian", "Italian", "indonesian", "Hindi", "Arabic",
				"korean", "chinese", "Japanese", "cl_percent", "cl_website_hint", "otherfiles_back_arrow", "Facebook",
				"Messanger", "settings_about_facebook", "settings_about_google");
		List<String> names = new ArrayList<>();
		// Collects names from every strings file of the default values folder; translations are
		// read only from each folder's strings.xml, so a name missing there gives null and fails
		// with a message such as "de name".
		File[] english = new File("src/main/res/values").listFiles((dir, name) -> name.startsWith("strings"));
		for (File file : english)
			names.addAll(strings(file).keySet());
		names.removeAll(notText);
		// Folder i matches list row i + 2, as row 1 is English and row 2 German: "de" is row 2 and
		// "ja" row 13.
		String[] folders = {"de", "es", "fr", "pt-rBR", "ru", "it", "in", "hi", "ar", "ko", "zh-rCN", "ja"};
		for (int i = 0; i < folders.length; i++)
		{
			Activity list = AppRobot.start(LanguageList.class, new Intent(app(), LanguageList.class));
			View row = AppRobot.row((RecyclerView) list.findViewById(R.id.recycler_view), i + 2);
			// Taps the row by its first text, the language's name as the list shows it.
			AppRobot.tapText(row, AppRobot.texts(row).get(0));
			AppRobot.tap(ShadowDialog.getLatestDialog().findViewById(R.id.languageok));
			Activity restarted = AppRobot.next();
			while (AppRobot.nextIntent() != null) ; // the lock screen it opens
			Map<String, String> translated = strings(new File("src/main/res/values-" + folders[i], "strings.xml"));
			for (String name : names)
			{
				// Looks up each name's id at run time and compares the restarted activity's string
				// with the value in the translated file.
				int id = restarted.getResources().getIdentifier(name, "string", app().getPackageName());
				assertEquals(folders[i] + " " + name, translated.get(name), restarted.getString(id));
			}
		}
	}

	@Test
	public void chooseAThemeAndTheLockScreenShowsIt()
	{
		// Opens the themes screen; tapping the first colour name ticks its tile, found as the
		// label's parent.
		AppRobot.tapText(home, string(R.string.privantuninstaller));
		Activity themes = AppRobot.next();
		String blue = Utility.colorname[0];
		AppRobot.tapText(themes, blue);
		View tile = (View) AppRobot.withText(themes.getWindow().getDecorView(), blue).getParent();
		assertEquals(View.VISIBLE, tile.findViewById(R.id.theamtick).getVisibility());

		View background = relaunch().findViewById(R.id.lockbackground);
		// The lock screen background then has exactly that colour, parsed from the same name.
		assertEquals(Color.parseColor(blue), ((ColorDrawable) background.getBackground()).getColor());
	}

	@Test
	public void openAboutTheGuideThePrivacyPolicyAndTheLicence()
	{
		Activity settings = openSettings();
		// Row 21 is about, showing the app name with " V 1.0"; row 2 opens the guide, row 23 loads
		// a bundled asset into a web view, and row 24 shows the licence dialog.
		tapRow(settings, 21);
		Activity about = AppRobot.next();
		assertTrue(AppRobot.texts(about).contains(string(com.wang.avi.R.string.app_name) + " V 1.0"));

		tapRow(settings, 2);
		assertTrue(AppRobot.next() instanceof MustReadActivity);

		tapRow(settings, 23);
		WebView policy = AppRobot.next().findViewById(R.id.ppolicy);
		assertEquals("file:///android_asset/playslidePrivacyPolicy.html", shadowOf(policy).getLastLoadedUrl());

		tapRow(settings, 24);
		assertEquals(string(R.string.start_eula_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void rateShareFeedbackAndMoreAppsOpenTheOtherApps()
	{
		// Registers handlers for store, browser and mail links so those intents resolve and are
		// started; without the mail handler row 20 only shows a toast, as the next test checks.
		answer("com.android.vending", new IntentFilter(Intent.ACTION_VIEW), "market");
		answer("com.example.browser", new IntentFilter(Intent.ACTION_VIEW), "https");
		AppRobot.installApp("com.google.android.gm", "Gmail");
		answer("com.google.android.gm", new IntentFilter(Intent.ACTION_SENDTO), "mailto");
		Activity settings = openSettings();

		tapRow(settings, 18);
		assertEquals("market://details?id=" + app().getPackageName(), AppRobot.nextIntent().getDataString());
		tapRow(settings, 19);
		// Share wraps its intent in a chooser; the real intent is the EXTRA_INTENT extra, whose
		// text ends with the store link.
		Intent share = AppRobot.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + app().getPackageName()));
		tapRow(settings, 20);
		assertEquals("mailto:feedback@mail.example", AppRobot.nextIntent().getDataString());
		// Settings is finished so the drawer row is tapped on the home screen underneath.
		settings.finish();

		tapDrawerRow(string(R.string.moreapps));
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", AppRobot.nextIntent().getDataString());
	}

	@Test
	public void feedbackWithoutGmailAsksForItAndRateOfflineSaysSo()
	{
		Activity settings = openSettings();
		// With no mail app installed, feedback shows a toast and starts nothing.
		tapRow(settings, 20);
		assertEquals("Kindly Install Gmail", ShadowToast.getTextOfLatestToast());
		assertNull(AppRobot.nextIntent());

		// Marking network 0 disconnected makes rate show the disconnect toast and start nothing.
		shadowOf(((android.net.ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(0))
				.setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
		tapRow(settings, 18);
		assertEquals(string(R.string.network_disconnect_msg), ShadowToast.getTextOfLatestToast());
		assertNull(AppRobot.nextIntent());
	}

	@Test
	public void lockTypeSwitchesAtOnceToATypeThatHasItsSecret()
	{
		AppRobot.usePattern();
		Activity settings = openSettings();
		tapRow(settings, 5);
		// Choosing PIN while a PIN is already stored switches at once: no screen starts, the row
		// reads Password and the next launch shows the PIN screen.
		AppRobot.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pinoption));
		assertNull(AppRobot.nextIntent());
		assertEquals(string(R.string.Password), rowText(settings, 5));
		assertTrue(relaunch() instanceof Changepincode);

		// Going back to pattern also switches directly, since usePattern stored one.
		tapRow(settings, 5);
		AppRobot.tap(ShadowDialog.getLatestDialog().findViewById(R.id.patternoption));
		assertEquals(string(R.string.Pattern), rowText(settings, 5));
		assertTrue(relaunch() instanceof PatternScreen);
	}

	/** The strings a resource file defines, by name, as the app reads them (escapes undone). */
	private static Map<String, String> strings(File file) throws Exception
	{
		Map<String, String> strings = new HashMap<>();
		// Reads every string element of the XML file into a map keyed by its name attribute.
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("string");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element string = (Element) nodes.item(i);
			// Turns the two characters \n into a newline first, then drops the backslash of any
			// other escape, e.g. Don\'t becomes Don't; in the other order \n would become a plain
			// n.
			strings.put(string.getAttribute("name"), string.getTextContent().replace("\\n", "\n").replaceAll("\\\\(.)", "$1"));
		}
		return strings;
	}

	private Activity openSettings()
	{
		AppRobot.tapText(home, string(R.string.action_settings));
		return AppRobot.next();
	}

	private static View row(Activity settings, int position)
	{
		return AppRobot.row((RecyclerView) settings.findViewById(R.id.recycler_view), position);
	}

	private static void tapRow(Activity settings, int position)
	{
		AppRobot.tap(row(settings, position).findViewById(R.id.layout_item));
	}

	private static String rowText(Activity settings, int position)
	{
		return AppRobot.texts(row(settings, position).findViewById(R.id.discrption)).get(0);
	}

	private static SwitchCompat rowSwitch(Activity settings, int position)
	{
		return row(settings, position).findViewById(R.id.settingcheckbox);
	}

	/** The user comes back to the screen. */
	private static void backTo(Activity screen)
	{
		// Calls onResume directly, without a pause before it, then runs pending main-thread work
		// so the screen's refresh lands.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
		AppRobot.idle();
	}

	/** The app opened again from the launcher: its lock screen. */
	private static Activity relaunch()
	{
		AppRobot.launch();
		return AppRobot.next();
	}

	/** Draws the pattern, Continue, draws it again, Confirm. */
	private static void setPattern(Activity screen, int[] pattern)
	{
		AppRobot.drawPattern(screen, pattern);
		AppRobot.tap(screen, R.id.pl_right_button);
		AppRobot.drawPattern(screen, pattern);
		AppRobot.tap(screen, R.id.pl_right_button);
	}

	private static ShadowFingerprintManager fingerprintShadow(FingerprintManager fingerprints)
	{
		// Shadow.extract gives Robolectric's shadow of the manager, through which tests set the
		// hardware, enrolled fingers and authentication results.
		return Shadow.extract(fingerprints);
	}

	/** An app of the package-manager stand-in that answers such intents. */
	private static void answer(String packageName, IntentFilter filter, String scheme)
	{
		// The component is named from the package plus ".Answer"; only its presence and its filter
		// matter.
		ComponentName activity = new ComponentName(packageName, packageName + ".Answer");
		// Implicit starts resolve only to activities whose filter has the DEFAULT category, so it
		// is added to every filter here.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(activity, filter);
	}

	/** Taps the drawer row with the title, as the drawer's list shows it. */
	private void tapDrawerRow(String title)
	{
		ListView drawer = home.findViewById(R.id.lv_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++)
		{
			// Builds each row through the adapter, so a row not laid out on screen is still found;
			// a title matching no row fails the test.
			View row = drawer.getAdapter().getView(i, null, drawer);
			if (AppRobot.withText(row, title) != null)
			{
				AppRobot.tap(row.findViewById(R.id.deripple));
				return;
			}
		}
		throw new AssertionError("no drawer row " + title);
	}
}
