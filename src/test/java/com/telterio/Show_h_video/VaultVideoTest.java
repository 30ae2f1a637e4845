/*
 * Robolectric tests that drive the vault's Videos page through static helpers from AppRobot and
 * VaultRobot, then check the outcome against the file system, the MediaStore video table,
 * Hide_and_Unhide_DB, RecyleViewDataBase and FolderNmaeDatabase. setUp builds fresh state before
 * every test: a home activity, two .mp4 files under Movies, a Hide_and_Unhide_DB on that activity,
 * and the Videos page opened from the vault. Each test chains steps in the order a user would take
 * them, so every tap or dialog lookup assumes the screen or dialog the step before left open.
 * moviesPicker is shared by the two tests that hide through the gallery path.
 */
package com.telterio.Show_h_video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.renbeza.recyleview.RecyleViewDataBase;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.image.Image_Video_Copy;
import com.telterio.navation.MainActivity;
import com.telterio.video.Show_All_Album_Video;
import com.telterio.video.Videoes_Album_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.appsfuntime.gallerylock.VaultRobot.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The vault's video page, its folders, hiding videos from the gallery, playing, unhiding,
 * moving and deleting them.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultVideoTest
{
	MainActivity home;
	/**
	 * Created by setUp before anything is hidden; the hiding tests expect both to stop existing,
	 * and unhiding expects one to exist again.
	 */
	File one, two;
	/**
	 * Rows are looked up by media type "video" plus a folder key: the default folder is keyed by
	 * the plain name "My Video", while user folders use key(home, "videofolder", name).
	 */
	Hide_and_Unhide_DB hidden;
	View page;

	@Before
	public void setUp() throws Exception
	{
		home = AppRobot.home();
		one = file("Movies/one.mp4", "first video");
		two = file("Movies/two.mp4", "second video");
		hidden = new Hide_and_Unhide_DB(home);
		// newFolder, options, cell, shows and open all take this page as their starting point.
		page = page(vault(home), "Videos", Hide_video_AlbumActivity.class);
	}

	@Test
	public void createALockedVideoFolderAndOpenIt()
	{
		newFolder(page, "Clips");
		assertTrue(shows(page, "Clips", 0));
		Dialog options = options(page, "Clips");
		// The password set here is the one the folder asks for when its cell is tapped below, so
		// both strings must match.
		AppRobot.tapText(view(options), "Set password");
		type(options, R.id.optionedit, "9999");
		AppRobot.tap(options.findViewById(R.id.optionok));

		// A locked folder opens a password dialog rather than the grid; dialog() is called again
		// each time to fetch the latest dialog.
		AppRobot.tap(cell(page, "Clips"));
		type(dialog(), R.id.foldernameedit, "9999");
		AppRobot.tap(dialog().findViewById(R.id.folderok));
		Activity grid = AppRobot.next();
		assertTrue(grid instanceof Show_Hide_Video_Gridview);
		assertTrue(AppRobot.texts(grid).contains("Clips"));
	}

	@Test
	public void hideVideosFromTheGalleryIntoAFolder() throws Exception
	{
		Activity picker = moviesPicker();
		assertTrue(picker instanceof Show_All_Album_Video);
		AppRobot.tap(picker, R.id.selectall);
		AppRobot.tap(picker, R.id.hidebutton);

		// The progress dialog's canceltext turns to "Done" only when the background move has
		// finished, so waitFor polls for it before anything else is checked.
		Dialog progress = dialog();
		waitFor(() -> "Done".equals(((TextView) progress.findViewById(R.id.canceltext)).getText().toString()));
		assertFalse(one.exists() || two.exists());
		assertEquals(2, hidden.getAllapps_lock_unlock("video", "My Video").size());
		// The MediaStore video query must return no rows as well, so the gallery no longer lists
		// either file.
		Cursor gallery = home.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		assertEquals(0, gallery.getCount());
		// The ripple view on the finished dialog leads into the folder grid, which must show one
		// child per hidden video: 2.
		AppRobot.tap(progress.findViewById(R.id.ripple));
		Activity shown = AppRobot.next();
		assertTrue(shown instanceof Show_Hide_Video_Gridview);
		assertEquals(2, ((RecyclerView) shown.findViewById(R.id.recyclerView)).getChildCount());
	}

	@Test
	public void aVideoThatCannotBeMovedIsNotCountedAsAdded() throws Exception
	{
		Activity picker = moviesPicker();
		AppRobot.tap(picker, R.id.selectall);
		// Deleting one after select-all but before hide makes its move fail, while two still
		// moves.
		assertTrue(one.delete());
		AppRobot.tap(picker, R.id.hidebutton);
		Dialog progress = dialog();
		// The counter is expected to stop at "1/2", one of two selected moved, so the wait targets
		// it rather than "Done".
		waitFor(() -> "1/2".equals(((TextView) progress.findViewById(R.id.totalnoofcount)).getText().toString()));
		assertFalse(two.exists());
		// A short count must not end in "Done", so a partial hide is not shown as a full success.
		assertFalse("Done".equals(((TextView) progress.findViewById(R.id.canceltext)).getText().toString()));
	}

	@Test
	public void playUnhideMoveAndDeleteVideos() throws Exception
	{
		File three = file("Movies/three.mp4", "third video");
		// Hiding directly through Hide_videoe skips the picker; the later steps assume the grid
		// lists the videos as one, two, three.
		for (File f : new File[]{one, two, three})
			new Image_Video_Copy().Hide_videoe(f.getPath(), home, "My Video");
		newFolder(page, "Clips");
		Activity grid = open(page, "My Video");
		RecyclerView cells = (RecyclerView) grid.findViewById(R.id.recyclerView);

		AppRobot.tap(item(cells, 0));
		Intent player = AppRobot.nextIntent();
		assertEquals(Intent.ACTION_VIEW, player.getAction());
		assertEquals("video/*", player.getType());

		// onFirst acts on the grid's current first item, so unhide takes one, move then takes two,
		// and delete takes three.
		onFirst(grid, R.id.unhidebutton);
		// Unhide finishes asynchronously; the wait covers both the file being back and the adapter
		// dropping from 3 items to 2.
		waitFor(() -> one.exists() && cells.getAdapter().getItemCount() == 2);

		onFirst(grid, R.id.movebutton);
		pick(view(dialog()), "Clips");
		assertEquals(two.getPath(), hidden.getAllapps_lock_unlock("video", key(home, "videofolder", "Clips")).get(0).getImage_orignal_path());

		onFirst(grid, R.id.deletebutton);
		// The deleted video lands in RecyleViewDataBase under "video", keeping its original path,
		// and My Video ends with no rows.
		confirm();
		assertEquals(three.getPath(), new RecyleViewDataBase(home).get_recyle_data("video").get(0).getImage_orignal_path());
		assertEquals(0, hidden.getAllapps_lock_unlock("video", "My Video").size());
	}

	@Test
	public void deleteAVideoFolder() throws Exception
	{
		newFolder(page, "Clips");
		String clips = key(home, "videofolder", "Clips");
		new Image_Video_Copy().Hide_videoe(one.getPath(), home, clips);
		AppRobot.tapText(view(options(page, "Clips")), "Delete folder");
		AppRobot.tap(dialog().findViewById(R.id.utext));
		// Waits until the videofolder table holds a single name; the checks below show it is not
		// Clips.
		waitFor(() -> new FolderNmaeDatabase(home).get_allfoldername("videofolder").size() == 1);
		assertFalse(AppRobot.texts(page).toString().contains("Clips"));
		assertEquals(0, hidden.getAllapps_lock_unlock("video", clips).size());
		// The folder's video is neither left hidden nor erased: it moves to RecyleViewDataBase.
		assertEquals(one.getPath(), new RecyleViewDataBase(home).get_recyle_data("video").get(0).getImage_orignal_path());
	}

	/** From My Video's grid: add, Gallery, then the Movies album. */
	Activity moviesPicker()
	{
		Activity grid = open(page, "My Video");
		AppRobot.tap(grid, R.id.addfab);
		// frames(1000) runs before gallerytext is tapped, so whatever the fab tap scheduled has
		// run first.
		frames(1000);
		AppRobot.tap(grid, R.id.gallerytext);
		Activity albums = AppRobot.next();
		assertTrue(albums instanceof Videoes_Album_Activity);
		// Movies is the album the setUp files are in, so the picker that opens lists both of them.
		AppRobot.tapText(albums, "Movies");
		return AppRobot.next();
	}
}
