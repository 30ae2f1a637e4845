/*
 * Robolectric tests that drive the vault from the home screen. setUp takes the home activity from
 * AppRobot.home(), puts two PNGs in DCIM/Trip through photo, and opens Hide_and_Unhide_DB with
 * that activity as its context. Each test taps through views and dialogs with the AppRobot and
 * VaultRobot helpers. It then checks the outcome in several places at once: shown text, toasts,
 * the next started activity or intent, files on disk, and the app's own tables for hidden rows,
 * the recycle bin, folder passwords and covers. Background work is awaited with waitFor or frames
 * before any of these are read.
 */
package com.telterio.showhideimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.renbeza.recyleview.RecyleViewDataBase;
import com.telterio.allarrylist.CoverPhoto_DataBase;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.UdateDialog;
import com.telterio.image.All_Album_Image;
import com.telterio.image.Image_Video_Copy;
import com.telterio.image.Show_All_Album_Image;
import com.telterio.navation.MainActivity;
import com.telterio.settings.UnlockAllFolderLock;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.appsfuntime.gallerylock.VaultRobot.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vault's pages, its photo folders, hiding photos from the gallery and what the
 * folder's grid does with them, and Settings' "Unlock all folders".
 */
@RunWith(RobolectricTestRunner.class)
public class VaultPhotoTest
{
	/**
	 * Home activity from setUp; every database in the tests is opened with it as context.
	 */
	MainActivity home;
	/**
	 * Both photos sit in DCIM/Trip, so together they form the "Trip" album that pickerOf opens.
	 * Whether their paths still exist shows whether a photo was moved out.
	 */
	File a, b;
	Hide_and_Unhide_DB hidden;

	@Before
	public void setUp() throws Exception
	{
		home = AppRobot.home();
		a = photo("DCIM/Trip/a.png");
		b = photo("DCIM/Trip/b.png");
		// Opened only after home exists, because it needs that activity as its context.
		hidden = new Hide_and_Unhide_DB(home);
	}

	@Test
	public void theVaultShowsItsThreePages()
	{
		Activity vault = vault(home);
		assertTrue(vault instanceof GalleryVaultActivityMain);
		View root = vault.getWindow().getDecorView();
		assertTrue(AppRobot.texts(root).containsAll(java.util.Arrays.asList("Images", "Videos", "Other files")));
		// The last argument of shows is the file count displayed for the folder, so each default
		// folder starts empty.
		assertTrue(shows(root, "My Image", 0));
		assertTrue(shows(root, "My Video", 0));
		assertTrue(shows(root, "Private files", 0));
		// Nothing is hidden yet, so the first figure is 0; the second matches the two photos setUp
		// put on storage.
		assertEquals("0 Images/2 Images", ((TextView) vault.findViewById(R.id.imagecounttext)).getText().toString());
	}

	@Test
	public void createRenameAndDeleteAFolder() throws Exception
	{
		Activity vault = vault(home);
		View page = page(vault, "Images", Hide_ImageAlbumActivity.class);
		newFolder(page, "Trips");
		assertTrue(shows(page, "Trips", 0));
		// Hidden rows are filed under the folder's stored key rather than its display name. This
		// is why the row survives the rename and "Holiday" still shows 1.
		String key = key(home, "imagefolder", "Trips");
		new Image_Video_Copy().Hide_Image(a.getPath(), vault, key);

		Dialog options = options(page, "Trips");
		AppRobot.tapText(view(options), "Rename");
		type(options, R.id.optionedit, "Holiday");
		AppRobot.tap(options.findViewById(R.id.optionok));
		assertTrue(shows(page, "Holiday", 1));

		// Counting the dialogs beforehand lets the later assertion check that exactly three new
		// ones appeared.
		int shown = ShadowDialog.getShownDialogs().size();
		AppRobot.tapText(view(options(page, "Holiday")), "Delete folder");
		AppRobot.tap(dialog().findViewById(R.id.utext));
		// Deletion finishes in the background. The wait ends once only one image folder name
		// remains, which means "Holiday" is gone and "My Image" is left.
		waitFor(() -> new FolderNmaeDatabase(home).get_allfoldername("imagefolder").size() == 1);
		assertEquals(shown + 3, ShadowDialog.getShownDialogs().size()); // options, confirm, progress
		// The folder's hidden row leaves the hidden table and reappears in the recycle bin. It
		// keeps its original path, and its hidden file stays on disk.
		assertEquals(0, hidden.getAllapps_lock_unlock("image", key).size());
		ArrayList<HidendataStore> bin = new RecyleViewDataBase(home).get_recyle_data("image");
		assertEquals(a.getPath(), bin.get(0).getImage_orignal_path());
		assertTrue(new File(bin.get(0).getHiden_folder_path()).exists());

		// the last folder stays
		AppRobot.tapText(view(options(page, "My Image")), "Delete folder");
		AppRobot.tap(dialog().findViewById(R.id.utext));
		// "My Image" is the only image folder left, so the delete is refused and the folder keeps
		// showing.
		assertEquals("can not delete", ShadowToast.getTextOfLatestToast());
		assertTrue(shows(page, "My Image", 0));
	}

