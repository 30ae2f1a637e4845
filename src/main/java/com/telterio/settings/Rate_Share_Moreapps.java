/*
 * Static helpers behind the rate, share, more-apps, social, feedback and policy actions, each
 * building an implicit ACTION_VIEW, ACTION_SEND or ACTION_SENDTO intent from the calling Activity.
 * reteapp and moreapps run only after isNetworkAvaliable passes, and that check shows a toast when
 * offline. tp and feedback first call isAppInstalled to look for a fixed package among launcher
 * entries. getDeviceName, with getAndroidVersion, builds the device summary used as the feedback
 * body, and no state is kept between calls.
 */
package com.telterio.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.applock.Saveboolean;

import java.util.List;
import java.util.Locale;

public class Rate_Share_Moreapps {

    /**
     * Runs only when a mobile or Wi-Fi connection is up. It first stores false under the
     * RATE_DILOG key through Saveboolean, then opens this package's store page via the market:
     * scheme. If no app handles that scheme, the exception is swallowed and nothing is shown,
     * though the flag has already been saved.
     */
    public static void reteapp(Activity ac) {
        if(isNetworkAvaliable(ac,true)) {
            Saveboolean.savebooleandata(ac, "RATE_DILOG", false);
            Uri uri = Uri.parse("market://details?id=" + ac.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                ac.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Returns true only when the mobile or the Wi-Fi network reports CONNECTED. Any other
     * transport, or neither being connected, gives false, with a short toast when istost is true.
     * A null ConnectivityManager or any other exception goes to the catch.
     */
    public static boolean isNetworkAvaliable(Context ctx, boolean istost) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState() == NetworkInfo.State.CONNECTED)
                    || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            } else {
                if(istost)
                {
                    Toast.makeText(ctx, ctx.getResources().getString(R.string.network_disconnect_msg),Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        } catch (Exception e) {
            // the network state could not be read; assume it is available
            return true;
        }
    }

    /**
     * Opens the system share chooser with a text/plain message: the localized share text, a space,
     * then the store web link built from this package name. The chooser title is the app_name
     * string from the com.wang.avi resource class.
     */
    public static void shareapp(Activity ac) {
        PackageManager pm = ac.getPackageManager();

        try {
            pm.getPackageInfo(ac.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final String appName = ac.getString(com.wang.avi.R.string.app_name);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = Launcheractivity.getallstring(ac,R.string.share_message) + " " + "https://play.google.com/store/apps/details?id=" + ac.getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        ac.startActivity(Intent.createChooser(sharingIntent, appName));
    }

    /**
     * Opens the developer listing in whatever app handles the https URL, after the same network
     * check as reteapp.
     */
    public static void moreapps(Activity ac) {
        if(isNetworkAvaliable(ac,true)) {
            String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            ac.startActivity(i);
        }
    }


    /**
     * Unlike moreapps, fblike and gp skip the network check and start the view intent directly.
     */
    public static void fblike(Activity ac) {
        String url = "https://www.facebook.com/examplepage/";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        ac.startActivity(i);
    }

    public static void gp(Activity ac) {
        String url = "https://plus.google.com/u/0/000000000000000000000";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        ac.startActivity(i);
    }

    /**
     * If the fixed package has a launcher entry, this shares through shareapp's generic chooser;
     * otherwise only a toast is shown.
     */
    public static void tp(Activity ac)
    {
        boolean wtsapPresent=isAppInstalled(ac,"com.whatsapp");
        if(wtsapPresent==true){
         shareapp(ac);
        }else
        {
            Toast.makeText(ac, "Kindly Install Whatsapp", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs only when a fixed mail package has a launcher entry. The mailto intent carries a fixed
     * subject and getDeviceName's summary as the body. It is started only if some activity
     * resolves it, so a missing handler does nothing.
     */
    public static void feedback(Activity ac)
    {
        boolean gmailPresent=isAppInstalled(ac,"com.google.android.gm");
        if (gmailPresent==true){

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/html");
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Gallery Lock");
            intent.putExtra(android.content.Intent.EXTRA_TEXT,""+getDeviceName(ac));

            if (intent.resolveActivity(ac.getPackageManager()) != null) {
                ac.startActivity(intent);
            }
        }else
        {
            Toast.makeText(ac, "Kindly Install Gmail", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Scans every activity answering MAIN/LAUNCHER and stops at the first whose package name
     * matches pkg; a package with no launcher activity counts as not installed.
     */
    private static boolean isAppInstalled(Activity ac,String pkg) {
        boolean isInstalled=false;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pacMan = ac.getPackageManager();
        List pkgAppsList = pacMan.queryIntentActivities(mainIntent, 0);
        for (Object object : pkgAppsList)
        {
            ResolveInfo info = (ResolveInfo) object;
            String strPackageName = info.activityInfo.applicationInfo.packageName.toString();
            if(strPackageName.equals(pkg))
            {
                isInstalled=true;
                break;
            }
        }
        return isInstalled;
    }
    /**
     * Builds three lines: model M1 on SDK 28, release 9, in country US gives 'Model:M1', 'Android
     * SDK: 28 (9)' and 'Country:US'. The country comes from the resource configuration's locale
     * and is empty when that locale has no region.
     */
    public static String getDeviceName(Activity ac) {
        String model = android.os.Build.MODEL;
        Locale locale = ac.getResources().getConfiguration().locale;
        String deviceCountry = locale.getCountry();
        return "Model:" + model + "\n" + getAndroidVersion() + "\n" + "Country:" + deviceCountry;
    }

    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Android SDK: " + sdkVersion + " (" + release + ")";
    }

    /**
     * Opens the hosted policy page in an external handler, separate from the PrivacyPolicy
     * activity, which shows a bundled copy.
     */
    public static void OpenPrivacyPolicy(Activity activity)
    {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.privacy.example/privacypolicy.php"));
        activity.startActivity(myIntent);
    }


}
