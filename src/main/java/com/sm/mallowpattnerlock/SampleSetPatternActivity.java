/*
 * Handles a newly drawn pattern from the pattern-lock library, which it hashes with
 * PatternUtils.patternToSha1String. When the ISSETPASSWORD extra is "YES", the hash goes to
 * SetLoginGmail for a later step. Otherwise it is saved right away, and an open ForgotPassword
 * screen has its timer reset and is closed. getPassword and savePassword share one preference file
 * and key.
 */
package com.sm.mallowpattnerlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.applock.ForgotPassword;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;
import com.renbeza.loginscreen.LockOptionActivity;
import com.renbeza.loginscreen.SetLoginGmail;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;

public class SampleSetPatternActivity extends SetPatternActivity{
	@Override
	protected void onSetPattern(List<PatternView.Cell> pattern) {
		// Callers must supply this extra; without it the value is null and the comparison below
		// throws.
		String ISSetpassword = getIntent().getStringExtra("ISSETPASSWORD");
		if(ISSetpassword.equalsIgnoreCase("YES"))
		{
			String patterncode = PatternUtils.patternToSha1String(pattern);
	    	 Intent intent = new Intent(this,SetLoginGmail.class);
	    	 intent.putExtra("PASSWORD", patterncode);
	    	 intent.putExtra("LOCK_TYPE", "Pattern");
	         startActivity(intent);
	     	 // Closes this screen so that Back does not return to pattern entry.
	     	 finish();
		}
		else{
			  String patterncode = PatternUtils.patternToSha1String(pattern);
              Toast.makeText(getApplicationContext(), getResources().getString(R.string.pl_your_password_Tost),
            		  Toast.LENGTH_SHORT).show();
              // Marks under LOCKTYPE that a lock has been chosen, before the hash itself is
              // stored.
              Saveboolean.savebooleandata(this, "LOCKTYPE", true);
              savePassword(patterncode, this);
              MainActivity.full_add(SampleSetPatternActivity.this);
              // Any NullPointerException in this block is swallowed, so the pattern stays saved
              // even if closing the other screens fails.
              try{
            	  if(ForgotPassword.forgotPassword != null )
                  {
                  	ForgotPassword.forgotPassword.After_codeInter_and_timeup(false);
                  	ForgotPassword.forgotPassword.resetcodetimer();
                  	
                  	if (LockOptionActivity.lockOptionActivity != null) {
                  		LockOptionActivity.lockOptionActivity.finish();
						}
                  	ForgotPassword.blockActivity(getPackageName(), SampleSetPatternActivity.this);
                  	ForgotPassword.forgotPassword.finish();
                  	// Clearing the static reference makes later saves skip this block until a
                  	// ForgotPassword screen sets it again.
                  	ForgotPassword.forgotPassword = null;
                  	
                  }
              }
              catch (NullPointerException npe) {
			}
		}
	}
	
	public static String getPassword(Activity activity) {

		SharedPreferences pref=activity.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);

		// Returns an empty string when no pattern has been saved yet.
		return pref.getString("PATTERNLOCK", "");

	}

	public static void savePassword(String password,Activity activity){

		SharedPreferences pref=activity.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor=pref.edit();

		editor.putString("PATTERNLOCK", password);

		// commit writes synchronously, and its success flag is ignored.
		editor.commit();

	}

}
