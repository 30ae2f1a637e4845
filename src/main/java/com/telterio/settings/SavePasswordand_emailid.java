/*
 * Static getters read the PIN and e-mail under the keys "PASSWORD" and "EMAILID", while saving
 * goes through an instance holding a Context. Both save methods use commit, which writes before
 * returning.
 */
package com.telterio.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the PIN and the security e-mail in the "PROJECT_NAME" preferences. Both read as "" until
 * saved. The pattern is kept apart, by SampleSetPatternActivity.
 */
public class SavePasswordand_emailid {
    Context context;

    public SavePasswordand_emailid(Context context) {
        this.context = context;
    }

    /**
     * LauncherHide builds its dial code from this value.
     */
    public static String getPassword(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return settings.getString("PASSWORD", "");
    }

    public static String get_EmailID(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return settings.getString("EMAILID", "");
    }

    public void savePassword(String password) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit();
        editor.putString("PASSWORD", password);
        // commit writes synchronously, so getPassword sees the new value as soon as this returns.
        editor.commit();
    }

    public void saveEmail_id(String emailid) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit();
        editor.putString("EMAILID", emailid);
        editor.commit();
    }
}
