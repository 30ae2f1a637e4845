/*
 * Persists the app's settings in SharedPreferences as static getter and setter pairs, each pair
 * tied to one key. Most values share the private "PROJECT_NAME" file. The relock timer lives in
 * "SplashScreen_sportGuru", the popup and server-call timestamps in "ChatFullAdd", and the image
 * and video scan times in "sctime" and "scvtime". Every setter writes with commit(), which writes
 * synchronously, so a getter called right after sees the new value. Every getter passes a default,
 * so reading a key before its setter has ever run returns that default rather than failing.
 */
package com.telterio.applock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.add.com.JsonParsing;
import com.appsfuntime.gallerylock.R;
import com.google.gson.Gson;

import org.json.JSONObject;

public class Saveboolean {
    /**
     * Public, non-final key strings that callers can pass as preference keys.
     */
    public static String ImagePathsizeKey = "IMAGESIZE";
    public static String VideoPathSizeKey = "VIDEOSIZE";
    // get boolean data
    public static boolean getbooleandata(Context ctx, String key) {
        SharedPreferences settings = null;
        boolean value = false;
        // Opened fresh on each call; the framework hands back the same SharedPreferences instance
        // for the same file name.
        settings = ctx.getSharedPreferences( "PROJECT_NAME",
                ctx.MODE_PRIVATE);
        // Branches match the key ignoring case, but getBoolean looks the key up exactly as passed.
        // So "fingerprint" and "FINGERPRINT" get the same default yet read two separate stored
        // entries. Eight keys default to true when unset (APP_LOCK_SERVICS, Lock_new_App,
        // ASSIBILITY_POUP, DILOG, RATE_DILOG, CHARGINGTIMEING, INTRUDERSELFE, VIDEOTETROIAL); the
        // rest default to false.
        if (key.equalsIgnoreCase("APP_LOCK_SERVICS")) {
            value = settings.getBoolean(key, true);
        } else if (key.equalsIgnoreCase("Lock_new_App")) {
            value = settings.getBoolean(key, true);

        } else if (key.equalsIgnoreCase("NOTIFACTION")) {
            value = settings.getBoolean(key, false);
        } else if (key.equalsIgnoreCase("LOCKTYPE")) {
            value = settings.getBoolean(key, false);
        } else if (key.equalsIgnoreCase("PREVENTINSTALLER")) {
            value = settings.getBoolean(key, false);
        } else if (key.equalsIgnoreCase("SAVERMADE")) {
            value = settings.getBoolean(key, false);

        } else if (key.equalsIgnoreCase("ASSIBILITY_POUP")) {
            value = settings.getBoolean(key, true);
        } else if (key.equalsIgnoreCase("VISIBLE_PTNER")) {
            value = settings.getBoolean(key, false);
        } else if (key.equalsIgnoreCase("VIBRATION_ON_OFF")) {
            value = settings.getBoolean(key, false);
        } else if (key.equalsIgnoreCase("FINGERPRINT")) {
            value = settings.getBoolean(key, false);

        } else if (key.equalsIgnoreCase("DILOG")) {
            value = settings.getBoolean(key, true);
        } else if (key.equalsIgnoreCase("RATE_DILOG")) {
            value = settings.getBoolean(key, true);
        } else if (key.equalsIgnoreCase("RANDOM_KEYBOARD")) {
            value = settings.getBoolean(key, false);
        } else if (key.equalsIgnoreCase("CHARGINGTIMEING")) {
            value = settings.getBoolean(key, true);
        } else if (key.equalsIgnoreCase("DONT_ASK_AGAIN")) {
            value = settings.getBoolean(key, false);
        }else if (key.equalsIgnoreCase("ISTC")) {
            value = settings.getBoolean(key, false);
        }else if (key.equalsIgnoreCase("DONT_ASK_AGAIN_ICON_HIDE_PERMATION")) {
            value = settings.getBoolean(key, false);
        }else if (key.equalsIgnoreCase("DONT_ASK_AGAIN_ACCOUNT_PERMATION")) {
            value = settings.getBoolean(key, false);
        }else if (key.equalsIgnoreCase("INTRUDERSELFE")) {
            value = settings.getBoolean(key, true);
        }else if (key.equalsIgnoreCase("CLICKSOUND")) {
            value = settings.getBoolean(key, false);
        }else if (key.equalsIgnoreCase("SELFE")) {
            value = settings.getBoolean(key, false);
        }else if (key.equalsIgnoreCase("FACEDOWNLOCK_ACTIVE")) {
            value = settings.getBoolean(key, false);
        }
        else if (key.equalsIgnoreCase("VIDEOTETROIAL")) {
            value = settings.getBoolean(key, true);
        }else if (key.equalsIgnoreCase("DONT_ASK_AGAIN_CAMERA_PERMATION")) {
            value = settings.getBoolean(key, false);
        }else if (key.equalsIgnoreCase("SHORTCUTICON")) {
            value = settings.getBoolean(key, false);
        }
        // A key that matches no branch returns false without reading the file, even if
        // savebooleandata stored true under that key.
        return value;
    }

