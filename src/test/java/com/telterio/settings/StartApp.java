package com.telterio.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app at Launcheractivity as the launcher would, on a new
 * device with the media provider registered as the system would, follows the screens it starts and
 * prints what each one shows. Not a test of its own (Surefire runs it only when asked by name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(Launcheractivity.class, launch).setup().get();
		for (int screens = 0; activity != null && screens < 10; screens++)
		{
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			Intent next = shadowOf(app).getNextStartedActivity();
			activity = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
		}
	}

	private static Class<? extends Activity> activityClass(Intent intent)
	{
		try
		{
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Prints every shown text, marking the ones a user can tap. */
	private static void print(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			boolean tap = view.isClickable() || (view.getParent() instanceof View && ((View) view.getParent()).isClickable());
			System.out.println((tap ? "  [" : "  ") + ((TextView) view).getText().toString().trim().replace('\n', ' ') + (tap ? "]" : ""));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
