/*
 * Robolectric tests that drive the break-in alert the way a user does: store a lock set-up, open
 * the lock screen, enter wrong PINs or draw a wrong pattern, then count the photo files in
 * Utility.pathdata_selfe and the rows in HackAppPakageDB. setUp registers a front camera before
 * every test so the app has one to shoot with. The private helpers chain the screens: lockScreen,
 * wrongPin and unlock lead to the home screen, openPhotosFromTile or openPhotosFromDrawer lead to
 * the photo list, and openSettings leads to its settings page, whose rows are read by position
 * (row 1 holds the on/off switch, row 2 the number of attempts). Each helper relies on
 * AppRobot.next() returning the activity that the previous tap started, so they must be called in
 * the order a user would go.
 */
package com.mivino.IntruderSelfe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.mivino.perchestoutrial.FacedownLock_Tutorial;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.Changepincode;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.BreakInalertPermation;
import com.telterio.navation.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.zhanghai.android.patternlock.PatternScreen;
import me.zhanghai.android.patternlock.PatternView;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static com.appsfuntime.gallerylock.AppRobot.next;
import static com.appsfuntime.gallerylock.AppRobot.string;
import static com.appsfuntime.gallerylock.AppRobot.tap;
import static com.appsfuntime.gallerylock.AppRobot.typePin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The break-in alert photographs whoever enters a wrong PIN or pattern (Robolectric's
 * camera, with a front camera added, is the device's), and its photos are listed, shown and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakInAlertTest
{
	/**
	 * Two different four-digit entries, used in turn so that consecutive wrong attempts differ;
	 * the two-digit "12" used later is the short entry that does not count.
	 */
	private static final String[] WRONG_PINS = {"9876", "5432"};
	/**
	 * The name recorded for this app's own lock screen, checked against HackAppPakageDB rows and
	 * photo captions.
	 */
	private static final String APP_NAME = "Gallery Lock";

	@Before
	public void setUp()
	{
		// Camera id 0 is registered as front-facing before each test.
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
	}

	@Test
	public void alertIsTurnedOnOnceTheCameraIsAllowed()
	{
		IntrudurSettings settings = turnOnWithoutCamera();
		ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
		// The settings screen asks with request code 12, and the test replays the answer with that
		// same code below.
		assertEquals(12, asked.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
		// The shadow application is granted the permission before the result is delivered, so the
		// permission state agrees with the GRANTED result the screen receives.
		shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
		settings.onRequestPermissionsResult(12, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		assertTrue(alertSwitch(settings).isChecked());
	}

	@Test
	public void cameraRefusedForGoodIsAllowedFromTheAppSettingsPage()
	{
		IntrudurSettings settings = turnOnWithoutCamera();
		// A denied answer with nothing granted leaves the switch off.
		settings.onRequestPermissionsResult(12, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
		assertFalse(alertSwitch(settings).isChecked());

		// Tapping row 1 again after the refusal shows the permission dialog, this time with the
		// go-to-settings message.
		tapRow(settings, 1);
		Dialog ask = askForCamera();
		assertEquals(string(R.string.GOTOSETTINGS), ((TextView) ask.findViewById(R.id.textView344)).getText().toString());
		tap(ask.findViewById(R.id.textView3));
		// The dialog's button starts the system app-details page for a result; the intent is taken
		// from the shadow so the test can answer it.
		Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
		shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
		// The page comes back with RESULT_CANCELED, as on back, yet the switch is expected on, so
		// the screen is expected to rely on the granted permission and not on the result code.
		shadowOf(settings).receiveResult(page, Activity.RESULT_CANCELED, null);
		assertTrue(alertSwitch(settings).isChecked());
	}

	@Test
	public void twoWrongAttemptsAreChosenInTheSettings()
	{
		IntrudurSettings settings = openSettings(openPhotosFromTile(AppRobot.home()));
		tapRow(settings, 2);
		// The attempts choice is an AlertDialog list; position 1 is the "2 times" entry.
		ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
		AppRobot.idle();
		assertEquals("2 " + string(R.string.Times), ((TextView) row(settings, 2, R.id.discrption)).getText().toString());
		// The stored value is one less than the number shown: choosing 2 stores 1.
		assertEquals(1, Saveboolean.get_incorrectpass(app()));
	}

	@Test
	public void openPhotoIsDeleted()
	{
		GalleryExample gallery = openNewestPhoto();
		tap(gallery, R.id.deleteimageview);
		// R.id.utext is the confirming button of the delete dialog.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.utext));
		assertEquals(0, photos().size());
		// Deleting the photo also removes its app-name row.
		assertTrue(new HackAppPakageDB(app()).getAllLockedapp().isEmpty());
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void deleteAllEmptiesTheList()
	{
		// With 1 stored as the choice, every wrong attempt takes a photo, so two wrong PINs give
		// two list items.
		Activity lock = lockScreen(1);
		wrongPin(lock, WRONG_PINS[0]);
		wrongPin(lock, WRONG_PINS[1]);
		PhotoListActivity list = openPhotosFromTile(unlock(lock));
		assertEquals(2, recycler(list).getAdapter().getItemCount());

		shadowOf(list).clickMenuItem(R.id.delete);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.utext));
		assertEquals(0, photos().size());
		assertTrue(new HackAppPakageDB(app()).getAllLockedapp().isEmpty());
		assertTrue(AppRobot.texts(list).contains(string(R.string.No_Break_in_Alerts)));
		// A second delete on the empty list shows only a toast.
		shadowOf(list).clickMenuItem(R.id.delete);
		assertEquals(string(R.string.No_Break_in_Alerts), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alertTurnedOffTakesNoPhoto()
	{
		IntrudurSettings settings = openSettings(openPhotosFromTile(AppRobot.home()));
		// The alert is on until turned off, so a single tap on row 1 turns it off.
		tapRow(settings, 1);
		assertFalse(alertSwitch(settings).isChecked());

		AppRobot.launch();
		Activity lock = next();
		wrongPin(lock, WRONG_PINS[0]);
		wrongPin(lock, WRONG_PINS[1]);
		assertEquals(0, photos().size());
	}

	@Test
	public void everyChosenNumberOfWrongPinsTakesAPhotoAndShortEntriesDoNotCount()
	{
		// Trace with a photo every 2 attempts: "12" is too short and is not counted; 9876 is
		// attempt 1 (0 photos); 5432 is attempt 2 (photo 1); 9876 is attempt 3 (still 1); 5432 is
		// attempt 4 (photo 2).
		Activity lock = lockScreen(2);
		wrongPin(lock, "12");
		wrongPin(lock, WRONG_PINS[0]);
		assertEquals(0, photos().size());
		wrongPin(lock, WRONG_PINS[1]);
		wrongPin(lock, WRONG_PINS[0]);
		assertEquals(1, photos().size());
		wrongPin(lock, WRONG_PINS[1]);
		assertEquals(2, photos().size());
	}

	@Test
	public void wrongPatternIsPhotographedToo()
	{
		// The stored pattern is cells 0, 3, 6, 7; drawing 2, 1, 0, 3 differs from it, and a single
		// wrong pattern is enough for a photo here.
		AppRobot.setUpDoneWithPattern(0, 3, 6, 7);
		AppRobot.launch();
		Activity lock = next();
		assertTrue(lock instanceof PatternScreen);
		AppRobot.drawPattern((PatternView) lock.findViewById(R.id.pl_pattern), 2, 1, 0, 3);
		assertEquals(1, photos().size());
		// The first field of a row is the name of the app whose lock was entered.
		assertEquals(APP_NAME, new HackAppPakageDB(app()).getAllLockedapp().get(0)[0]);
	}

	@Test
	public void captionsFollowThePhotosNewestFirstAlsoAfterADeletion()
	{
		Activity lock = lockScreen(1);
		wrongPin(lock, WRONG_PINS[0]);
		MainActivity home = unlock(lock);
		// Photo times are the files' own, to the second on some storage.
		AppRobot.sleep(1100);
		String other = "com.example.launcher";
		// Changepincode is started for another package through the PAKAGENAME extra; its appname
		// label must differ from APP_NAME so that the two captions can be told apart.
		Activity otherLock = AppRobot.start(Changepincode.class, new Intent(app(), Changepincode.class).putExtra("PAKAGENAME", other));
		wrongPin(otherLock, WRONG_PINS[1]);
		String otherName = ((TextView) otherLock.findViewById(R.id.appname)).getText().toString();
		assertNotEquals(APP_NAME, otherName);
		// Sorted newest first, so index 0 is the other app's photo and index 1 is this app's
		// photo.
		List<File> photos = photos();

		PhotoListActivity list = openPhotosFromDrawer(home);
		tapListRow(list, 0);
		GalleryExample gallery = (GalleryExample) next();
		TextView caption = gallery.findViewById(R.id.Snaptext);
		assertEquals(caption(otherName, photos.get(0)), caption.getText().toString());
		((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals(caption(APP_NAME, photos.get(1)), caption.getText().toString());

		((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(0);
		// Deleting page 0, the newer photo, leaves only the older one, and the caption must switch
		// to it.
		tap(gallery, R.id.deleteimageview);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.utext));
		assertEquals(Collections.singletonList(photos.get(1)), photos());
		assertEquals(caption(APP_NAME, photos.get(1)), caption.getText().toString());
	}

	/** The how-it-works demo of the snooper is placed in the height left under the status bar and the app bar. */
	@Test
	public void theSnooperDemoIsPlacedInTheHeightUnderTheBars()
	{
		Activity demo = AppRobot.start(FacedownLock_Tutorial.class, new Intent(app(), FacedownLock_Tutorial.class));
		float height = AppRobot.heightUnderTheBars(demo);
		// The circle's top is the height under the bars divided by 8.46, within 0.01 px.
		assertEquals(height / 8.46, demo.findViewById(R.id.mobilecircle).getY(), 0.01);
	}

	/** The lock screen, with a photo after every given number of wrong attempts (set as row 2 stores it). */
	private static Activity lockScreen(int wrongAttempts)
	{
		AppRobot.setUpDone();
		// The count is stored minus one, as row 2 stores it; for example, wrongAttempts 1 stores
		// 0.
		Saveboolean.save_incorrectpass(app(), wrongAttempts - 1);
		AppRobot.launch();
		return next();
	}

	/** A wrong PIN typed a moment after the last one (photos are named by the millisecond). */
	private static void wrongPin(Activity lock, String pin)
	{
		AppRobot.sleep(2);
		typePin(lock, pin);
	}

	private static MainActivity unlock(Activity lock)
	{
		typePin(lock, AppRobot.PIN);
		next();
		// The first started activity after the correct PIN is passed over; the home screen is
		// taken from nextAfter with 1500 ms.
		return (MainActivity) AppRobot.nextAfter(1500);
	}

	/** The photos, newest first. */
	private static List<File> photos()
	{
		// listFiles gives null while the folder does not exist yet, which is counted as no photos.
		File[] files = new File(Utility.pathdata_selfe).listFiles();
		List<File> photos = new ArrayList<>(files == null ? Collections.<File>emptyList() : Arrays.asList(files));
		// Descending lastModified; Collections.sort is stable, so ties keep the listing order.
		Collections.sort(photos, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
		return photos;
	}

	private static String caption(String appName, File photo)
	{
		// The date part comes from the gallery's own lastmodifardate, so the expected text uses
		// the same format the screen shows.
		return string(R.string.This_Person_snooped_on_your) + " " + appName + "\n " + GalleryExample.lastmodifardate(photo.lastModified());
	}

	private static PhotoListActivity openPhotosFromTile(MainActivity home)
	{
		tap(home.findViewById(R.id.op5).findViewById(R.id.drawableopen));
		return (PhotoListActivity) next();
	}

	private static PhotoListActivity openPhotosFromDrawer(MainActivity home)
	{
		AppRobot.tapText(home.findViewById(R.id.lv_drawer), string(R.string.induderselfr));
		return (PhotoListActivity) next();
	}

	/** A photo taken at the lock screen, opened from the list. */
	private static GalleryExample openNewestPhoto()
	{
		Activity lock = lockScreen(1);
		wrongPin(lock, WRONG_PINS[0]);
		PhotoListActivity list = openPhotosFromDrawer(unlock(lock));
		tapListRow(list, 0);
		return (GalleryExample) next();
	}

	private static IntrudurSettings openSettings(PhotoListActivity list)
	{
		shadowOf(list).clickMenuItem(R.id.setting);
		return (IntrudurSettings) next();
	}

	private static RecyclerView recycler(Activity activity)
	{
		return activity.findViewById(R.id.recycler_view);
	}

	/** A finger tap on a row of the photo list (it listens to touches, not clicks). */
	private static void tapListRow(PhotoListActivity list, int position)
	{
		View row = recycler(list).getLayoutManager().findViewByPosition(position);
		// getX and getY are relative to the parent recycler, so this touches the centre of the row
		// in the recycler's coordinates.
		AppRobot.touch(recycler(list), new float[]{row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f});
	}

	private static <T extends View> T row(IntrudurSettings settings, int position, int id)
	{
		// findViewByPosition returns only rows that are laid out; the settings rows 1 and 2 are
		// expected to be on screen.
		return recycler(settings).getLayoutManager().findViewByPosition(position).findViewById(id);
	}

	private static void tapRow(IntrudurSettings settings, int position)
	{
		tap(row(settings, position, R.id.layout_item));
	}

	private static SwitchCompat alertSwitch(IntrudurSettings settings)
	{
		// Idling first applies any pending update from a tap or a permission result before the
		// switch is read.
		AppRobot.idle();
		return row(settings, 1, R.id.settingcheckbox);
	}

	/** The alert (on until turned off) turned off and on again while the camera is not allowed: "Allow" is tapped. */
	private static IntrudurSettings turnOnWithoutCamera()
	{
		MainActivity home = AppRobot.home();
		// The camera is denied before the settings screen opens, so the screen sees it as not
		// allowed from the start.
		shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
		IntrudurSettings settings = openSettings(openPhotosFromTile(home));
		tapRow(settings, 1);
		assertFalse(alertSwitch(settings).isChecked());
		// The second tap tries to turn the alert back on and, since the camera is denied, shows
		// the dialog whose textView3 button makes the request.
		tapRow(settings, 1);
		tap(askForCamera().findViewById(R.id.textView3));
		return settings;
	}

	private static Dialog askForCamera()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must be the permission dialog, not another one left showing.
		assertTrue(dialog instanceof BreakInalertPermation);
		return dialog;
	}
}
