/*
 * Runs Robolectric tests against the app's shared stores on a fresh simulated device for each
 * test. They call the hidden-files store, the hide queue and the break-in store the way the
 * screens do, then check what comes back after inserts and deletes. Launching the app is used to
 * show that break-in photos are deleted from disk only once no row names them. The ads test parses
 * the configuration three times: first with nothing stored, then after a full stored copy, then
 * after a partial one.
 */
package com.appsfuntime.gallerylock;

import com.add.com.JsonParsing;
import com.mivino.IntruderSelfe.HackAppPakageDB;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.Saveboolean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the shared stores and helpers hold, called as the screens call them: what the hidden
 * files, hide queue and break-in stores give back after the stores and deletes the screens make,
 * and the ads configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest
{
	@Before
	public void device()
	{
		// Points the storage paths at this run's external storage and clears the copy count,
		// because those statics outlive a single test in the JVM.
		AppRobot.newDevice();
	}

	@Test
	public void hiddenFilesAreListedByTypeAndFolderAndLeaveWithTheirFolder()
	{
		Hide_and_Unhide_DB hidden = new Hide_and_Unhide_DB(app());
		hidden.insertApp_Data("/DCIM/a.jpg", "/vault/a", "image", "Trip");
		hidden.insertApp_Data("/DCIM/b.jpg", "/vault/b", "image", "Trip");
		hidden.insertApp_Data("/DCIM/c.mp4", "/vault/c", "video", "Trip");
		hidden.insertApp_Data("/DCIM/d.jpg", "/vault/d", "image", "Home");
		// Only the two Trip images match, in insertion order; the Trip video and the Home image
		// are left out.
		assertEquals(Arrays.asList("/vault/a", "/vault/b"), hiddenPaths(hidden.getAllapps_lock_unlock("image", "Trip")));
		// The count is per type across all folders: a, b and d.
		assertEquals(3, hidden.get_hide_image_size("image"));
		assertEquals("/vault/a", hidden.getcoverpic("image", "Trip"));
		// Home has no video, so the cover is the empty string rather than null.
		assertEquals("", hidden.getcoverpic("video", "Home"));
		assertEquals("/DCIM/c.mp4", hidden.ge_image_orignal("video", "/vault/c"));

		hidden.remove("/vault/a");
		assertEquals(Arrays.asList("/vault/b"), hiddenPaths(hidden.getAllapps_lock_unlock("image", "Trip")));
		// Removes every Trip row of any type, so the video count falls from 1 to 0 while Home's
		// image keeps the image count at 1.
		hidden.remove_after_movefile("Trip");
		assertEquals(0, hidden.get_hide_image_size("video"));
		assertEquals(1, hidden.get_hide_image_size("image"));
	}

	@Test
	public void theHideQueueGivesPathsBackInTheOrderTheyCameUntilCleared()
	{
		com.telterio.allarrylist.DataBaseUnlockapp queue = new com.telterio.allarrylist.DataBaseUnlockapp(app());
		queue.insertApp_Data("/DCIM/b.jpg");
		queue.insertApp_Data("/DCIM/a.jpg");
		queue.insertApp_Data("/DCIM/c.jpg");
		// Paths come back in insertion order, not sorted, which is why b is inserted before a.
		assertEquals(Arrays.asList("/DCIM/b.jpg", "/DCIM/a.jpg", "/DCIM/c.jpg"), queue.getAllapps_lock_unlock());
		queue.clear_allunlockapp();
		assertTrue(queue.getAllapps_lock_unlock().isEmpty());
	}

	@Test
	public void breakInsListNewestFirstAndTheLaunchDeletesPhotosNoRowNamesAnyMore() throws Exception
	{
		HackAppPakageDB breakIns = new HackAppPakageDB(app());
		File photos = new File(Utility.pathdata_selfe);
		// pathdata_selfe now lies under this run's storage, so mkdirs returning true shows the
		// folder did not exist yet.
		assertTrue(photos.mkdirs());
		File photo = new File(photos, "1.jpg");
		assertTrue(photo.createNewFile());
		breakIns.insertApp_Data("Chat", photo.getPath());
		breakIns.insertApp_Data("Mail", new File(photos, "2.jpg").getPath());
		// Rows list newest first: Mail was inserted last, so it is at index 0.
		assertEquals("Mail", breakIns.getAllLockedapp().get(0)[0]);
		assertEquals("Chat", breakIns.getAllLockedapp().get(1)[0]);

		AppRobot.launch();
		// A launch keeps a photo that some row still names.
		assertTrue(photo.exists());
		breakIns.remove(photo.getPath());
		breakIns.remove(new File(photos, "2.jpg").getPath());
		AppRobot.launch();
		// Once both rows are gone, the next launch deletes the photo left on disk.
		assertFalse(photo.exists());
	}

	@Test
	public void theAdsConfigComesFromTheStoredCopyOrElseTheBundledOne() throws Exception
	{
		JsonParsing.jsonparser(app());
		// With nothing stored, these values come from the copy bundled with the app.
		assertConfig("NFB", "FB", "1/N");
		Saveboolean.Save_AdsJson(app(), new JSONObject("{\"NativeAds\":\"NAB\",\"FullAds\":\"AB\",\"UpdateApp\":\"7/F\"}"));
		JsonParsing.jsonparser(app());
		assertConfig("NAB", "AB", "7/F");
		Saveboolean.Save_AdsJson(app(), new JSONObject("{\"FullAds\":\"ST\"}"));
		JsonParsing.jsonparser(app());
		// The stored copy without NativeAds and UpdateApp changes only the full-ads value; NAB and
		// 7/F stay from the previous parse.
		assertConfig("NAB", "ST", "7/F");
	}

	private static void assertConfig(String nativeAds, String fullAds, String update)
	{
		// getFullAddType is static and the other two are read through an instance; all three are
		// expected to match the last jsonparser call.
		assertEquals(nativeAds, new JsonParsing().getNativeAddType());
		assertEquals(fullAds, JsonParsing.getFullAddType());
		assertEquals(update, new JsonParsing().getUpdateApp());
	}

	private static List<String> hiddenPaths(List<HidendataStore> rows)
	{
		// Reduces rows to their hidden-folder paths so a list, including its order, can be
		// compared in one assertEquals.
		List<String> paths = new ArrayList<>();
		for (HidendataStore row : rows)
			paths.add(row.getHiden_folder_path());
		return paths;
	}
}