    // save the boolean data
    public static void savebooleandata(Context ctx, String key, boolean value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();

        // Any key is accepted here, including keys getbooleandata does not list; those can be
        // written but read back only as false through getbooleandata.
        editor.putBoolean(key, value);

        // commit() blocks until the value is on disk and returns a success flag, which this method
        // discards.
        editor.commit();
    }
    /**
     * Unlike its setter this is an instance method, so callers need a Saveboolean object. It reads
     * the separate "SplashScreen_sportGuru" file and returns 0 when no timer was saved.
     */
    public int get_relocktimer(Context mContext)
    {
        SharedPreferences pref= mContext.getSharedPreferences("SplashScreen_sportGuru",mContext.MODE_PRIVATE);
        return pref.getInt("RELOCK_TIMER", 0);
    }
    public static void save_relocktimer(Context ctx,int value)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        // Opened through the application context with the same file name, so it writes the same
        // file get_relocktimer reads.
        settings = ctx.getApplicationContext().getSharedPreferences("SplashScreen_sportGuru",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("RELOCK_TIMER", value);
        editor.commit();
    }


    /**
     * Reads the "HIDE" flag written by saveiconhidebollan; false until first saved.
     */
    public static boolean get_iconhideboolan(Context ctx)
    {
        SharedPreferences settings= ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        return settings.getBoolean("HIDE",false);
    }


    public static void saveiconhidebollan(Context context,boolean hide)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("PROJECT_NAME",
                context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean("HIDE", hide);
        editor.commit();
    }




