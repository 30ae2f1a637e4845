package com.appsfuntime.gallerylock;

import android.app.Activity;

import com.add.com.JsonParsing;
import com.mivino.IntruderSelfe.HackAppPakageDB;
import com.renbeza.recyleview.RecyleViewDataBase;
import com.telterio.allarrylist.CoverPhoto_DataBase;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.Utility;
import com.telterio.applock.Saveboolean;
import com.telterio.showhideimage.AppOptionAdpter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
 * The rules the shared stores and helpers hold, called as the screens call them: what each
 * database gives back after the stores and deletes the screens make, the selection the grid
 * adapters share, and the ads configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest
{
	@Before
	public void device()
	{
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
		assertEquals(Arrays.asList("/vault/a", "/vault/b"), hiddenPaths(hidden.getAllapps_lock_unlock("image", "Trip")));
		assertEquals(3, hidden.get_hide_image_size("image"));
		assertEquals("/vault/a", hidden.getcoverpic("image", "Trip"));
		assertEquals("", hidden.getcoverpic("video", "Home"));
		assertEquals("/DCIM/c.mp4", hidden.ge_image_orignal("video", "/vault/c"));

		hidden.remove("/vault/a");
		assertEquals(Arrays.asList("/vault/b"), hiddenPaths(hidden.getAllapps_lock_unlock("image", "Trip")));
		hidden.remove_after_movefile("Trip");
		assertEquals(0, hidden.get_hide_image_size("video"));
		assertEquals(1, hidden.get_hide_image_size("image"));
	}

	@Test
	public void aRenamedFolderKeepsItsKeyAndFoldersStayWithTheirType()
	{
		FolderNmaeDatabase folders = new FolderNmaeDatabase(app());
		folders.insertApp_Data("Trip", "k1", "imagefolder");
		folders.insertApp_Data("Clips", "k2", "videofolder");
		folders.insertApp_Data("Home", "k3", "imagefolder");
		folders.rename_folder("k1", "Holiday");
		folders.Delete_folder("k3");
		List<String[]> images = folders.get_allfoldername("imagefolder");
		assertEquals(1, images.size());
		assertEquals(Arrays.asList("Holiday", "k1", "imagefolder"), Arrays.asList(images.get(0)));
		assertEquals("Clips", folders.get_allfoldername("videofolder").get(0)[0]);
	}

	@Test
	public void aFolderWithoutPasswordReadsNullAndANewPasswordReplacesTheOld()
	{
		FolderPasswordDatabase passwords = new FolderPasswordDatabase(app());
		assertEquals("null", passwords.ispassword("k1"));
		passwords.insert_password("k1", "1111");
		passwords.insert_password("k1", "2222");
		passwords.insert_password("k2", "3333");
		assertEquals("2222", passwords.ispassword("k1"));
		passwords.remove_password("k1");
		assertEquals("null", passwords.ispassword("k1"));
		assertEquals("3333", passwords.ispassword("k2"));
		passwords.clear_allpassword();
		assertEquals("null", passwords.ispassword("k2"));
	}

	@Test
	public void aFolderHasOneCoverPerMediaType()
	{
		CoverPhoto_DataBase covers = new CoverPhoto_DataBase(app());
		covers.insert_coverpic("image", "k1", "/vault/a");
		covers.insert_coverpic("image", "k1", "/vault/b");
		covers.insert_coverpic("video", "k1", "/vault/c");
		List<String[]> cover = covers.get_coverpic("image", "k1");
		assertEquals(1, cover.size());
		assertEquals("/vault/b", cover.get(0)[1]);
		covers.remove_coverpic("image", "k1");
		assertTrue(covers.get_coverpic("image", "k1").isEmpty());
		assertEquals("/vault/c", covers.get_coverpic("video", "k1").get(0)[1]);
	}

	@Test
	public void theHideQueueGivesPathsBackInTheOrderTheyCameUntilCleared()
	{
		com.telterio.allarrylist.DataBaseUnlockapp queue = new com.telterio.allarrylist.DataBaseUnlockapp(app());
		queue.insertApp_Data("/DCIM/b.jpg");
		queue.insertApp_Data("/DCIM/a.jpg");
		queue.insertApp_Data("/DCIM/c.jpg");
		assertEquals(Arrays.asList("/DCIM/b.jpg", "/DCIM/a.jpg", "/DCIM/c.jpg"), queue.getAllapps_lock_unlock());
		queue.clear_allunlockapp();
		assertTrue(queue.getAllapps_lock_unlock().isEmpty());
	}

	@Test
	public void anAppLockedTwiceIsUnlockedByOneRemove()
	{
		com.telterio.applock.DataBaseUnlockapp locked = new com.telterio.applock.DataBaseUnlockapp(app());
		locked.insertApp_Data("com.example.chat");
		locked.insertApp_Data("com.example.chat");
		locked.insertApp_Data("com.example.mail");
		locked.remove("com.example.chat");
		assertFalse(locked.is_applocked("com.example.chat"));
		assertTrue(locked.is_applocked("com.example.mail"));
	}

	@Test
	public void theRecycleBinListsNewestFirstByType()
	{
		RecyleViewDataBase bin = new RecyleViewDataBase(app());
		bin.insertApp_Data("/vault/a", "image", "/DCIM/a.jpg");
		bin.insertApp_Data("/vault/v", "video", "/DCIM/v.mp4");
		bin.insertApp_Data("/vault/b", "image", "/DCIM/b.jpg");
		assertEquals(Arrays.asList("/vault/b", "/vault/a"), hiddenPaths(bin.get_recyle_data("image")));
		assertEquals(Arrays.asList("/vault/b", "/vault/v", "/vault/a"), hiddenPaths(bin.get_all_recyle_data()));
		bin.remove("/vault/a");
		assertEquals(Arrays.asList("/vault/b"), hiddenPaths(bin.get_recyle_data("image")));
		bin.clear_allrecyle();
		assertTrue(bin.get_all_recyle_data().isEmpty());
	}

	@Test
	public void breakInsListNewestFirstAndTheLaunchDeletesPhotosNoRowNamesAnyMore() throws Exception
	{
		HackAppPakageDB breakIns = new HackAppPakageDB(app());
		File photos = new File(Utility.pathdata_selfe);
		assertTrue(photos.mkdirs());
		File photo = new File(photos, "1.jpg");
		assertTrue(photo.createNewFile());
		breakIns.insertApp_Data("Chat", photo.getPath());
		breakIns.insertApp_Data("Mail", new File(photos, "2.jpg").getPath());
		assertEquals("Mail", breakIns.getAllLockedapp().get(0)[0]);
		assertEquals("Chat", breakIns.getAllLockedapp().get(1)[0]);

		AppRobot.launch();
		assertTrue(photo.exists());
		breakIns.remove(photo.getPath());
		breakIns.remove(new File(photos, "2.jpg").getPath());
		AppRobot.launch();
		assertFalse(photo.exists());
	}

	@Test
	public void aSelectionListsItsPositionsInOrderAndSelectAllCountsEachOnce()
	{
		AppOptionAdpter options = new AppOptionAdpter(Robolectric.buildActivity(Activity.class).get(), null);
		options.toggleSelection(4);
		options.toggleSelection(1);
		options.toggleSelection(3);
		options.toggleSelection(3);
		assertEquals(Arrays.asList(1, 4), options.getSelectedItems());
		assertFalse(options.isSelected(3));

		options.clear_all_Selection();
		for (int round = 0; round < 2; round++)
			for (int i = 0; i < options.getItemCount(); i++)
				options.toggleall_iteamSelection(i);
		assertEquals(options.getItemCount(), options.getSelectedItemCount());
		options.clear_all_Selection();
		assertEquals(0, options.getSelectedItemCount());
	}

	@Test
	public void theAdsConfigComesFromTheStoredCopyOrElseTheBundledOne() throws Exception
	{
		JsonParsing.jsonparser(app());
		assertConfig("NFB", "FB", "1/N");
		Saveboolean.Save_AdsJson(app(), new JSONObject("{\"NativeAds\":\"NAB\",\"FullAds\":\"AB\",\"UpdateApp\":\"7/F\"}"));
		JsonParsing.jsonparser(app());
		assertConfig("NAB", "AB", "7/F");
		Saveboolean.Save_AdsJson(app(), new JSONObject("{\"FullAds\":\"ST\"}"));
		JsonParsing.jsonparser(app());
		assertConfig("NAB", "ST", "7/F");
	}

	private static void assertConfig(String nativeAds, String fullAds, String update)
	{
		assertEquals(nativeAds, new JsonParsing().getNativeAddType());
		assertEquals(fullAds, JsonParsing.getFullAddType());
		assertEquals(update, new JsonParsing().getUpdateApp());
	}

	private static List<String> hiddenPaths(List<HidendataStore> rows)
	{
		List<String> paths = new ArrayList<>();
		for (HidendataStore row : rows)
			paths.add(row.getHiden_folder_path());
		return paths;
	}
}
