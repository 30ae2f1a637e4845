/*
 * Activity with no layout that applies the saved language, starts the accessibility service
 * helper, opens the main screen, then opens the PIN or pattern unlock screen, and finishes at
 * once.
 */
package com.telterio.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telterio.applock.Changepincode;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.AssibilityServicsDilog;
import com.telterio.navation.MainActivity;

import me.zhanghai.android.patternlock.PatternScreen;

public class ManageSpaceIconHide extends Activity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This way in skips Launcheractivity, so it starts the watcher and applies the language as that does.
		Launcheractivity.Change_language_app(this);
		AssibilityServicsDilog.startservices(this);
		blockActivity(getPackageName(),getApplicationContext());
		// Finishing right away keeps this pass-through screen off the back stack.
		finish();
	}
	
	/**
	 * LOCKTYPE true picks the pattern screen, false the PIN screen; in both cases MainActivity is
	 * started first. The intents are started from the application context, which is why each one
	 * carries FLAG_ACTIVITY_NEW_TASK.
	 */
	private void blockActivity(String packageloackname,Context mContext)
	{
		if (Saveboolean.getbooleandata(mContext, "LOCKTYPE"))
		{
			operapp(mContext);
			Settings.ischnagepattner=false;
			SplashScreen.isforgotpass = true;
			
			Intent lockIntent = new Intent(mContext, PatternScreen.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			lockIntent.putExtra("PAKAGENAME", packageloackname);
			mContext.startActivity(lockIntent);
		}
		else
		{
			SplashScreen.isforgotpass = true;
			operapp(mContext);
			Intent lockIntent = new Intent(mContext, Changepincode.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			lockIntent.putExtra("PAKAGENAME", packageloackname);
			mContext.startActivity(lockIntent);
		}
	}
	private void operapp(Context context)
	{
		Intent intent = new Intent(context,MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