    /**
     * Defaults to 10000 when "CT" has never been stored.
     */
    public static int get_classic_no_theam(Context mContext)
    {
        SharedPreferences pref= mContext.getSharedPreferences("PROJECT_NAME",mContext.MODE_PRIVATE);
        return pref.getInt("CT", 10000);
    }
    public static void saveclassic_no_theam(Context ctx,int value)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("CT", value);
        editor.commit();
    }




    /**
     * Timestamp in "ChatFullAdd"; 0 means no time has been saved yet.
     */
    public static long getLast_time_showpoup(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ChatFullAdd", Context.MODE_PRIVATE);
        return sharedpreferences.getLong("lastTime", 0l);
    }


    //save date for time and value time
    public static void saveLast_time_showpoup(Context context, long lastTime)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ChatFullAdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Stored as a long; the caller decides the unit, since the value is written unchanged.
        editor.putLong("lastTime", lastTime);
        editor.commit();
        getLast_time_showpoup(context);
    }
    public static void savecolor(Context ctx,int value)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("COLOR", value);
        editor.commit();
    }

    /**
     * Returns 0 when no colour was saved with savecolor.
     */
    public static int getcolor(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(
                "PROJECT_NAME", ctx.MODE_PRIVATE);
        return settings.getInt("COLOR", 0);
    }
    /**
     * Flag under "untilscreen"; false when unset.
     */
    public static boolean get_untilscreenoff(Context mContext)
    {
        SharedPreferences pref= mContext.getSharedPreferences("PROJECT_NAME",
                mContext.MODE_PRIVATE);
        return pref.getBoolean("untilscreen",false);
    }


    public static void saveuntilscreenoff(Context ctx,boolean untilscreenoff)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("untilscreen", untilscreenoff);
        editor.commit();
    }

    /**
     * Stores an int position under "SETTING"; getsetting_position returns 0 if none was saved.
     */
    public static void savesettingpossition(Context ctx,int value)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("SETTING", value);
        editor.commit();
    }

    public static int getsetting_position(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(
                "PROJECT_NAME", ctx.MODE_PRIVATE);
        return settings.getInt("SETTING", 0);
    }
    /**
     * Defaults to 1000 when "DIYTHEAM" is unset.
     */
    public static int get_diy_no_of_thema(Context mContext)
    {
        SharedPreferences pref= mContext.getSharedPreferences("PROJECT_NAME",
                mContext.MODE_PRIVATE);
        return pref.getInt("DIYTHEAM", 1000);
    }
    public static void save_Diy_no_theam(Context ctx,int value)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("DIYTHEAM", value);
        editor.commit();
    }
    /**
     * Defaults to 1 when "APPTHEMAENUMBER" is unset.
     */
    public static int get_apptheme(Context mContext)
    {
        SharedPreferences pref= mContext.getSharedPreferences("PROJECT_NAME",
                mContext.MODE_PRIVATE);
        return pref.getInt("APPTHEMAENUMBER", 1);
    }
    public static void save_Apptheme(Context ctx,int value)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("APPTHEMAENUMBER", value);
        editor.commit();
    }

    /**
     * Stored as a long under "NATIVEADD"; getnative_add returns 0 when unset.
     */
    public static void save_nativeadd(Context ctx, long value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME", ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putLong("NATIVEADD", value);
        editor.commit();

    }

    public static long getnative_add(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(
                "PROJECT_NAME", ctx.MODE_PRIVATE);
        return settings.getLong("NATIVEADD", 0);
    }
    /**
     * Language code written by Language(); "en" until one is saved.
     */
    public static String get_language(Context mContext)
    {
        SharedPreferences pref= mContext.getSharedPreferences("PROJECT_NAME",
                mContext.MODE_PRIVATE);
        return pref.getString("LANGUAGE_CODE", "en");
    }
    /**
     * Setter paired with get_language, both using key "LANGUAGE_CODE".
     */
    public static void Language(Context ctx,String val)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("LANGUAGE_CODE", val);
        editor.commit();
    }



    /**
     * Country code written by saveContury; "US" until one is saved.
     */
    public static String get_Contury(Context mContext)
    {
        SharedPreferences pref= mContext.getSharedPreferences("PROJECT_NAME",
                mContext.MODE_PRIVATE);
        return pref.getString("LANGUAGE_COUNTERY", "US");
    }
    public static void saveContury(Context ctx,String val)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("LANGUAGE_COUNTERY", val);
        editor.commit();
    }
    /**
     * Int under "lanpo", defaulting to 0.
     */
    public static int get_lan_possition(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(
                "PROJECT_NAME", ctx.MODE_PRIVATE);
        return settings.getInt("lanpo", 0);
    }
    public static void savelan_possition(Context ctx,int value)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("lanpo", value);
        editor.commit();
    }
    /**
     * When "LNAME" is unset, the fallback is the string resource SyatamLanguage, looked up on
     * every call even when a stored name exists.
     */
    public static String get_language_Fullname(Context context) {
        SharedPreferences settings = context.getSharedPreferences("PROJECT_NAME",
                context.MODE_PRIVATE);
        String value = settings.getString("LNAME",
                context.getResources().getString(R.string.SyatamLanguage));
        return value;
    }

    public static void SaveFullLanguageName(Context context, String value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences("PROJECT_NAME",
                context.MODE_PRIVATE);

        editor = settings.edit();
        editor.putString("LNAME", value);
        editor.commit();
    }
    /**
     * Counter under "COUNTERFULLADD"; starts at 0. Callers must read, change and write it back
     * themselves, since nothing here increments it.
     */
    public static int get_SplashAddCount(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(
                "PROJECT_NAME", ctx.MODE_PRIVATE);
        return settings.getInt("COUNTERFULLADD", 0);
    }

    public static void SplashAddCount(Context ctx, int count) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();

        editor.putInt("COUNTERFULLADD", count);
        editor.commit();
    }
    /**
     * Stores the count under "IPASS"; get_incorrectpass returns 0 when nothing was stored.
     */
    public static void save_incorrectpass(Context ctx,int incorrectpass)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("IPASS", incorrectpass);
        editor.commit();
    }
    public static int get_incorrectpass(Context ctx)
    {
        SharedPreferences settings= ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        return settings.getInt("IPASS",0);
    }
    /**
     * Returns "" when "op" has never been saved.
     */
    public static String get_url_pkgname(Context context )
    {
        SharedPreferences setting=context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return setting.getString("op", "");

    }

    public static void save_url_pkgname(Context context, String tag ) {
        SharedPreferences setting;
        SharedPreferences.Editor editor;

        setting = context.getSharedPreferences("PROJECT_NAME",
                Context.MODE_PRIVATE);

        editor = setting.edit();
        editor.putString("op", tag);
        editor.commit();

    }
    /**
     * Defaults to 1 when "opfd" is unset.
     */
    public static int get_option_fd(Context context )
    {
        SharedPreferences setting=context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return setting.getInt("opfd", 1);
    }
    /**
     * Takes an Activity, while the getter takes any Context; both read the same "PROJECT_NAME"
     * file.
     */
    public static void save_option_fd(Activity context, int tag) {
        SharedPreferences setting;
        SharedPreferences.Editor editor;
        setting = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        editor = setting.edit();
        editor.putInt("opfd", tag);
        editor.commit();
    }

    /**
     * Returns "Launcheractivity" until save_activityName stores another name under
     * "ACTIVITYNAME_Icon".
     */
    public static String get_activityName(Context context ) {

        SharedPreferences setting = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return setting.getString("ACTIVITYNAME_Icon", "Launcheractivity");

    }

    public static void save_activityName(Context context, String activityName) {
        SharedPreferences setting;
        SharedPreferences.Editor editor;

        setting = context.getSharedPreferences("PROJECT_NAME",
                Context.MODE_PRIVATE);

        editor = setting.edit();
        editor.putString("ACTIVITYNAME_Icon", activityName);
        editor.commit();

    }

    /**
     * Defaults to 2 when "ICONNUMBER" is unset.
     */
    public static int get_iconchange_no(Context context ) {

        SharedPreferences setting = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return setting.getInt("ICONNUMBER", 2);

    }

    public static void save_iconchange_no(Context context, int tag) {
        SharedPreferences setting;
        SharedPreferences.Editor editor;

        setting = context.getSharedPreferences("PROJECT_NAME",
                Context.MODE_PRIVATE);
        editor = setting.edit();
        editor.putInt("ICONNUMBER", tag);
        editor.commit();
    }

    /**
     * Long under "BOSTTIME" in the main file; 0 until saveBostTime runs.
     */
    public static long getBostTime(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return sharedpreferences.getLong("BOSTTIME", 0l);
    }


    //save date for time and value time
    public static void saveBostTime(Context context, long lastTime)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("BOSTTIME", lastTime);
        editor.commit();
    }


    /**
     * Returns "ONE" when no theme type was saved.
     */
    public static String get_theamtype(Context ctx)
    {
        SharedPreferences settings= ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        return settings.getString("THEAMTYPE","ONE");
    }


    public static void savetheamtype(Context context,String theamtype)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("PROJECT_NAME",
                context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putString("THEAMTYPE", theamtype);
        editor.commit();
    }

    /**
     * Defaults to 0 when "COLORNOTHEAM" is unset.
     */
    public static int get_color_no_theam(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(
                "PROJECT_NAME", ctx.MODE_PRIVATE);
        return settings.getInt("COLORNOTHEAM", 0);
    }

    public static void savecolor_no_theam(Context ctx,int value)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("COLORNOTHEAM", value);
        editor.commit();
    }
    /**
     * Writes key "PERSANTAGE", the same key get_scan_percantage reads.
     */
    public static void save_acan_percantage(Context ctx,int percantage)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("PERSANTAGE", percantage);
        editor.commit();
    }

    /**
     * Returns 0 when no percentage was saved.
     */
    public static int get_scan_percantage(Context ctx)
    {
        SharedPreferences settings= ctx.getSharedPreferences("PROJECT_NAME",
                ctx.MODE_PRIVATE);
        return settings.getInt("PERSANTAGE",0);
    }
    /**
     * Image scan time is kept in its own "sctime" file, apart from the video scan time in
     * "scvtime".
     */
    public static long getLastScantImageTime(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("sctime", Context.MODE_PRIVATE);
        return sharedpreferences.getLong("Scantime", 0l);
    }


    //save date for time and value time
    public static void saveLastScanImageTime(Context context, long lastTime)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("sctime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("Scantime", lastTime);
        editor.commit();
        getLast_time_showpoup(context);
    }
    /**
     * Reads "ScanVidtime" from "scvtime"; 0 means no video scan time was saved.
     */
    public static long getLastScantVideiTime(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("scvtime", Context.MODE_PRIVATE);
        return sharedpreferences.getLong("ScanVidtime", 0l);
    }


    //save date for time and value time
    public static void saveLastScanVideoTime(Context context, long lastTime)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("scvtime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("ScanVidtime", lastTime);
        editor.commit();
        getLast_time_showpoup(context);
    }
    /**
     * Java evaluates arguments before the call, so the asset JSON is parsed on every call even
     * when "ADJSON" is already stored. The stored string wins if present, and otherwise the parsed
     * asset is returned as a string.
     */
    public static String get_AdsJson(Context context)
    {
        Gson gson = new Gson();
        SharedPreferences settings= context.getSharedPreferences("PROJECT_NAME",context.MODE_PRIVATE);
        return settings.getString("ADJSON", JsonParsing.parser_json_From_assect(context).toString());
    }
    /**
     * obj.toString() runs before the write, so a null obj throws and nothing is stored.
     */
    public static void Save_AdsJson(Context context,JSONObject obj)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences("PROJECT_NAME",
                context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putString("ADJSON", obj.toString());
        editor.commit();
    }

    /**
     * Shares the "ChatFullAdd" file with the popup timestamp but uses its own key, "SERVERCALL"; 0
     * until saved.
     */
    public static long getLastServerCall(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ChatFullAdd", Context.MODE_PRIVATE);
        return sharedpreferences.getLong("SERVERCALL", 0l);
    }


    //save date for time and value time
    public static void saveLastServerCall(Context context, long lastTime)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ChatFullAdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("SERVERCALL", lastTime);
        editor.commit();
        getLastServerCall(context);
    }
    /**
     * Returns 0 when "UPDATECOUNT" is unset.
     */
    public static  int get_update_count(Context context)
    {
        SharedPreferences settings= context.getSharedPreferences("PROJECT_NAME",context.MODE_PRIVATE);
        return settings.getInt("UPDATECOUNT",0);
    }
    public static void saveUpdateCount(Context context,int update_count)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences("PROJECT_NAME",
                context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putInt("UPDATECOUNT", update_count);
        editor.commit();
    }
    /**
     * Int under "RC"; 0 until Save_rate_Count stores a value.
     */
    public static int get_rate_count(Context context) {
        SharedPreferences settings = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        return settings.getInt("RC", 0);
    }

    public static void Save_rate_Count(Context context, int rate_count) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putInt("RC", rate_count);
        editor.commit();
    }


}
