package com.renbeza.spacecleaner;

import android.app.Activity;
import android.app.Dialog;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.appsfuntime.gallerylock.AppRobot.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The storage cleaner as a user reaches it: home tile op3, the overview of the groups, a group's
 * files, and deleting some of them.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageCleanerTest
{
	private static final long MB = 1024 * 1024;
	private static final long GB = 1024 * MB;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Locale deviceLocale = Locale.getDefault();
	private File beach, party, sunset;
	private ActivityController<Menu_CleanSpace> overview;

	/**
	 * External storage laid out as on a phone (/storage/emulated/0): three photos over the 7 MB
	 * limit of the large-image group, one photo and one video under their limits, a download.
	 * Internal storage: 64 GB, 16 GB of it free.
	 */
	@Before
	public void device() throws IOException
	{
		File storage = tmp.newFolder("storage", "emulated", "0");
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks(64 * GB), blocks(16 * GB), blocks(16 * GB));
		beach = file(storage, "Pictures/beach.jpg", 8 * MB);
		party = file(storage, "Pictures/party.jpg", 9 * MB);
		sunset = file(storage, "DCIM/Camera/sunset.jpg", 10 * MB);
		file(storage, "DCIM/Camera/small.jpg", MB);
		file(storage, "Movies/clip.mp4", 2 * MB);
		file(storage, "Download/ticket.pdf", 3 * 1024);
	}

	@After
	public void restoreDeviceLocale()
	{
		Locale.setDefault(deviceLocale);
	}

	@Test
	public void overviewShowsStorageAndTheSizeOfEachGroupThatHasFiles()
	{
		openOverview();

		Activity screen = overview.get();
		assertEquals("48 GB \nused of 64 GB", text(screen, R.id.divicestroagetotal));
		assertEquals("Free Up 27 MB", upperText(R.id.largeimage));
		assertEquals("Free Up 3 KB", upperText(R.id.downloadFiles));
		assertEquals(View.GONE, screen.findViewById(R.id.f2).getVisibility()); // no video over 10 MB
		assertEquals(View.GONE, screen.findViewById(R.id.f4).getVisibility()); // no audio at all
		assertEquals(View.GONE, screen.findViewById(R.id.f1).getVisibility()); // no WhatsApp folder
	}

	/** A device whose locale writes decimals with a comma (German) counts the share used as well. */
	@Test
	public void overviewCountsTheShareUsedUnderACommaLocale()
	{
		Activity home = AppRobot.home();
		Locale.setDefault(Locale.GERMANY);
		tap(home.findViewById(R.id.op3).findViewById(R.id.drawableopen));
		overview = Robolectric.buildActivity(Menu_CleanSpace.class, AppRobot.nextIntent()).setup();

		waitUntil("the share used is counted up", () -> "75".equals(text(overview.get(), R.id.percantage)));
	}

	@Test
	public void deletingTwoLargeImagesRescansTheGroupSmaller()
	{
		openOverview();
		Activity files = openGroup(R.id.largeimage);

		tap(item(files, "beach.jpg"));
		tap(item(files, "sunset.jpg"));
		assertEquals("Delete (18 MB)", text(files, R.id.addbuton2));
		Activity result = delete(files, 2);

		assertEquals("2 files deleted", text(result, R.id.divicestroagetotal));
		assertEquals("Large Image Files", text(result, R.id.mbclened));
		assertFalse(beach.exists() || sunset.exists());
		assertTrue(party.exists());
		backToOverview();
		assertEquals("Free Up 9 MB", upperText(R.id.largeimage));
	}

	/** Select-all picks every file of the group, on this visit and on the next one. */
	@Test
	public void selectAllSelectsEveryFileOnEachVisit()
	{
		openOverview();
		for (int visit = 0; visit < 2; visit++)
		{
			Activity files = openGroup(R.id.largeimage);
			tap(files, R.id.chakebutton);
			waitUntil("all are selected on visit " + (visit + 1), () -> text(files, R.id.textcountimage).equals("Select Files(3/3)"));
			assertEquals("Delete (27 MB)", text(files, R.id.addbuton2));
			files.onBackPressed();
			backToOverview();
		}
	}

	/**
	 * A second delete in the same run, cancelled while its first file is being deleted: that file
	 * is gone, the next one stays, and the overview counts what is left.
	 */
	@Test
	public void cancellingADeleteMidwayKeepsTheFilesNotYetDeleted() throws InterruptedException
	{
		openOverview();
		Activity files = openGroup(R.id.largeimage);
		tap(item(files, "party.jpg"));
		delete(files, 1).onBackPressed();
		backToOverview();

		files = openGroup(R.id.largeimage);
		tap(item(files, "beach.jpg"));
		tap(item(files, "sunset.jpg"));
		FirstDeleteHeld held = new FirstDeleteHeld();
		AppRobot.app().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, held);
		tap(files, R.id.addbuton);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.utext));
		assertTrue(held.deleting.await(10, TimeUnit.SECONDS));
		Dialog progress = ShadowDialog.getLatestDialog();
		AppRobot.idle();
		assertEquals("Cancel", text(progress.getWindow().getDecorView(), R.id.canceltext));
		tap(progress.findViewById(R.id.canceltext));
		held.resume.countDown();
		waitUntil("the delete has stopped", () -> DeletServics.filecopycount == 0);

		assertTrue(files.isFinishing());
		assertEquals(1, (beach.exists() ? 1 : 0) + (sunset.exists() ? 1 : 0));
		backToOverview();
		assertEquals("Free Up " + (beach.exists() ? 8 : 10) + " MB", upperText(R.id.largeimage));
	}

	/** Holds the deleting thread inside its first delete until the test lets it go on. */
	private static class FirstDeleteHeld extends ContentObserver
	{
		final CountDownLatch deleting = new CountDownLatch(1);
		final CountDownLatch resume = new CountDownLatch(1);

		FirstDeleteHeld()
		{
			super(null);
		}

		@Override
		public void onChange(boolean selfChange, Uri uri)
		{
			if (deleting.getCount() == 0)
				return;
			deleting.countDown();
			try
			{
				resume.await(10, TimeUnit.SECONDS);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	// ---- steps ----

	private void openOverview()
	{
		tap(AppRobot.home().findViewById(R.id.op3).findViewById(R.id.drawableopen));
		overview = Robolectric.buildActivity(Menu_CleanSpace.class, AppRobot.nextIntent()).setup();
		settle();
	}

	/** Waits until every group is sized: shown with its "Handle" button, or hidden. */
	private void settle()
	{
		waitUntil("the groups are sized", () -> {
			for (int row : new int[]{R.id.f1, R.id.f2, R.id.f3, R.id.f4, R.id.f5, R.id.f6, R.id.f7})
			{
				View group = overview.get().findViewById(row);
				if (group.getVisibility() == View.VISIBLE && !"Handle".equals(text(group, R.id.Handle)))
					return false;
			}
			return true;
		});
	}

	private Activity openGroup(int group)
	{
		tap(overview.get().findViewById(group).findViewById(R.id.ripple));
		overview.pause();
		Activity files = AppRobot.next();
		waitUntil("the files are listed", () -> files.findViewById(R.id.lodingdata).getVisibility() == View.GONE);
		return files;
	}

	/** Taps Delete, confirms, waits for the progress dialog to finish and taps Done. */
	private Activity delete(Activity files, int selected)
	{
		tap(files, R.id.addbuton);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Delete " + selected + " files?", text(confirm.getWindow().getDecorView(), R.id.pathnamenull));
		tap(confirm.findViewById(R.id.utext));
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil("the delete is done", () -> "Done".equals(text(progress.getWindow().getDecorView(), R.id.canceltext)));
		// "Done" shows as the last file starts to be deleted; its thread ends after it.
		waitUntil("the last file is deleted", () -> DeletServics.filecopycount == 0);
		tap(progress.findViewById(R.id.canceltext));
		assertTrue(files.isFinishing());
		return AppRobot.next();
	}

	private void backToOverview()
	{
		overview.resume();
		settle();
	}

	// ---- reading the screens ----

	private String upperText(int group)
	{
		return text(overview.get().findViewById(group), R.id.upertext);
	}

	/** The grid cell that shows the file name. */
	private static View item(Activity files, String name)
	{
		RecyclerView grid = (RecyclerView) files.findViewById(R.id.recyclerView);
		for (int i = 0; i < grid.getChildCount(); i++)
			if (name.equals(text(grid.getChildAt(i), R.id.imagename)))
				return grid.getChildAt(i);
		throw new AssertionError("no " + name + " in " + AppRobot.texts(grid));
	}

	private static String text(Activity activity, int id)
	{
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	// ---- the device ----

	private static int blocks(long bytes)
	{
		return (int) (bytes / ShadowStatFs.BLOCK_SIZE);
	}

	/** A file of the given length (sparse: no disk space is used). */
	private static File file(File storage, String path, long length) throws IOException
	{
		File file = new File(storage, path);
		file.getParentFile().mkdirs();
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		raf.setLength(length);
		raf.close();
		return file;
	}

	interface Condition
	{
		boolean holds();
	}

	/** The app sizes and deletes on its own threads: lets the main looper run until it is done. */
	private static void waitUntil(String what, Condition condition)
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds())
		{
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			AppRobot.sleep(20);
		}
	}
}