	@Test
	public void aLockedFolderAsksItsPasswordAndRefusesAWrongOne()
	{
		Activity vault = vault(home);
		View page = page(vault, "Images", Hide_ImageAlbumActivity.class);
		Dialog options = options(page, "My Image");
		AppRobot.tapText(view(options), "Set password");
		type(options, R.id.optionedit, "4321");
		AppRobot.tap(options.findViewById(R.id.optionok));

		AppRobot.tap(cell(page, "My Image"));
		Dialog ask = dialog();
		type(ask, R.id.foldernameedit, "1111");
		AppRobot.tap(ask.findViewById(R.id.folderok));
		// A wrong password gives a toast and starts nothing, so nextIntent is null; the right one
		// opens the folder's grid.
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertNull(AppRobot.nextIntent());
		type(ask, R.id.foldernameedit, "4321");
		AppRobot.tap(ask.findViewById(R.id.folderok));
		assertTrue(AppRobot.next() instanceof Show_Hide_image_Gridview);

		AppRobot.tapText(view(options(page, "My Image")), "Remove password");
		// After removal, ispassword reports the text "null", not a null reference.
		assertEquals("null", new FolderPasswordDatabase(home).ispassword("My Image"));
	}

	@Test
	public void setTheCoverAndMoveAFoldersFiles() throws Exception
	{
		Activity vault = vault(home);
		View page = page(vault, "Images", Hide_ImageAlbumActivity.class);
		newFolder(page, "Trips");
		new Image_Video_Copy().Hide_Image(a.getPath(), vault, "My Image");
		new Image_Video_Copy().Hide_Image(b.getPath(), vault, "My Image");

		AppRobot.tapText(view(options(page, "My Image")), "Set cover");
		pick(view(dialog()), "b.png");
		// get(1) is b's row only if rows come back in the order they were hidden. The cover
		// table's first entry stores that hidden path in its second slot.
		String bHidden = hidden.getAllapps_lock_unlock("image", "My Image").get(1).getHiden_folder_path();
		assertEquals(bHidden, new CoverPhoto_DataBase(home).get_coverpic("image", "My Image").get(0)[1]);

		AppRobot.tapText(view(options(page, "My Image")), "Move files to another folder");
		pick(view(dialog()), "Trips");
		// The move runs in the background; frames lets it end and the page redraw before the
		// counts are read (0 left, 2 in Trips).
		frames(100);
		assertTrue(shows(page, "My Image", 0));
		assertTrue(shows(page, "Trips", 2));
	}

	@Test
	public void hidePhotosFromTheGalleryIntoAFolder() throws Exception
	{
		Activity grid = open(vault(home).getWindow().getDecorView(), "My Image");
		Activity picker = pickerOf(grid, "Trip");
		assertTrue(picker instanceof Show_All_Album_Image);
		AppRobot.tap(picker, R.id.selectall);
		AppRobot.tap(picker, R.id.hidebutton);

		Dialog progress = dialog();
		TextView button = (TextView) progress.findViewById(R.id.canceltext);
		// The progress dialog's cancel text changes to "Done" when hiding ends, so the wait keys
		// on it before any file is checked.
		waitFor(() -> button.getText().toString().equals("Done"));
		assertFalse(a.exists());
		assertFalse(b.exists());
		ArrayList<HidendataStore> rows = hidden.getAllapps_lock_unlock("image", "My Image");
		assertEquals(2, rows.size());
		for (HidendataStore row : rows)
			assertTrue(row.getHiden_folder_path().startsWith(vaultFolder().getPath()) && new File(row.getHiden_folder_path()).exists());
		Cursor gallery = home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		// This MediaStore query sees no images only if both moved photos are out of the scanner's
		// view.
		assertEquals(0, gallery.getCount());

		AppRobot.tap(progress.findViewById(R.id.ripple));
		Activity shown = AppRobot.next();
		assertTrue(shown instanceof Show_Hide_image_Gridview);
		assertEquals(2, ((RecyclerView) shown.findViewById(R.id.recyclerView)).getChildCount());
		// Tapping the ripple opens a fresh grid, and the old grid, the picker and the album list
		// must all be finishing.
		assertTrue(grid.isFinishing() && picker.isFinishing() && All_Album_Image.All_Album_Image.isFinishing());
	}

