package com.appsfuntime.gallerylock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.navation.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vault seen by a user: its pages, folder cells and dialogs, and files put on external storage.
 */
public final class VaultRobot
{
	private VaultRobot()
	{
	}

	/** Taps the home screen's vault tile. */
	public static Activity vault(MainActivity home)
	{
		AppRobot.tap(home.findViewById(R.id.op1).findViewById(R.id.drawableopen));
		return AppRobot.next();
	}

	/** Taps the vault's tab of that title and returns the page's view. */
	public static View page(Activity vault, String tab, Class<? extends Fragment> type)
	{
		AppRobot.tapText(vault, tab);
		for (Fragment fragment : ((AppCompatActivity) vault).getSupportFragmentManager().getFragments())
			if (type.isInstance(fragment))
				return fragment.getView();
		throw new AssertionError("no page " + type.getSimpleName());
	}

	/** Creates a folder with the page's add button. */
	public static void newFolder(View page, String name)
	{
		AppRobot.tap(page.findViewById(R.id.fab));
		type(dialog(), R.id.foldernameedit, name);
		AppRobot.tap(dialog().findViewById(R.id.folderok));
	}

	/** The key of the folder of that name and list type (imagefolder, videofolder, OthersFolder). */
	public static String key(Context context, String type, String name)
	{
		for (String[] folder : new FolderNmaeDatabase(context).get_allfoldername(type))
			if (folder[0].equals(name))
				return folder[1];
		throw new AssertionError("no folder " + name);
	}

	/** The folder cell whose label starts with the name (its second line is the count). */
	public static View cell(View root, String name)
	{
		for (String text : AppRobot.texts(root))
			if (text.startsWith(name + "\n"))
			{
				View view = AppRobot.withText(root, text);
				while (!view.isClickable())
					view = (View) view.getParent();
				return view;
			}
		throw new AssertionError("no folder " + name + " in " + AppRobot.texts(root));
	}

	/** Taps the folder cell of that name and returns the screen it opens. */
	public static Activity open(View root, String name)
	{
		AppRobot.tap(cell(root, name));
		return AppRobot.next();
	}

	/** The label of a folder cell: name and count, or the name and 0 when it is locked. */
	public static boolean shows(View root, String name, int count)
	{
		return AppRobot.texts(root).contains(name + "\n" + count);
	}

	/** Taps a folder cell's option button and returns the dialog it shows. */
	public static Dialog options(View root, String name)
	{
		AppRobot.tap(cell(root, name).findViewById(R.id.optionmenubutton));
		return dialog();
	}

	/** Taps the row of a list (a ListView hands the tap to its item listener). */
	public static void pick(View root, String text)
	{
		View row = AppRobot.withText(root, text);
		assertNotNull("no \"" + text + "\" in " + AppRobot.texts(root), row);
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		AppRobot.idle();
	}

	public static Dialog dialog()
	{
		return ShadowDialog.getLatestDialog();
	}

	public static View view(Dialog dialog)
	{
		return dialog.getWindow().getDecorView();
	}

	public static void type(Dialog dialog, int id, String text)
	{
		((EditText) dialog.findViewById(id)).setText(text);
	}

	/** The cell of a grid at that position, after the grid has laid out its latest list. */
	public static View item(RecyclerView cells, int position)
	{
		frames(20);
		return cells.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Long-presses the grid's first cell to select it, then taps the button for the selection. */
	public static void onFirst(Activity grid, int button)
	{
		item((RecyclerView) grid.findViewById(R.id.recyclerView), 0).performLongClick();
		AppRobot.tap(grid, button);
	}

	/** Taps the positive button of the confirm dialog shown last. */
	public static void confirm()
	{
		AppRobot.tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** Lets animations and layout passes run for that long. */
	public static void frames(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits up to 10 s for the app's worker threads to bring the condition about. */
	public static void waitFor(Callable<Boolean> condition) throws Exception
	{
		for (int i = 0; i < 500 && !condition.call(); i++)
			AppRobot.sleep(20);
		assertTrue(condition.call());
	}

	public static File photo(String path) throws IOException
	{
		File file = place(path);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** A file of some bytes, such as a video or a document. */
	public static File file(String path, String content) throws IOException
	{
		File file = place(path);
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes("UTF-8"));
		out.close();
		return file;
	}

	private static File place(String path)
	{
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		return file;
	}

	/** Where the vault keeps its files. */
	public static File vaultFolder()
	{
		return new File(Environment.getExternalStorageDirectory(), ".DonotDLT_AFTGallery Lock");
	}
}
