/*
 * Receiver for outgoing call broadcasts that treats the dialed number as a secret code. The number
 * must equal "#*" followed by the saved password, and either icon hiding must be on or
 * LauncherHide.trylauncherhide must be set. On a match it cancels the call by clearing the result
 * data, opens the main screen and then the PIN or pattern unlock screen. The isgo field lets this
 * happen once per receiver object.
 */
package com.telterio.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telterio.applock.Changepincode;
import com.telterio.applock.Saveboolean;
import com.telterio.dilog.AssibilityServicsDilog;
import com.telterio.navation.MainActivity;

import me.zhanghai.android.patternlock.PatternScreen;

public class Outgoingreciver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
	String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

	// Example: a saved password of 1234 makes the code #*1234; the comparison ignores case.
	String hidepass = "#*" + SavePasswordand_emailid.getPassword(context);
	if (phoneNumber.equalsIgnoreCase(hidepass) && Saveboolean.get_iconhideboolan(context))
	{
	    try
	    {
		// isgo is an instance field, so this guard stops repeats only on this same receiver
		// object.
		if (isgo)
		{
		    isgo = false;
		    // cancel the outgoing call
		    setResultData(null);
		    blockActivity(context.getPackageName(), context);
		}
	    }
	    catch (Exception e)
	    {
		System.out.println("e" + e);
	    }
	}
	else if (LauncherHide.trylauncherhide && phoneNumber.equalsIgnoreCase(hidepass))
	{
	    try
	    {
		if (isgo)
		{
		    isgo = false;
		    setResultData(null);
		    blockActivity(context.getPackageName(), context);
		}
	    }
	    catch (Exception e)
	    {
		System.out.println("e" + e);
	    }
	}
    }

    /**
     * Starts true and is cleared on the first match.
     */
    boolean isgo = true;
    /**
     * Applies the language and starts the service helper. It then opens MainActivity followed by
     * the pattern screen when LOCKTYPE is true, or the PIN screen otherwise. A receiver context
     * has no activity task, so every intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    private void blockActivity(String packageloackname, Context mContext)
    {
	// This way in skips Launcheractivity, so it starts the watcher and applies the language as that does.
	Launcheractivity.Change_language_app(mContext);
	AssibilityServicsDilog.startservices(mContext);
	if (Saveboolean.getbooleandata(mContext, "LOCKTYPE"))
	{

	    operapp(mContext);
	    Settings.ischnagepattner = false;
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
	Intent intent = new Intent(context, MainActivity.class);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	context.startActivity(intent);
    }
}
