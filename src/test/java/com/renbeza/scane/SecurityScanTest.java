package com.renbeza.scane;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.DataBaseUnlockapp;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static com.appsfuntime.gallerylock.AppRobot.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The security scan as a user reaches it: the scan button on home, the animated scan, and the
 * card of each issue it found.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityScanTest
{
	private static final String FOLDER = "Private_1";

	private File beach, party, clip;
	private MainActivity home;
	private ActivityController<ScanDetailsActivity> details;

	/**
	 * A phone with every issue the scan knows: two new photos and a new video, usage access
	 * denied, no uninstall protection, WhatsApp installed and not locked, the break-in alert
	 * switched off. The vault has one photo folder.
	 */
	@Before
	public void device() throws IOException
	{
		File storage = android.os.Environment.getExternalStorageDirectory();
		Utility.pathdata = storage.toString(); // as a new process computes it
		beach = file(storage, "DCIM/Camera/beach.jpg");
		party = file(storage, "DCIM/Camera/party.jpg");
		clip = file(storage, "DCIM/Camera/clip.mp4");
		AppRobot.installApp("com.whatsapp", "WhatsApp");
		AppRobot.usageAccess(AppOpsManager.MODE_IGNORED);
		Saveboolean.savebooleandata(app(), "INTRUDERSELFE", false);
		new FolderNmaeDatabase(app()).insertApp_Data("Private", FOLDER, "imagefolder");
	}

	@Test
	public void scanCountsTheIssuesAndShowsACardForEach()
	{
		scan();

		assertEquals("In Danger", text(R.id.applockbutton));
		assertEquals("6 issues found", text(R.id.issu));
		for (int card : new int[]{R.id.assibilitpro, R.id.uninstallerpro, R.id.applockpro, R.id.imagepro, R.id.videopro, R.id.brealinalertpro})
			assertTrue(shown(card));
		assertEquals("1 apps recommended to lock", text(details.get().findViewById(R.id.applockpro), R.id.fname));
		assertEquals("2 images to be processed", text(details.get().findViewById(R.id.imagepro), R.id.fname));
		assertEquals("1 videos to be processed", text(details.get().findViewById(R.id.videopro), R.id.fname));
	}

	@Test
	public void grantingUsageAccessFromItsCardTurnsItDone()
	{
		scan();
		tap(tryButton(R.id.assibilitpro));
		ShadowActivity.IntentForResult request = shadowOf(details.get()).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.getAction());

		// The user allows usage access in the system's settings and comes back.
		AppRobot.usageAccess(AppOpsManager.MODE_ALLOWED);
		shadowOf(details.get()).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		frames();
		assertTrue(turnedDone(R.id.assibilitpro, R.id.assibilitSuccessfully));
	}

	@Test
	public void enablingUninstallProtectionFromItsCardTurnsItOnInSettingsToo()
	{
		scan();
		tap(tryButton(R.id.uninstallerpro));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.oktext));
		ShadowActivity.IntentForResult request = shadowOf(details.get()).getNextStartedActivityForResult();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());

		// The user activates the app as device admin: the system tells its receiver.
		ComponentName admin = request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
		shadowOf((DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
		app().sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		shadowOf(details.get()).receiveResult(request.intent, Activity.RESULT_OK, null);
		frames();
		assertTrue(turnedDone(R.id.uninstallerpro, R.id.uninstallingSuccessfully));

		tap(home.findViewById(R.id.drawableopen));
		AppRobot.tapText(home.findViewById(R.id.lv_drawer), "Settings");
		Activity settings = next();
		View row = AppRobot.withText(settings.getWindow().getDecorView(), "Prevent Uninstall");
		while (row.findViewById(R.id.settingcheckbox) == null)
			row = (View) row.getParent();
		assertTrue(((SwitchCompat) row.findViewById(R.id.settingcheckbox)).isChecked());
	}

	@Test
	public void lockingTheRecommendedAppsFromTheirCardTurnsItDone()
	{
		scan();
		Activity applock = openCard(R.id.applockpro);
		AppRobot.tapText(applock, "WhatsApp");
		applock.onBackPressed();
		backToResults();

		assertTrue(new DataBaseUnlockapp(app()).is_applocked("com.whatsapp"));
		assertTrue(turnedDone(R.id.applockpro, R.id.applockSuccessfully));
	}

	/** The photos go into the vault folder chosen; the video is skipped. */
	@Test
	public void hidingTheNewPhotosAndSkippingTheNewVideosTurnsBothDone()
	{
		scan();
		Activity photos = openCard(R.id.imagepro);
		tap(photos, R.id.chakebutton);
		photos.onBackPressed(); // not now: the user comes back later, and selects all again
		backToResults();
		photos = openCard(R.id.imagepro);
		tap(photos, R.id.chakebutton);
		assertEquals("Select Images(2/2)", text(photos.getWindow().getDecorView(), R.id.textcountimage));
		tap(photos, R.id.addbuton);
		tapFolder("Private");
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil("the photos are hidden", () -> "Done".equals(text(progress.getWindow().getDecorView(), R.id.canceltext)));
		tap(progress.findViewById(R.id.canceltext));
		assertTrue(photos.isFinishing());
		backToResults();
		assertTrue(turnedDone(R.id.imagepro, R.id.image_hide_Successfully));
		assertFalse(beach.exists() || party.exists());
		assertEquals(0, inGallery(beach, party));
		assertEquals(2, new Hide_and_Unhide_DB(app()).getAllapps_lock_unlock("image", FOLDER).size());

		Activity videos = openCard(R.id.videopro);
		tap(videos, R.id.skipbutton);
		assertTrue(videos.isFinishing());
		backToResults();
		assertTrue(turnedDone(R.id.videopro, R.id.video_hide_Successfully));
		assertTrue(clip.exists());
	}

	/** A vault never opened has no folder yet: the card's photos go into the default one. */
	@Test
	public void photosHiddenBeforeTheVaultWasEverOpenedGoIntoMyImage()
	{
		new FolderNmaeDatabase(app()).Delete_folder(FOLDER);
		scan();
		Activity photos = openCard(R.id.imagepro);
		tap(photos, R.id.chakebutton);
		tap(photos, R.id.addbuton);
		tapFolder("My Image");
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil("the photos are hidden", () -> "Done".equals(text(progress.getWindow().getDecorView(), R.id.canceltext)));
		tap(progress.findViewById(R.id.canceltext));
		backToResults();
		assertTrue(turnedDone(R.id.imagepro, R.id.image_hide_Successfully));
		assertFalse(beach.exists() || party.exists());
		assertEquals(2, new Hide_and_Unhide_DB(app()).getAllapps_lock_unlock("image", "My Image").size());
	}

	@Test
	public void enablingTheBreakInAlertFromItsCardTurnsItDone()
	{
		scan();
		tap(tryButton(R.id.brealinalertpro));
		frames();

		assertTrue(turnedDone(R.id.brealinalertpro, R.id.break_in_Successfully));
		assertTrue(Saveboolean.getbooleandata(app(), "INTRUDERSELFE"));
	}

	/** A phone with nothing left to fix: no card, the safe header. */
	@Test
	public void scanWithNothingLeftShowsTheSafeHeader()
	{
		AppRobot.usageAccess(AppOpsManager.MODE_ALLOWED);
		Saveboolean.savebooleandata(app(), "PREVENTINSTALLER", true);
		new DataBaseUnlockapp(app()).insertApp_Data("com.whatsapp");
		Saveboolean.savebooleandata(app(), "INTRUDERSELFE", true);
		Saveboolean.saveLastScanImageTime(app(), System.currentTimeMillis() + 1000);
		Saveboolean.saveLastScanVideoTime(app(), System.currentTimeMillis() + 1000);

		scan();

		assertEquals("Safe", text(R.id.applockbutton));
		assertEquals("No issues found", text(R.id.issu));
		assertTrue(shown(R.id.safeiconlyout));
		for (int card : new int[]{R.id.f1, R.id.f2, R.id.f3, R.id.f4, R.id.f5, R.id.f6})
			assertFalse(shown(card));
	}

	// ---- steps ----

	/** From home: the scan button, the animated scan (real timers), then its results. */
	private void scan()
	{
		home = AppRobot.home();
		// The scan's two circles restart each other's animation without end: from here on, frames
		// are drawn only as the test's clock goes on.
		ShadowChoreographer.setPaused(true);
		tap(home.findViewById(R.id.scanim1));
		ActivityController<ScaneActivity> scanning = Robolectric.buildActivity(ScaneActivity.class, AppRobot.nextIntent()).setup();
		waitUntil("the scan is done", () -> shadowOf(app()).peekNextStartedActivity() != null);
		assertTrue(scanning.get().isFinishing());
		scanning.pause().stop().destroy();
		details = Robolectric.buildActivity(ScanDetailsActivity.class, AppRobot.nextIntent()).setup();
		frames();
		assertNull("the scan opened its results more than once", shadowOf(app()).peekNextStartedActivity());
	}

	/** The next screen, once it is drawn. */
	private static Activity next()
	{
		Activity next = AppRobot.next();
		frames();
		return next;
	}

	/** Taps the card's button; returns the screen it opens over the results. */
	private Activity openCard(int card)
	{
		tap(tryButton(card));
		details.pause();
		return next();
	}

	private void backToResults()
	{
		details.resume();
		frames();
	}

	/**
	 * Lets the frames of the next second be drawn: layouts, the cards' flips. In small steps: a
	 * frame that comes late makes an animator start over from that frame.
	 */
	private static void frames()
	{
		for (int i = 0; i < 50; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	private View tryButton(int card)
	{
		return details.get().findViewById(card).findViewById(R.id.ripple);
	}

	/** Taps the vault folder in the "select a folder" list the add button opens. */
	private static void tapFolder(String name)
	{
		frames();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		AppRobot.tapText(popup.getContentView().findViewById(R.id.listView1), name);
	}

	// ---- reading the screens and the device ----

	private boolean shown(int id)
	{
		return details.get().findViewById(id).getVisibility() == View.VISIBLE;
	}

	private boolean turnedDone(int card, int done)
	{
		return !shown(card) && shown(done);
	}

	private String text(int id)
	{
		return text(details.get().getWindow().getDecorView(), id);
	}

	private static String text(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** How many of the files the media store still lists. */
	private static int inGallery(File... files)
	{
		int n = 0;
		for (File file : files)
		{
			android.database.Cursor c = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
					MediaStore.Images.Media.DATA + "=?", new String[]{file.getPath()}, null);
			n += c.getCount();
			c.close();
		}
		return n;
	}

	private static File file(File storage, String path) throws IOException
	{
		File file = new File(storage, path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[2048]);
		out.close();
		return file;
	}

	interface Condition
	{
		boolean holds();
	}

	/**
	 * The scan counts on real threads and timers, the hide copies on a thread: lets them work
	 * while the main looper and its clock go on.
	 */
	private static void waitUntil(String what, Condition condition)
	{
		long end = System.currentTimeMillis() + 15000;
		while (!condition.holds())
		{
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			AppRobot.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
}
