package com.add.com;

import android.content.Context;

import com.telterio.allarrylist.Utility;
import com.telterio.applock.Saveboolean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the ads and update settings: the JSON object that Firebase stores under ADJSON (element 0
 * of the "Ads" node), or the bundled assets/adsjson.json while nothing has been fetched. Keys:
 * "NativeAds" ("NFB"/"NAB"), "FullAds" ("FB"/"AB"/"ST") and "UpdateApp" ("<versionCode>/<flag>",
 * flag "F" forces the update).
 */
public class JsonParsing {
    public static String ASSETFILE = "adsjson.json";
    /**
     * Static because jsonparser is static; they keep their defaults until jsonparser has run.
     */
    static String nativeAddType = Utility.NativeAdsFacebook;
    static String fullAddType = Utility.FacebookAds;
    static String updateApp = "0/N";

    public static void jsonparser(Context activity) {
        try {
            JSONObject jsonObject = new JSONObject(Saveboolean.get_AdsJson(activity));
            // A key missing from the fetched object keeps the value read before.
            nativeAddType = jsonObject.optString("NativeAds", nativeAddType);
            fullAddType = jsonObject.optString("FullAds", fullAddType);
            updateApp = jsonObject.optString("UpdateApp", updateApp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getNativeAddType() {
        return nativeAddType;
    }

    public static String getFullAddType() {
        return fullAddType;
    }

    public String getUpdateApp() {
        return updateApp;
    }

    /**
     * The bundled settings. If the asset cannot be read, an empty object is returned, so the
     * values above stay at their defaults.
     */
    public static JSONObject parser_json_From_assect(Context context) {
        try {
            InputStream is = context.getAssets().open(ASSETFILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            is.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