	@Test
	public void viewSelectUnhideMoveAndDeleteInTheFolder() throws Exception
	{
		// A third photo gives three hidden files, so select all reads "3/3".
		File c = photo("DCIM/Trip/c.png");
		for (File f : new File[]{a, b, c})
			new Image_Video_Copy().Hide_Image(f.getPath(), home, "My Image");
		View page = page(vault(home), "Images", Hide_ImageAlbumActivity.class);
		newFolder(page, "Trips");
		Activity grid = open(page, "My Image");
		RecyclerView cells = (RecyclerView) grid.findViewById(R.id.recyclerView);
		TextView count = (TextView) grid.findViewById(R.id.selectcount);

		AppRobot.tap(item(cells, 0));
		Intent viewer = AppRobot.nextIntent();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("image/*", viewer.getType());

		AppRobot.tap(grid, R.id.selectall);
		assertEquals("3/3", count.getText().toString());
		// A second select all clears the selection and hides the action bar.
		AppRobot.tap(grid, R.id.selectall);
		assertEquals(View.GONE, grid.findViewById(R.id.actionlayout).getVisibility());

		// A long press selects only the first cell, a. The unhide then puts a back on storage and
		// the grid shrinks to two cells.
		item(cells, 0).performLongClick();
		assertEquals("1/3", count.getText().toString());
		AppRobot.tap(grid, R.id.unhidebutton);
		waitFor(() -> a.exists() && cells.getAdapter().getItemCount() == 2);
		assertEquals(2, hidden.getAllapps_lock_unlock("image", "My Image").size());

		// After a's unhide, the first cell is b, so moving it files b under the "Trips" key.
		onFirst(grid, R.id.movebutton);
		pick(view(dialog()), "Trips");
		assertEquals(b.getPath(), hidden.getAllapps_lock_unlock("image", key(home, "imagefolder", "Trips")).get(0).getImage_orignal_path());

		// The last cell left is c, which goes to the recycle bin and leaves the folder empty, so
		// the empty text shows.
		onFirst(grid, R.id.deletebutton);
		confirm();
		assertEquals(c.getPath(), new RecyleViewDataBase(home).get_recyle_data("image").get(0).getImage_orignal_path());
		assertEquals(0, hidden.getAllapps_lock_unlock("image", "My Image").size());
		assertEquals(View.VISIBLE, grid.findViewById(R.id.emptytext).getVisibility());
	}

	@Test
	public void unlockAllFoldersInSettingsRemovesEveryPassword()
	{
		FolderPasswordDatabase passwords = new FolderPasswordDatabase(home);
		passwords.insert_password("My Image", "1111");
		passwords.insert_password("My Video", "2222");
		AppRobot.tapText(home, "Settings");
		Activity settings = AppRobot.next();
		((RecyclerView) settings.findViewById(R.id.recycler_view)).scrollToPosition(14);
		frames(100);
		AppRobot.tapText(settings, AppRobot.string(R.string.UnlockAllFolder_Utext));
		Activity unlock = AppRobot.next();
		assertTrue(unlock instanceof UnlockAllFolderLock);
		AppRobot.tap(unlock, R.id.unlockok);
		// Unlocking clears every folder at once, so both passwords read back as "null".
		assertEquals("null", passwords.ispassword("My Image"));
		assertEquals("null", passwords.ispassword("My Video"));
	}

	@Test
	public void anEmptyFolderHasNothingToShowMoveOrCover()
	{
		View page = page(vault(home), "Images", Hide_ImageAlbumActivity.class);
		AppRobot.tapText(view(options(page, "My Image")), "Set cover");
		assertEquals("No files in this folder", ShadowToast.getTextOfLatestToast());
		AppRobot.tapText(view(options(page, "My Image")), "Move files to another folder");
		// By default "My Image" is the only image folder, so there is nowhere to move to.
		assertEquals("There is no other folder", ShadowToast.getTextOfLatestToast());

		Activity grid = open(page, "My Image");
		assertEquals(View.VISIBLE, grid.findViewById(R.id.emptytext).getVisibility());
		// Selected/total is "0/0" in an empty folder.
		assertEquals("0/0", ((TextView) grid.findViewById(R.id.selectcount)).getText().toString());
		Activity picker = pickerOf(grid, "Trip");
		AppRobot.tap(picker, R.id.hidebutton);
		// Hiding with nothing selected only toasts, and both photos stay where they were.
		assertEquals("Select files first", ShadowToast.getTextOfLatestToast());
		assertTrue(a.exists() && b.exists());
	}

