/*
 * Drives the vault's other-files page and the recycle bin through taps on real screens under
 * Robolectric, then checks both the screens and the app's databases and files. setUp builds an
 * unlocked home screen, writes two sample documents under Documents, opens the vault and switches
 * to its other-files page, and every test starts from that page and the fields it fills. Helpers
 * create a folder through the page's add button and name dialog, delete a folder through its
 * options menu and wait until the folder table shrinks, and count the progress dialogs shown so
 * far.
 */
package com.telterio.otherfiles;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.renbeza.recyleview.RecyleViewDataBase;
import com.renbeza.recyleview.TabbarActivityMain;
import com.telterio.Show_h_video.Hide_video_AlbumActivity;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.image.Image_Video_Copy;
import com.telterio.navation.MainActivity;
import com.telterio.showhideimage.GalleryVaultActivityMain;
import com.telterio.showhideimage.Hide_ImageAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.appsfuntime.gallerylock.VaultRobot.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The vault's other-files page (folders, adding files through the file picker, opening,
 * unhiding and deleting them) and the recycle bin (what deleted folders leave there, restoring
 * and emptying).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherFilesAndRecycleBinTest
{
	/**
	 * Filled by setUp and read by every test; page is reassigned in the folder-deletion test after
	 * it visits the image and video pages, so later helper calls act on the other-files page
	 * again.
	 */
	MainActivity home;
	File note, plan;
	/**
	 * Table of hidden items, queried by the category "others" plus a folder key to count the files
	 * one folder holds.
	 */
	Hide_and_Unhide_DB hidden;
	Activity vault;
	View page;

	@Before
	public void setUp() throws Exception
	{
		home = AppRobot.home();
		note = file("Documents/note.txt", "a note");
		plan = file("Documents/plan.pdf", "%PDF-1.4");
		hidden = new Hide_and_Unhide_DB(home);
		vault = vault(home);
		page = page(vault, "Other files", OthersFiles_AlbumActivity.class);
		frames(300);
	}

	@Test
	public void createAFolderAndAddFilesToIt() throws Exception
	{
		newFilesFolder("Papers");
		assertTrue(shows(page, "Papers", 0));
		Activity grid = open(page, "Papers");
		AppRobot.tap(grid, R.id.fab);
		Activity picker = AppRobot.next();
		assertTrue(picker instanceof Show_All_OthersFiles);
		AppRobot.tapText(picker, "Documents");
		AppRobot.tapText(picker, "note.txt");
		AppRobot.tapText(picker, "plan.pdf");
		AppRobot.tap(picker, R.id.hidetext);

		Dialog progress = dialog();
		// The test polls until the progress dialog's label reads Done, and only then checks that
		// both originals are gone and that two rows are stored for the folder.
		waitFor(() -> "Done".equals(((TextView) progress.findViewById(R.id.canceltext)).getText().toString()));
		assertFalse(note.exists() || plan.exists());
		// A new folder's files are stored under a key looked up by type and display name, not
		// under the name itself, so the count goes through key(...).
		assertEquals(2, hidden.getAllapps_lock_unlock("others", key(home, "OthersFolder", "Papers")).size());
		// The dialog's button replaces the folder grid and the picker with the grid of shown
		// files, so both earlier screens must be finishing.
		AppRobot.tap(progress.findViewById(R.id.ripple));
		Activity shown = AppRobot.next();
		assertTrue(shown instanceof Show_Hide_OthersFiles_Gridview);
		assertTrue(AppRobot.texts(shown).containsAll(java.util.Arrays.asList("Papers", "note.txt", "plan.pdf")));
		assertTrue(grid.isFinishing() && picker.isFinishing());
	}

	@Test
	public void openUnhideAndDeleteFiles() throws Exception
	{
		// Hides both files straight into "Private files", passed by its display name, so the test
		// starts from a filled grid without the picker.
		new Image_Video_Copy().Hide_OtherFiles(note.getPath(), vault, "Private files");
		new Image_Video_Copy().Hide_OtherFiles(plan.getPath(), vault, "Private files");
		Activity grid = open(page, "Private files");
		RecyclerView cells = (RecyclerView) grid.findViewById(R.id.recyclerView);

		// The first cell is note.txt, so the viewer intent is typed text/plain.
		AppRobot.tap(item(cells, 0));
		Intent viewer = AppRobot.nextIntent();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("text/plain", viewer.getType());

		// Unhiding the first file restores note.txt at its original path and leaves one row in the
		// folder.
		onFirst(grid, R.id.unhidetext);
		assertTrue(note.exists());
		assertEquals(1, hidden.getAllapps_lock_unlock("others", "Private files").size());

		// The remaining file is now first; deleting it moves it to the recycle bin, whose entry
		// keeps plan.pdf's original path, and the grid shows its empty text.
		onFirst(grid, R.id.deletetext);
		confirm();
		assertEquals(plan.getPath(), new RecyleViewDataBase(home).get_recyle_data("others").get(0).getImage_orignal_path());
		assertEquals(View.VISIBLE, grid.findViewById(R.id.emptytext).getVisibility());
	}

	@Test
	public void deletedFoldersOfEveryKindLeaveTheirFilesInTheRecycleBin() throws Exception
	{
		// Fills one folder of each kind: two other-files folders, one image folder and one video
		// folder, each holding one hidden file.
		File photo = photo("DCIM/Trip/a.png");
		File clip = file("Movies/clip.mp4", "a video");
		newFilesFolder("Papers");
		newFilesFolder("Letters");
		new Image_Video_Copy().Hide_OtherFiles(note.getPath(), vault, key(home, "OthersFolder", "Papers"));
		new Image_Video_Copy().Hide_OtherFiles(plan.getPath(), vault, key(home, "OthersFolder", "Letters"));
		View photos = page(vault, "Images", Hide_ImageAlbumActivity.class);
		newFolder(photos, "Trips");
		new Image_Video_Copy().Hide_Image(photo.getPath(), vault, key(home, "imagefolder", "Trips"));
		View videos = page(vault, "Videos", Hide_video_AlbumActivity.class);
		newFolder(videos, "Clips");
		new Image_Video_Copy().Hide_videoe(clip.getPath(), vault, key(home, "videofolder", "Clips"));

		deleteFolder(photos, "Trips", "imagefolder");
		deleteFolder(videos, "Clips", "videofolder");
		// Returns to the other-files page and takes the progress count only now, so the check
		// below counts just the two other-files deletions.
		page = page(vault, "Other files", OthersFiles_AlbumActivity.class);
		int progress = progressShown();
		deleteFolder(page, "Papers", "OthersFolder");
		deleteFolder(page, "Letters", "OthersFolder");
		// Each other-files folder deletion shows one progress dialog, so two deletions raise the
		// count by exactly 2.
		assertEquals(progress + 2, progressShown());

		// The bin's first tab lists the image; its Videos and Files tabs then list what the other
		// deleted folders held.
		AppRobot.tapText(home, "Recycle Bin");
		Activity bin = AppRobot.next();
		assertTrue(bin instanceof TabbarActivityMain);
		assertTrue(AppRobot.texts(bin).contains("a.png"));
		AppRobot.tapText(bin, "Videos");
		assertTrue(AppRobot.texts(bin).contains("clip.mp4"));
		AppRobot.tapText(bin, "Files");
		assertTrue(AppRobot.texts(bin).containsAll(java.util.Arrays.asList("note.txt", "plan.pdf")));
	}

	@Test
	public void restoreOneFromTheRecycleBinAndEmptyTheRest() throws Exception
	{
		new Image_Video_Copy().Hide_OtherFiles(note.getPath(), vault, "Private files");
		new Image_Video_Copy().Hide_OtherFiles(plan.getPath(), vault, "Private files");
		Activity grid = open(page, "Private files");
		// Select all, then delete, sends both files to the bin in one step.
		AppRobot.tap(grid, R.id.selectalltext);
		AppRobot.tap(grid, R.id.deletetext);
		confirm();
		// Hidden path of the first recycle entry, read before restoring and emptying so its
		// removal can be checked afterwards.
		String planHidden = new RecyleViewDataBase(home).get_recyle_data("others").get(0).getHiden_folder_path();

		AppRobot.tapText(home, "Recycle Bin");
		Activity bin = AppRobot.next();
		AppRobot.tapText(bin, "Files");
		AppRobot.tapText(bin, "note.txt");
		AppRobot.tap(bin, R.id.restoretext);
		// Restoring note.txt brings it back to its original path and leaves a single entry in the
		// bin.
		assertTrue(note.exists());
		assertEquals(1, new RecyleViewDataBase(home).get_all_recyle_data().size());

		AppRobot.tap(bin, R.id.emptyalltext);
		confirm();
		// Emptying deletes the remaining hidden copy without restoring it, so neither the hidden
		// path nor plan.pdf's original path exists.
		assertFalse(new File(planHidden).exists() || plan.exists());
		assertEquals(0, new RecyleViewDataBase(home).get_all_recyle_data().size());
		assertEquals(View.VISIBLE, bin.findViewById(R.id.emptytext).getVisibility());
	}

	@Test
	public void goingBackRightAfterReturningToTheVault()
	{
		// Opens the vault from the home screen's first option and builds that screen from the
		// intent it started.
		AppRobot.tap(home.findViewById(R.id.op1).findViewById(R.id.drawableopen));
		ActivityController<GalleryVaultActivityMain> shown = Robolectric.buildActivity(GalleryVaultActivityMain.class, AppRobot.nextIntent()).setup();
		// A full stop-and-restart shows the vault's pages again, which schedules their add
		// buttons; the screen is destroyed straight after, with those timers still pending.
		shown.pause().stop().restart().start().resume();
		shown.pause().stop().destroy();
		// the pages' add buttons, due 200 ms after they showed again, must not show on a closed screen
		frames(300);
	}

	/**
	 * Add button, folder name typed into the dialog, then its confirm button; the folder table
	 * gains one row.
	 */
	void newFilesFolder(String name)
	{
		AppRobot.tap(page.findViewById(R.id.fab));
		type(dialog(), R.id.foldername, name);
		AppRobot.tap(dialog().findViewById(R.id.utext));
	}

	/**
	 * Reads the folder count for the type first, then after confirming polls until exactly one
	 * fewer row remains, e.g. 2 folders before means waiting for 1.
	 */
	void deleteFolder(View page, String name, String type) throws Exception
	{
		int folders = new FolderNmaeDatabase(home).get_allfoldername(type).size();
		AppRobot.tapText(view(options(page, name)), "Delete folder");
		AppRobot.tap(dialog().findViewById(R.id.utext));
		waitFor(() -> new FolderNmaeDatabase(home).get_allfoldername(type).size() == folders - 1);
	}

	/**
	 * Counts progress dialogs among every dialog Robolectric recorded as shown; the total only
	 * grows, so callers compare a value taken before with one taken after.
	 */
	static int progressShown()
	{
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog)
				count++;
		return count;
	}
}