	@Test
	public void aFileThatCannotBeMovedStaysWhereItIs() throws Exception
	{
		Activity grid = open(vault(home).getWindow().getDecorView(), "My Image");
		Activity picker = pickerOf(grid, "Trip");
		AppRobot.tap(picker, R.id.selectall);
		// a is deleted after it was selected, so one of the two moves fails. The progress shows
		// "1/2" and the grid gets one cell, b.
		assertTrue(a.delete());
		AppRobot.tap(picker, R.id.hidebutton);
		Dialog progress = dialog();
		waitFor(() -> "1/2".equals(((TextView) progress.findViewById(R.id.totalnoofcount)).getText().toString()));
		assertFalse(b.exists());
		AppRobot.tap(progress.findViewById(R.id.ripple));
		grid = AppRobot.next();
		RecyclerView cells = (RecyclerView) grid.findViewById(R.id.recyclerView);
		assertEquals(1, cells.getAdapter().getItemCount());

		// b's album folder is gone and a file holds its name: b cannot go back and stays hidden
		assertTrue(b.getParentFile().delete() && b.getParentFile().createNewFile());
		onFirst(grid, R.id.unhidebutton);
		// A failed unhide only toasts; the row and its hidden file are both kept.
		waitFor(() -> "Some files could not be moved".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, hidden.getAllapps_lock_unlock("image", "My Image").size());
		assertTrue(new File(hidden.getAllapps_lock_unlock("image", "My Image").get(0).getHiden_folder_path()).exists());
	}

	@Test
	public void aCameraShotIsHiddenInTheFolder() throws Exception
	{
		Activity grid = open(vault(home).getWindow().getDecorView(), "My Image");
		AppRobot.tap(grid, R.id.addfab);
		// The wait lets the add menu open before its camera button is tapped (the same happens
		// before the gallery button in pickerOf).
		frames(1000);
		AppRobot.tap(grid, R.id.cameraimage);
		// Robolectric records the capture intent instead of launching a camera, so the test plays
		// the camera's part itself.
		Intent capture = shadowOf(grid).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// the camera app writes its shot where the provider's uri points (its root is external storage)
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		photo(out.getPath().substring("/external_files/".length()));
		// RESULT_OK arrives with no data, so the grid has to use the file at EXTRA_OUTPUT.
		shadowOf(grid).receiveResult(capture, Activity.RESULT_OK, null);

		HidendataStore row = hidden.getAllapps_lock_unlock("image", "My Image").get(0);
		// The shot leaves its original path and is kept only in the vault.
		assertFalse(new File(row.getImage_orignal_path()).exists());
		assertTrue(new File(row.getHiden_folder_path()).exists());
		assertEquals(1, ((RecyclerView) grid.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
	}

	@Test
	public void aVaultOpenedTwiceStillShowsItsFoldersWhenTheSecondCloses()
	{
		View tile = home.findViewById(R.id.op1).findViewById(R.id.drawableopen);
		// Two taps queue two vault intents, which are then built in order.
		AppRobot.tap(tile);
		AppRobot.tap(tile);
		ActivityController<GalleryVaultActivityMain> first = Robolectric.buildActivity(GalleryVaultActivityMain.class, AppRobot.nextIntent()).setup();
		// The first vault is stopped before the second opens. The second is then fully destroyed
		// before the first restarts, and the first must still list its folders.
		first.pause().stop();
		ActivityController<GalleryVaultActivityMain> second = Robolectric.buildActivity(GalleryVaultActivityMain.class, AppRobot.nextIntent()).setup();
		second.pause().stop().destroy();
		first.restart().start().resume();
		frames(300);
		assertTrue(shows(first.get().getWindow().getDecorView(), "My Image", 0));
	}

	@Test
	public void aForcedUpdateShowsItsDialogOnce() throws Exception
	{
		// The update setting is saved before home is built again, so that start reads it. Every
		// showing UdateDialog since the test began is counted, and only one may be showing.
		Saveboolean.Save_AdsJson(home, new JSONObject("{\"UpdateApp\":\"2/F\"}"));
		AppRobot.home();
		int shown = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof UdateDialog && dialog.isShowing())
				shown++;
		assertEquals(1, shown);
	}

	/** From a folder's grid: add, Gallery, then the album of that name. */
	static Activity pickerOf(Activity grid, String album)
	{
		AppRobot.tap(grid, R.id.addfab);
		// Waiting lets the add menu open before the gallery button inside it is tapped.
		frames(1000);
		AppRobot.tap(grid, R.id.galleryimage);
		Activity albums = AppRobot.next();
		// The album list shows album names, so tapping "Trip" opens the picker for setUp's photos.
		AppRobot.tapText(albums, album);
		return AppRobot.next();
	}
}
